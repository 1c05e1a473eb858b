/*
 * Builds one shared ticker for block entities. When level.m_5776_() is true it returns null;
 * otherwise it returns a lambda that casts each ticked block entity to TickableBlockEntity, which
 * throws ClassCastException if the entity doesn't implement it, and then calls tick().
 */
package com.brilevio.mod.blockentities.util;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;

public interface TickableBlockEntity {
    void tick();
    static <T extends BlockEntity> BlockEntityTicker<T> getTickerHelper(Level level) {
        return level.m_5776_() ? null : (lvl, pos, st, blockEntity) -> ((TickableBlockEntity)blockEntity).tick();
    }
}
