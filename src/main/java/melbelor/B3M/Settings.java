/*
 * Reads and writes the config/B3M.cfg "Key: value" file and pushes its values into the shared
 * static settings imported from B3M_Core. init picks the data directory for the running side,
 * makes sure the config folder exists and calls loadOptions. loadOptions parses each line through
 * parseOption, the two clamping getOption overloads or getDate, then calls saveOptions to rewrite
 * the file in normalized form. Several world settings are also kept in the *Default fields here:
 * saveOptions writes those rather than the live fields, and setDefaults copies them back. Start
 * dates move between day-month-year text and a tick count through the two getDate overloads, which
 * also update startYear, startDateDefault and startOnDawn.
 */
package melbelor.B3M;

import static melbelor.B3M.B3M_Core.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.thread.EffectiveSide;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds only static state and static methods; the private constructor keeps it from being
 * instantiated.
 */
public class Settings {
	/**
	 * Shared by the parse and save methods; bad entries are logged here and skipped rather than
	 * thrown to the caller.
	 */
	private static Logger logger = LogManager.getLogger("B3M Settings");

	/** Reference object to Minecraft */
	@OnlyIn(Dist.CLIENT)
	private static Minecraft mc;
	/**
	 * Set only by init on the server branch; the client branch leaves it unset.
	 */
	private static MinecraftServer mcServer;
	/** The data directory */
	private static File mcDataDir;
	/** The file object for config/B3M.cfg */
	private static File optionsFile;

	/**
	 * The *Default fields seed the world-level settings: loadOptions overwrites them from the
	 * file, saveOptions writes them back, and setDefaults restores the live fields from them.
	 */
	private static int timeMultiplierDefault = 1;
	private static float dawnSunAngleDefault = 2.5F;
	private static float sunTiltDefault = 0.0F;
	/**
	 * Quarter-day resolution; saveOptions writes SeasonLength only when this differs from 91.25.
	 */
	private static float seasonLengthDefault = 91.25F;
	private static float latitudeDefault = 23.5F;
	private static float localOffsetDefault = 0.0F;
	/**
	 * Flag-like options are held as the strings "yes" or "no", the two forms parseOption produces.
	 */
	private static String variableSunDeclinationDefault = "yes";
	private static String daylightSavingDefault = "yes";
	private static String sereneSeasonControlDefault = "yes";
	private static String systemTimeDefault = "no";
	private static int startYearDefault = 1;
	/**
	 * Empty means no start date: getDate then resets startYear to 1 and keeps the old tick, and
	 * shouldOverrideDawn returns false. Once a StartDate line parses, getDate replaces this with
	 * normalized text.
	 */
	private static String startDateDefault = "";

	private Settings() {
	}

	/**
	 * Must run before loadOptions or saveOptions, since both use optionsFile, which stays null
	 * until one of the branches here sets it.
	 */
	protected static void init() {
		if (Side.getEffectiveSide() == Side.CLIENT) {
			// The client takes its data directory from the Minecraft instance; the server branch
			// below uses the process working directory instead.
			mc = Minecraft.func_71410_x();
			mcDataDir = mc.field_71412_D;
			File optionsFilePath = new File(mcDataDir + "/config/");
			// mkdir creates only the final folder; an existing folder is left alone.
			if (!optionsFilePath.exists()) {
				optionsFilePath.mkdir();
			}

			optionsFile = new File(mcDataDir, "config/B3M.cfg");
		} else if (Side.getEffectiveSide() == Side.SERVER) {
			mcServer = ServerLifecycleHooks.getCurrentServer();
			mcDataDir = new File(System.getProperty("user.dir"));
			File optionsFilePath = new File(mcDataDir + "/config/");
			if (!optionsFilePath.exists()) {
				optionsFilePath.mkdir();
			}
			optionsFile = new File(mcDataDir, "config/B3M.cfg");
		}
		loadOptions();
	}

