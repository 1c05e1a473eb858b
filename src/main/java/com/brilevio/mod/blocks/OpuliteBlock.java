/*
 * Defines a property-only block: m_60913_ receives hardness 1.5 and explosion resistance 6.0, and
 * m_60999_ is applied after it.
 */
package com.brilevio.mod.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class OpuliteBlock extends Block {
    private static final float hardness = 1.5f;
    private static final float explosionResistance = 6.0f;

    public OpuliteBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_60913_(hardness, explosionResistance)
                .m_60999_()
        );
    }
}
