// Stand-in for Minecraft's BlockPlaceContext: a player placing a block at a position.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Player player, BlockPos pos) {
    public Level level() {
        return player.m_9236_();
    }

    public Direction m_8125_() {
        return player.facing;
    }
}
