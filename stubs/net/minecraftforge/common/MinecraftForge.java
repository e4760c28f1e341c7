// Stand-in for Forge's MinecraftForge: the main event bus, new for each load of the mods.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /**
     * Not final here, so the loader can swap it. Forge's bus is made once.
     */
    public static IEventBus EVENT_BUS = new EventBus();
}
