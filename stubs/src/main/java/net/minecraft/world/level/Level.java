// Stand-in for Minecraft's Level: block states and block entities by position, ticked by the host.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final int MIN_Y = -64, MAX_Y = 320;
    /**
     * Fixed false, so this level always acts as the server side.
     */
    public final boolean f_46443_ = false;
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final RecipeManager recipes = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public BlockState m_8055_(BlockPos pos) {
        Block air = pos.y() < MIN_Y ? Blocks.f_50626_ : Blocks.AIR;
        return states.getOrDefault(pos, air.m_49966_());
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Always returns true, with no height check and no flags; Minecraft returns false outside the
     * build height or when nothing changed, and notifies neighbours and clients.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        states.put(pos, state);
        if (old.m_60734_() == state.m_60734_()) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null) {
                blockEntity.setBlockState(state);
            }
            return true;
        }
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /**
     * Empty here; Minecraft passes the change to the level's listeners, which resend the block to
     * clients.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_46749_(BlockPos pos) {
        return pos.y() >= MIN_Y && pos.y() < MAX_Y;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public RecipeManager m_7465_() {
        return recipes;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /** Work for the server thread, such as a received packet's handler: it runs at the start of the next tick. */
    public void enqueue(Runnable task) {
        tasks.add(task);
    }

    /** One game tick: the queued work, then each ticking block entity once, in placing order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            if (blockEntity.isRemoved() || !(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }
}
