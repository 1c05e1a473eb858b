// Stand-in for Minecraft's AbstractWidget: a drawn, clickable rectangle.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    protected int x, y;
    protected final int width, height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void m_252865_(int x) {
        this.x = x;
    }

    public void m_253211_(int y) {
        this.y = y;
    }

    /**
     * Skips the active and visible checks that Minecraft's version makes.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void render(GuiGraphics guiGraphics, int mouseX, int mouseY);

    public abstract void onClick();
}
