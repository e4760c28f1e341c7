/*
 * Carries an entity id from client to server: encode and decode move it as a single int, and
 * handle queues a check that answers with a PacketSync(1) when the id equals the sender's
 * func_145782_y(), or otherwise disconnects the sender through field_71135_a and logs both ids.
 */
package melbelor.B3M;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PacketSyncRequest {

    private static Logger logger = LogManager.getLogger("B3M PacketServer");

    /**
     * The -1 default is always overwritten by the only constructor; decode fills it from the one
     * int that encode writes, so those two methods must stay symmetric.
     */
    private int entityId = -1;

    public PacketSyncRequest(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(PacketSyncRequest data, PacketBuffer packetBuffer) {
        packetBuffer.writeInt(data.entityId);
    }

    public static PacketSyncRequest decode(PacketBuffer packetBuffer) {
        return new PacketSyncRequest(packetBuffer.readInt());
    }

    public static void handle(PacketSyncRequest packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The check runs through enqueueWork rather than on the network thread, and a packet with
        // no sending player is dropped without a reply.
        context.enqueueWork(() -> {
            ServerPlayerEntity player = context.getSender();
            if (player == null) {
                return;
            }
            handleSyncRequest(packet, Side.getEffectiveSide(), player);
        });
        context.setPacketHandled(true);
    }

    private static void handleSyncRequest(PacketSyncRequest packet, Side side, ServerPlayerEntity player) {
        if (side == Side.SERVER) {
            int id = packet.entityId;
            if (player.func_145782_y() == id) {
                PacketDispatcher.sendPacketToPlayer(new PacketSync(1), player);
            } else {
                player.field_71135_a.func_194028_b(new StringTextComponent("Protocol error, unexpected packet"));
                logger.error("ERROR - ENTITYID MISMATCH FROM " + player.func_145748_c_() + ", RECEIVED ID = " + id +
                        ", EXPECTED ID = " + player.func_145782_y());
            }
        }
    }

}
