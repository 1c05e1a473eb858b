// Stand-in for Forge's NetworkEvent: its Context tells a handler who sent the packet.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public record Context(ServerPlayer getSender) {
    }
}
