/*
 * Builds each test's game by first putting back the non-final statics of B3M_Core and Settings to
 * the values they held when this class loaded, then pointing user.dir at the folder, loading the
 * mod through ModLoader and starting a server. FRESH is filled once and shared by every host, so
 * each test in one JVM starts from the same values. After construction, run, tick, dayTime and
 * joinRemote all reach the game through server(), which picks the client's integrated server or
 * the dedicated one, and stop ends the game.
 */
package melbelor.B3M;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.network.NetworkRegistry;

/**
 * Drives the stand-in host as the host example does: a fresh game (the mod's statics as a new JVM
 * has them) in a folder, as a dedicated server or as a client with its integrated server.
 */
final class TestHost {
    private static final Map<Field, Object> FRESH = new HashMap<>();

    static {
        for (Class<?> c : Arrays.asList(B3M_Core.class, Settings.class)) {
            for (Field f : c.getDeclaredFields()) {
                // Final statics are skipped because Field.set refuses them even after
                // setAccessible.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    // int arrays are cloned here and again on restore, so a test that writes into
                    // one leaves the saved copy unchanged.
                    FRESH.put(f, copy(get(f)));
                }
            }
        }
    }

    final File dir;
    final Minecraft mc;
    private final MinecraftServer dedicated;
    final List<ITextComponent> replies = new ArrayList<>();

    private TestHost(File dir, boolean client) throws Exception {
        this.dir = dir;
        for (Map.Entry<Field, Object> e : FRESH.entrySet()) {
            e.getKey().set(null, copy(e.getValue()));
        }
        System.setProperty("user.dir", dir.getAbsolutePath());
        mc = client ? new Minecraft(dir) : null;
        // The client is made before the mod loads, so Minecraft.func_71410_x() already returns it
        // during loading.
        ModLoader.load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER, B3M_Core.class, "b3m", "sereneseasons");
        dedicated = client ? null : new MinecraftServer(dir);
        if (client) {
            mc.launchIntegratedServer();
        } else {
            dedicated.start();
        }
    }

    static TestHost server(File dir, String... configLines) throws Exception {
        config(dir, configLines);
        return new TestHost(dir, false);
    }

    static TestHost client(File dir, String... configLines) throws Exception {
        config(dir, configLines);
        return new TestHost(dir, true);
    }

    private static void config(File dir, String... lines) throws IOException {
        // With no lines nothing is written, and a config already in the folder stays as it is.
        if (lines.length > 0) {
            new File(dir, "config").mkdirs();
            Files.write(configFile(dir).toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        }
    }

    static File configFile(File dir) {
        return new File(dir, "config/B3M.cfg");
    }

    String configText() throws IOException {
        return new String(Files.readAllBytes(configFile(dir).toPath()), StandardCharsets.UTF_8);
    }

    MinecraftServer server() {
        return mc != null ? mc.getIntegratedServer() : dedicated;
    }

    /** Runs a command as an operator and returns its last reply. */
    String run(String command) {
        // Level 4 passes every func_197034_c check of level 4 or lower.
        return run(command, 4);
    }

    String run(String command, int permissionLevel) {
        // Cleared first so the returned text comes only from this command; null means it sent no
        // reply.
        replies.clear();
        server().runCommand(new CommandSource(server(), permissionLevel, replies::add), command);
        return replies.isEmpty() ? null : replies.get(replies.size() - 1).toString();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The server ticks before the client in each round, and the client's runTick also
            // waits for the integrated server to go idle.
            server().tick();
            if (mc != null) {
                mc.runTick();
            }
        }
    }

    long dayTime() {
        return server().getOverworld().func_72820_D();
    }

    /** A player of a remote client joins, and its first tick's sync request carries this id. */
    ServerPlayerEntity joinRemote(String name, int idOffset) {
        ServerPlayerEntity player = server().connect(name, true);
        // With offset 0 the request carries the player's own id; with id 5 and offset 1 it carries
        // 6, an id other than this player's.
        NetworkRegistry.findChannel(new ResourceLocation("b3m", "main"))
                .receive(new PacketSyncRequest(player.func_145782_y() + idOffset), player);
        // Waits until the server has handled the request, so the test can check its effects at
        // once.
        server().waitIdle();
        return player;
    }

    void stop() {
        if (mc != null) {
            mc.unloadWorld();
        } else {
            dedicated.stop();
        }
    }

    private static Object get(Field f) {
        try {
            return f.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copy(Object value) {
        // Only int arrays get a fresh copy; any other value is shared as it is.
        return value instanceof int[] ? ((int[]) value).clone() : value;
    }
}
