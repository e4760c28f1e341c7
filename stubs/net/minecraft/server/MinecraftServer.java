// Stand-in for Minecraft's MinecraftServer, dedicated or integrated: its worlds (an overworld in
// <dir>/world and a nether in <dir>/world/DIM-1), its players, its commands, and its main thread, named
// "Server thread", on which every move of the server runs.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final List<ServerWorld> worlds = new ArrayList<>();
    private final List<ServerPlayerEntity> players = new CopyOnWriteArrayList<>();
    private final Commands commands = new Commands();
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Server thread");
        t.setDaemon(true);
        return t;
    });
    private int nextEntityId = 1;

    public MinecraftServer(File dir) throws IOException {
        File folder = new File(dir, "world");
        // Only an overworld and a nether here. A vanilla server also loads the end.
        worlds.add(new ServerWorld(DimensionType.OVERWORLD, folder));
        worlds.add(new ServerWorld(DimensionType.THE_NETHER, new File(folder, "DIM-1")));
    }

    /** getWorlds */
    public Iterable<ServerWorld> func_212370_w() {
        return worlds;
    }

    public ServerWorld getOverworld() {
        return worlds.get(0);
    }

    public Commands getCommandManager() {
        return commands;
    }

    public List<ServerPlayerEntity> getPlayers() {
        return new ArrayList<>(players);
    }

    /** The server starts: FMLServerStartingEvent, then WorldEvent.Load for each world. */
    public void start() {
        call(() -> {
            ServerLifecycleHooks.setCurrentServer(this);
            MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(this));
            for (ServerWorld world : worlds) {
                MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
            }
            return null;
        });
    }

    /** One server tick: for each world, WorldTickEvent START, the world's own tick, WorldTickEvent END. */
    public void tick() {
        // Unlike Forge, no ServerTickEvent is posted around the world ticks. A tick runs only when
        // this is called, not from a loop of its own.
        call(() -> {
            for (ServerWorld world : worlds) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, world));
                world.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
            }
            return null;
        });
    }

    /** The console: an operator (permission level 4) whose replies print. */
    public CommandSource getCommandSource() {
        return new CommandSource(this, 4, System.out::println);
    }

    public void runCommand(CommandSource source, String line) {
        call(() -> {
            commands.handleCommand(source, line);
            return null;
        });
    }

    /** A player joins: the local player of an integrated server, or a player of a remote client. */
    public ServerPlayerEntity connect(String name, boolean remote) {
        return call(() -> {
            ServerPlayNetHandler connection = new ServerPlayNetHandler(this, remote);
            ServerPlayerEntity player = new ServerPlayerEntity(nextEntityId++, name, connection);
            connection.player = player;
            players.add(player);
            return player;
        });
    }

    public void removePlayer(ServerPlayerEntity player) {
        players.remove(player);
    }

    /** The worlds save, then unload, and the server's thread ends. */
    public void stop() {
        call(() -> {
            for (ServerWorld world : worlds) {
                world.save();
            }
            for (ServerWorld world : worlds) {
                MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
            }
            players.clear();
            ServerLifecycleHooks.setCurrentServer(null);
            return null;
        });
        thread.shutdown();
    }

    /** Queues work for the server's thread. */
    public void execute(Runnable task) {
        thread.execute(task);
    }

    /** Waits until the work queued so far has run. */
    public void waitIdle() {
        call(() -> null);
    }

    /** Runs the task on the server's thread and waits for it. */
    public <T> T call(Callable<T> task) {
        try {
            return thread.submit(task).get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
