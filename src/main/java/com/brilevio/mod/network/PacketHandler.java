/*
 * Owns the mod's single network channel, brilevio:main, and registers the one client-to-server
 * message, which the power button sends.
 */
package com.brilevio.mod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's packet channel; both sides must speak the same protocol version.
 */
public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both predicates accept only the exact string "1", so a peer with any other protocol version
     * is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("brilevio", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // This is message id 0. consumerMainThread runs the handler on the server's main thread,
        // which is why the tests tick once before the switch shows.
        INSTANCE.messageBuilder(SActivateMachinePacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SActivateMachinePacket::encode)
                .decoder(SActivateMachinePacket::new)
                .consumerMainThread(SActivateMachinePacket::handle)
                .add();
    }

    public static void sendToServer(Object message) {
        INSTANCE.sendToServer(message);
    }
}
