// Stand-in for Minecraft's GuiGraphics: records what a frame draws instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int width, int height) {
    }

    public record Text(String text, float x, float y, float scale) {
    }

    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (width > 0 && height > 0) {
            blits.add(new Blit(texture, x, y, width, height));
        }
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        texts.add(new Text(text, pose.x(x), pose.y(y), pose.scale()));
        // Returns the text's width, not the end x that Minecraft's drawString returns.
        return font.m_92895_(text);
    }
}
