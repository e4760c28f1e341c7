// Stand-in for Minecraft's client (Minecraft): the game directory, the open screen, the local player, the
// work queued for the client's main thread, and the integrated server that a single-player world runs on.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.WorldEvent;

public class Minecraft {
    private static Minecraft instance;

    /** currentScreen: null in game */
    public Screen field_71462_r = new Screen();
    /** player: null outside a world */
    public ClientPlayerEntity field_71439_g;
    /** gameDir */
    public final File field_71412_D;

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private MinecraftServer integratedServer;
    private ServerPlayerEntity serverPlayer;
    private World world;

    public Minecraft(File gameDir) {
        this.field_71412_D = gameDir;
        // Each new Minecraft replaces the one getInstance returns, whereas the game makes only
        // one.
        instance = this;
    }

    /** getInstance */
    public static Minecraft func_71410_x() {
        return instance;
    }

    public MinecraftServer getIntegratedServer() {
        return integratedServer;
    }

    /** The local player as the integrated server knows it. */
    public ServerPlayerEntity getServerPlayer() {
        return serverPlayer;
    }

    /** Starts the integrated server on the game directory's world, loads the client's copy of the overworld
     * and puts the local player in it. */
    public void launchIntegratedServer() throws IOException {
        integratedServer = new MinecraftServer(field_71412_D);
        integratedServer.start();
        serverPlayer = integratedServer.connect("Player", false);
        world = new World(new Dimension(DimensionType.OVERWORLD), new WorldInfo());
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        field_71439_g = new ClientPlayerEntity(serverPlayer.func_145782_y());
        field_71462_r = null;
    }

    /** Leaves the world: the integrated server saves and stops, what it sent and the client has not handled
     * is dropped with the connection, the client's copy of the overworld unloads, and a screen opens with no
     * player. */
    public void unloadWorld() {
        integratedServer.stop();
        tasks.clear();
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        integratedServer = null;
        serverPlayer = null;
        world = null;
        field_71439_g = null;
        field_71462_r = new Screen();
    }

    /** One client tick: ClientTickEvent START and END, then, once the integrated server has handled what
     * was sent to it, the work queued for the client. */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (integratedServer != null) {
            // Waiting on the integrated server here makes ticks repeatable; the real client never
            // blocks on it.
            integratedServer.waitIdle();
        }
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** Queues work for the client's main thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }
}
