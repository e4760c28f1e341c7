// Stand-in for Serene Seasons' SeasonHandler: a world's season data, and the update that tells the
// players where the cycle stands.
package sereneseasons.handler.season;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import sereneseasons.season.SeasonSavedData;

public class SeasonHandler {
    public static SeasonSavedData getSeasonSavedData(World world) {
        // Throws on client worlds; Serene Seasons gives null instead.
        return ((ServerWorld) world).func_217481_x().func_215752_a(SeasonSavedData::new, "seasons");
    }

    public static void sendSeasonUpdate(World world) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        int ticks = getSeasonSavedData(world).seasonCycleTicks;
        for (ServerPlayerEntity player : server.getPlayers()) {
            player.field_71135_a.send("SeasonCycle " + ticks, 4);
        }
    }
}
