// Stand-in for Forge's NetworkHooks: opens a menu on the server and its copy and screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static final int WINDOW_WIDTH = 427, WINDOW_HEIGHT = 240;
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Ids count up across all players without wrapping, while Forge takes the player's own
        // counter, which cycles from 1 to 100.
        AbstractContainerMenu menu = provider.m_7208_(++nextContainerId, player.inventory, player);
        player.f_36096_ = menu;
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
        data.m_130064_(pos);
        AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, player.inventory, data);
        Minecraft.screen = MenuScreens.create(clientMenu, player.inventory, provider.m_5446_());
        Minecraft.screen.open(WINDOW_WIDTH, WINDOW_HEIGHT);
    }
}
