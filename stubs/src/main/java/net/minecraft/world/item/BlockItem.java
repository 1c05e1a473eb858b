// Stand-in for Minecraft's BlockItem: places its block where a player puts it.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public void place(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        // A null state places the default here; Minecraft fails placement instead.
        context.level().m_46597_(context.pos(), state == null ? block.m_49966_() : state);
    }
}
