// Stand-in for Forge's PacketDistributor: whom a message from the server goes to.
package net.minecraftforge.fml.network;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>(Collections::singletonList);
    /** Every player of the running server. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(nothing -> {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? Collections.<ServerPlayerEntity>emptyList() : server.getPlayers();
    });

    private final Function<T, List<ServerPlayerEntity>> players;

    private PacketDistributor(Function<T, List<ServerPlayerEntity>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        // The supplier and player list are resolved here, at targeting; Forge resolves them only
        // when the message is sent.
        return new PacketTarget(players.apply(input.get()));
    }

    public PacketTarget noArg() {
        return new PacketTarget(players.apply(null));
    }

    public static class PacketTarget {
        public final List<ServerPlayerEntity> players;

        PacketTarget(List<ServerPlayerEntity> players) {
            this.players = players;
        }
    }
}
