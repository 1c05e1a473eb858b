/*
 * Defines a block that owns a block entity. m_142194_ creates that entity from the
 * POWER_CUBE_BLOCK_ENTITY registry type, and m_142354_ returns the shared ticker from
 * TickableBlockEntity, so the created entity must implement that interface for ticking to work.
 */
package com.brilevio.mod.blocks;

import com.brilevio.mod.Inits.BlockEntityInit;
import com.brilevio.mod.blockentities.util.TickableBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class PowerCubeBlock extends Block implements EntityBlock {
    private static final float hardness = 1.5f;
    private static final float explosionResistance = 6.0f;

    public PowerCubeBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_60913_(hardness, explosionResistance)
                .m_60999_()
        );
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Looks up the registered type through .get() each time an entity is created, and builds
        // it for this position and state.
        return BlockEntityInit.POWER_CUBE_BLOCK_ENTITY.get().m_155264_(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // The state and type arguments are ignored, so every type gets the same ticker, and it is
        // null whenever level.m_5776_() is true.
        return TickableBlockEntity.getTickerHelper(level);
    }
}
