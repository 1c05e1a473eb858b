/*
 * Declares the mod's nine blocks in one deferred register. Each constructor reference is called
 * only when the register fires, and each RegistryObject resolves only after that. Other registers
 * therefore read these fields inside their own suppliers, never at class load.
 */
package com.brilevio.mod.Inits;

import com.brilevio.mod.blocks.FauxBedrockBlock;
import com.brilevio.mod.blocks.FusiminBlock;
import com.brilevio.mod.blocks.IntegrititeBlock;
import com.brilevio.mod.blocks.OpuliteBlock;
import com.brilevio.mod.blocks.PowerCubeBlock;
import com.brilevio.mod.blocks.ProductiteBlock;
import com.brilevio.mod.blocks.VelocititeBlock;
import com.brilevio.mod.blocks.VoidOreMinerTickingBlock;
import com.brilevio.mod.blocks.VoidShardBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every block of the mod under the "brilevio" namespace; each name here must match an item
 * in ItemInit for the block to be obtainable.
 */
public class BlockInit {
    /**
     * Entries go in only through register. A second call with an id already used in this register
     * would be rejected as a duplicate.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "brilevio");
    // Void Miner Block
    public static final RegistryObject<VoidOreMinerTickingBlock> VOID_ORE_MINER_BLOCK = BLOCKS.register("void_ore_miner", VoidOreMinerTickingBlock::new);

    // Ore Blocks
    public static final RegistryObject<FusiminBlock> FUSIMIN_BLOCK = BLOCKS.register("fusimin_block", FusiminBlock::new);
    /**
     * Each ore block has its own class, so the blocks can differ in behaviour. Their ids follow
     * the name_block pattern, which keeps them apart from the name_shard item ids.
     */
    public static final RegistryObject<IntegrititeBlock> INTEGRITITE_BLOCK = BLOCKS.register("integritite_block", IntegrititeBlock::new);
    public static final RegistryObject<OpuliteBlock> OPULITE_BLOCK = BLOCKS.register("opulite_block", OpuliteBlock::new);
    public static final RegistryObject<ProductiteBlock> PRODUCTITE_BLOCK = BLOCKS.register("productite_block", ProductiteBlock::new);
    public static final RegistryObject<VelocititeBlock> VELOCITITE_BLOCK = BLOCKS.register("velocitite_block", VelocititeBlock::new);
    /**
     * The block id "void_shard_block" differs from the plain item id "void_shard" in ItemInit, so
     * the item registry can hold both the block item and the shard without a clash.
     */
    public static final RegistryObject<VoidShardBlock> VOID_SHARD_BLOCK = BLOCKS.register("void_shard_block", VoidShardBlock::new);
    public static final RegistryObject<FauxBedrockBlock> FAUX_BEDROCK_BLOCK = BLOCKS.register("faux_bedrock_block", FauxBedrockBlock::new);

    // Power Cube Block
    public static final RegistryObject<PowerCubeBlock> POWER_CUBE_BLOCK = BLOCKS.register("power_cube_block", PowerCubeBlock::new);
}
