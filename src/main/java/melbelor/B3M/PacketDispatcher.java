/*
 * Wraps one Forge SimpleChannel: registerMessages binds PacketSyncRequest to id 0 and PacketSync
 * to id 1, and the send helpers route a request to the server and a sync packet to one player or
 * to every player. B3M_Core's constructor registers the messages before anything is sent.
 */
package melbelor.B3M;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * The mod's one network channel, b3m:main: PacketSyncRequest from a client to the server, and
 * PacketSync from the server to one or all players.
 */
public class PacketDispatcher {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * A peer is accepted only if its version string equals "1", on either side.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("b3m", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    private PacketDispatcher() { }

    public static void registerMessages() {
        // These ids go on the wire, so both sides must register the same classes under the same
        // ids.
        CHANNEL.registerMessage(0, PacketSyncRequest.class, PacketSyncRequest::encode, PacketSyncRequest::decode, PacketSyncRequest::handle);
        CHANNEL.registerMessage(1, PacketSync.class, PacketSync::encode, PacketSync::decode, PacketSync::handle);
    }

    public static void sendPacketToPlayer(PacketSync packet, ServerPlayerEntity player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendPacketToAllPlayers(PacketSync packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }

    public static void sendPacketToServer(PacketSyncRequest packet) {
        CHANNEL.sendToServer(packet);
    }
}
