// Stand-in for Forge's FMLEnvironment: the physical side this process is, set by the loader.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * The stub loader sets this, unlike Forge, where it is final and fixed at launch.
     */
    public static Dist dist;
}
