/*
 * Client screen for a BrileVioMenu. It draws a background and a two-layer power indicator, places
 * one image button, and renders the machine's FE per tick as text scaled to fit. Clicking the
 * button sends an SActivateMachinePacket carrying the block entity position and the negation of
 * the ACTIVATED value read from the synced block state. greenSize sets how much of the on texture
 * is drawn. It is set from that same ACTIVATED value in m_7856_ and after each click.
 */
package com.brilevio.mod.client.screens;

import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.blocks.VoidOreMinerTickingBlock;
import com.brilevio.mod.menu.BrileVioMenu;
import com.brilevio.mod.network.PacketHandler;
import com.brilevio.mod.network.SActivateMachinePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class BrileVioScreen extends AbstractContainerScreen<BrileVioMenu> {
    public static final ResourceLocation GUI_BACKGROUND_TEXTURE = new ResourceLocation("brilevio", "textures/screens/voidoreminer_gui.png");
    public static final ResourceLocation POWER_BUTTON_TEXTURE = new ResourceLocation("brilevio", "textures/screens/power_button.png");
    public static final ResourceLocation POWER_BUTTON_OFF_TEXTURE = new ResourceLocation("brilevio", "textures/screens/power_button_off.png");
    public static final ResourceLocation POWER_BUTTON_ON_TEXTURE = new ResourceLocation("brilevio", "textures/screens/power_button_on.png");



    /**
     * Created at 0,0. m_7856_ moves it to the panel's corner plus 11, 21 and adds it, and each
     * press calls buttonClicked.
     */
    private final ImageButton powerImageButton = new ImageButton(0,0, 10, 10, 0,0,10, POWER_BUTTON_TEXTURE, 10,20, this::buttonClicked);
    /**
     * Edge length in pixels of the on texture drawn over the 10 by 10 off square. A value of 10
     * covers the square fully and 0 draws nothing.
     */
    private int greenSize = 10;


    public BrileVioScreen(BrileVioMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        // f_97726_ and f_97727_ are the panel width and height. m_7856_ uses them to center the
        // panel, and m_7286_ uses them to size the background.
        f_97726_ = 176;
        f_97727_ = 189;
        f_97728_ = 10;
        f_97729_ = 5;
        f_97730_ = 10;
        f_97731_ = 96;
    }
    /**
     * Reads ACTIVATED from the block state held by the menu's block entity, so it reflects
     * whatever state has reached this side, and returns the negation.
     */
    private boolean getNextActivatedState() {
        return !m_6262_().getBlockEntity().m_58900_().m_61143_(VoidOreMinerTickingBlock.ACTIVATED);
    }

    private void buttonClicked(Button button) {

        boolean requestedState = getNextActivatedState();

        // Only sends the request. Nothing here changes the block state locally.
        PacketHandler.sendToServer(new SActivateMachinePacket(f_97732_.getBlockEntity().m_58899_(), requestedState));

        // The same ACTIVATED value is read right after sending, so it normally still shows the
        // pre-click state. An active machine sets greenSize to 0, showing off, and an inactive one
        // sets 10, showing on.
        if(m_6262_().getBlockEntity().m_58900_().m_61143_(VoidOreMinerTickingBlock.ACTIVATED)) {
            greenSize = 0;
        }
        else {
            greenSize = 10;
        }
    }

    /**
     * Abbreviates with one decimal above each threshold. For example, 1500 gives "1.5K FE/t",
     * 2500000 gives "2.5M FE/t", and 999 stays "999 FE/t". String.format uses the default locale,
     * so the decimal separator may be a comma.
     */
    private String getFePerTickString() {

        VoidOreMinerBlockEntity voidOreMiner = f_97732_.getBlockEntity();
        int fePerTick = voidOreMiner.getDisplayFePerTick();

        StringBuilder sb = new StringBuilder();

        // Because fePerTick is an int, this branch tops out near 2.1B. Negative values fall
        // through to the last branch and print unabbreviated.
        if (fePerTick >= 1000000000) {
            float floatFePerTick = fePerTick / 1000000000f;
            sb.append(String.format("%.1f", floatFePerTick)).append("B");
        } else if (fePerTick >= 1000000) {
            float floatFePerTick = fePerTick / 1000000f;
            sb.append(String.format("%.1f", floatFePerTick)).append("M");
        } else if (fePerTick >= 1000) {
            float floatFePerTick = fePerTick / 1000f;
            sb.append(String.format("%.1f", floatFePerTick)).append("K");
        } else {
            sb.append(fePerTick);
        }
        sb.append(" FE/t");
        return sb.toString();
    }




    @Override
    protected void m_7856_() {
        // Centers the panel. For example, f_96543_ of 400 gives a left edge of (400 - 176) / 2 =
        // 112.
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
        // Only sets greenSize to 0 when the machine is inactive. An active machine keeps the
        // field's current value, which is 10 on a new screen.
        if(!m_6262_().getBlockEntity().m_58900_().m_61143_(VoidOreMinerTickingBlock.ACTIVATED)) {
            greenSize = 0;
        }
        powerImageButton.m_252865_(f_97735_ + 11);
        powerImageButton.m_253211_(f_97736_ + 21);
        this.m_142416_(powerImageButton);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        m_280273_(guiGraphics);
        guiGraphics.m_280163_(GUI_BACKGROUND_TEXTURE, f_97735_,f_97736_,0,0,f_97726_,f_97727_, f_97726_, f_97727_);
        int redSize = 10;
        // The off square is always drawn at full size. The on texture is drawn afterwards at the
        // same corner, so it covers the off square to the extent of greenSize.
        guiGraphics.m_280163_(POWER_BUTTON_OFF_TEXTURE, f_97735_ + 11, f_97736_ + 21, 0, 0, redSize, redSize, redSize, redSize);
        guiGraphics.m_280163_(POWER_BUTTON_ON_TEXTURE, f_97735_ + 11, f_97736_ + 21, 0, 0, greenSize, greenSize, greenSize, greenSize);



    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        this.m_280072_(guiGraphics,mouseX,mouseY);

        // The FE/t text is drawn after super.m_88315_ and m_280072_, so it lands on top of them.
        String fePerTickString = getFePerTickString();
        int MAX_WIDTH = 45;
        int textWidth = f_96547_.m_92895_(fePerTickString);
        float scale = 1.0f;

        // Text wider than 45 pixels is shrunk to fit. For example, a 60-pixel string gets a scale
        // of 45 / 60 = 0.75, while narrower text keeps 1.0.
        if (textWidth > MAX_WIDTH) {
            scale = (float) MAX_WIDTH / textWidth;
        }

        // The translate to panel offset 30, 22 and the scale sit between m_85836_ and m_85849_.
        // The string is drawn at 0,0, so it starts at that offset just right of the button and
        // shrinks toward it.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(f_97735_ + 30, f_97736_ + 22, 0);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1);
        guiGraphics.m_280056_(f_96547_, fePerTickString, 0, 0, 0x404040, false);
        guiGraphics.m_280168_().m_85849_();
    }


}
