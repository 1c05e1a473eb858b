/*
 * Shared setup for the tests. start writes any config lines, loads the mod into the given folder
 * and binds default tags. The constructor builds a fresh level and player and publishes the player
 * through Minecraft.player. The helpers then act as the player would, placing blocks,
 * right-clicking and clicking the screen, and read the miner's slots back through its item-handler
 * capability.
 */
package com.brilevio.mod;

import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.RegistryObject;

/** The game's part for the tests: loads the mod and plays a player in a small world on bedrock. */
class TestGame {
    /**
     * The miner's position is one block above the y -64 floor, and minerWithCube puts the cube
     * east of it.
     */
    static final BlockPos MINER = new BlockPos(0, -63, 0);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    /** Loads the mod from a game folder whose config file holds the given lines (the defaults where none). */
    static TestGame start(Path gameDir, String... configLines) throws Exception {
        // With no lines no file is written, so loading creates one holding every default.
        if (configLines.length > 0) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.write(gameDir.resolve("config/brilevio-common.toml"), List.of(configLines));
        }
        // Loading follows the file write so the written values are what gets read.
        ModLoader.load(BrileVio.class, gameDir);
        // These are the default tags for every test, which a test may rebind with its own.
        bindTags("forge:raw_materials", "raw_iron raw_copper raw_gold", "forge:gems", "diamond emerald quartz",
                "forge:ores", "iron_ore gold_ore nether_quartz_ore ancient_debris", "forge:ores_in_ground/netherrack", "nether_quartz_ore");
        return new TestGame();
    }

    TestGame() {
        Minecraft.player = player;
        // (0.5, -63, 3.5) is three blocks along z from the miner's centre, where the menu stays
        // valid.
        player.x = 0.5;
        player.y = -63;
        player.z = 3.5;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.m_46597_(new BlockPos(x, -64, z), Blocks.f_50752_.m_49966_());
            }
        }
        // Only raw_iron smelts here, into iron_ingot.
        level.m_7465_().addSmelting(item("raw_iron"), new ItemStack(item("iron_ingot")));
    }

    /** Binds tags as a data pack (re)load does, given as tag id then its item names, and tells the mod. */
    static void bindTags(String... tagsAndItems) {
        Map<ResourceLocation, List<Item>> tags = new HashMap<>();
        // Arguments alternate between a tag id and one string of space-separated item names. An
        // odd count makes the read at i + 1 go past the array, and a tag id given twice keeps only
        // its last list.
        for (int i = 0; i < tagsAndItems.length; i += 2) {
            tags.put(new ResourceLocation(tagsAndItems[i]), Arrays.stream(tagsAndItems[i + 1].split(" ")).map(TestGame::item).toList());
        }
        // The tags are bound before the event is posted, so listeners see the new contents.
        BuiltInRegistries.f_257033_.bindTags(tags);
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());
    }

    static Item item(String id) {
        return BuiltInRegistries.f_257033_.getValue(new ResourceLocation(id));
    }

    void place(RegistryObject<BlockItem> item, BlockPos pos) {
        item.get().place(new BlockPlaceContext(player, pos));
    }

    /** A miner on the bedrock with a power cube east of it. */
    VoidOreMinerBlockEntity minerWithCube() {
        // The cube is placed first, east of the miner.
        place(ItemInit.POWER_CUBE_BLOCK_ITEM, MINER.m_121945_(Direction.EAST));
        place(ItemInit.VOID_ORE_MINER_BLOCK_ITEM, MINER);
        // The cast expects placement to have created a miner block entity at that position.
        return (VoidOreMinerBlockEntity) level.m_7702_(MINER);
    }

    /** Right-clicks the block and clicks the power button on the screen that opens. */
    void clickPowerButton(BlockPos pos) {
        player.use(pos);
        // Clicks 15, 25 from the corner of the centred 176 by 189 panel; the packet this sends
        // acts only on the next tick.
        Minecraft.screen.click((NetworkHooks.WINDOW_WIDTH - 176) / 2 + 15, (NetworkHooks.WINDOW_HEIGHT - 189) / 2 + 25);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    static IItemHandler slots(VoidOreMinerBlockEntity miner) {
        // Throws IllegalStateException if the miner exposes no item handler.
        return miner.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElseThrow(IllegalStateException::new);
    }

    static List<ItemStack> outputs(VoidOreMinerBlockEntity miner) {
        // Handler slots 0 to 26 are the outputs, and empty ones are left out.
        return IntStream.range(0, 27).mapToObj(slots(miner)::getStackInSlot).filter(stack -> !stack.m_41619_()).toList();
    }

    static int outputCount(VoidOreMinerBlockEntity miner) {
        // Adds up the counts, so 27 full stacks of 64 give 1728.
        return outputs(miner).stream().mapToInt(ItemStack::m_41613_).sum();
    }
}
