/*
 * Tests the miner in a running world, each from a fresh TestGame. They cover placement facing,
 * charging from the power cube, the mining interval and FE per tick with speed and efficiency
 * upgrades, the void check and the full-output error. Fortune, silk touch, auto-smelt, saving, the
 * client update tag and the drops when the block goes are covered too. runningMiner is the common
 * start: it fills upgrade slots, switches the miner on and runs the tick in which the switch takes
 * effect, so later tick counts start from a running miner.
 */
package com.brilevio.mod;

import com.brilevio.mod.Inits.BlockEntityInit;
import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.blockentities.PowerCubeBlockEntity;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.blocks.VoidOreMinerTickingBlock;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.brilevio.mod.TestGame.MINER;
import static org.junit.jupiter.api.Assertions.*;

class VoidOreMinerTest {
    @TempDir
    Path dir;

    /**
     * Reads one boolean flag from the miner's current block state.
     */
    private static boolean flag(VoidOreMinerBlockEntity miner, net.minecraft.world.level.block.state.properties.BooleanProperty property) {
        return miner.m_58900_().m_61143_(property);
    }

    /** A switched-on miner with its power cube, the given upgrades in slots 27 on. */
    private VoidOreMinerBlockEntity runningMiner(TestGame game, Item... upgrades) {
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        for (int i = 0; i < upgrades.length; i++) {
            // A null leaves its slot empty, so a later upgrade can land in slot 31 while 27 to 30
            // stay empty.
            TestGame.slots(miner).setStackInSlot(27 + i, upgrades[i] == null ? ItemStack.f_41583_ : new ItemStack(upgrades[i]));
        }
        // The click only queues the packet; the tick after it switches the miner on and charges it
        // from the cube.
        game.clickPowerButton(MINER);
        game.tick(1);
        return miner;
    }

    @Test
    void placedMinerFacesThePlayerWithEveryFlagOff() throws Exception {
        TestGame game = TestGame.start(dir);
        // A player facing east gets a miner whose FACING is west, toward the player.
        game.player.facing = Direction.EAST;
        game.place(ItemInit.VOID_ORE_MINER_BLOCK_ITEM, MINER);
        BlockState state = game.level.m_8055_(MINER);
        assertEquals(Direction.WEST, state.m_61143_(VoidOreMinerTickingBlock.FACING));
        assertFalse(state.m_61143_(BlockStateProperties.f_61448_) || state.m_61143_(VoidOreMinerTickingBlock.ACTIVATED) || state.m_61143_(VoidOreMinerTickingBlock.IS_ERROR));
    }

