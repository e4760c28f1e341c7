// Stand-in for Minecraft's DimensionType: 0 overworld, -1 nether, 1 end.
package net.minecraft.world.dimension;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(0);
    /**
     * Minecraft also has THE_END; this stub omits it.
     */
    public static final DimensionType THE_NETHER = new DimensionType(-1);

    private final int id;

    private DimensionType(int id) {
        this.id = id;
    }

    /** getId */
    public int func_186068_a() {
        return id;
    }
}
