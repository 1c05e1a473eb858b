// Stand-in for Minecraft's ImageButton: a button drawn from a texture, its hovered image yDiffTex lower.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    private final int xTexStart, yTexStart, yDiffTex, textureWidth, textureHeight;
    private final ResourceLocation texture;

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, int textureWidth, int textureHeight, OnPress onPress) {
        super(x, y, width, height, onPress);
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffTex = yDiffTex;
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only hover shifts v here, while Minecraft's also shifts it for focus, and twice for an
        // inactive button.
        int v = yTexStart + (isMouseOver(mouseX, mouseY) ? yDiffTex : 0);
        guiGraphics.m_280163_(texture, x, y, xTexStart, v, width, height, textureWidth, textureHeight);
    }
}
