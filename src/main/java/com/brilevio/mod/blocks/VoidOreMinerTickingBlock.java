/*
 * Defines a machine block that keeps a horizontal facing and activated and error flags in its
 * block state, backed by a VoidOreMinerBlockEntity that ticks through the shared
 * TickableBlockEntity ticker. Placing the block sets all four added properties to start values. A
 * right-click on the server opens the entity's menu for the player. When the block is replaced by
 * a different block, each of the entity's item slots is handed to Containers.m_18992_ at the block
 * position before the inherited removal runs.
 */
package com.brilevio.mod.blocks;

import com.brilevio.mod.Inits.BlockEntityInit;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.blockentities.util.TickableBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class VoidOreMinerTickingBlock extends Block implements EntityBlock {
    public static final BooleanProperty ACTIVATED = BooleanProperty.m_61465_("activated");
    public static final BooleanProperty IS_ERROR = BooleanProperty.m_61465_("error");
    /**
     * Built over Direction.Plane.HORIZONTAL, so FACING can hold only the four horizontal
     * directions.
     */
    public static final DirectionProperty FACING = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);

    public VoidOreMinerTickingBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_60913_(3f, 10f)
        );

        // The default state faces NORTH. m_5573_ sets every added property again when the block is
        // placed.
        m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        // These four properties are the ones m_5573_ sets and BrileVioScreen reads. A property
        // used elsewhere but not added here is not part of this block's states.
        super.m_7926_(builder);
        builder.m_61104_(FACING);
        builder.m_61104_(BlockStateProperties.f_61448_);
        builder.m_61104_(ACTIVATED);
        builder.m_61104_(IS_ERROR);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {

        // The three boolean properties all start false, so a newly placed miner reads as inactive
        // and the screen's power indicator starts off. FACING comes from context.m_8125_() passed
        // through m_122424_.
        return m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(BlockStateProperties.f_61448_, false)
                .m_61124_(ACTIVATED, false)
                .m_61124_(IS_ERROR, false)
        ;
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // use() and the removal logic expect this entity to be a VoidOreMinerBlockEntity, and both
        // do nothing with it otherwise.
        return BlockEntityInit.VOID_ORE_MINER_BLOCK_ENTITY.get().m_155264_(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // Same helper as PowerCubeBlock. The cast inside it requires the created entity to
        // implement TickableBlockEntity.
        return TickableBlockEntity.getTickerHelper(level);
    }

    @Override
    public InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hitResult) {
        // When level.f_46443_ is true the method returns SUCCESS without touching the block
        // entity, so only the other branch opens the menu.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity blockEntity = level.m_7702_(pos);

        if(blockEntity instanceof VoidOreMinerBlockEntity voidOreMinerBlockEntity) {
            // The cast assumes the player on this branch is a ServerPlayer. The block entity
            // serves as the menu provider, and pos is passed along so the opening side can locate
            // it.
            ServerPlayer serverPlayer = (ServerPlayer) player;
            NetworkHooks.openScreen(serverPlayer, voidOreMinerBlockEntity, pos);
        }

        // CONSUME is returned even when no VoidOreMinerBlockEntity is found at pos.
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        // Items are dropped only when the block itself changes, not on a property-only change such
        // as toggling ACTIVATED. Without this check, every state update would spill the inventory.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof VoidOreMinerBlockEntity brileVioBlockEntity) {
                // An empty optional drops nothing. Otherwise slots 0 to getSlots()-1 are each
                // passed with the block's integer x, y and z.
                brileVioBlockEntity.getOptional().ifPresent(itemHandler -> {
                    for (int i = 0; i < itemHandler.getSlots(); i++) {
                        Containers.m_18992_(
                                level,
                                pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                                itemHandler.getStackInSlot(i)
                        );
                    }
                });
            }
        }
        // The inherited removal runs after the inventory has been read from the entity at pos.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
