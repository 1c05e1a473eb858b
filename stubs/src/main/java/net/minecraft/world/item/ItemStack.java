// Stand-in for Minecraft's ItemStack: an item and a count, at most 64 to a stack.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public static ItemStack of(CompoundTag tag) {
        Item item = BuiltInRegistries.f_257033_.getValue(new ResourceLocation(tag.getString("id")));
        return item == null ? f_41583_ : new ItemStack(item, tag.m_128451_("Count"));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
        tag.m_128405_("Count", count);
        return tag;
    }

    public boolean m_41619_() {
        return item == Items.AIR || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    public ItemStack m_255036_(int count) {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public int m_41741_() {
        // Always 64 here; Minecraft uses each item's own limit, such as 1 or 16.
        return 64;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        // Compares items only; Minecraft also compares tags.
        return a.m_41720_() == b.m_41720_();
    }

    @Override
    public String toString() {
        return count + " " + BuiltInRegistries.f_257033_.m_7981_(m_41720_());
    }
}
