// Stand-in for Minecraft's Screen: its size, font and widgets, drawn and clicked by the host.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Shows the screen in a window of the given size. */
    public void open(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.render(guiGraphics, mouseX, mouseY);
        }
    }

    public void m_280273_(GuiGraphics guiGraphics) {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** A left click at a point: the widget under it is pressed. */
    public void click(double mouseX, double mouseY) {
        // Every widget under the point is pressed; Minecraft stops at the first taking the click.
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.onClick();
            }
        }
    }
}
