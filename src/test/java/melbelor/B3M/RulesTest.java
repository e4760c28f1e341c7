/*
 * Pins down the arithmetic and edge cases the jobs rest on: tickScale, the sun's angle,
 * declination and height, config and world-data clamping, the date commands' tick mapping,
 * refusals and sync packets. Tests that call B3M_Core's static methods directly set the shared
 * fields those methods read first; the rest go through a fresh TestHost.
 */
package melbelor.B3M;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Calendar;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;

/** The rules, branches and error paths the jobs rest on. */
class RulesTest {

    @Nested
    class Day {
        @Test
        void multiplierGivesTickScale() {
            B3M_Core.setScale(7);
            assertEquals(7F, B3M_Core.tickScale);
            B3M_Core.setScale(-4);
            // -4 gives 1 / (-4 * -1) = 0.25 ticks of the game per day step, so four steps a tick.
            assertEquals(0.25F, B3M_Core.tickScale);
            B3M_Core.setScale(0);
            assertEquals(0F, B3M_Core.tickScale);
            // setScaleRaw leaves timeMultiplier alone, so the 0 from setScale(0) stays, while
            // tickScale becomes 1 / 2000 = 0.0005.
            B3M_Core.setScaleRaw(-2000);
            assertEquals(-2000, B3M_Core.timeMultiplierTemp);
            assertEquals(0.0005F, B3M_Core.tickScale);
            assertEquals(0, B3M_Core.timeMultiplier);
        }

