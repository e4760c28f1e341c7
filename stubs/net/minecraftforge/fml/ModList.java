// Stand-in for Forge's ModList: which mods the loader loaded.
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /**
     * Set by ModLoader.load, not from discovered mod files.
     */
    void setLoaded(String... modIds) {
        loaded.clear();
        loaded.addAll(Arrays.asList(modIds));
    }
}
