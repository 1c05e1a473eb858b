/*
 * Drives one run of the mod end to end through shared game state. The mod must be loaded before
 * any registry lookup, and the tags are bound before TagsUpdatedEvent is posted. Minecraft.player
 * and Minecraft.screen are the globals through which the placement, the right-click and the button
 * click reach the mod. The world only changes while level.tick() runs, so the power-button click
 * takes effect during the first requested tick. The results are read back from the miner's block
 * state, its item handler and a fresh render of its screen.
 */
package com.brilevio.example;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.brilevio.mod.BrileVio;
import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.blocks.VoidOreMinerTickingBlock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkHooks;

/**
 * Plays the game's part for the mod: loads it with the game folder run/, builds a small world on
 * bedrock, places a power cube and a void ore miner, switches the miner on through its screen and
 * ticks the world. Usage: VoidMinerExample [ticks], 200 by default.
 */
public class VoidMinerExample {
    public static void main(String[] args) throws Exception {
        // With no argument the world runs 200 ticks, and a non-numeric argument makes
        // Integer.parseInt throw. With the timing the tests show, the first item comes at tick 21
        // and then one every 20 ticks, so 200 ticks give nine items.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        // Loading has to come first: it registers the mod's blocks and items and writes or reads
        // run/config/brilevio-common.toml, and every lookup below depends on it, including item()
        // and the ItemInit objects.
        ModLoader.load(BrileVio.class, Path.of("run"));

        // What the game's data packs would give: a few vanilla tags and smelting recipes.
        BuiltInRegistries.f_257033_.bindTags(Map.of(
                new ResourceLocation("forge:raw_materials"), items("raw_iron", "raw_copper", "raw_gold"),
                new ResourceLocation("forge:gems"), items("diamond", "emerald", "lapis_lazuli", "quartz", "amethyst_shard", "prismarine_crystals"),
                new ResourceLocation("forge:ores"), items("iron_ore", "gold_ore", "diamond_ore", "nether_quartz_ore", "nether_gold_ore", "ancient_debris"),
                new ResourceLocation("forge:ores_in_ground/netherrack"), items("nether_quartz_ore", "nether_gold_ore")));
        // The level is made after the tags are bound but before the recipes, because the recipes
        // are added through the level's m_7465_().
        ServerLevel level = new ServerLevel();
        // Each pair is input then result. Only these five inputs smelt, so an auto-smelt upgrade
        // leaves any other mined item unchanged, as VoidOreMinerTest shows for coal.
        for (String[] recipe : new String[][] {{"raw_iron", "iron_ingot"}, {"raw_copper", "copper_ingot"}, {"raw_gold", "gold_ingot"},
                {"iron_ore", "iron_ingot"}, {"gold_ore", "gold_ingot"}}) {
            level.m_7465_().addSmelting(item(recipe[0]), new ItemStack(item(recipe[1])));
        }
        // Posted once the tags are bound, so the mod rebuilds its item pools from the configured
        // tag entries; ModStartTest relies on the same event after rebinding tags.
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());

        // A 5 by 5 floor of Blocks.f_50752_ at y -64, with x and z from -2 to 2, lies under the
        // miner at y -63. VoidOreMinerTest shows the miner mining over this block or open air and
        // erroring over a fusimin block.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.m_46597_(new BlockPos(x, -64, z), Blocks.f_50752_.m_49966_());
            }
        }
        // The player is published through Minecraft.player for the placement and screen code. It
        // stands at (0.5, -63, 3.5), three blocks from the miner, where MinerMenuTest shows the
        // menu stays valid.
        ServerPlayer player = new ServerPlayer(level);
        Minecraft.player = player;
        player.x = 0.5;
        player.y = -63;
        player.z = 3.5;
        // The cube goes east of the miner and is placed first. One tick of the cube charging its
        // neighbours fills the miner.
        BlockPos minerPos = new BlockPos(0, -63, 0);
        ((BlockItem) ItemInit.POWER_CUBE_BLOCK_ITEM.get()).place(new BlockPlaceContext(player, minerPos.m_121945_(Direction.EAST)));
        ((BlockItem) ItemInit.VOID_ORE_MINER_BLOCK_ITEM.get()).place(new BlockPlaceContext(player, minerPos));

        // Right-click the miner, then click the power button on its screen.
        player.use(minerPos);
        // The 176 by 189 panel is centred in the window, so (15, 25) from its corner hits the
        // power button. With the window the tests use, the panel sits at (125, 25), so the click
        // lands at (140, 50), inside the 10 by 10 button drawn at (136, 46).
        int left = (NetworkHooks.WINDOW_WIDTH - 176) / 2, top = (NetworkHooks.WINDOW_HEIGHT - 189) / 2;
        // The click only sends the activate packet; the server acts on it while the first tick
        // below runs.
        Minecraft.screen.click(left + 15, top + 25);
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }

        // The block entity at the miner's position is read back, and its block state carries the
        // flags printed next.
        VoidOreMinerBlockEntity miner = (VoidOreMinerBlockEntity) level.m_7702_(minerPos);
        BlockState state = miner.m_58900_();
        System.out.println("After " + ticks + " ticks: powered=" + state.m_61143_(BlockStateProperties.f_61448_)
                + " activated=" + state.m_61143_(VoidOreMinerTickingBlock.ACTIVATED) + " error=" + state.m_61143_(VoidOreMinerTickingBlock.IS_ERROR)
                + " facing=" + state.m_61143_(VoidOreMinerTickingBlock.FACING));
        // Reports 0 while the miner is off or in error; otherwise it is the consumption for its
        // speed level less any efficiency cut, 5000 with the defaults and no upgrades.
        System.out.println("FE/t: " + miner.getDisplayFePerTick());
        miner.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
            // Only handler slots 0 to 26 are outputs; 27 to 31 hold upgrades and are skipped here.
            for (int slot = 0; slot < 27; slot++) {
                if (!handler.getStackInSlot(slot).m_41619_()) {
                    System.out.println("Output slot " + slot + ": " + handler.getStackInSlot(slot));
                }
            }
        });
        GuiGraphics frame = new GuiGraphics();
        // Renders the open screen into a recording GuiGraphics, whose texts then hold each label
        // drawn, such as "5.0K FE/t" for a running miner without upgrades.
        Minecraft.screen.m_88315_(frame, 0, 0, 0);
        frame.texts.forEach(text -> System.out.println("Screen label: " + text.text()));
    }

    /**
     * Looks an item up by id; an id with no namespace falls under minecraft, as ResourceLocation
     * does.
     */
    private static Item item(String name) {
        return BuiltInRegistries.f_257033_.getValue(new ResourceLocation(name));
    }

    /**
     * Turns names into the item list a tag is bound to, keeping their order.
     */
    private static List<Item> items(String... names) {
        return Arrays.stream(names).map(VoidMinerExample::item).toList();
    }
}
