// Stand-in for Forge's mod loading: on a new event bus, for a physical side, with a list of loaded mods,
// it constructs the class marked @Mod as Forge would.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModLoader {
    public static <T> T load(Dist dist, Class<T> modClass, String... loadedMods) throws ReflectiveOperationException {
        if (!modClass.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClass + " is not marked @Mod");
        }
        FMLEnvironment.dist = dist;
        MinecraftForge.EVENT_BUS = new EventBus();
        ModList.get().setLoaded(loadedMods);
        return modClass.getConstructor().newInstance();
    }
}
