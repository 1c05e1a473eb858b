/*
 * Defines a block whose only setup is its properties: m_60913_ with hardness 1.5 and explosion
 * resistance 6.0, plus m_60999_.
 */
package com.brilevio.mod.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class VelocititeBlock extends Block {
    private static final float hardness = 1.5f;
    private static final float explosionResistance = 6.0f;

    public VelocititeBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_60913_(hardness, explosionResistance)
                .m_60999_()
        );
    }
}
