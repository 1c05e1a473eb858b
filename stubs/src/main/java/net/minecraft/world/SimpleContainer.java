// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) {
        this.items = items;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Has no setChanged call or stack-size cap, unlike Minecraft's.
        items[slot] = stack;
    }
}
