package com.brilevio.mod.menu.utils;

import com.brilevio.mod.blockentities.util.AdaptedItemHandler;

import net.minecraftforge.items.SlotItemHandler;

/**
 * A menu slot over one slot of the miner's AdaptedItemHandler; the menu overrides mayPlace to
 * limit what each upgrade slot takes.
 */
public class AdaptedSlotItemHandler extends SlotItemHandler {
    /**
     * index is the slot in the miner's handler; x and y place it on the screen.
     */
    public AdaptedSlotItemHandler(AdaptedItemHandler itemHandler, int index, int x, int y) {
        super(itemHandler, index, x, y);
    }
}
