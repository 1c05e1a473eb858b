// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item implements ItemLike {
    /**
     * Properties are ignored here.
     */
    public Item(Properties properties) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public static class Properties {
    }
}
