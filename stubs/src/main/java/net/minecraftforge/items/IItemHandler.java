// Stand-in for Forge's IItemHandler (with IItemHandlerModifiable's setStackInSlot).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    void setStackInSlot(int slot, ItemStack stack);

    /** Puts what fits into the slot and returns the rest. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    boolean isItemValid(int slot, ItemStack stack);
}
