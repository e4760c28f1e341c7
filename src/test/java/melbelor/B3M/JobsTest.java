/*
 * Drives the mod end to end: each test starts a TestHost client or dedicated server in its own
 * temporary directory, feeds it config lines, commands and ticks, then checks B3M_Core's static
 * settings, the config text, the overworld's day time and the packets a remote player was sent.
 * The settings are shared static fields, so each value a test reads is whatever the host start and
 * the test's own commands last left there.
 */
package melbelor.B3M;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.WorldSelectionList;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;
import sereneseasons.handler.season.SeasonHandler;
import sereneseasons.season.SeasonSavedData;

/** One test for each job of the mod, run from the start as the host example runs it. */
class JobsTest {

    @Test
    void job01StartRegistersTheMod(@TempDir File clientDir, @TempDir File serverDir) throws Exception {
        TestHost client = TestHost.client(clientDir);
        assertSame(Minecraft.func_71410_x(), B3M_Core.mc);
        assertTrue(TestHost.configFile(clientDir).exists());
        client.tick(1);
        // onTickInGame sets the flag, and sends the request, on the first tick on which the
        // client's player exists.
        assertTrue(B3M_Core.sentSyncRequest);
        client.stop();

        TestHost server = TestHost.server(serverDir);
        assertNull(B3M_Core.mc);
        assertTrue(TestHost.configFile(serverDir).exists());
        assertEquals("[B3M] Time multiplier is 1", server.run("/ts"));
    }

    @Test
    void job02ConfigFileIsReadNormalisedAndRewritten(@TempDir File dir) throws Exception {
        // "fast" is no number, so the default 1 stays; 95 comes back as 90 with its # remark
        // dropped, and "off" comes back as "no".
        TestHost server = TestHost.server(dir, "TimeMultiplier: fast", "Latitude: 95 # too far", "Moonlight: off",
                "StartDate: 2-1-0005 0:00", "ShowClock: no");
        assertEquals(1, B3M_Core.timeMultiplier);
        assertEquals(90F, B3M_Core.latitude);
        assertEquals("no", B3M_Core.moonLight);
        assertEquals("no", B3M_Core.showClock);
        String text = server.configText();
        assertTrue(text.contains("\nLatitude: 90.0\n"), text);
        assertTrue(text.contains("\nMoonlight: no\n"), text);
        assertTrue(text.contains("\nStartDate: 2-1-0005 0:00\n"), text);
        assertFalse(text.contains("ShowClock"), text);
    }

    @Test
    void job03WorldSettingsOverrideTheConfigAndSurviveARestart(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir);
        server.run("/B3M set Latitude -33.5");
        // After the restart the world's values, not the config's 23.5 and 1, must be in force;
        // setScale(5) also sets tickScale to 5.
        server.run("/B3M 5");
        server.stop();

