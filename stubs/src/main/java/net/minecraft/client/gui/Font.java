// Stand-in for Minecraft's Font: 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    /**
     * Every character is 6 wide here; Minecraft measures each glyph.
     */
    public int m_92895_(String text) {
        return 6 * text.length();
    }
}
