/*
 * Defines a block with no behaviour of its own. Its properties pass hardness 60 and explosion
 * resistance 7000 to m_60913_, call m_60999_, and give m_60953_ a function that returns 10 for
 * every state.
 */
package com.brilevio.mod.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FauxBedrockBlock extends Block {
    private static final float hardness = 60f;
    private static final float explosionResistance = 7000f;

    public FauxBedrockBlock() {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_60913_(hardness, explosionResistance)
                .m_60953_(state -> 10)
                .m_60999_()
        );
    }

}
