// Host example: it plays the host for B3M and nothing more: Forge loading the mod, then a dedicated
// server (the default) or, with the argument "client", a client with its integrated server, both with
// their worlds in the working directory, driven by console lines:
//   /<command>   runs as an operator (the console on a server, the local player on a client)
//   tick N       runs N ticks, then prints the overworld's day time and game time
//   join NAME    on a server: a player of a remote client joins and sends its first-tick sync request
//   leave, join  on a client: leaves the world as the game does, or starts it again
//   stop         saves and unloads the worlds and exits, as does the end of input
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import melbelor.B3M.B3M_Core;
import melbelor.B3M.PacketSyncRequest;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.network.NetworkRegistry;

public class Main {
    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("client");
        File dir = new File(System.getProperty("user.dir"));
        Minecraft mc = client ? new Minecraft(dir) : null;
        ModLoader.load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER, B3M_Core.class, "b3m", "sereneseasons");
        MinecraftServer dedicated = client ? null : new MinecraftServer(dir);
        if (client) {
            mc.launchIntegratedServer();
        } else {
            dedicated.start();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] word = line.trim().split("\\s+");
            MinecraftServer server = client ? mc.getIntegratedServer() : dedicated;
            if (client && word[0].equals("join") && server == null) {
                mc.launchIntegratedServer();
            } else if (word[0].isEmpty()) {
                continue;
            } else if (server == null) {
                System.out.println("Not in a world: join first");
            } else if (word[0].startsWith("/")) {
                server.runCommand(server.getCommandSource(), line.trim());
            } else if (word[0].equals("tick")) {
                int ticks = word.length > 1 ? Integer.parseInt(word[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    server.tick();
                    if (client) {
                        mc.runTick();
                    }
                }
                ServerWorld overworld = server.getOverworld();
                System.out.println("day time " + overworld.func_72820_D() + ", game time " + overworld.func_72912_H().func_82573_f());
            } else if (!client && word[0].equals("join") && word.length > 1) {
                ServerPlayerEntity player = server.connect(word[1], true);
                NetworkRegistry.findChannel(new ResourceLocation("b3m", "main"))
                        .receive(new PacketSyncRequest(player.func_145782_y()), player);
                server.waitIdle();
            } else if (client && word[0].equals("leave")) {
                mc.unloadWorld();
                mc.runTick();
            } else {
                System.out.println("Unknown line: " + line);
            }
        }
        if (client && mc.getIntegratedServer() != null) {
            mc.unloadWorld();
        } else if (!client) {
            dedicated.stop();
        }
    }
}
