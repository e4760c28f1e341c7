// Stand-in for Minecraft's ServerPlayNetHandler: a player's connection on the server. It notes and prints
// what the server sends the player (message and size).
package net.minecraft.network.play;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class ServerPlayNetHandler {
    private final MinecraftServer server;
    public final boolean remote;
    public ServerPlayerEntity player;
    /** What was sent to this player, one line a message. */
    public final List<String> sent = new ArrayList<>();

    public ServerPlayNetHandler(MinecraftServer server, boolean remote) {
        this.server = server;
        this.remote = remote;
    }

    /** disconnect */
    public void func_194028_b(ITextComponent reason) {
        server.removePlayer(player);
        send("disconnect: " + reason, 0);
    }

    public void send(String message, int size) {
        sent.add(message);
        System.out.println(player.func_145748_c_() + " <- " + message + " (" + size + " bytes)");
    }
}
