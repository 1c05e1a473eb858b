/*
 * Declares all 28 items of the mod: nine block items that wrap blocks from BlockInit, and nineteen
 * plain items. Each supplier runs only when the item register fires. The block items call
 * BlockInit's get() at that point, which works because blocks are registered before items.
 * CreativeTabInit lists every one of these items, so any addition here needs a line there too.
 */
package com.brilevio.mod.Inits;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {
    /**
     * Shares the "brilevio" namespace with the block register so that each block item id equals
     * its block id.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "brilevio");
    // Normal Blocks
    public static final RegistryObject<BlockItem> VOID_ORE_MINER_BLOCK_ITEM = ITEMS.register("void_ore_miner", () -> new BlockItem(BlockInit.VOID_ORE_MINER_BLOCK.get(), new Item.Properties()));

    // Ore Blocks
    public static final RegistryObject<BlockItem> FUSIMIN_BLOCK_ITEM = ITEMS.register("fusimin_block", () -> new BlockItem(BlockInit.FUSIMIN_BLOCK.get(), new Item.Properties()));
    /**
     * Each block item gets a fresh default Item.Properties. It therefore has the default stack
     * size and appears in a tab only through CreativeTabInit.
     */
    public static final RegistryObject<BlockItem> INTEGRITITE_BLOCK_ITEM = ITEMS.register("integritite_block", () -> new BlockItem(BlockInit.INTEGRITITE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> OPULITE_BLOCK_ITEM = ITEMS.register("opulite_block", () -> new BlockItem(BlockInit.OPULITE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> PRODUCTITE_BLOCK_ITEM = ITEMS.register("productite_block", () -> new BlockItem(BlockInit.PRODUCTITE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> VELOCITITE_BLOCK_ITEM = ITEMS.register("velocitite_block", () -> new BlockItem(BlockInit.VELOCITITE_BLOCK.get(), new Item.Properties()));
    /**
     * The block item id "void_shard_block" differs from the plain item "void_shard" below. Both
     * live in this register, where ids must stay unique.
     */
    public static final RegistryObject<BlockItem> VOID_SHARD_BLOCK_ITEM = ITEMS.register("void_shard_block", () -> new BlockItem(BlockInit.VOID_SHARD_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> FAUX_BEDROCK_BLOCK_ITEM = ITEMS.register("faux_bedrock_block", () -> new BlockItem(BlockInit.FAUX_BEDROCK_BLOCK.get(), new Item.Properties()));

    // Power Cube Block
    public static final RegistryObject<BlockItem> POWER_CUBE_BLOCK_ITEM = ITEMS.register("power_cube_block", () -> new BlockItem(BlockInit.POWER_CUBE_BLOCK.get(), new Item.Properties()));

    // Shards
    public static final RegistryObject<Item> FUSIMIN_SHARD = ITEMS.register("fusimin_shard", () -> new Item(new Item.Properties()));
    /**
     * Shards are bare Items with no class of their own, so they have only plain item behaviour.
     */
    public static final RegistryObject<Item> INTEGRITITE_SHARD = ITEMS.register("integritite_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> OPULITE_SHARD = ITEMS.register("opulite_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> PRODUCTITE_SHARD = ITEMS.register("productite_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> VELOCITITE_SHARD = ITEMS.register("velocitite_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> VOID_SHARD = ITEMS.register("void_shard", () -> new Item(new Item.Properties()));

    // Upgrades
    public static final RegistryObject<Item> AUTO_SMELT_UPGRADE = ITEMS.register("auto_smelt_upgrade", () -> new Item(new Item.Properties()));
    /**
     * Upgrades are bare Items as well, and nothing in this class gives them an effect.
     */
    public static final RegistryObject<Item> BLANK_UPGRADE = ITEMS.register("blank_upgrade", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EFFICIENCY_UPGRADE = ITEMS.register("efficiency_upgrade", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> FORTUNE_UPGRADE = ITEMS.register("fortune_upgrade", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SILK_TOUCH_UPGRADE = ITEMS.register("silk_touch_upgrade", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SPEED_UPGRADE = ITEMS.register("speed_upgrade", () -> new Item(new Item.Properties()));

    /**
     * The remaining parts are bare Items too. Their ids match their field names except where noted
     * below.
     */
    public static final RegistryObject<Item> CAPACITOR = ITEMS.register("capacitor", () -> new Item(new Item.Properties()));
    /**
     * The field is CAPACITOR_BANK, but the id is "capacitor_bank_temporary". Models, language keys
     * and recipes refer to the id, so renaming the string breaks them and leaves stacks saved
     * under the old id unknown.
     */
    public static final RegistryObject<Item> CAPACITOR_BANK = ITEMS.register("capacitor_bank_temporary", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LASER = ITEMS.register("laser", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LASER_DRILL = ITEMS.register("laser_drill", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LASER_LENS = ITEMS.register("laser_lens", () -> new Item(new Item.Properties()));
    /**
     * The same split applies here: MACHINE_FRAME is stored under "machine_frame_temporary", and
     * only that id is seen outside the code.
     */
    public static final RegistryObject<Item> MACHINE_FRAME = ITEMS.register("machine_frame_temporary", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> METAL_ROD = ITEMS.register("metal_rod", () -> new Item(new Item.Properties()));
}
