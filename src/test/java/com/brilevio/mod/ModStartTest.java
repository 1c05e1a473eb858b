/*
 * Tests mod loading and the config: what is registered under the brilevio namespace and what the
 * creative tab holds. They also check how config lines written before loading reach the Config
 * fields, or fall back to a value's default both in memory and in the file when any entry is
 * rejected. The last test binds new tags after loading and draws from the miner's item pools to
 * check weights, per-item overrides and zero-weight blacklists.
 */
package com.brilevio.mod;

import com.brilevio.mod.Inits.CreativeTabInit;
import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.network.PacketHandler;
import com.brilevio.mod.network.SActivateMachinePacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.*;

class ModStartTest {
    @TempDir
    Path dir;

    /**
     * Counts a registry's ids in the brilevio namespace, leaving vanilla entries out.
     */
    private static long ours(Registry<?> registry) {
        return registry.entries().keySet().stream().filter(id -> id.getNamespace().equals("brilevio")).count();
    }

    @Test
    void loadingRegistersEverythingUnderTheModId() throws Exception {
        TestGame.start(dir);
        // 9 blocks, 28 items, 2 block entity types, 1 menu type and 1 creative tab; the 28 items
        // are the ones the tab lists below.
        assertEquals(9, ours(BuiltInRegistries.BLOCK));
        assertEquals(28, ours(BuiltInRegistries.f_257033_));
        assertEquals(2, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, ours(BuiltInRegistries.MENU));
        assertEquals(1, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
        // Loading writes the common config file even when the test gave no lines.
        assertTrue(Files.exists(dir.resolve("config/brilevio-common.toml")));
        // The channel is found by its id brilevio:main and carries the activate packet.
        assertSame(PacketHandler.INSTANCE, NetworkRegistry.CHANNELS.get(new ResourceLocation("brilevio:main")));
        assertTrue(PacketHandler.INSTANCE.messages.containsKey(SActivateMachinePacket.class));
    }

    @Test
    void creativeTabListsTheItemsInOrderWithTheMinerAsIcon() throws Exception {
        TestGame.start(dir);
        CreativeModeTab tab = CreativeTabInit.VOID_MINER_TAB.get();
        // Maps each displayed stack to its item's id path. In display order come the miner, seven
        // blocks, six shards and six upgrades, then power_cube_block and seven further items.
        List<String> ids = tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).getPath()).toList();
        assertEquals(List.of("void_ore_miner", "fusimin_block", "integritite_block", "opulite_block", "productite_block", "velocitite_block",
                "void_shard_block", "faux_bedrock_block", "fusimin_shard", "integritite_shard", "opulite_shard", "productite_shard",
                "velocitite_shard", "void_shard", "auto_smelt_upgrade", "blank_upgrade", "efficiency_upgrade", "fortune_upgrade",
                "silk_touch_upgrade", "speed_upgrade", "power_cube_block", "capacitor", "capacitor_bank_temporary", "laser",
                "laser_drill", "laser_lens", "machine_frame_temporary", "metal_rod"), ids);
        assertSame(ItemInit.VOID_ORE_MINER_BLOCK_ITEM.get(), tab.getIconItem().m_41720_());
        // The tab comes after the vanilla tab CreativeModeTabs.f_256797_ and is titled by the key
        // itemGroup.brilevio.
        assertEquals(List.of(CreativeModeTabs.f_256797_), tab.tabsBefore);
        assertEquals("itemGroup.brilevio", tab.title.key());
    }

    @Test
    void configFileValuesReachConfig() throws Exception {
        // requiresVoid in the file lands in Config.voidRequired, and the base consumption and four
        // speed-level consumptions land in that order in Config.energyConsumption.
        TestGame.start(dir, "requiresVoid = false", "voidBlocks = [\"minecraft:bedrock\"]", "compoundEfficiency = true",
                "efficiencyModifier = 0.25", "baseEnergyConsumption = 1", "singleSpeedUpgradeEnergyConsumption = 2",
                "doubleSpeedUpgradeEnergyConsumption = 3", "tripleSpeedUpgradeEnergyConsumption = 4", "quadrupleSpeedUpgradeEnergyConsumption = 5");
        assertFalse(Config.voidRequired);
        assertEquals(Set.of(Blocks.f_50752_), Config.voidBlocks);
        assertTrue(Config.compoundEfficiency);
        assertEquals(0.25, Config.efficiencyModifier);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, Config.energyConsumption);
    }

    /** Each rejected entry makes its whole value fall back to the default, which is written back to the file. */
    @ParameterizedTest
    @ValueSource(strings = {"minecraft:coal:-1.0", "minecraft:coal:lots", "minecraft:no_such_item:1.0", "tag:forge:gems", "tag:forge:gems:x", "coal", "minecraft:Coal:1.0"})
    void rejectedItemEntriesFallBackToTheDefault(String entry) throws Exception {
        // Besides the bad item entry, each other value here is invalid too: an unknown block, an
        // efficiency modifier of 1.5 and a negative consumption. Each falls back on its own to its
        // default, 0.15 and 5000 for the numbers.
        TestGame.start(dir, "normalItems = [\"minecraft:redstone:1.0\", \"" + entry + "\"]", "voidBlocks = [\"minecraft:no_such_block\"]",
                "efficiencyModifier = 1.5", "baseEnergyConsumption = -1");
        String file = Files.readString(dir.resolve("config/brilevio-common.toml"));
        // The normalItems default holds minecraft:coal:10.0, and the rejected entry is gone from
        // the rewritten file.
        assertTrue(file.contains("\"minecraft:coal:10.0\""), file);
        assertFalse(file.contains(entry + "\""), file);
        assertTrue(Config.voidBlocks.contains(Blocks.f_50752_));
        assertEquals(0.15, Config.efficiencyModifier);
        assertEquals(5000, Config.baseEnergyConsumption);
    }

    @Test
    void voidBlockWithAnIllegalIdFallsBackToTheDefault() throws Exception {
        // Uppercase letters are not allowed in a resource id, so this entry is rejected, and the
        // default, which includes brilevio:faux_bedrock_block, is written back.
        TestGame.start(dir, "voidBlocks = [\"minecraft:Bedrock\"]");
        assertTrue(Files.readString(dir.resolve("config/brilevio-common.toml")).contains("\"brilevio:faux_bedrock_block\""));
    }

    @Test
    void itemPoolsFollowWeightsOverridesAndBlacklists() throws Exception {
        TestGame game = TestGame.start(dir, "normalItems = [\"tag:forge:gems:1.0\", \"tag:forge:raw_materials:1.0\", \"minecraft:diamond:3.0\","
                + " \"minecraft:emerald:0.0\", \"tag:forge:ores_in_ground/netherrack:0.0\"]", "silkTouchItems = [\"minecraft:gold_ore:1.0\"]");
        // Rebinding after start replaces the tags start bound, and the posted TagsUpdatedEvent
        // makes the pools follow them. So lapis is in both weighted tags and raw_iron also sits in
        // the zero-weight one.
        TestGame.bindTags("forge:gems", "diamond emerald lapis_lazuli", "forge:raw_materials", "lapis_lazuli raw_iron",
                "forge:ores_in_ground/netherrack", "raw_iron");
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        int diamonds = 0;
        // Over 5000 draws at p = 0.6, the share's standard deviation is about 0.007, so the 0.04
        // tolerance is almost six of them.
        for (int i = 0; i < 5000; i++) {
            ItemStack stack = miner.getItem();
            assertTrue(stack.m_150930_(TestGame.item("diamond")) || stack.m_150930_(TestGame.item("lapis_lazuli")), stack.toString());
            diamonds += stack.m_150930_(TestGame.item("diamond")) ? 1 : 0;
        }
        // diamond 3.0 (its own weight over the tag's), lapis 1.0 + 1.0 (two tags), emerald and raw_iron blacklisted
        assertEquals(0.6, diamonds / 5000.0, 0.04);
        // The silk-touch pool is configured separately and, holding only gold_ore, yields it.
        assertSame(TestGame.item("gold_ore"), miner.getSilkItem().m_41720_());
    }
}
