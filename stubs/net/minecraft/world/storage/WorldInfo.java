// Stand-in for Minecraft's WorldInfo: a world's day time and game time, kept in its level.dat.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;

import net.minecraft.nbt.CompoundNBT;

public class WorldInfo {
    private long dayTime;
    private long gameTime;

    /** getDayTime */
    public long func_76073_f() {
        return dayTime;
    }

    /** setDayTime */
    public void func_76068_b(long time) {
        dayTime = time;
    }

    /** getGameTime: ticks since the world was made */
    public long func_82573_f() {
        return gameTime;
    }

    /** One tick of the vanilla daylight cycle. */
    public void tick() {
        gameTime++;
        dayTime++;
    }

    public static WorldInfo load(File levelDat) throws IOException {
        WorldInfo info = new WorldInfo();
        if (levelDat.exists()) {
            CompoundNBT nbt = CompoundNBT.read(levelDat);
            // The keys sit at the top level here, unlike Minecraft's level.dat, which keeps them
            // in a Data compound.
            info.dayTime = nbt.func_74763_f("DayTime");
            info.gameTime = nbt.func_74763_f("Time");
        }
        return info;
    }

    public void save(File levelDat) throws IOException {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74772_a("DayTime", dayTime);
        nbt.func_74772_a("Time", gameTime);
        nbt.write(levelDat);
    }
}
