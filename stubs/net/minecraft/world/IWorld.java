// Stand-in for Minecraft's IWorld: what world events hand out.
package net.minecraft.world;

import net.minecraft.world.storage.WorldInfo;

public interface IWorld {
    /** getWorldInfo */
    WorldInfo func_72912_H();
}
