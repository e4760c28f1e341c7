// Stand-in for Minecraft's DimensionSavedDataManager: a world's saved data, read from its folder's
// data/<name>.dat when first asked for, and written back there when the world saves and the data is dirty.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

public class DimensionSavedDataManager {
    private final File folder;
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();

    public DimensionSavedDataManager(File folder) {
        this.folder = folder;
    }

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        WorldSavedData data = loaded.get(name);
        if (data == null) {
            data = factory.get();
            File file = new File(folder, name + ".dat");
            if (file.exists()) {
                try {
                    data.func_76184_a(CompoundNBT.read(file));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            loaded.put(name, data);
        }
        return (T) data;
    }

    public void save() throws IOException {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            if (e.getValue().isDirty()) {
                e.getValue().func_189551_b(new CompoundNBT()).write(new File(folder, e.getKey() + ".dat"));
                e.getValue().setDirty(false);
            }
        }
    }
}
