// Stand-in for Minecraft's client: its local player and the screen it shows.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    public static ServerPlayer player;
    public static Screen screen;
}
