/*
 * Carries a block position and an on/off flag. The handler sets the miner's "ACTIVATED" state only
 * after checking four things: that there is a sender, that the position passes m_46749_, that a
 * void ore miner is there, and that the sender's open menu is bound to that same miner.
 */
package com.brilevio.mod.network;

import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.menu.BrileVioMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SActivateMachinePacket {
    private final BlockPos position;
    private final boolean state;

    public SActivateMachinePacket(BlockPos position, boolean state) {
        this.position = position;
        this.state = state;
    }

    public SActivateMachinePacket(FriendlyByteBuf buffer) {
        // Fields are read in the same order that encode writes them: position, then flag.
        this(buffer.m_130135_(), buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.position);
        buffer.writeBoolean(this.state);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        ServerPlayer player = contextSupplier.get().getSender();
        if (player == null) {
            return;
        }
        ServerLevel level = player.m_284548_();
        if (!level.m_46749_(this.position)) {
            return;
        }
        if (!(level.m_7702_(this.position) instanceof VoidOreMinerBlockEntity voidOreMinerBlockEntity)) {
            return;
        }
        // This identity check keeps a player from toggling any miner other than the one whose menu
        // is open.
        if (!(player.f_36096_ instanceof BrileVioMenu menu) || menu.getBlockEntity() != voidOreMinerBlockEntity) {
            return;
        }
        voidOreMinerBlockEntity.updateBlockStateTo("ACTIVATED", this.state);
    }
}