	/**
	 * Undoes in-memory changes to the world settings by copying the *Default values into the live
	 * shared fields. tickScale follows the multiplier: a negative multiplier becomes a fraction,
	 * so -4 gives 1 / 4 = 0.25, while 3 gives 3.
	 */
	protected static void setDefaults() {
		timeMultiplier = timeMultiplierDefault;
		timeMultiplierTemp = timeMultiplierDefault;
		if (timeMultiplier < 0) {
			tickScale = 1F / (timeMultiplier * -1);
		} else {
			tickScale = timeMultiplier;
		}
		systemTime = systemTimeDefault;
		startYear = startYearDefault;
		// Re-parses the stored text through getDate, which also resets startYear and startOnDawn;
		// with an empty string the current startDate is kept and startYear becomes 1.
		startDate = getDate(startDateDefault, startDate);
		dawnSunAngle = dawnSunAngleDefault;
		sunTilt = sunTiltDefault;
		seasonLength = seasonLengthDefault;
		latitude = latitudeDefault;
		localOffset = localOffsetDefault;
		variableSunDeclination = variableSunDeclinationDefault;
		daylightSaving = daylightSavingDefault;
		sereneSeasonControl = sereneSeasonControlDefault;

	}

	/**
	 * A missing file is created from the current values and nothing is read. Otherwise each
	 * recognised key overwrites its field, keys absent from the file keep their present values,
	 * and unknown keys are ignored. The file is rewritten at the end, so clamped or normalized
	 * values, such as "true" becoming "yes", replace what the user typed.
	 */
	protected static void loadOptions() {
		try {
			if (!optionsFile.exists()) {
				saveOptions();
				return;
			}
			BufferedReader file = new BufferedReader(new FileReader(optionsFile));
			String entry = "";
			while ((entry = file.readLine()) != null) {

				try {
					// Skip comments and empty lines
					if (entry.startsWith("#") || entry.length() == 0) {
						continue;
					}

					// A line with no ':' carries no key and is dropped without a log message.
					if (!entry.contains(":")) {
						continue;
					}

					// Everything from the first '#' on is removed as an inline comment, so
					// "Latitude: 45 # north" becomes "Latitude: 45".
					if (entry.contains("#")) {
						entry = entry.substring(0, entry.indexOf("#")).trim();
					}

					// The value part is split on ':' and only value[0] is used by every option
					// below but StartDate, whose " h:mm" holds a ':' of its own.
					String option = entry.substring(0, entry.indexOf(":")).trim();
					String[] value = entry.substring(entry.indexOf(":") + 1).trim().split(":");

					for (int i = 0; i < value.length; i++) {
						value[i] = value[i].trim();
					}

					// Keys are compared case-insensitively, so "latitude" and "LATITUDE" both
					// match. Yes/no options go through parseOption and numeric ones through a
					// clamping getOption, each falling back to the field's current value on
					// unusable input.
					if (option.equalsIgnoreCase("ShowClock")) {
						showClock = parseOption(value[0], showClock);
					} else if (option.equalsIgnoreCase("ShowDay")) {
						showDay = parseOption(value[0], showDay);
					} else if (option.equalsIgnoreCase("ShowDayOfYear")) {
						showDayOfYear = parseOption(value[0], showDayOfYear);
					} else if (option.equalsIgnoreCase("ShowDate")) {
						showDate = parseOption(value[0], showDate);
					} else if (option.equalsIgnoreCase("ShowTimeLabel")) {
						showTimeLabel = parseOption(value[0], showTimeLabel);
					} else if (option.equalsIgnoreCase("TimeMultiplier")) {
						// Parsed with Integer.parseInt rather than getOption, so a non-number
						// throws, is caught by the per-line handler and leaves the multiplier
						// unchanged. The range is -20..72: 100 becomes 72 with tickScale 72, and
						// -30 becomes -20 with tickScale 1 / 20 = 0.05.
						timeMultiplierDefault = Integer.parseInt(value[0]);
						if (timeMultiplierDefault > 72) {
							timeMultiplierDefault = 72;
							tickScale = 72;
						} else if (timeMultiplierDefault < 0) {
							if (timeMultiplierDefault < -20) {
								timeMultiplierDefault = -20;
							}
							tickScale = 1F / (timeMultiplierDefault * -1);
						} else {
							tickScale = timeMultiplierDefault;
						}
						timeMultiplier = timeMultiplierDefault;
						timeMultiplierTemp = timeMultiplierDefault;
					} else if (option.equalsIgnoreCase("SereneSeasonControl")) {
						// The chained assignment sets both the live and the Default value, so the
						// result is written back by saveOptions and survives setDefaults.
						sereneSeasonControl = sereneSeasonControlDefault = parseOption(value[0], sereneSeasonControl);
					} else if (option.equalsIgnoreCase("HideSeed")) {
						hideSeed = parseOption(value[0], hideSeed);
					} else if (option.equalsIgnoreCase("HPos")) {
						// Pixel offsets are clamped to -64..4096 horizontally and -64..2304
						// vertically.
						horizontalPixel = getOption(value[0], -64, 4096, horizontalPixel);
					} else if (option.equalsIgnoreCase("VPos")) {
						verticalPixel = getOption(value[0], -64, 2304, verticalPixel);
					} else if (option.equalsIgnoreCase("TextSize")) {
						textSize = getOption(value[0], 1, 2, textSize);
					} else if (option.equalsIgnoreCase("DoesGuiPauseGame")) {
						doesGuiPauseGame = parseOption(value[0], doesGuiPauseGame);
					} else if (option.equalsIgnoreCase("SystemTime")) {
						systemTime = systemTimeDefault = parseOption(value[0], systemTime);
					} else if (option.equalsIgnoreCase("StartOnDawn")) {
						startOnDawn = parseOption(value[0], startOnDawn);
					} else if (option.equalsIgnoreCase("DawnSunAngle")) {
						dawnSunAngle = getOption(value[0], -10F, 10F, dawnSunAngle);
						dawnSunAngleDefault = dawnSunAngle;
					} else if (option.equalsIgnoreCase("StartDate")) {
						// getDate also sets startYear, startDateDefault and startOnDawn, so
						// whichever of the StartDate and StartOnDawn lines comes later in the file
						// decides startOnDawn.
						startDate = getDate(entry.substring(entry.indexOf(":") + 1).trim(), startDate);
					} else if (option.equalsIgnoreCase("DaylightSaving")) {
						daylightSaving = daylightSavingDefault = parseOption(value[0], daylightSaving);
					} else if (option.equalsIgnoreCase("VariableSunDeclination")) {
						variableSunDeclination = variableSunDeclinationDefault = parseOption(value[0], variableSunDeclination);
					} else if (option.equalsIgnoreCase("SunTilt")) {
						sunTilt = getOption(value[0], -23.5F, 23.5F, sunTilt);
						sunTiltDefault = sunTilt;
					} else if (option.equalsIgnoreCase("SeasonLength")) {
						// Rounded to quarter days
						seasonLength = Math.round(getOption(value[0], 7F, 91.5F, seasonLength) * 4f) * 0.25F;
						// The value is clamped to 7..91.5 before rounding, so "30.1" becomes
						// round(120.4) = 120 quarters, which is 30.0 days.
						seasonLengthDefault = seasonLength;
					} else if (option.equalsIgnoreCase("RoundCelestials")) {
						roundCelestials = parseOption(value[0], roundCelestials);
					} else if (option.equalsIgnoreCase("TintedCelestials")) {
						tintCelestials = parseOption(value[0], tintCelestials);
					} else if (option.equalsIgnoreCase("SunSize")) {
						sunSize = getOption(value[0], 10F, 40F, sunSize);
					} else if (option.equalsIgnoreCase("MoonSize")) {
						moonSize = getOption(value[0], 10F, 40F, moonSize);
					} else if (option.equalsIgnoreCase("SunTexture")) {
						sunTexture = getOption(value[0], 1, 2, sunTexture);
					} else if (option.equalsIgnoreCase("MoonTexture")) {
						moonTexture = getOption(value[0], 1, 2, moonTexture);
					} else if (option.equalsIgnoreCase("Moonlight")) {
						moonLight = parseOption(value[0], moonLight);
					} else if (option.equalsIgnoreCase("DarkerNights")) {
						darkerNights = parseOption(value[0], darkerNights);
					} else if (option.equalsIgnoreCase("ScalingSunSize")) {
						scalingSunSize = parseOption(value[0], scalingSunSize);
					} else if (option.equalsIgnoreCase("ModifySunBrightness")) {
						modifySunBrightness = parseOption(value[0], modifySunBrightness);
					} else if (option.equalsIgnoreCase("ModifyStarBrightness")) {
						modifyStarBrightness = parseOption(value[0], modifyStarBrightness);
					} else if (option.equalsIgnoreCase("ResetWeatherAfterSleep")) {
						resetWeatherAfterSleep = parseOption(value[0], resetWeatherAfterSleep);
					} else if (option.equalsIgnoreCase("StarSize")) {
						starSize = getOption(value[0], 0F, 1F, starSize);
					} else if (option.equalsIgnoreCase("SkyColorMod")) {
						skyColorMod = getOption(value[0], 0F, 1F, skyColorMod);
					} else if (option.equalsIgnoreCase("FogColorMod")) {
						fogColorMod = getOption(value[0], 0F, 1F, fogColorMod);
					} else if (option.equalsIgnoreCase("SunBrightnessFactor")) {
						sunBrightnessFactor = getOption(value[0], 0F, 1F, sunBrightnessFactor);
					} else if (option.equalsIgnoreCase("SunBrightness")) {
						sunBrightnessMod = getOption(value[0], 0F, 1F, sunBrightnessMod);
					} else if (option.equalsIgnoreCase("NightBrightness")) {
						nightBrightnessMod = getOption(value[0], 0F, 1F, nightBrightnessMod);
					} else if (option.equalsIgnoreCase("StarBrightness")) {
						starBrightnessMod = getOption(value[0], 0F, 1F, starBrightnessMod);
					} else if (option.equalsIgnoreCase("StarBrightness2")) {
						starBrightnessMod2 = getOption(value[0], 0F, 1F, starBrightnessMod2);
					} else if (option.equalsIgnoreCase("UpdateLightmap1")) {
						updateLightmap1R = getOption(value[0], 0F, 1F, updateLightmap1R);
						// The L half is the complement of the R half, so 0.3 gives L 0.7 and the
						// pair sums to 1 after loading.
						updateLightmap1L = 1F - updateLightmap1R;
					} else if (option.equalsIgnoreCase("UpdateLightmap2")) {
						updateLightmap2R = getOption(value[0], 0F, 1F, updateLightmap2R);
						updateLightmap2L = 1F - updateLightmap2R;
					} else if (option.equalsIgnoreCase("ColorsSunriseSunsetMod")) {
						colorsSunriseSunsetMod = getOption(value[0], 0F, 1F, colorsSunriseSunsetMod);
					} else if (option.equalsIgnoreCase("CloudBrightnessMod")) {
						cloudBrightnessMod = getOption(value[0], 0F, 1F, cloudBrightnessMod);
					} else if (option.equalsIgnoreCase("Latitude")) {
						// Clamped to -90..90; LocalOffset below uses the same bounds.
						latitude = getOption(value[0], -90F, 90F, latitude);
						latitudeDefault = latitude;
					} else if (option.equalsIgnoreCase("LocalOffset")) {
						localOffset = getOption(value[0], -90F, 90F, localOffset);
						localOffsetDefault = localOffset;
					} else if (option.equalsIgnoreCase("ThunderDurationRange")) {
						// Array layout: 0 duration range, 1 minimum duration, 2 wait range, 3
						// minimum wait; rain uses the same layout, and saveOptions writes the same
						// keys back. Durations stay within 72000 and waits within 360000, and each
						// minimum is at least 200.
						thunderDurationRange[0] = getOption(value[0], 0, 72000, thunderDurationRange[0]);
					} else if (option.equalsIgnoreCase("ThunderDurationMin")) {
						thunderDurationRange[1] = getOption(value[0], 200, 72000, thunderDurationRange[1]);
					} else if (option.equalsIgnoreCase("ThunderWaitRange")) {
						thunderDurationRange[2] = getOption(value[0], 0, 360000, thunderDurationRange[2]);
					} else if (option.equalsIgnoreCase("ThunderWaitMin")) {
						thunderDurationRange[3] = getOption(value[0], 200, 360000, thunderDurationRange[3]);
					} else if (option.equalsIgnoreCase("RainDurationRange")) {
						rainDurationRange[0] = getOption(value[0], 0, 72000, rainDurationRange[0]);
					} else if (option.equalsIgnoreCase("RainDurationMin")) {
						rainDurationRange[1] = getOption(value[0], 200, 72000, rainDurationRange[1]);
					} else if (option.equalsIgnoreCase("RainWaitRange")) {
						rainDurationRange[2] = getOption(value[0], 0, 360000, rainDurationRange[2]);
					} else if (option.equalsIgnoreCase("RainWaitMin")) {
						rainDurationRange[3] = getOption(value[0], 200, 360000, rainDurationRange[3]);
					}

				} catch (Exception e) {
					// Only this line is lost; reading continues with the next one.
					logger.error("Skipping bad option: " + entry);
					e.printStackTrace();
				}

			}

			file.close();
			// Rewrites the file so that normalized values and keys missing from the old file are
			// written out.
			saveOptions();
		} catch (Exception e) {
			// An outer failure, such as an unreadable file, leaves every field as it stood when
			// the failure happened.
			logger.error("Failed to load options");
			e.printStackTrace();
		}
	}

