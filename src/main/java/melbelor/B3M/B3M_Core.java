package melbelor.B3M;

import java.util.Calendar;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * The mod's main class, constructed by Forge. Every setting lives in a static field here; the
 * yes/no settings are the strings "yes" and "no".
 */
@Mod("b3m")
public class B3M_Core {
    /**
     * Set by the constructor, so getInstance returns null until Forge has built the mod.
     */
    private static B3M_Core instance;

    /** The client, set on the client only. */
    @OnlyIn(Dist.CLIENT)
    public static Minecraft mc;
    /** The overworld, while it is loaded. */
    public static World world;
    /** The overworld's "B3M" data, on the server while the overworld is loaded. */
    public static WorldData worldData;
    /** Set once the client has asked the server for the settings in the current world. */
    public static boolean sentSyncRequest = false;

    /**
     * Every yes/no setting is compared with equalsIgnoreCase("yes"), so any other string counts as
     * no.
     */
    public static String enabled = "yes";
    public static String systemTime = "no";
    public static String startOnDawn = "yes";
    public static String variableSunDeclination = "yes";
    public static String daylightSaving = "yes";
    public static String sereneSeasonControl = "yes";
    public static String roundCelestials = "no";
    public static String tintCelestials = "yes";
    public static String moonLight = "yes";
    public static String darkerNights = "no";
    public static String scalingSunSize = "yes";
    public static String modifySunBrightness = "yes";
    public static String modifyStarBrightness = "yes";
    public static String modifyClouds = "yes";
    public static String resetWeatherAfterSleep = "no";

    // HUD, on the client
    public static String showClock = "yes";
    public static String showDay = "yes";
    public static String showDayOfYear = "no";
    public static String showDate = "yes";
    public static String showTimeLabel = "yes";
    public static String doesGuiPauseGame = "yes";
    public static String hideSeed = "no";
    public static int horizontalPixel = 4;
    public static int verticalPixel = 4;
    public static int textSize = 1;

    /**
     * timeMultiplier is the saved multiplier; timeMultiplierTemp is the one in effect, and
     * setScaleRaw changes it alone.
     */
    public static int timeMultiplier = 1;
    public static int timeMultiplierTemp = 1;
    /** Ticks of the game for one step of the day: n for a multiplier n > 0, 1/n for -n, 0 stops it. */
    public static float tickScale = 1F;
    /**
     * 8760000 ticks make one year of 365 days of 24000 ticks.
     */
    public static int startYear = 1;
    /** The tick a new world starts at, 0 for none. */
    public static long startDate = 0L;
    /** The world's own day time, kept while it follows the computer's clock; 0 when none is kept. */
    public static long worldTime = 0L;

    public static float dawnSunAngle = 2.5F;
    public static float sunTilt = 0F;
    public static float seasonLength = 91.25F;
    public static float latitude = 23.5F;
    public static float localOffset = 0F;
    public static float sunSize = 10F;
    public static float moonSize = 10F;
    public static int sunTexture = 1;
    public static int moonTexture = 1;
    public static float starSize = 0.05F;
    public static float skyColorMod = 0.75F;
    public static float fogColorMod = 0.75F;
    public static float sunBrightnessFactor = 0.5F;
    public static float sunBrightnessMod = 0.75F;
    public static float nightBrightnessMod = 0.05F;
    public static float starBrightnessMod = 0.5F;
    public static float starBrightnessMod2 = 0.8F;
    public static float updateLightmap1L = 1F;
    public static float updateLightmap1R = 0F;
    public static float updateLightmap2L = 1F;
    public static float updateLightmap2R = 0F;
    public static float colorsSunriseSunsetMod = 0.2F;
    public static float cloudBrightnessMod = 0.7F;

    /** Duration range, duration minimum, wait range and wait minimum: vanilla's weather timings. */
    public static final int[] thunderDurationRangeDefault = {12000, 3600, 168000, 12000};
    /**
     * Ranges and minimums in ticks, ordered as the javadoc above says. The live arrays are clones,
     * so changing them leaves these defaults intact.
     */
    public static final int[] rainDurationRangeDefault = {12000, 12000, 168000, 12000};
    public static int[] thunderDurationRange = thunderDurationRangeDefault.clone();
    public static int[] rainDurationRange = rainDurationRangeDefault.clone();

    /** The part of a day step not yet taken, carried from tick to tick. */
    private static double dayStepCarry = 0D;

