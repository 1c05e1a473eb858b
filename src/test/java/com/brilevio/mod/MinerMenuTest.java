/*
 * Tests the miner's menu and screen and the power-button packet, each starting the mod in a fresh
 * temporary folder through TestGame. They check the menu's slot layout, its validity and
 * quick-move rules, the screen's textures and FE/t label, and that a power packet counts only for
 * the miner whose menu the sender has open. Rendering and clicking go through the shared
 * Minecraft.screen.
 */
package com.brilevio.mod;

import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.blocks.VoidOreMinerTickingBlock;
import com.brilevio.mod.client.screens.BrileVioScreen;
import com.brilevio.mod.menu.BrileVioMenu;
import com.brilevio.mod.network.PacketHandler;
import com.brilevio.mod.network.SActivateMachinePacket;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static com.brilevio.mod.TestGame.MINER;
import static org.junit.jupiter.api.Assertions.*;

class MinerMenuTest {
    @TempDir
    Path dir;

    /**
     * Reads ACTIVATED from the miner's current block state, where the power switch is kept.
     */
    private static boolean activated(VoidOreMinerBlockEntity miner) {
        return miner.m_58900_().m_61143_(VoidOreMinerTickingBlock.ACTIVATED);
    }

    /**
     * Renders the open screen once into a fresh recording GuiGraphics so its blits and texts can
     * be compared.
     */
    private static GuiGraphics frame() {
        GuiGraphics frame = new GuiGraphics();
        Minecraft.screen.m_88315_(frame, 0, 0, 0);
        return frame;
    }