	/**
	 * True when the logical side matches the physical install: the client thread of a client
	 * install, or the server thread of a dedicated server. The server thread inside a client
	 * install gives false, as does a client thread on a dedicated server.
	 */
	public static boolean areSameSides() {
		if (FMLEnvironment.dist.isClient() && EffectiveSide.get().isClient())
			return true;
		else if (FMLEnvironment.dist.isDedicatedServer() && EffectiveSide.get().isServer()) {
			return true;
		}
		return false;
	}

	protected static void saveOptions() {
		// Nothing is written unless the effective side equals Side.getSide(); with a mismatch the
		// final save at the end of loadOptions is skipped too.
		if (Side.getEffectiveSide() != Side.getSide()) {
			return;
		}
		try {
			// FileOutputStream truncates the file, so each save replaces the whole file.
			OutputStreamWriter file = new OutputStreamWriter(new FileOutputStream(optionsFile), "UTF-8");

			// Both header lines start with '#', so loadOptions skips them on the next read.
			file.write("# Вращение Земли Майнкрафтская 1.14.4");
			file.write("\n# " + new SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss z").format(new Date()));
			file.write("\n");

			// These world settings are written from the *Default fields, so a value changed only
			// in a live field is not saved.
			file.write("\nTimeMultiplier: " + timeMultiplierDefault);
			file.write("\nSystemTime: " + systemTimeDefault);
			file.write("\nStartDate: " + startDateDefault);
			file.write("\nLatitude: " + latitudeDefault);
			file.write("\nLocalOffset: " + localOffsetDefault);
			file.write("\nVariableSunDeclination: " + variableSunDeclinationDefault);
			// Several keys from here on are written only when they differ from a fixed value;
			// loadOptions leaves an omitted key's field untouched, so it keeps whatever value it
			// already holds.
			if (sunTiltDefault != 0) {
				file.write("\nSunTilt: " + sunTiltDefault);
			}
			if (seasonLengthDefault != 91.25F) {
				file.write("\nSeasonLength: " + seasonLengthDefault);
			}
			file.write("\nSereneSeasonControl: " + sereneSeasonControlDefault);

			file.write("\nDaylightSaving: " + daylightSavingDefault);
			file.write("\nDawnSunAngle: " + dawnSunAngleDefault);
			file.write("\nStartOnDawn: " + startOnDawn);
			file.write("\n");
			file.write("\nRoundCelestials: " + roundCelestials);
			if (!tintCelestials.equalsIgnoreCase("yes")) 
				file.write("\nTintedCelestials: " + tintCelestials);
			file.write("\nSunSize: " + sunSize);
			file.write("\nMoonSize: " + moonSize);
			if (sunTexture != 1) file.write("\nSunTexture: " + sunTexture);
			if (moonTexture != 1) file.write("\nMoonTexture: " + moonTexture);
			file.write("\nMoonlight: " + moonLight);
			file.write("\nDarkerNights: " + darkerNights);

			if (!scalingSunSize.equalsIgnoreCase("yes")) 
				file.write("\nScalingSunSize: " + scalingSunSize);

			if (!modifySunBrightness.equalsIgnoreCase("yes")) 
				file.write("\nModifySunBrightness: " + modifySunBrightness);
			if (!modifyStarBrightness.equalsIgnoreCase("yes")) 
				file.write("\nModifyStarBrightness: " + modifyStarBrightness);

			if (!resetWeatherAfterSleep.equalsIgnoreCase("no")) 
				file.write("\nResetWeatherAfterSleep: " + resetWeatherAfterSleep);

			// Exact float comparison: a value that reads back as exactly 0.05f is omitted, while
			// anything else, even a close one, is written.
			if (starSize != 0.05f) {
				file.write("\nStarSize: " + starSize);
			}
			if (skyColorMod != 0.75f) {
				file.write("\nSkyColorMod: " + skyColorMod);
			}
			if (fogColorMod != 0.75f) {
				file.write("\nFogColorMod: " + fogColorMod);
			}
			if (sunBrightnessFactor != 0.5f) {
				file.write("\nSunBrightnessFactor: " + sunBrightnessFactor);
			}
			if (sunBrightnessMod != 0.75f) {
				file.write("\nSunBrightness: " + sunBrightnessMod);
			}
			if (nightBrightnessMod != 0.05f) {
				file.write("\nNightBrightness: " + nightBrightnessMod);
			}
			if (starBrightnessMod != 0.5f) {
				file.write("\nStarBrightness: " + starBrightnessMod);
			}
			if (starBrightnessMod2 != 0.8f) {
				file.write("\nStarBrightness2: " + starBrightnessMod2);
			}
			if (updateLightmap1R != 0f) {
				file.write("\nUpdateLightmap1: " + updateLightmap1R);
			}
			if (updateLightmap2R != 0f) {
				file.write("\nUpdateLightmap2: " + updateLightmap2R);
			}
			if (colorsSunriseSunsetMod != 0.2f) {
				file.write("\nColorsSunriseSunsetMod: " + colorsSunriseSunsetMod);
			}
			if (cloudBrightnessMod != 0.7f) {
				file.write("\nCloudBrightnessMod: " + cloudBrightnessMod);
			}
			// Compared element by element with the default arrays from B3M_Core, using the same
			// index layout as loadOptions.
			if (thunderDurationRange[0] != thunderDurationRangeDefault[0]) {
				file.write("\nThunderDurationRange: " + thunderDurationRange[0]);
			}
			if (thunderDurationRange[1] != thunderDurationRangeDefault[1]) {
				file.write("\nThunderDurationMin: " + thunderDurationRange[1]);
			}
			if (thunderDurationRange[2] != thunderDurationRangeDefault[2]) {
				file.write("\nThunderWaitRange: " + thunderDurationRange[2]);
			}
			if (thunderDurationRange[3] != thunderDurationRangeDefault[3]) {
				file.write("\nThunderWaitMin: " + thunderDurationRange[3]);
			}
			if (rainDurationRange[0] != rainDurationRangeDefault[0]) {
				file.write("\nRainDurationRange: " + rainDurationRange[0]);
			}
			if (rainDurationRange[1] != rainDurationRangeDefault[1]) {
				file.write("\nRainDurationMin: " + rainDurationRange[1]);
			}
			if (rainDurationRange[2] != rainDurationRangeDefault[2]) {
				file.write("\nRainWaitRange: " + rainDurationRange[2]);
			}
			if (rainDurationRange[3] != rainDurationRangeDefault[3]) {
				file.write("\nRainWaitMin: " + rainDurationRange[3]);
			}

			// HUD options are written only on the client, so a server-written file never contains
			// them; loadOptions still accepts them on either side.
			if (Side.getEffectiveSide() == Side.CLIENT) {
				file.write("\n");
				file.write("\nShowClock: " + showClock);
				file.write("\nShowDay: " + showDay);
				file.write("\nShowDayOfYear: " + showDayOfYear);
				file.write("\nShowDate: " + showDate);
				file.write("\nShowTimeLabel: " + showTimeLabel);
				file.write("\nHPos: " + horizontalPixel);
				file.write("\nVPos: " + verticalPixel);
				file.write("\nTextSize: " + textSize);
				file.write("\nDoesGuiPauseGame: " + doesGuiPauseGame);
				file.write("\nHideSeed: " + hideSeed);
				file.write("\n");
			}
			file.close();
		} catch (Exception e) {
			logger.error("Failed to save options");
			e.printStackTrace();
		}
	}

	/**
	 * Accepts case-insensitive synonyms: "TRUE", "Y", "1" or "on" give "yes"; "Off", "n", "0" or
	 * "false" give "no"; "YES" becomes "yes". Any other text, or null, returns defaultValue, so an
	 * unknown value leaves the setting unchanged.
	 */
	protected static String parseOption(String value, String defaultValue) {
		if (value != null) {
			if (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("no")) {
				return value.toLowerCase();
			} else if (value.equalsIgnoreCase("y") || value.equalsIgnoreCase("1") || value.equalsIgnoreCase("on")
					|| value.equalsIgnoreCase("true")) {
				return "yes";
			} else if (value.equalsIgnoreCase("n") || value.equalsIgnoreCase("0") || value.equalsIgnoreCase("off")
					|| value.equalsIgnoreCase("false")) {
				return "no";
			}
		}
		return defaultValue;
	}

	/**
	 * Parses and clamps into min..max, so Latitude "100" gives 90. Unparsable or null input is
	 * logged and defaultValue returned, which callers pass as the field's current value.
	 */
	protected static float getOption(String value, float min, float max, float defaultValue) {
		try {
			float v = Float.parseFloat(value);
			if (v > max) {
				v = max;
			} else if (v < min) {
				v = min;
			}
			return v;
		} catch (NumberFormatException e) {
			logger.error("Skipping bad option: " + e);
		} catch (NullPointerException e) {
			logger.error("Skipping bad option: " + e);
		}
		return defaultValue;
	}

	/**
	 * Integer twin of the float overload: TextSize "3" gives 2, while "1.5" fails Integer.parseInt
	 * and returns defaultValue.
	 */
	protected static int getOption(String value, int min, int max, int defaultValue) {
		try {
			int v = Integer.parseInt(value);
			if (v > max) {
				v = max;
			} else if (v < min) {
				v = min;
			}
			return v;
		} catch (NumberFormatException e) {
			logger.error("Skipping bad option: " + e);
		} catch (NullPointerException e) {
			logger.error("Skipping bad option: " + e);
		}
		return defaultValue;
	}

	/**
	 * Parses "d-m-y" with an optional " h:mm" into a tick count where each day is 24000 ticks.
	 * Text without '-' returns defaultValue and resets startYear to 1.
	 */
	protected static long getDate(String value, long defaultValue) {
		if (!value.contains("-")) {
			startYear = 1;
			return defaultValue;
		}
		String[] values = value.trim().split(" ");
		String[] temp = values[0].split("-");
		boolean overrideDawn = false;
		int d = 1;
		int m = 1;
		int y = 1;
		try {
			d = Integer.parseInt(temp[0]);
			m = Integer.parseInt(temp[1]);
			y = Integer.parseInt(temp[2]);
			// Years are clamped to 1..9500; the year only feeds startYear and the wrap rule below,
			// not the tick count.
			if (y < 1) {
				y = 1;
			} else if (y > 9500) {
				y = 9500;
			}
		} catch (NumberFormatException e) {
			// A non-numeric part resets the whole date to 1-1-1 and parsing continues, while too
			// few parts, such as "5-3", return defaultValue before startYear or startDateDefault
			// change.
			logger.error("Exception in 'StartDate' option: " + e);
			d = 1;
			m = 1;
			y = 1;
		} catch (NullPointerException e) {
			logger.error("Exception in 'StartDate' option: " + e);
			d = 1;
			m = 1;
			y = 1;
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.error("Exception in 'StartDate' option: " + e);
			return defaultValue;
		}
		startYear = y;
		int hr = 0;
		int mn = 0;
		// A time is read only when exactly one space-separated part follows the date and it
		// contains ':', as in "5-3-0002 18:30". A bad time falls back to 0:00 with overrideDawn
		// still false, so the start stays at dawn.
		if (values.length == 2 && values[1].contains(":")) {
			temp = values[1].split(":");
			try {
				hr = Integer.parseInt(temp[0]);
				mn = Integer.parseInt(temp[1]);
				overrideDawn = true;
			} catch (NumberFormatException e) {
				logger.error("Exception in 'StartDate' option: " + e);
				hr = 0;
				mn = 0;
			} catch (NullPointerException e) {
				logger.error("Exception in 'StartDate' option: " + e);
				hr = 0;
				mn = 0;
			} catch (ArrayIndexOutOfBoundsException e) {
				logger.error("Exception in 'StartDate' option: " + e);
				hr = 0;
				mn = 0;
			}
		}
		// The year is fixed at 2014 so day-of-year uses a 365-day year whatever y is; Calendar is
		// lenient by default, so 29-2 rolls over to 1 March.
		Calendar date = Calendar.getInstance();
		date.set(Calendar.DAY_OF_MONTH, d);
		date.set(Calendar.MONTH, m - 1);
		date.set(Calendar.YEAR, 2014);
		// 24000 ticks per day; tick 0 of a day is 6:00
		long i = date.get(Calendar.DAY_OF_YEAR);
		// Day 1 gives tick 0; 1 February, day 32, gives 31 * 24000 = 744000.
		i = Math.round(i * 24000 - 24000);
		if (overrideDawn) {
			// Tick 0 is 6:00 at 1000 ticks per hour, so seconds / 3.6 minus 6000: 18:30 is 66600 /
			// 3.6 = 18500, which adds 12500.
			i += Math.round(((hr * 3600 + mn * 60) / 3.6)) - 6000;
		}
		// Times before 6:00 on 1 January go negative: above year 1 a full year of 365 * 24000 =
		// 8760000 ticks is added, so 0:00 becomes 8754000; in year 1 the tick is clamped to 0 and
		// the time dropped.
		if (i < 0) {
			if (y > 1) {
				i += 8760000;
			} else {
				i = 0;
				overrideDawn = false;
			}
		}
		// Rebuilds startDateDefault in canonical form, with the time only when one was used, and
		// startOnDawn records whether no time was given.
		startDateDefault = getDate(i, overrideDawn);
		startOnDawn = !overrideDawn ? "yes" : "no";

		return i;
	}

	/**
	 * Turns a tick count back into text; the year comes from startYear, not from the tick count.
	 * Tick 12500 gives day (18500 / 24000) % 365 = 0, so 1 January, hour 18 and minute round(500 *
	 * 60 / 1000) = 30, so "1-1-0001 18:30" when startYear is 1.
	 */
	protected static String getDate(long value, boolean addTime) {
		if (value < 0) {
			value = 0;
		}
		// The 6000 shift undoes the dawn offset, and days wrap every 365, so 8754000 gives 8760000
		// / 24000 = 365, which is day 0.
		int d = (int) (((value + 6000) / 24000) % 365);
		int y = startYear;
		Calendar date = Calendar.getInstance();
		date.set(Calendar.YEAR, 2014);
		date.set(Calendar.DAY_OF_YEAR, d + 1);
		int h = (int) ((((value + 6000) % 24000) / 1000));
		int m = Math.round((value % 1000) * 60 / 1000F);
		if (addTime) {
			// Day and month carry no leading zeros; the year is padded to four digits and the
			// minutes to two.
			return String.format("%s%04d %d:%02d", new SimpleDateFormat("d-M-").format(date.getTime()), y, h, m);
		} else {
			return String.format("%s%04d", new SimpleDateFormat("d-M-").format(date.getTime()), y);
		}
	}

	/**
	 * True only when the normalized start date carries a time, which getDate writes only after a
	 * time parsed successfully.
	 */
	protected static boolean shouldOverrideDawn() {
		if (startDateDefault.equals("")) {
			return false;
		} else if (startDateDefault.contains(":")) {
			return true;
		} else {
			return false;
		}
	}

}