    public B3M_Core() {
        instance = this;
        PacketDispatcher.registerMessages();
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new WorldEvents());
        // The double lambda keeps the client-only classes from being loaded on a dedicated server.
        DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> {
            mc = Minecraft.func_71410_x();
            // TickHandler reads mc without a null check, so it is registered on the client only.
            MinecraftForge.EVENT_BUS.register(new TickHandler());
            WorldSelect.init();
            Settings.init();
        });
    }

    public static B3M_Core getInstance() {
        return instance;
    }

    @SubscribeEvent
    public void onServerStarting(FMLServerStartingEvent event) {
        // A client reads its config when the mod is constructed; a dedicated server reads it here.
        if (Side.isSideServer()) {
            Settings.init();
        }
        CommandTimeMultiplier.registerCommand(event.getCommandDispatcher());
    }

    /**
     * Called on a client tick in a world with no screen open: asks the server for its settings
     * once per world.
     */
    public void onTickInGame() {
        // The player is null until the client has joined a world. The flag makes the request go
        // once per world.
        if (!sentSyncRequest && mc.field_71439_g != null) {
            sentSyncRequest = true;
            PacketDispatcher.sendPacketToServer(new PacketSyncRequest(mc.field_71439_g.func_145782_y()));
        }
    }

    /**
     * The overworld's day under the multiplier: its one vanilla step of this tick is replaced by
     * 1/tickScale of a step, or by the computer's clock while systemTime is yes.
     */
    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only the overworld (dimension 0) is handled, only at the end of the tick, and only on
        // the server. The other dimensions keep vanilla's one step per tick.
        if (event.phase != TickEvent.Phase.END || !isModEnabled() || Side.getEffectiveSide() != Side.SERVER
                || event.world.field_73011_w.func_186058_p().func_186068_a() != 0) {
            return;
        }
        WorldInfo info = event.world.func_72912_H();
        // The clock replaces the step outright, so the multiplier and dayStepCarry are ignored
        // while this is on.
        if (systemTime.equalsIgnoreCase("yes")) {
            info.func_76068_b(getSystemTimeTick());
            return;
        }
        // With tickScale 0 no step is added, and the day stands still.
        long steps = 0L;
        if (tickScale > 0F) {
            // Example: multiplier 72 gives tickScale 72, so each tick adds 1/72, and a whole step
            // falls about every 72 ticks. Multiplier -4 gives 0.25, so each tick adds 4 steps.
            dayStepCarry += 1F / tickScale;
            // The small margin keeps rounding from holding a whole step back by one tick.
            steps = (long) (dayStepCarry + 1E-6D);
            // Only the fraction is kept, so the carry stays in [0, 1).
            dayStepCarry -= steps;
        }
        // Vanilla has already added one step this tick. Taking 1 off and adding steps leaves
        // exactly steps for the tick.
        info.func_76068_b(info.func_76073_f() - 1L + steps);
    }

    public static boolean isModEnabled() {
        return enabled.equalsIgnoreCase("yes");
    }

    public static boolean hasSerene() {
        return ModList.get().isLoaded("sereneseasons");
    }

    /** The running server's world with this dimension id, else null. */
    public static ServerWorld getWorldServer(int dimension) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return null;
        }
        for (ServerWorld worldServer : server.func_212370_w()) {
            if (worldServer.field_73011_w.func_186058_p().func_186068_a() == dimension) return worldServer;
        }
        return null;
    }

    /**
     * Saves the multiplier in the world's data; setScaleRaw does not.
     */
    public static void setScale(int multiplier) {
        timeMultiplier = multiplier;
        setScaleRaw(multiplier);
        markWorldDataDirty();
    }

    /** Sets the temporary multiplier and tickScale alone. */
    public static void setScaleRaw(int multiplier) {
        timeMultiplierTemp = multiplier;
        // Examples: 7 gives 7, -4 gives 0.25, -2000 gives 0.0005, 0 gives 0.
        if (multiplier > 0) {
            tickScale = multiplier;
        } else if (multiplier < 0) {
            tickScale = 1F / (multiplier * -1);
        } else {
            tickScale = 0F;
        }
    }

    public static int getTimeMultiplier() {
        return timeMultiplier;
    }

    /**
     * The second modulo keeps negative times in [0, 24000). Example: -1 gives 23999.
     */
    public static long getTickInDay(long time) {
        return ((time % 24000L) + 24000L) % 24000L;
    }

    /** The calendar year of the overworld's day time, as the date command counts it. */
    public static int getCurrentYear() {
        // Tick -6000 is midnight of 1 January of year 1, so adding 6000 makes years turn at
        // midnight. Example: 8754000 gives year 2.
        return (int) ((getWorldServer(0).func_72820_D() + 6000L) / 8760000L + 1L);
    }

    /**
     * The sun's turn as a fraction of a day in [0, 1): 0 at noon (tick 6000), 0.75 at tick 0
     * (6:00), moved by the longitude offset and an hour back while daylight saving is in effect.
     */
    public static float getCelestialAngle(World world, long time, float partialTicks) {
        // Example: tick 12000 gives 0.5 - 0.25 = 0.25. A localOffset of 90 adds a quarter turn.
        float angle = (getTickInDay(time) + partialTicks) / 24000F - 0.25F + localOffset / 360F;
        if (daylightSaving.equalsIgnoreCase("yes")) {
            // The day of a 365-day year, counted from midnight.
            long day = ((time + 6000L) / 24000L) % 365L;
            boolean summer = day >= 87L && day <= 297L;
            // North of the equator daylight saving holds from day 87 to day 297. South of it
            // (latitude below 0), it holds for the rest of the year.
            if (summer == (latitude >= 0F)) {
                angle -= 1F / 24F;
            }
        }
        // Wraps into [0, 1). floor also handles the negative values left by the subtractions.
        return angle - (float) Math.floor(angle);
    }

    /**
     * The sun's declination in degrees: with variable declination it follows the year, 0 at the
     * March equinox; else it is the fixed sunTilt.
     */
    public static float getSunTilt(long time, float partialTicks) {
        if (variableSunDeclination.equalsIgnoreCase("yes")) {
            // One year is four seasons. At 91.25 days a season that is 8760000 ticks.
            double year = 24000D * seasonLength * 4D;
            // The equinox is day 79, scaled to the season length (1896000 ticks at 91.25). The
            // peak of 23.5 comes a quarter year later.
            double equinox = 24000D * 79D * seasonLength / 91.25D;
            return (float) (23.5D * Math.sin(2D * Math.PI * (time + partialTicks - equinox) / year));
        }
        return sunTilt;
    }

    /**
     * The sun's height above the horizon in degrees at the latitude, where b = 100 cos(declination)
     * and c = 100 sin(declination).
     */
    public static float getSunHeightAngle(float celestialAngle, double b, double c) {
        // Uses sin(height) = sin(dec) sin(lat) + cos(dec) cos(lat) cos(hour angle). Example:
        // latitude 40, declination 10, angle 0 gives cos 30, so 60 degrees.
        double phi = Math.toRadians(latitude);
        double sine = (c * Math.sin(phi) + b * Math.cos(phi) * Math.cos(2D * Math.PI * celestialAngle)) / 100D;
        // Rounding can push the sine just past ±1. Clamping it keeps asin from returning NaN.
        return (float) Math.toDegrees(Math.asin(Math.max(-1D, Math.min(1D, sine))));
    }

    /** Puts the world on the computer's clock, keeping its own day time in worldTime. */
    public static void initSystemTime(ServerWorld w) {
        // A second call keeps the day time saved by the first, rather than storing the clock's
        // time.
        if (worldTime == 0L) {
            worldTime = w.func_72912_H().func_76073_f();
        }
        systemTime = "yes";
        // A real day is 86400 s × 20 ticks/s = 1728000 ticks. Divided by 24000 steps, that is 72
        // ticks per step.
        tickScale = 72F;
        w.func_72912_H().func_76068_b(getSystemTimeTick());
        markWorldDataDirty();
    }

    /** Gives the world its own day time back. */
    public static void resetWorldTime(ServerWorld w) {
        // worldTime is cleared afterwards, so the next initSystemTime saves afresh.
        w.func_72912_H().func_76068_b(worldTime);
        worldTime = 0L;
        systemTime = "no";
        markWorldDataDirty();
    }

    /**
     * The tick of the computer's date and time, mapped as "set date" and "set time" map them: 365-day
     * years, tick 0 at 6:00 on 1 January of year 1.
     */
    private static long getSystemTimeTick() {
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        // The computer's day and month are set into 2014, a year of 365 days. In that year
        // DAY_OF_YEAR matches the mod's calendar, and 29 February rolls over to 1 March.
        date.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        date.set(Calendar.MONTH, now.get(Calendar.MONTH));
        date.set(Calendar.YEAR, 2014);
        // 86400 seconds over 24000 ticks is 3.6 seconds a tick.
        int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // Example: 6:00 on 1 January of year 1 gives 21600 / 3.6 - 6000 = 0.
        return (now.get(Calendar.YEAR) - 1L) * 8760000L + (date.get(Calendar.DAY_OF_YEAR) - 1L) * 24000L
                + Math.round(seconds / 3.6D) - 6000L;
    }

    /**
     * worldData exists only while the server has the overworld loaded. Elsewhere a change is not
     * marked for saving.
     */
    private static void markWorldDataDirty() {
        if (worldData != null) {
            worldData.func_76185_a();
        }
    }

    /**
     * Each getter returns the neutral 1 (or leaves the brightness unchanged) while the mod or its
     * own switch is off.
     */
    public static float getSkyColorMod() {
        return isModEnabled() ? skyColorMod : 1F;
    }

    public static float getFogColorMod() {
        return isModEnabled() ? fogColorMod : 1F;
    }

    public static float getCloudBrightnessMod() {
        return isModEnabled() && modifyClouds.equalsIgnoreCase("yes") ? cloudBrightnessMod : 1F;
    }

    public static float getSunBrightnessFactor() {
        return isModEnabled() && modifySunBrightness.equalsIgnoreCase("yes") ? sunBrightnessFactor : 1F;
    }

    public static float getSunBrightnessMod() {
        return isModEnabled() && modifySunBrightness.equalsIgnoreCase("yes") ? sunBrightnessMod : 1F;
    }

    public static float getStarBrightnessMod(float brightness) {
        return isModEnabled() && modifyStarBrightness.equalsIgnoreCase("yes") ? brightness * starBrightnessMod : brightness;
    }
}