    @Test
    void rightClickOpensTheMenuAndScreenOverThatMiner() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        // The right-click returns CONSUME and leaves this miner's menu open on the player.
        assertEquals(InteractionResult.CONSUME, game.player.use(MINER));
        BrileVioMenu menu = (BrileVioMenu) game.player.f_36096_;
        assertSame(miner, menu.getBlockEntity());
        // The 68 slots are laid out in four groups. Slots 0 to 8 are the hotbar at y 165 and 9 to
        // 35 the player inventory from y 107. Slots 36 to 62 are the miner's 27 outputs from y 40,
        // and 63 to 67 its five upgrade slots along y 18 from x 80 to 152.
        assertEquals(68, menu.slots.size());
        assertEquals(List.of(8, 165, 8, 107, 8, 40, 80, 18, 152, 18), List.of(menu.slots.get(0).x, menu.slots.get(0).y, menu.slots.get(9).x,
                menu.slots.get(9).y, menu.slots.get(36).x, menu.slots.get(36).y, menu.slots.get(63).x, menu.slots.get(63).y, menu.slots.get(67).x, menu.slots.get(67).y));
        assertSame(miner, ((BrileVioScreen) Minecraft.screen).m_6262_().getBlockEntity());
        // m_6875_ holds while the player stands near, and fails once the player is at x 9 or the
        // miner block has been replaced with air.
        assertTrue(menu.m_6875_(game.player));
        game.player.x = 9;
        assertFalse(menu.m_6875_(game.player));
        game.player.x = 0.5;
        game.level.m_46597_(MINER, Blocks.AIR.m_49966_());
        assertFalse(menu.m_6875_(game.player));
        BlockPos cube = MINER.m_121945_(Direction.EAST);
        // Building the menu over the power cube's block entity throws, so the menu takes only a
        // miner.
        assertThrows(IllegalStateException.class, () -> new BrileVioMenu(1, game.player.inventory, game.level.m_7702_(cube)));
    }

    @Test
    void upgradeSlotsTakeOnlyTheirUpgradesAndShiftClickMovesBothWays() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        game.player.use(MINER);
        BrileVioMenu menu = (BrileVioMenu) game.player.f_36096_;
        // Menu slot 63 is the first upgrade slot, handler slot 27, and 67 the last, handler slot
        // 31.
        Slot speedSlot = menu.m_38853_(63), miningSlot = menu.m_38853_(67);
        assertTrue(speedSlot.m_5857_(new ItemStack(ItemInit.SPEED_UPGRADE.get())) && speedSlot.m_5857_(new ItemStack(ItemInit.EFFICIENCY_UPGRADE.get())));
        assertFalse(speedSlot.m_5857_(new ItemStack(ItemInit.FORTUNE_UPGRADE.get())));
        assertTrue(miningSlot.m_5857_(new ItemStack(ItemInit.AUTO_SMELT_UPGRADE.get())) && miningSlot.m_5857_(new ItemStack(ItemInit.SILK_TOUCH_UPGRADE.get()))
                && miningSlot.m_5857_(new ItemStack(ItemInit.FORTUNE_UPGRADE.get())));
        assertFalse(miningSlot.m_5857_(new ItemStack(ItemInit.SPEED_UPGRADE.get())) || miningSlot.m_5857_(new ItemStack(TestGame.item("coal"))));

        // Quick-moving inventory slot 4 sends all ten coal to the miner's first output and returns
        // what was moved. Quick-moving menu slot 36 sends it back to the first free player slot,
        // index 0.
        game.player.inventory.setItem(4, new ItemStack(TestGame.item("coal"), 10));
        assertEquals("10 minecraft:coal", menu.m_7648_(game.player, 4).toString());
        assertTrue(game.player.inventory.getItem(4).m_41619_());
        assertEquals("10 minecraft:coal", TestGame.slots(miner).getStackInSlot(0).toString());
        menu.m_7648_(game.player, 36);
        assertEquals("10 minecraft:coal", game.player.inventory.getItem(0).toString());
        assertTrue(TestGame.slots(miner).getStackInSlot(0).m_41619_());
        // Index 68 is past the last slot; quick-moving it returns an empty stack and changes
        // nothing.
        assertTrue(menu.m_7648_(game.player, 68).m_41619_());
        assertEquals("10 minecraft:coal", game.player.inventory.getItem(0).toString());
    }

    @Test
    void screenDrawsPanelButtonAndScaledFePerTickLabel() throws Exception {
        TestGame game = TestGame.start(dir);
        game.minerWithCube();
        game.player.use(MINER);
        GuiGraphics off = frame();
        // The panel is drawn at the window-centred (125, 25) and the button at (136, 46); while
        // the miner is off, both the off texture and the plain button texture are drawn.
        assertEquals(List.of(new GuiGraphics.Blit(BrileVioScreen.GUI_BACKGROUND_TEXTURE, 125, 25, 176, 189),
                new GuiGraphics.Blit(BrileVioScreen.POWER_BUTTON_OFF_TEXTURE, 136, 46, 10, 10),
                new GuiGraphics.Blit(BrileVioScreen.POWER_BUTTON_TEXTURE, 136, 46, 10, 10)), off.blits);
        // The label sits at (155, 47) at scale 1 while the miner is off.
        assertEquals(List.of(new GuiGraphics.Text("0 FE/t", 155, 47, 1)), off.texts);

        // The packet is handled during the next tick, so the tick must come before the frame.
        game.clickPowerButton(MINER);
        game.tick(1);
        GuiGraphics on = frame();
        assertTrue(on.blits.contains(new GuiGraphics.Blit(BrileVioScreen.POWER_BUTTON_ON_TEXTURE, 136, 46, 10, 10)));
        // 5000 FE/t is shortened to 5.0K and drawn at a scale of 45/54 instead of 1.
        assertEquals(List.of(new GuiGraphics.Text("5.0K FE/t", 155, 47, 45f / 54)), on.texts);
    }

    @ParameterizedTest
    @CsvSource({"999, 999 FE/t", "1500000, 1.5M FE/t", "1000000000, 1.0B FE/t"})
    void labelShortensLargeFigures(int fePerTick, String label) throws Exception {
        // The figure comes from baseEnergyConsumption in the config: 999 stays as written, while
        // 1,500,000 becomes 1.5M and 1,000,000,000 becomes 1.0B.
        TestGame game = TestGame.start(dir, "baseEnergyConsumption = " + fePerTick);
        game.minerWithCube();
        game.clickPowerButton(MINER);
        game.tick(1);
        assertEquals(label, frame().texts.get(0).text());
    }

    @Test
    void powerButtonPacketSwitchesTheMinerOnAndOff() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        // The click only queues the packet, so the flag changes on the next tick; a second click
        // and tick switch it back off.
        game.clickPowerButton(MINER);
        assertFalse(activated(miner));
        game.tick(1);
        assertTrue(activated(miner));
        game.clickPowerButton(MINER);
        game.tick(1);
        assertFalse(activated(miner));
    }

    @Test
    void packetIsIgnoredWithoutThatMinersMenuOpenOrWithoutAMiner() throws Exception {
        TestGame game = TestGame.start(dir);
        VoidOreMinerBlockEntity miner = game.minerWithCube();
        // Sent with no menu open, the packet is dropped.
        PacketHandler.sendToServer(new SActivateMachinePacket(MINER, true));
        game.tick(1);
        assertFalse(activated(miner));

        BlockPos other = MINER.m_121945_(Direction.WEST);
        game.place(ItemInit.VOID_ORE_MINER_BLOCK_ITEM, other);
        // With the second miner's menu open, a packet naming the first miner or the empty position
        // above it is not acted on.
        game.player.use(other);
        PacketHandler.sendToServer(new SActivateMachinePacket(MINER, true));
        PacketHandler.sendToServer(new SActivateMachinePacket(MINER.m_121945_(Direction.UP), true));
        game.tick(1);
        assertFalse(activated(miner));
        // The position above still reports m_60795_, so the packet placed nothing there.
        assertTrue(game.level.m_8055_(MINER.m_121945_(Direction.UP)).m_60795_());
    }
}
