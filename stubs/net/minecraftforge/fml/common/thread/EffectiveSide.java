// Stand-in for Forge's EffectiveSide: SERVER on the server's thread ("Server thread"), CLIENT elsewhere.
package net.minecraftforge.fml.common.thread;

import net.minecraftforge.fml.LogicalSide;

public class EffectiveSide {
    public static LogicalSide get() {
        // This goes by the thread's name, unlike Forge, which goes by its thread group.
        return Thread.currentThread().getName().equals("Server thread") ? LogicalSide.SERVER : LogicalSide.CLIENT;
    }
}
