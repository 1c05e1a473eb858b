// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its config name.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50626_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50752_ = new Block(BlockBehaviour.Properties.m_284310_());
}