        @Test
        void negativeMultiplierSpeedsTheDayAndZeroStopsIt(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir);
            server.run("/B3M -4");
            server.tick(10);
            // tickScale 0.25 adds 1 / 0.25 = 4 steps a tick, so ten ticks take 2000 to 2040.
            assertEquals(2040L, server.dayTime());
            server.run("/B3M 0");
            server.tick(10);
            // At 0 no step is added and the - 1 in onWorldTick takes back the vanilla step, so the
            // clock stands.
            assertEquals(2040L, server.dayTime());
        }
    }

    @Nested
    class Sun {
        @Test
        void celestialAngleFollowsTheOffsetAndDaylightSaving() {
            B3M_Core.localOffset = 0F;
            B3M_Core.daylightSaving = "no";
            // 6000 / 24000 - 0.25 = 0 at noon; at tick 0 the -0.25 wraps through the floor to
            // 0.75.
            assertEquals(0F, B3M_Core.getCelestialAngle(null, 6000L, 0F), 1E-6F);
            assertEquals(0.25F, B3M_Core.getCelestialAngle(null, 12000L, 0F), 1E-6F);
            assertEquals(0.75F, B3M_Core.getCelestialAngle(null, 0L, 0F), 1E-6F);
            B3M_Core.localOffset = 90F;
            assertEquals(0.25F, B3M_Core.getCelestialAngle(null, 6000L, 0F), 1E-6F);

            B3M_Core.localOffset = 0F;
            B3M_Core.daylightSaving = "yes";
            long noonOfDay180 = 180L * 24000L + 6000L;
            long noonOfDay10 = 10L * 24000L + 6000L;
            B3M_Core.latitude = 23.5F;
            // Day 180 lies in 87..297 and the latitude is north, so the hour back turns 0 - 1/24
            // into 23/24; day 10 lies outside, so its noon stays 0.
            assertEquals(23F / 24F, B3M_Core.getCelestialAngle(null, noonOfDay180, 0F), 1E-5F);
            assertEquals(0F, B3M_Core.getCelestialAngle(null, noonOfDay10, 0F), 1E-5F);
            B3M_Core.latitude = -30F;
            // South of the equator the rule flips: day 180 keeps 0 and day 10 gets the hour back.
            assertEquals(0F, B3M_Core.getCelestialAngle(null, noonOfDay180, 0F), 1E-5F);
            assertEquals(23F / 24F, B3M_Core.getCelestialAngle(null, noonOfDay10, 0F), 1E-5F);
        }

        @Test
        void declinationAndHeight() {
            B3M_Core.variableSunDeclination = "yes";
            B3M_Core.seasonLength = 91.25F;
            // With SeasonLength 91.25 the equinox sits at 79 * 24000 ticks, where the sine is 0; a
            // quarter of the 8760000-tick year later it reaches the full 23.5.
            assertEquals(0F, B3M_Core.getSunTilt(79L * 24000L, 0F), 1E-4F);
            assertEquals(23.5F, B3M_Core.getSunTilt(79L * 24000L + 2190000L, 0F), 1E-4F);
            B3M_Core.variableSunDeclination = "no";
            B3M_Core.sunTilt = -5F;
            assertEquals(-5F, B3M_Core.getSunTilt(123456L, 0F));

            B3M_Core.latitude = 40F;
            double b = 100D * Math.cos(Math.toRadians(10D));
            double c = 100D * Math.sin(Math.toRadians(10D));
            // sin h = sin 10 sin 40 + cos 10 cos 40 cos 0 = cos 30, so h = 60; at angle 0.25 the
            // cosine term is 0 and with c = 0 the height is 0.
            assertEquals(60F, B3M_Core.getSunHeightAngle(0F, b, c), 1E-3F);
            assertEquals(0F, B3M_Core.getSunHeightAngle(0.25F, 100D, 0D), 1E-3F);
        }

        @Test
        void newWorldStartsAtTheExactDawnTick(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir, "Latitude: 60");
            long dawn = server.dayTime();
            // At latitude 60 dawn must be the first tick whose height reaches the default
            // dawnSunAngle of 2.5.
            assertTrue(dawn > 2000L && dawn < 12000L, "dawn " + dawn);
            assertTrue(height(dawn) >= 2.5F);
            assertTrue(height(dawn - 1L) < 2.5F);
        }

        @Test
        void startDateWithoutATimeStartsAtThatDaysDawn(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir, "StartDate: 21-6-0001");
            assertEquals("yes", B3M_Core.startOnDawn);
            // 21 June is day 172 of a 365-day year, so 171 whole days precede it; 2000 is added as
            // that day's dawn tick.
            assertEquals(171L * 24000L + 2000L, server.dayTime());
        }

        private float height(long time) {
            double z = Math.toRadians(B3M_Core.getSunTilt(time, 0F));
            return B3M_Core.getSunHeightAngle(B3M_Core.getCelestialAngle(null, time, 0F), 100D * Math.cos(z), 100D * Math.sin(z));
        }
    }

    @Nested
    class Config {
        @Test
        void missingFileIsWrittenFromTheDefaults(@TempDir File dir) throws Exception {
            String text = TestHost.server(dir).configText();
            assertTrue(text.contains("\nTimeMultiplier: 1\n"), text);
            assertTrue(text.contains("\nStartOnDawn: yes\n"), text);
            assertFalse(text.contains("CloudBrightnessMod"), text);
        }

        @Test
        void numbersAreClampedAndYesNoWordsNormalised(@TempDir File dir) throws Exception {
            TestHost client = TestHost.client(dir, "TimeMultiplier: -50", "SeasonLength: 30.1", "HPos: 9999",
                    "DarkerNights: ON", "RoundCelestials: 1", "Moonlight: false", "ScalingSunSize: maybe");
            // -50 is clamped to the bottom of -20..72, and tickScale becomes 1 / 20 = 0.05.
            assertEquals(-20, B3M_Core.timeMultiplier);
            assertEquals(0.05F, B3M_Core.tickScale);
            // 30.1 to 30 here and 30.2 to 30.25 in the world-data test both fit rounding to the
            // nearest quarter day.
            assertEquals(30F, B3M_Core.seasonLength);
            assertEquals(4096, B3M_Core.horizontalPixel);
            assertEquals("yes", B3M_Core.darkerNights);
            assertEquals("yes", B3M_Core.roundCelestials);
            assertEquals("no", B3M_Core.moonLight);
            // "ON" and "1" read as yes, "false" as no, and the unknown "maybe" leaves yes, which
            // is also ScalingSunSize's default.
            assertEquals("yes", B3M_Core.scalingSunSize);
            String text = client.configText();
            assertTrue(text.contains("\nSeasonLength: 30.0\n"), text);
            assertTrue(text.contains("\nHPos: 4096\n"), text);
        }
    }

    @Nested
    class WorldDataRules {
        @Test
        void roundTripAndClampsOnRead() {
            B3M_Core.latitude = -12.5F;
            B3M_Core.systemTime = "yes";
            B3M_Core.worldTime = 123456789L;
            // func_189551_b writes the statics into the tag and func_76184_a reads them back;
            // clearing the fields between the calls shows the values came from the tag.
            CompoundNBT nbt = new WorldData().func_189551_b(new CompoundNBT());
            B3M_Core.latitude = 0F;
            B3M_Core.systemTime = "no";
            B3M_Core.worldTime = 0L;
            new WorldData().func_76184_a(nbt);
            assertEquals(-12.5F, B3M_Core.latitude);
            assertEquals("yes", B3M_Core.systemTime);
            assertEquals(123456789L, B3M_Core.worldTime);

            nbt.func_74768_a("TimeMultiplier", 100);
            nbt.func_74776_a("SeasonLength", 30.2F);
            new WorldData().func_76184_a(nbt);
            // A stored 100 comes back clamped to 72, the top of the multiplier range, and
            // tickScale follows it.
            assertEquals(72, B3M_Core.timeMultiplier);
            assertEquals(72F, B3M_Core.tickScale);
            assertEquals(30.25F, B3M_Core.seasonLength);
        }
    }

    @Nested
    class Dates {
        @Test
        void midnightBelongsToTheDateItStarts(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir);
            server.run("/B3M set date 1 3 3");
            // 0:00 is 0 - 6000 = -6000 ticks from the day's tick 0, so midnight of 1 March is
            // 18936000 - 6000 = 18930000, and setting that date again keeps it.
            assertEquals("[B3M] Time set to 0:00:00 (18930000)", server.run("/B3M set time 0 0"));
            assertEquals("[B3M] Date set to 1-3-0003 (18930000)", server.run("/B3M set date 1 3 3"));
        }

        @Test
        void firstOfJanuaryOfYearOneBeforeDawnWrapsAYear(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir);
            assertEquals("[B3M] Date set to 1-1-0001 (2000)", server.run("/B3M set date 1 1 1"));
            // 2:00 is 7200 / 3.6 - 6000 = -4000, shown here as 24000 - 4000 = 20000.
            assertEquals("[B3M] Time set to 2:00:00 (20000)", server.run("/B3M set time 2 0"));
            // 1 January of year 1 at 2:00 cannot sit below tick 0, so it lands one 365-day year
            // on: 8760000 - 4000 = 8756000.
            assertEquals("[B3M] Date set to 1-1-0001 (8756000)", server.run("/B3M set date 1 1 1"));
        }

        @Test
        void systemClockMapsAsTheDateAndTimeCommands(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir);
            server.run("/B3M system");
            long clock = server.dayTime();
            Calendar now = Calendar.getInstance();
            server.run("/B3M 1");
            server.run("/B3M set date " + now.get(Calendar.DAY_OF_MONTH) + " " + (now.get(Calendar.MONTH) + 1) + " " + now.get(Calendar.YEAR));
            server.run("/B3M set time " + now.get(Calendar.HOUR_OF_DAY) + " " + now.get(Calendar.MINUTE) + " " + now.get(Calendar.SECOND));
            assertTrue(Math.abs(server.dayTime() - clock) <= 1L, server.dayTime() + " against " + clock);
        }

        @Test
        void systemTimeInTheConfigTakesTheClockAtLoad(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir, "SystemTime: yes");
            assertTrue(server.dayTime() > 2025L * 8760000L, "day time " + server.dayTime());
            assertEquals("yes", B3M_Core.systemTime);
        }
    }

    @Nested
    class Refusals {
        @Test
        void outOfBoundsValuesAreRefusedByTheTree(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir);
            // SunSize accepts only 10 to 40 and /ts only -20 to 72; a refused value leaves the
            // setting as it was.
            assertEquals("Value 50.0 is outside 10.0..40.0", server.run("/B3M set SunSize 50"));
            assertEquals(10F, B3M_Core.sunSize);
            assertEquals("Value 100 is outside -20..72", server.run("/ts 100"));
            assertEquals(1, B3M_Core.timeMultiplier);
        }

        @Test
        void sourceWithoutPermissionIsRefused(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir);
            assertEquals("Unknown command or argument: B3M", server.run("/B3M 5", 1));
            assertEquals(1, B3M_Core.timeMultiplier);
        }
    }

    @Nested
    class Sync {
        @Test
        void wrongEntityIdDisconnectsThePlayer(@TempDir File dir) throws Exception {
            TestHost server = TestHost.server(dir);
            // Joining with 1 rather than 0 is the wrong-entity-id case, and the server must drop
            // the player.
            ServerPlayerEntity eve = server.joinRemote("Eve", 1);
            assertTrue(eve.field_71135_a.sent.contains("disconnect: Protocol error, unexpected packet"), eve.field_71135_a.sent.toString());
            assertFalse(server.server().getPlayers().contains(eve));
        }

        @Test
        void clientTakesTemporaryMultipliersAndRefusesValuesOutOfRange(@TempDir File dir) throws Exception {
            TestHost client = TestHost.client(dir);
            ServerPlayerEntity player = client.mc.getServerPlayer();
            B3M_Core.setScaleRaw(-100);
            // PacketSync(2) must carry timeMultiplierTemp as it stood when sent, -100, which the
            // client applies on runTick, giving tickScale 1 / 100 = 0.01.
            PacketDispatcher.sendPacketToPlayer(new PacketSync(2), player);
            B3M_Core.setScaleRaw(1);
            client.mc.runTick();
            assertEquals(-100, B3M_Core.timeMultiplierTemp);
            assertEquals(0.01F, B3M_Core.tickScale);

            B3M_Core.timeMultiplierTemp = -5000;
            PacketDispatcher.sendPacketToPlayer(new PacketSync(2), player);
            B3M_Core.timeMultiplierTemp = 3;
            B3M_Core.timeMultiplier = 100;
            PacketDispatcher.sendPacketToPlayer(new PacketSync(1), player);
            B3M_Core.timeMultiplier = 1;
            // -5000 and 100 must be refused, leaving the values set locally, 3 and 1.
            client.mc.runTick();
            assertEquals(3, B3M_Core.timeMultiplierTemp);
            assertEquals(1, B3M_Core.timeMultiplier);
        }
    }
}