    @Test
    void powerCubeFeedsEveryNeighbourThatTakesEnergyAndNeverRunsDry() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        BlockPos cubePos = MINER.m_121945_(Direction.EAST);
        // A second miner goes above the cube and a fusimin block east of it. After one tick both
        // miners are full, while the cube still holds Integer.MAX_VALUE.
        game.place(ItemInit.VOID_ORE_MINER_BLOCK_ITEM, cubePos.m_121945_(Direction.UP));
        game.place(ItemInit.FUSIMIN_BLOCK_ITEM, cubePos.m_121945_(Direction.EAST));
        game.tick(1);
        assertEquals(VoidOreMinerBlockEntity.maxEnergy, miner.energy.getEnergyStored());
        assertEquals(VoidOreMinerBlockEntity.maxEnergy, ((VoidOreMinerBlockEntity) game.level.m_7702_(cubePos.m_121945_(Direction.UP))).energy.getEnergyStored());
        assertEquals(Integer.MAX_VALUE, ((PowerCubeBlockEntity) game.level.m_7702_(cubePos)).energy.getEnergyStored());
        assertTrue(flag(miner, BlockStateProperties.f_61448_));
    }

    @Test
    void poweredMinerMinesOneItemEveryTwentyTicks() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = runningMiner(game);
        assertTrue(flag(miner, VoidOreMinerTickingBlock.ACTIVATED) && flag(miner, BlockStateProperties.f_61448_));
        // With no upgrades the figure is the default base consumption, 5000.
        assertEquals(5000, miner.getDisplayFePerTick());
        // The switch-on tick plus 19 more give nothing; the 20th tick after it gives the first
        // item, and every 20 ticks after that give one more.
        game.tick(19);
        assertEquals(0, TestGame.outputCount(miner));
        game.tick(1);
        assertEquals(1, TestGame.outputCount(miner));
        game.tick(20);
        assertEquals(2, TestGame.outputCount(miner));
        assertFalse(flag(miner, VoidOreMinerTickingBlock.IS_ERROR));
    }

    @Test
    void minerOverTheOpenVoidMinesAndStopsWithErrorOverOtherBlocksOrWithFullOutputs() throws Exception {
        TestGame game = TestGame.start(dir);
        BlockPos below = MINER.m_121945_(Direction.DOWN);
        // Open air below counts as void, so the miner mines.
        game.level.m_46597_(below, Blocks.AIR.m_49966_());
        VoidOreMinerBlockEntity miner = runningMiner(game);
        game.tick(20);
        assertFalse(flag(miner, VoidOreMinerTickingBlock.IS_ERROR));
        assertEquals(1, TestGame.outputCount(miner));

        // With a fusimin block below, IS_ERROR is set, FE/t drops to 0 and nothing more is mined
        // over 40 ticks.
        game.place(ItemInit.FUSIMIN_BLOCK_ITEM, below);
        game.tick(40);
        assertTrue(flag(miner, VoidOreMinerTickingBlock.IS_ERROR));
        assertEquals(0, miner.getDisplayFePerTick());
        assertEquals(1, TestGame.outputCount(miner));

        // Putting the floor block back clears the error within one tick.
        game.level.m_46597_(below, Blocks.f_50752_.m_49966_());
        game.tick(1);
        assertFalse(flag(miner, VoidOreMinerTickingBlock.IS_ERROR));
        // Filling all 27 outputs with 64 coal leaves no room for a mined item, so the miner errors
        // and the count stays 1728.
        for (int slot = 0; slot < 27; slot++) {
            TestGame.slots(miner).setStackInSlot(slot, new ItemStack(TestGame.item("coal"), 64));
        }
        game.tick(40);
        assertTrue(flag(miner, VoidOreMinerTickingBlock.IS_ERROR));
        assertEquals(27 * 64, TestGame.outputCount(miner));
    }

    @Test
    void switchedOffMinerMinesNothing() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        // 60 ticks with no click give no output, 0 FE/t and no error.
        game.tick(60);
        assertEquals(0, TestGame.outputCount(miner));
        assertEquals(0, miner.getDisplayFePerTick());
        assertFalse(flag(miner, VoidOreMinerTickingBlock.IS_ERROR));
    }

    @Test
    void speedUpgradesShortenTheIntervalAndUseTheirLevelsEnergy() throws Exception {
        TestGame game = TestGame.start(dir);
        Item speed = ItemInit.SPEED_UPGRADE.get();
        // With two speed upgrades the miner uses 60000 FE/t and mines every 5 ticks: the first
        // item comes 5 ticks after switch-on and the second at 10.
        VoidOreMinerBlockEntity miner = runningMiner(game, speed, speed);
        assertEquals(60000, miner.getDisplayFePerTick());
        game.tick(5);
        assertEquals(1, TestGame.outputCount(miner));
        game.tick(5);
        assertEquals(2, TestGame.outputCount(miner));
    }

    @Test
    void efficiencyUpgradesCutTheEnergyLinearlyOrCompounded() throws Exception {
        TestGame game = TestGame.start(dir);
        Item speed = ItemInit.SPEED_UPGRADE.get(), efficiency = ItemInit.EFFICIENCY_UPGRADE.get();
        // One speed upgrade (15000 FE/t) and two efficiency upgrades in slots 28 and 29 with the
        // default modifier 0.15. Cut linearly, 15000 × (1 − 2 × 0.15) = 10500. Compounded, 15000 ×
        // 0.85 × 0.85 floors to 10837.
        assertEquals((int) Math.floor(15000 * 0.7), runningMiner(game, speed, efficiency, efficiency).getDisplayFePerTick());
        // The second start reloads the mod with the compound setting, and the upgrade items are
        // taken from ItemInit again after it.
        game = TestGame.start(dir, "compoundEfficiency = true");
        speed = ItemInit.SPEED_UPGRADE.get();
        efficiency = ItemInit.EFFICIENCY_UPGRADE.get();
        assertEquals((int) Math.floor(15000 * 0.85 * 0.85), runningMiner(game, speed, efficiency, efficiency).getDisplayFePerTick());
    }

    @Test
    void fortuneSometimesYieldsTwo() throws Exception {
        // A single-entry pool makes every mined item coal.
        TestGame game = TestGame.start(dir, "normalItems = [\"minecraft:coal:1.0\"]");
        Item speed = ItemInit.SPEED_UPGRADE.get();
        // Four speed upgrades, with fortune in slot 31; 499 ticks follow the switch-on tick.
        VoidOreMinerBlockEntity miner = runningMiner(game, speed, speed, speed, speed, ItemInit.FORTUNE_UPGRADE.get());
        game.tick(499);
        int mined = TestGame.outputCount(miner);
        // Over 500 from 500 ticks needs some double yields, and the 650 bound keeps them to a
        // share.
        assertTrue(mined > 500 && mined < 650, "mined " + mined);
    }

    @Test
    void silkTouchDrawsFromTheSilkPoolAndAutoSmeltSmelts() throws Exception {
        // raw_iron is the only normal item and gold_ore the only silk-touch item, so each output
        // shows which pool was drawn.
        TestGame game = TestGame.start(dir, "normalItems = [\"minecraft:raw_iron:1.0\"]", "silkTouchItems = [\"minecraft:gold_ore:1.0\"]");
        VoidOreMinerBlockEntity silk = runningMiner(game, null, null, null, null, ItemInit.SILK_TOUCH_UPGRADE.get());
        game.tick(20);
        // The list's brackets are stripped so a single stack's text can be compared.
        assertEquals("1 minecraft:gold_ore", TestGame.outputs(silk).toString().replaceAll("[\\[\\]]", ""));

        TestGame.slots(silk).setStackInSlot(0, ItemStack.f_41583_);
        // Slot 0 is emptied and auto-smelt replaces silk touch in slot 31. The next item comes
        // from the normal pool and is smelted by the raw_iron recipe TestGame adds.
        TestGame.slots(silk).setStackInSlot(31, new ItemStack(ItemInit.AUTO_SMELT_UPGRADE.get()));
        game.tick(20);
        assertEquals("1 minecraft:iron_ingot", TestGame.outputs(silk).toString().replaceAll("[\\[\\]]", ""));

        game = TestGame.start(dir, "normalItems = [\"minecraft:coal:1.0\"]");
        VoidOreMinerBlockEntity smelter = runningMiner(game, null, null, null, null, ItemInit.AUTO_SMELT_UPGRADE.get());
        game.tick(20);
        // Coal has no smelting recipe here, so auto-smelt leaves it as coal.
        assertEquals("1 minecraft:coal", TestGame.outputs(smelter).toString().replaceAll("[\\[\\]]", ""));
    }

    @Test
    void minerStateSurvivesSaveAndLoadAndReachesTheClient() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = runningMiner(game, ItemInit.SPEED_UPGRADE.get());
        // 33 ticks with one speed upgrade leave mined items in the outputs for the reload to carry
        // over.
        game.tick(33);
        CompoundTag saved = miner.save();
        // A new block entity for the same position and state, loaded from the saved tag, must save
        // the same tag and show the same energy, FE/t and outputs.
        VoidOreMinerBlockEntity loaded = BlockEntityInit.VOID_ORE_MINER_BLOCK_ENTITY.get().m_155264_(MINER, miner.m_58900_());
        loaded.m_142466_(saved);
        assertEquals(saved, loaded.save());
        assertEquals(miner.energy.getEnergyStored(), loaded.energy.getEnergyStored());
        assertEquals(15000, loaded.getDisplayFePerTick());
        assertEquals(TestGame.outputs(miner).toString(), TestGame.outputs(loaded).toString());

        VoidOreMinerBlockEntity client = BlockEntityInit.VOID_ORE_MINER_BLOCK_ENTITY.get().m_155264_(MINER, miner.m_58900_());
        // The update packet's tag, loaded into another new block entity, gives back the full saved
        // state.
        client.m_142466_(((ClientboundBlockEntityDataPacket) miner.m_58483_()).tag());
        assertEquals(saved, client.save());
    }

    @Test
    void breakingTheMinerDropsAllItsSlotsButAStateChangeDropsNothing() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        IItemHandler slots = TestGame.slots(miner);
        slots.setStackInSlot(0, new ItemStack(TestGame.item("coal"), 5));
        slots.setStackInSlot(26, new ItemStack(TestGame.item("diamond"), 2));
        slots.setStackInSlot(30, new ItemStack(ItemInit.SPEED_UPGRADE.get()));
        slots.setStackInSlot(31, new ItemStack(ItemInit.FORTUNE_UPGRADE.get()));
        // A block-state change alone, here to ACTIVATED, must not drop the contents.
        miner.updateBlockStateTo("ACTIVATED", true);
        assertTrue(game.level.drops.isEmpty());
        // Replacing the block with air drops every non-empty slot, outputs then upgrades, and
        // removes the block entity.
        game.level.m_46597_(MINER, Blocks.AIR.m_49966_());
        assertEquals("[5 minecraft:coal, 2 minecraft:diamond, 1 brilevio:speed_upgrade, 1 brilevio:fortune_upgrade]", game.level.drops.toString());
        assertNull(game.level.m_7702_(MINER));
    }
}
