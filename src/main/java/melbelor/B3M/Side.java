/*
 * Maps Forge's physical distribution (FMLEnvironment.dist) and the per-thread EffectiveSide onto a
 * two-value enum. The static getters return null when neither branch matches, and callers such as
 * TickHandler's constructor dereference the result directly.
 */
package melbelor.B3M;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.thread.EffectiveSide;
import net.minecraftforge.fml.loading.FMLEnvironment;

public enum Side {
    CLIENT,
    SERVER;

    /**
     * Defined as the negation of isClient, so any value other than CLIENT counts as server.
     */
    public boolean isServer() {
        return !isClient();
    }
    
    public boolean isClient() {
        return this == CLIENT;
    }

    public static boolean isSideClient() {
        return FMLEnvironment.dist == Dist.CLIENT;
    }

    public static boolean isSideServer() {
        return FMLEnvironment.dist == Dist.DEDICATED_SERVER;
    }

    public static boolean isEffectiveSideClient() {
        return EffectiveSide.get().isClient();
    }

    public static boolean isEffectiveSideServer() {
        return EffectiveSide.get().isServer();
    }

    public static Side getSide() {
        if (FMLEnvironment.dist.isClient()) {
            return Side.CLIENT;
        } else if (FMLEnvironment.dist.isDedicatedServer()){
            return Side.SERVER;
        }
        return null;
    }

    public static Side getEffectiveSide() {
        if (EffectiveSide.get().isClient()) {
          return Side.CLIENT;
        } else if(EffectiveSide.get().isServer()) {
          return Side.SERVER;
        } 
        return null;
    }
}
