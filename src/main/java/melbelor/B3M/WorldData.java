/*
 * Persists the mod's per-world settings as the saved-data entry "B3M" of world server 0. Reading
 * copies each key that is present into the B3M_Core statics, with clamping, and writing dumps
 * those statics back, so the NBT keys and the static fields mirror each other. A key that is
 * absent leaves the current static value as it was.
 */
package melbelor.B3M;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.storage.WorldSavedData;

public class WorldData extends WorldSavedData {
    private static final String id = "B3M";

    public WorldData() {
        super(id);
    }

    public WorldData(String name) {
        super(name);
    } 

    /**
     * Loads or creates the entry in the storage of B3M_Core.getWorldServer(0), with the no-arg
     * constructor as the factory, so that server must already exist.
     */
    public static WorldData get() {
        return B3M_Core.getWorldServer(0).func_217481_x().func_215752_a(() -> new WorldData(), id);
    }

    @Override
    public void func_76184_a(CompoundNBT nbtCompound) {
        if (nbtCompound.func_74764_b("TimeMultiplier")){
            int timeMultiplier = nbtCompound.func_74762_e("TimeMultiplier");
            // Positive multipliers are direct tick scales capped at 72. Negative ones slow time
            // down: -4 gives tickScale 1/4 = 0.25, and anything below -20 is clamped to -20
            // (0.05). Zero falls to the else branch and gives tickScale 0.
            if (timeMultiplier > 72) {
                timeMultiplier = 72;
                B3M_Core.tickScale = 72;
            } else if (timeMultiplier < 0) {
                if (timeMultiplier < -20) { timeMultiplier = -20; }
                B3M_Core.tickScale = (1F / (timeMultiplier * -1));
            } else {
                B3M_Core.tickScale = timeMultiplier;
            }
            B3M_Core.timeMultiplier = timeMultiplier;
            B3M_Core.timeMultiplierTemp = timeMultiplier;
        }
        if (nbtCompound.func_74764_b("SystemTime")){
            String s = nbtCompound.func_74779_i("SystemTime");
            B3M_Core.systemTime = Settings.parseOption(s, B3M_Core.systemTime);
        }
        if (nbtCompound.func_74764_b("WorldTime")){
            long time = nbtCompound.func_74763_f("WorldTime");
            B3M_Core.worldTime = time;
        }
        if (nbtCompound.func_74764_b("VariableSunDeclination")) {
            String s = nbtCompound.func_74779_i("VariableSunDeclination");
            B3M_Core.variableSunDeclination = Settings.parseOption(s, B3M_Core.variableSunDeclination);
        }
        if (nbtCompound.func_74764_b("DaylightSaving")){
            String s = nbtCompound.func_74779_i("DaylightSaving");
            B3M_Core.daylightSaving = Settings.parseOption(s, B3M_Core.daylightSaving);
        }
        if (nbtCompound.func_74764_b("SereneSeasonControl")){
            String s = nbtCompound.func_74779_i("SereneSeasonControl");
            B3M_Core.sereneSeasonControl= Settings.parseOption(s, B3M_Core.sereneSeasonControl);
        }
        if (nbtCompound.func_74764_b("StartYear")){
            int year = nbtCompound.func_74762_e("StartYear");
            B3M_Core.startYear = minmax(year, 1, 9500);
        }
        if (nbtCompound.func_74764_b("DawnSunAngle")){
            float angle = nbtCompound.func_74760_g("DawnSunAngle");
            B3M_Core.dawnSunAngle = minmax(angle, -10, 10);
        }
        if (nbtCompound.func_74764_b("SunTilt")){
            float angle = nbtCompound.func_74760_g("SunTilt");
            B3M_Core.sunTilt = minmax(angle, -23.5F, 23.5F);
        }
        if (nbtCompound.func_74764_b("SeasonLength")){
            float len = nbtCompound.func_74760_g("SeasonLength");
            // Clamps to 7..91.5 and then rounds to the nearest quarter day: 30.1 becomes
            // round(120.4) / 4 = 30.0, and 100 becomes 91.5.
            B3M_Core.seasonLength = ((float)Math.round(minmax(len, 7F, 91.5F) * 4F) / 4);
        }
        if (nbtCompound.func_74764_b("Latitude")){
            float lat = nbtCompound.func_74760_g("Latitude");
            B3M_Core.latitude = minmax(lat, -90F, 90F);
        }
        if (nbtCompound.func_74764_b("LocalOffset")){
            float offset = nbtCompound.func_74760_g("LocalOffset");
            B3M_Core.localOffset = minmax(offset, -90F, 90F);
        }
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbtCompound) {
        // Stores timeMultiplier rather than tickScale, so a later read rebuilds tickScale from it;
        // each key name here must match the one read above.
        nbtCompound.func_74768_a("TimeMultiplier", B3M_Core.timeMultiplier);
        nbtCompound.func_74778_a("SystemTime", B3M_Core.systemTime);
        nbtCompound.func_74772_a("WorldTime", B3M_Core.worldTime);
        nbtCompound.func_74778_a("VariableSunDeclination", B3M_Core.variableSunDeclination);
        nbtCompound.func_74778_a("DaylightSaving", B3M_Core.daylightSaving);
        nbtCompound.func_74778_a("SereneSeasonControl", B3M_Core.sereneSeasonControl);
        nbtCompound.func_74768_a("StartYear", B3M_Core.startYear);
        nbtCompound.func_74776_a("DawnSunAngle", B3M_Core.dawnSunAngle);
        nbtCompound.func_74776_a("SunTilt", B3M_Core.sunTilt);
        nbtCompound.func_74776_a("SeasonLength", B3M_Core.seasonLength);
        nbtCompound.func_74776_a("Latitude", B3M_Core.latitude);
        nbtCompound.func_74776_a("LocalOffset", B3M_Core.localOffset);
        
        return nbtCompound;
    }

    /**
     * Clamps num to [min, max]; if min exceeds max, the upper bound wins because it is tested
     * first.
     */
    private static float minmax(float num, float min, float max) {
        if (num > max) {
            num = max;
        } else if (num < min) {
            num = min;
        }
        return num;
    }

    private static int minmax(int num, int min, int max) {
        if (num > max) {
            num = max;
        } else if (num < min) {
            num = min;
        }
        return num;
    }
}
