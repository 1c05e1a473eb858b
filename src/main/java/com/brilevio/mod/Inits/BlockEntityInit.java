/*
 * Registers the mod's two block entity types, each bound to one block from BlockInit. The builders
 * sit in suppliers, so each block's get() runs only when this register fires, which is after the
 * blocks exist.
 */
package com.brilevio.mod.Inits;

import com.brilevio.mod.blockentities.PowerCubeBlockEntity;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityInit {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "brilevio");
    /**
     * This id need not match the block id "void_ore_miner", because block entity types have their
     * own registry.
     */
    public static final RegistryObject<BlockEntityType<VoidOreMinerBlockEntity>> VOID_ORE_MINER_BLOCK_ENTITY = BLOCK_ENTITIES.register("void_miner_ticking_block", () -> BlockEntityType.Builder.m_155273_(VoidOreMinerBlockEntity::new, BlockInit.VOID_ORE_MINER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<PowerCubeBlockEntity>> POWER_CUBE_BLOCK_ENTITY = BLOCK_ENTITIES.register("power_cube_block", () -> BlockEntityType.Builder.m_155273_(PowerCubeBlockEntity::new, BlockInit.POWER_CUBE_BLOCK.get()).m_58966_(null));
}
