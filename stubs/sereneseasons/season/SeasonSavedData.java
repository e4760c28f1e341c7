// Stand-in for Serene Seasons' SeasonSavedData: where a world stands in the season cycle, in ticks.
package sereneseasons.season;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.storage.WorldSavedData;

public class SeasonSavedData extends WorldSavedData {
    public int seasonCycleTicks;

    public SeasonSavedData() {
        super("seasons");
    }

    @Override
    public void func_76184_a(CompoundNBT nbt) {
        seasonCycleTicks = nbt.func_74762_e("SeasonCycleTicks");
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt) {
        nbt.func_74768_a("SeasonCycleTicks", seasonCycleTicks);
        return nbt;
    }
}