        TestHost.server(dir);
        assertEquals(-33.5F, B3M_Core.latitude);
        assertEquals(5, B3M_Core.timeMultiplier);
        assertEquals(5F, B3M_Core.tickScale);
    }

    @Test
    void job04NewWorldStartsAtTheStartDateWithItsTime(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir, "StartDate: 2-1-0005 0:00");
        // Tick 0 is 6:00 and an hour is 1000 ticks, so midnight falls at tick 18000 of a day.
        assertEquals(18000L, server.dayTime());
    }

    @Test
    void job05TimeMultiplierSlowsTheOverworldDay(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir);
        ServerPlayerEntity alex = server.joinRemote("Alex", 0);
        ServerWorld nether = null;
        // Keeps the last world the server lists and uses it as the nether; it is not dimension 0,
        // so onWorldTick leaves its clock alone.
        for (ServerWorld world : server.server().func_212370_w()) {
            nether = world;
        }
        long start = server.dayTime();
        long netherStart = nether.func_72820_D();
        assertEquals("[B3M] Time multiplier is now 72", server.run("/B3M 72"));
        assertEquals(Arrays.asList("PacketSync", "PacketSync"), alex.field_71135_a.sent);
        // At multiplier 72 each tick adds 1/72 of a step to dayStepCarry, so 720 ticks yield 720 /
        // 72 = 10 overworld steps while the nether's vanilla clock gains all 720.
        server.tick(720);
        assertEquals(start + 10L, server.dayTime());
        assertEquals(netherStart + 720L, nether.func_72820_D());
        assertEquals("[B3M] Time multiplier is 72", server.run("/B3M"));
    }

    @Test
    void job06SystemTimeFollowsTheClockUntilAMultiplierIsSet(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir);
        long own = server.dayTime();
        // getSystemTimeTick counts each earlier year as 365 * 24000 = 8760000 ticks, so this bound
        // needs a calendar year after 2025.
        assertEquals("[B3M] Game time is now synced with system time", server.run("/B3M system"));
        long clock = server.dayTime();
        assertTrue(clock > 2025L * 8760000L, "day time " + clock);
        server.tick(100);
        // One tick of this clock is 3.6 seconds, so the 20-tick margin lets the 100 game ticks
        // take up to 72 seconds of wall time.
        assertTrue(Math.abs(server.dayTime() - clock) < 20L, "day time " + server.dayTime());
        assertEquals("[B3M] Game time is synced with system time", server.run("/B3M"));
        server.run("/B3M 1");
        assertEquals(own, server.dayTime());
        assertEquals("no", B3M_Core.systemTime);
    }

    @Test
    void job07DateAndTimeCommandsSetTheOverworldClock(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir);
        assertEquals(2000L, server.dayTime());
        // Year 3 begins at 2 * 8760000 = 17520000 and 1 March is day 60, adding 59 * 24000 =
        // 1416000; the time of day 2000 is kept, giving 18938000.
        assertEquals("[B3M] Date set to 1-3-0003 (18938000)", server.run("/B3M set date 1 3 3"));
        // 14:30 is 52200 seconds, / 3.6 = 14500, minus the 6000 that puts tick 0 at 6:00, giving
        // 8500 on top of that day's 18936000.
        assertEquals("[B3M] Time set to 14:30:00 (18944500)", server.run("/B3M time 14 30"));
        assertEquals("[B3M] Date set to 2-3-0003 (18968500)", server.run("/B3M date 2 3"));
    }

    @Test
    void job08SettingsAreSetQueriedListedAndSynced(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir);
        ServerPlayerEntity alex = server.joinRemote("Alex", 0);
        // Saving first clears the dirty flag, so the later true can only come from the set
        // command.
        server.server().getOverworld().save();
        assertFalse(B3M_Core.worldData.isDirty());
        assertEquals("[B3M] Sun Brightness Factor is now 0.3", server.run("/B3M set SunBrightnessFactor 0.3"));
        assertTrue(B3M_Core.worldData.isDirty());
        assertEquals(2, alex.field_71135_a.sent.size());
        assertEquals("[B3M] Sun Brightness Factor is 0.3 (0.3)", server.run("/B3M SunBrightnessFactor"));
        server.run("/B3M set CloudBrightness 0.1");
        // Reset brings back 0.7, the value cloudBrightnessMod starts with.
        assertEquals("[B3M] Cloud Brightness is now 0.7", server.run("/B3M set CloudBrightness reset"));
        server.run("/B3M settings 1");
        assertEquals("[B3M] Latitude is 23.5", server.replies.get(2).toString());
    }

    @Test
    void job09OffDisablesTheCommandsUntilOn(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir);
        assertEquals("[B3M] Mod is now disabled", server.run("/B3M off"));
        assertEquals("[B3M] Cannot use command while mod is disabled", server.run("/B3M 5"));
        assertEquals(TextFormatting.RED, server.replies.get(0).getColor());
        assertEquals(1, B3M_Core.timeMultiplier);
        assertEquals("[B3M] Mod is now enabled", server.run("/B3M on"));
        assertEquals("[B3M] Time multiplier is now 5", server.run("/B3M 5"));
    }

    @Test
    void job10ClientAsksOnceAndTakesTheServersSettings(@TempDir File dir) throws Exception {
        TestHost client = TestHost.client(dir);
        client.tick(2);
        // sentSyncRequest blocks a second request, so two ticks bring back a single PacketSync.
        assertEquals(1, Collections.frequency(client.mc.getServerPlayer().field_71135_a.sent, "PacketSync"));
        client.run("/B3M 5");
        B3M_Core.setScale(1); // the client's own copy, before the queued PacketSync(1) is handled
        // runTick handles the queued packet, putting the server's 5 over the value set just above.
        client.mc.runTick();
        assertEquals(5, B3M_Core.timeMultiplier);
        assertEquals(Arrays.asList("[B3M] Time multiplier is now 5"), client.mc.field_71439_g.chat);
    }

    @Test
    void job11LeavingAWorldRestoresTheConfigSettings(@TempDir File dir) throws Exception {
        TestHost client = TestHost.client(dir);
        client.tick(1);
        client.run("/B3M 5");
        client.run("/B3M set Latitude 40");
        // Leaving the world must clear sentSyncRequest, so the next world asks again, and drop the
        // world's 5 and 40 for the config's 1 and 23.5.
        client.mc.unloadWorld();
        client.mc.runTick();
        assertFalse(B3M_Core.sentSyncRequest);
        assertEquals(1, B3M_Core.timeMultiplier);
        assertEquals(23.5F, B3M_Core.latitude);
    }

    @Test
    void job12SeasonCycleFollowsTheCalendar(@TempDir File dir) throws Exception {
        TestHost client = TestHost.client(dir);
        SeasonSavedData data = SeasonHandler.getSeasonSavedData(client.server().getOverworld());
        assertEquals(7322000, data.seasonCycleTicks);
        // 12:00 is tick 6000 of a day (43200 / 3.6 - 6000), 4000 past the starting 2000; the cycle
        // then reads 7326001, that jump plus one tick, and holds on the next tick.
        client.run("/B3M set time 12 0");
        client.tick(1);
        assertEquals(7326001, data.seasonCycleTicks);
        client.tick(1);
        assertEquals(7326001, data.seasonCycleTicks);
    }

    @Test
    void job13WorldListDateFormat(@TempDir File dir) throws Exception {
        TestHost.client(dir);
        // Reads the second field WorldSelectionList declares as its date format, so the index
        // rests on that class's field order.
        Field f = WorldSelectionList.class.getDeclaredFields()[1];
        f.setAccessible(true);
        boolean java8 = System.getProperty("java.specification.version").equals("1.8");
        assertEquals(java8 ? "d/M/yyyy H:mm" : new SimpleDateFormat().toPattern(), ((SimpleDateFormat) f.get(null)).toPattern());
    }

    @Test
    void job14OverworldUnloadClearsTheWorldAndSavesTheConfig(@TempDir File dir) throws Exception {
        TestHost server = TestHost.server(dir);
        assertNotNull(B3M_Core.worldData);
        assertTrue(TestHost.configFile(dir).delete());
        server.stop();
        assertNull(B3M_Core.world);
        assertNull(B3M_Core.worldData);
        assertTrue(TestHost.configFile(dir).exists());
    }
}
