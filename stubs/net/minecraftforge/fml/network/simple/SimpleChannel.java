// Stand-in for Forge's SimpleChannel: a message is encoded into a PacketBuffer behind its index when sent,
// then decoded by that index and handled on the side that receives it, and released once the handler
// returns. What reaches the server prints, and so does what the server sends (by the player's connection);
// a player of a remote client handles nothing.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Integer> indices = new HashMap<>();
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    private static class Message<M> {
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Message(BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder,
            Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        indices.put(type, index);
        messages.put(index, new Message<>(encoder, decoder, handler));
    }

    /** From the client to the server, as the local player. */
    public <M> void sendToServer(M message) {
        receive(message, Minecraft.func_71410_x().getServerPlayer());
    }

    /** A message from a player's client reaches the server. */
    public <M> void receive(M message, ServerPlayerEntity sender) {
        PacketBuffer buffer = encode(message);
        System.out.println(sender.func_145748_c_() + " -> " + message.getClass().getSimpleName() + " (" + buffer.readableBytes() + " bytes)");
        // The handler runs at once on the caller's thread, unlike Forge, where it runs later on a
        // network thread.
        handle(buffer, new NetworkEvent.Context(LogicalSide.SERVER, sender));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayerEntity player : target.players) {
            PacketBuffer buffer = encode(message);
            player.field_71135_a.send(message.getClass().getSimpleName(), buffer.readableBytes());
            if (!player.field_71135_a.remote) {
                // This too is handled at once on the caller's thread, not on a network thread.
                handle(buffer, new NetworkEvent.Context(LogicalSide.CLIENT, null));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <M> PacketBuffer encode(M message) {
        int index = indices.get(message.getClass());
        PacketBuffer buffer = new PacketBuffer();
        buffer.writeByte(index);
        ((Message<M>) messages.get(index)).encoder.accept(message, buffer);
        return buffer;
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(PacketBuffer buffer, NetworkEvent.Context context) {
        Message<M> message = (Message<M>) messages.get((int) buffer.readByte());
        message.handler.accept(message.decoder.apply(buffer), () -> context);
        buffer.release();
    }
}
