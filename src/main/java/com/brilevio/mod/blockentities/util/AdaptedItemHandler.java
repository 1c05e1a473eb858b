package com.brilevio.mod.blockentities.util;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The miner's slots: the output slots first, then the five upgrade slots.
 */
public class AdaptedItemHandler extends ItemStackHandler {
    /**
     * The upgrade slots are the last five: in a 32-slot handler, 27 to 31.
     */
    private static final int upgradeSlotCount = 5;

    public AdaptedItemHandler(int size) {
        super(size);
    }

    /**
     * The first output slot that can take the whole stack, empty or holding the same item with
     * room; -1 where none can. The upgrade slots are never chosen.
     */
    public int getValidSlot(ItemStack stack) {
        // With 32 slots only 0 to 26 are tried.
        for (int slot = 0; slot < getSlots() - upgradeSlotCount; slot++) {
            // A simulated insert moves nothing. An empty remainder means the whole stack fits.
            if (insertItem(slot, stack, true).m_41619_()) {
                return slot;
            }
        }
        return -1;
    }
}
