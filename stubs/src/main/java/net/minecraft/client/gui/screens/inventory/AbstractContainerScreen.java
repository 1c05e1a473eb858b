// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, its panel drawn by renderBg.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97728_, f_97729_, f_97730_, f_97731_;
    /**
     * Both stay 0 here, while Minecraft's init sets them to centre the panel in the window.
     */
    protected int f_97735_, f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        f_97732_ = menu;
    }

    public T m_6262_() {
        return f_97732_;
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
