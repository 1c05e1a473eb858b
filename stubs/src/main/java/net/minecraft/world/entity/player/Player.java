// Stand-in for Minecraft's Player: where it stands, the way it faces, its inventory and open menu.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Player {
    private final Level level;
    public final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;
    public double x, y, z;
    public Direction facing = Direction.NORTH;

    public Player(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    /** A right click on the block at pos. */
    public InteractionResult use(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, this, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }
}
