package melbelor.B3M;

import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import sereneseasons.handler.season.SeasonHandler;
import sereneseasons.season.SeasonSavedData;

/**
 * Only the world with dimension id 0 (func_186068_a() == 0) is tracked.
 */
public class WorldEvents {

    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event) {
        World world = (World) event.getWorld();
        if (world.field_73011_w.func_186058_p().func_186068_a() == 0) {
            // The world reference is stored even when the mod is disabled.
            B3M_Core.world = world;
            if(!B3M_Core.isModEnabled()){ return; }
            if(Side.getEffectiveSide() == Side.SERVER) {            
                // Set default values (or read from world file)
                if (B3M_Core.worldData == null) { 
                    // Loaded once per load of dimension 0, because unload resets worldData to
                    // null. Marking it dirty makes the current settings get written on the next
                    // save.
                    B3M_Core.worldData = WorldData.get();
                    B3M_Core.worldData.func_76185_a();
                }
                
                // The start time is only changed on a new world.
                if (event.getWorld().func_72912_H().func_82573_f() < 20L) { // If this is a new world, check if we need to set the first days day time:
                    if (B3M_Core.startDate > 0L) {
                        // An overriding start date is used as is. Otherwise the time moves to the
                        // first dawn from the start date, but only when both options are "yes".
                        if (Settings.shouldOverrideDawn()) {
                            // Set the correct time if a start date has been set that does not start on a dawn.
                            event.getWorld().func_72912_H().func_76068_b(B3M_Core.startDate);
                        } else if (B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") && B3M_Core.startOnDawn.equalsIgnoreCase("yes")) {
                            // Start game on dawn time:
                            event.getWorld().func_72912_H().func_76068_b(getDawnTime(world, B3M_Core.startDate));
                        }
                    } else if (B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") && B3M_Core.startOnDawn.equalsIgnoreCase("yes") ) {
                        // Start game on dawn time:
                        event.getWorld().func_72912_H().func_76068_b(getDawnTime(world, world.func_72912_H().func_82573_f()));
                    }
                }

                // System time takes precedence. Otherwise a stored worldTime above 0 means a
                // custom time was used before and must be reset.
                if (B3M_Core.systemTime.equalsIgnoreCase("yes")) {
                    B3M_Core.initSystemTime(B3M_Core.getWorldServer(0));
                } else if (B3M_Core.worldTime > 0L) { // If the world has previously been using a custom time, need to make sure we have reset it properly.
                    B3M_Core.resetWorldTime(B3M_Core.getWorldServer(0));
                }

                // Same season formula as TickHandler.onWorldTick, but set without the 5-tick
                // tolerance. Keep both formulas identical.
                if (B3M_Core.hasSerene() && B3M_Core.sereneSeasonControl.equalsIgnoreCase("yes")) {
                    float springDay = 305F / (91.25F / B3M_Core.seasonLength);
                    long steps = event.getWorld().func_72912_H().func_76073_f();
                    long cycleTicks = (steps + (long)(24000F * springDay)) % (int)(24000F * B3M_Core.seasonLength * 4);
                    if (B3M_Core.latitude < 0F) { // For south hemi need to offset spring so "yearly season ticks" are correct for that hemi.
                        cycleTicks = (steps + (long)(24000F * (springDay - (B3M_Core.seasonLength * 2)))) % (int)(24000F * B3M_Core.seasonLength * 4);
                    }
                    SeasonSavedData data = SeasonHandler.getSeasonSavedData(world);
                    data.seasonCycleTicks = (int)cycleTicks;
                    data.func_76185_a(); // markDirty
                    SeasonHandler.sendSeasonUpdate(world);
                }
                
            }
        }
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        World world = (World) event.getWorld();
        if (world.field_73011_w.func_186058_p().func_186068_a() == 0) {
            B3M_Core.world = null;
            B3M_Core.worldData = null;
            // Options are saved only when the effective side matches the physical side. With an
            // integrated server, the server-thread unload does not save.
            if(Side.getEffectiveSide() == Side.getSide()) { 
                Settings.saveOptions();
            }
        }
    }

    /**
     * Returns the first tick at or after wt where the sun reaches dawnSunAngle. wt is returned
     * unchanged when system time is on or the mod is disabled.
     */
    private static long getDawnTime(World world, long wt) {
        if (B3M_Core.systemTime.equalsIgnoreCase("yes") || !B3M_Core.isModEnabled()) { return wt; }
        long time = wt;
        int scale = 200;
        double z = B3M_Core.getSunTilt(time, 0F);
        double b = 100D * Math.cos(Math.toRadians(z));
        double c = 100D * Math.sin(Math.toRadians(z));
        float a = B3M_Core.getCelestialAngle(world, time, 0F);
        float sunDegFromHorizon = B3M_Core.getSunHeightAngle(a, b, c);
        // The sun is already above the dawn angle, or it is past midday. The search restarts at
        // tick 2000: from tick-in-day 5000 it moves 24000 - 5000 + 2000 ticks ahead, to the next
        // day's 2000.
        if (sunDegFromHorizon > B3M_Core.dawnSunAngle || B3M_Core.getTickInDay(time) >= 12000L) {
            if (B3M_Core.getTickInDay(time) < 2000L) // Time is between day start (0) and dawn (2000) 
            {
                time = time - B3M_Core.getTickInDay(time) + 2000L;
            } else { // Time is between dawn and day end.
                time = time + 24000L - B3M_Core.getTickInDay(time) + 2000L;
            }
        } else {
            // Otherwise the search starts at time itself. scale is tickInDay / 10, with a floor of
            // 200.
            scale = (int)(B3M_Core.getTickInDay(time) / 10L);
            if (scale < 200) { scale = 200; } // Scale down must minumum be 200
        }
        long dawnTime = time;
        // Steps run 1200 - scale + 1 times, so the search ends near tick 12000. A start at 6000
        // gives scale 600 and covers 6000..12000.
        for (int i = 0; i <= (1200 - scale); i++) { // Step through the day 10 ticks at a time until we find a +dawnSunAngle, then find the exact tick...
            time = dawnTime + (i * 10L);
            z = B3M_Core.getSunTilt(time, 0F);
            b = 100D * Math.cos(Math.toRadians(z));
            c = 100D * Math.sin(Math.toRadians(z));
            a = B3M_Core.getCelestialAngle(world, time, 0F);
            sunDegFromHorizon = B3M_Core.getSunHeightAngle(a, b, c);
            if (sunDegFromHorizon >= B3M_Core.dawnSunAngle) {
                // A hit at or before tick 2000 is moved to tick 2000.
                if (B3M_Core.getTickInDay(time) <= 2000L) // Time is between day start (0) and dawn (2000) 
                {
                    dawnTime = time - B3M_Core.getTickInDay(time) + 2000L; // set time to 2000 of current day
                    return dawnTime;
                } else { // Time is after the dawn
                    // step back to find the exact tick where sunDegFromHorizon > dawnSunAngle:
                    for (int t = 1; t < 10; t++) {
                        z = B3M_Core.getSunTilt(time - t, 0F);
                        b = 100D * Math.cos(Math.toRadians(z));
                        c = 100D * Math.sin(Math.toRadians(z));
                        a = B3M_Core.getCelestialAngle(world, time - t, 0F);
                        sunDegFromHorizon = B3M_Core.getSunHeightAngle(a, b, c);
                        if (sunDegFromHorizon < B3M_Core.dawnSunAngle) {
                            dawnTime = time - t + 1L;
                            return dawnTime;
                        }
                    }
                    // All nine earlier ticks are still at or above the angle, so the tick just
                    // after the previous coarse step is returned.
                    dawnTime = time - 9L;
                    return dawnTime;
                }
            }
        }
        // Dawn not found in this day, fall back to tick 12000 of the day:
        dawnTime = dawnTime - B3M_Core.getTickInDay(dawnTime) + 12000L;
        return dawnTime;
    }
}
