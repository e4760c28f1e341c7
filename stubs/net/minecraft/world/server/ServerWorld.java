// Stand-in for Minecraft's ServerWorld: a world the server ticks and saves in its own folder
// (level.dat and data/).
package net.minecraft.world.server;

import java.io.File;
import java.io.IOException;

import net.minecraft.world.World;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraft.world.storage.WorldInfo;

public class ServerWorld extends World {
    private final File folder;
    private final DimensionSavedDataManager savedData;

    public ServerWorld(DimensionType type, File folder) throws IOException {
        super(new Dimension(type), WorldInfo.load(new File(folder, "level.dat")));
        this.folder = folder;
        this.savedData = new DimensionSavedDataManager(new File(folder, "data"));
    }

    /** getSavedData */
    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }

    /** The world's own tick: the vanilla daylight cycle moves the day on by one. */
    public void tick() {
        // Day time always moves on here, unlike Minecraft, where the doDaylightCycle rule can stop
        // it.
        worldInfo.tick();
    }

    public void save() throws IOException {
        worldInfo.save(new File(folder, "level.dat"));
        savedData.save();
    }
}
