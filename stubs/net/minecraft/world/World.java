// Stand-in for Minecraft's World: a dimension and its WorldInfo. The client's copy of a world is a plain World.
package net.minecraft.world;

import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.storage.WorldInfo;

public class World implements IWorld {
    /** dimension */
    public final Dimension field_73011_w;
    protected final WorldInfo worldInfo;

    public World(Dimension dimension, WorldInfo worldInfo) {
        this.field_73011_w = dimension;
        this.worldInfo = worldInfo;
    }

    @Override
    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    /** getDayTime */
    public long func_72820_D() {
        return worldInfo.func_76073_f();
    }
}
