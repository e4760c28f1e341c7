/*
 * Registers one in-game command under the two root literals "B3M" and "ts". The command reads and
 * changes the settings kept as static fields of B3M_Core, and it can shift the date and time of
 * the world whose dimension id is 0. The Brigadier tree built by register does no work of its own.
 * Each executing node flattens its parsed arguments into a String array and passes it to execute,
 * which dispatches again on those strings through a long if/else chain. Keyed settings are written
 * straight into B3M_Core, then B3M_Core.worldData.func_76185_a() runs and a PacketSync(1) is
 * broadcast through PacketDispatcher. The on, off and settings words are tested before the enabled
 * flag, so they still work while the mod is disabled; every other word needs it enabled.
 */
package melbelor.B3M;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Calendar;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Every member is static and the constructor is private, so the class is reached only through
 * registerCommand. Nothing is cached between calls: each execute call reads and writes B3M_Core's
 * fields as they stand at that moment.
 */
public class CommandTimeMultiplier {
    /**
     * Used only in the two catch blocks: one around switching to system time, one around
     * broadcasting after a multiplier change. A Throwable caught there is logged, not reported to
     * the sender, who then gets no reply for that step.
     */
    private static Logger logger = LogManager.getLogger("B3M CommandTimeMultiplier");

    private CommandTimeMultiplier() { }

    /**
     * Adds two independent roots to the dispatcher, built the same way, so "B3M" and "ts" accept
     * exactly the same sub-commands. A change made in register applies to both.
     */
    public static void registerCommand(CommandDispatcher<CommandSource> commandDispatcher) {
        // register is called once per root, so each root gets a freshly built tree and the two
        // trees share no node objects.
        commandDispatcher.register(register("B3M"));
        commandDispatcher.register(register("ts"));
    }

    /**
     * Assembles the whole argument tree under one root literal and returns the unbuilt builder for
     * the dispatcher to register. Six groups are added in order: set <key> <value>, bare <key>
     * queries with date and time shortcuts, on and off, system, settings with an optional page,
     * and a bare integer multiplier. The Brigadier bounds on numeric arguments are a first range
     * check; execute clamps the same values again on its own.
     */
    private static LiteralArgumentBuilder<CommandSource> register(String literal) {
        // The requires predicate sits on the root, so a source that fails func_197034_c(2) can use
        // neither the root nor any node beneath it.
        LiteralArgumentBuilder<CommandSource> commandLiteralArgumentBuilder = LiteralArgumentBuilder.<CommandSource>literal(literal).requires(p -> p.func_197034_c(2));
        // The bare root reports the time multiplier.
        commandLiteralArgumentBuilder.executes((context) -> execute(context.getSource(), new String[0]));
        // Each key in the set subtree is a literal, so its value reaches execute as args[2] of a
        // {"set", key, value} array. Yes/no keys take a free StringArgumentType.string(), so any
        // word or quoted string parses and execute decides what it means. Numeric keys use typed
        // arguments whose bounds match the clamps in execute, and most of them also offer a
        // literal reset alternative.
        commandLiteralArgumentBuilder.then(
                Commands.func_197057_a("set")
                        .then(Commands.func_197057_a("VariableSunDeclination")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            // The raw string is passed through unchanged. execute
                                            // compares it with yes and no, ignoring case, and any
                                            // other text leaves the setting as it was. That text
                                            // still produces a reply, the save call and the sync
                                            // packet.
                                            return execute(context.getSource(), new String[]{"set", "VariableSunDeclination", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("DaylightSaving")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "DaylightSaving", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("SereneSeasonControl")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SereneSeasonControl", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("ResetWeatherAfterSleep")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ResetWeatherAfterSleep", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("RoundCelestials")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "RoundCelestials", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("TintedCelestials")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "TintedCelestials", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("Moonlight")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "Moonlight", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("DarkerNights")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "DarkerNights", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("ShowClock")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ShowClock", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("ShowDay")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ShowDay", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("ShowDayOfYear")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ShowDayOfYear", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("ShowDate")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ShowDate", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("ShowTimeLabel")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ShowTimeLabel", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("DoesGuiPauseGame")
                                .then(Commands.func_197056_a("value", StringArgumentType.string())
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "DoesGuiPauseGame", StringArgumentType.getString(context, "value")});
                                        }))
                        )
                        .then(Commands.func_197057_a("DawnSunAngle")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            // The reset literal and the float argument are sibling
                                            // children, so "reset" matches the literal and is
                                            // never parsed as a number. execute maps it to each
                                            // key's hard-coded default.
                                            return execute(context.getSource(), new String[]{"set", "DawnSunAngle", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(-10f, 10f))
                                        .executes((context) -> {
                                            // The float is turned back into text with
                                            // Float.toString and parsed again in execute, so the
                                            // value makes a round trip through a string.
                                            // Float.toString gives back the same float when
                                            // re-parsed: for example 2.5f becomes "2.5" and parses
                                            // back to 2.5f.
                                            return execute(context.getSource(), new String[]{"set", "DawnSunAngle", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("SunTilt")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SunTilt", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(-23.5f, 23.5f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SunTilt", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("SeasonLength")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SeasonLength", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(7f, 91.5f))
                                        .executes((context) -> {
                                            // SeasonLength accepts any float from 7 to 91.5 here.
                                            // execute then snaps in-range values to a multiple of
                                            // 0.25, so the stored value can differ slightly from
                                            // what was typed.
                                            return execute(context.getSource(), new String[]{"set", "SeasonLength", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("SunSize")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SunSize", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(10f, 40f))
                                        .executes((context) -> {
                                            // SunSize and MoonSize share the 10 to 40 bounds, and
                                            // both reset to 10 in execute.
                                            return execute(context.getSource(), new String[]{"set", "SunSize", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("MoonSize")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "MoonSize", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(10f, 40f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "MoonSize", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("Latitude")
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(-90f, 90f))
                                        .executes((context) -> {
                                            // Latitude and LocalOffset have no reset literal, and
                                            // execute's branches for them always parse args[2].
                                            // They can only be set to a number from -90 to 90.
                                            return execute(context.getSource(), new String[]{"set", "Latitude", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("LocalOffset")
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(-90f, 90f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "LocalOffset", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("SkyColorMod")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SkyColorMod", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            // Every colour, brightness and lightmap key takes a
                                            // float from 0 to 1 and has a reset literal, and
                                            // execute clamps to the same range.
                                            return execute(context.getSource(), new String[]{"set", "SkyColorMod", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("FogColorMod")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "FogColorMod", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "FogColorMod", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("ColorsSunriseSunset")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ColorsSunriseSunset", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "ColorsSunriseSunset", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("CloudBrightness")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "CloudBrightness", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "CloudBrightness", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("SunBrightnessFactor")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SunBrightnessFactor", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SunBrightnessFactor", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("SunBrightness")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SunBrightness", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "SunBrightness", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("NightBrightness")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "NightBrightness", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "NightBrightness", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("StarBrightness")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "StarBrightness", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "StarBrightness", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("StarBrightness2")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "StarBrightness2", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "StarBrightness2", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("UpdateLightmap1")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "UpdateLightmap1", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "UpdateLightmap1", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("UpdateLightmap2")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "UpdateLightmap2", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "UpdateLightmap2", Float.toString(FloatArgumentType.getFloat(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("Thunder")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            // Thunder's reset literal and its first integer
                                            // argument are siblings. Only the fourth integer node
                                            // executes, so all four numbers are required and a
                                            // partial input such as "set Thunder 100" does not
                                            // form a complete command.
                                            return execute(context.getSource(), new String[]{"set", "Thunder", "reset"});
                                        }))
                                .then(Commands.func_197056_a("DurationRange", IntegerArgumentType.integer(0, 72000))
                                        .then(Commands.func_197056_a("DurationMin", IntegerArgumentType.integer(0, 72000))
                                                .then(Commands.func_197056_a("WaitRange", IntegerArgumentType.integer(0, 360000))
                                                        .then(Commands.func_197056_a("WaitMin", IntegerArgumentType.integer(0, 360000))
                                                                .executes((context) -> {
                                                                    // Thunder and Rain are the only set keys that build
                                                                    // a six-element array. The four integers come in the
                                                                    // order DurationRange, DurationMin, WaitRange,
                                                                    // WaitMin and end up in slots 0 to 3 of the matching
                                                                    // B3M_Core array. A length of 6 is what lets them
                                                                    // pass execute's length test alongside the
                                                                    // three-element keys.
                                                                    return execute(context.getSource(), new String[]{"set", "Thunder", Integer.toString(IntegerArgumentType.getInteger(context, "DurationRange")), Integer.toString(IntegerArgumentType.getInteger(context, "DurationMin")), Integer.toString(IntegerArgumentType.getInteger(context, "WaitRange")), Integer.toString(IntegerArgumentType.getInteger(context, "WaitMin"))});
                                                                })
                                                        )
                                                )
                                        )
                                )
                        )
                        .then(Commands.func_197057_a("Rain")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "Rain", "reset"});
                                        }))
                                .then(Commands.func_197056_a("DurationRange", IntegerArgumentType.integer(0, 72000))
                                        .then(Commands.func_197056_a("DurationMin", IntegerArgumentType.integer(0, 72000))
                                                .then(Commands.func_197056_a("WaitRange", IntegerArgumentType.integer(0, 360000))
                                                        .then(Commands.func_197056_a("WaitMin", IntegerArgumentType.integer(0, 360000))
                                                                .executes((context) -> {
                                                                    return execute(context.getSource(), new String[]{"set", "Rain", Integer.toString(IntegerArgumentType.getInteger(context, "DurationRange")), Integer.toString(IntegerArgumentType.getInteger(context, "DurationMin")), Integer.toString(IntegerArgumentType.getInteger(context, "WaitRange")), Integer.toString(IntegerArgumentType.getInteger(context, "WaitMin"))});
                                                                })
                                                        )
                                                )
                                        )
                                )
                        )
                        .then(Commands.func_197057_a("HPos")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "HPos", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", IntegerArgumentType.integer(-64, 4096))
                                        .executes((context) -> {
                                            // HPos is bounded to -64..4096 and VPos to -64..2304,
                                            // and execute repeats the same limits. Widening one
                                            // copy without the other leaves the narrower limit in
                                            // force.
                                            return execute(context.getSource(), new String[]{"set", "HPos", Integer.toString(IntegerArgumentType.getInteger(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("VPos")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "VPos", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", IntegerArgumentType.integer(-64, 2304))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "VPos", Integer.toString(IntegerArgumentType.getInteger(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("TextSize")
                                .then(Commands.func_197057_a("reset")
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "TextSize", "reset"});
                                        }))
                                .then(Commands.func_197056_a("value", IntegerArgumentType.integer(1, 2))
                                        .executes((context) -> {
                                            // TextSize allows only 1 or 2, and reset in execute
                                            // also gives 1.
                                            return execute(context.getSource(), new String[]{"set", "TextSize", Integer.toString(IntegerArgumentType.getInteger(context, "value"))});
                                        }))
                        )
                        .then(Commands.func_197057_a("date")
                                .then(Commands.func_197056_a("day", IntegerArgumentType.integer(1, 31))
                                        .then(Commands.func_197056_a("month", IntegerArgumentType.integer(1, 12))
                                                .then(Commands.func_197056_a("year", IntegerArgumentType.integer(1, 9999))
                                                        .executes((context) -> {
                                                            // Builds a five-element array
                                                            // {"set","date",day,month,year}. Five elements miss
                                                            // execute's 3-or-6 branch and fall to its
                                                            // length-over-4 branch, where date and time are
                                                            // handled.
                                                            return execute(context.getSource(), new String[]{"set", "date",
                                                                    Integer.toString(IntegerArgumentType.getInteger(context, "day")),
                                                                    Integer.toString(IntegerArgumentType.getInteger(context, "month")),
                                                                    Integer.toString(IntegerArgumentType.getInteger(context, "year"))});
                                                        }))
                                                .executes((context) -> {
                                                    // Without the year argument, the fifth element is an
                                                    // empty string instead of a number. execute reads an
                                                    // empty year as B3M_Core.getCurrentYear(), so "set
                                                    // date 1 3" keeps the current year.
                                                    return execute(context.getSource(), new String[]{"set", "date",
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "day")),
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "month")),
                                                            ""});
                                                }))
                                )
                        )
                        .then(Commands.func_197057_a("time")
                                .then(Commands.func_197056_a("hour", IntegerArgumentType.integer(0, 23))
                                        .then(Commands.func_197056_a("minute", IntegerArgumentType.integer(0, 59))
                                                .then(Commands.func_197056_a("second", IntegerArgumentType.integer(0, 59))
                                                        .executes((context) -> {
                                                            // Hour is 0 to 23, and minute and second are 0 to
                                                            // 59. All three reach execute as decimal strings.
                                                            return execute(context.getSource(), new String[]{"set", "time",
                                                                    Integer.toString(IntegerArgumentType.getInteger(context, "hour")),
                                                                    Integer.toString(IntegerArgumentType.getInteger(context, "minute")),
                                                                    Integer.toString(IntegerArgumentType.getInteger(context, "second"))});
                                                        }))
                                                .executes((context) -> {
                                                    // The missing second is filled in as "0", so this
                                                    // path never hands execute an empty fourth value.
                                                    return execute(context.getSource(), new String[]{"set", "time",
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "hour")),
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "minute")),
                                                            "0"});
                                                }))
                                )
                        )
        );
        // In the query group, each bare key sends a single-element array, which execute answers
        // with the current value and changes nothing. Not every set key has a query: ShowClock,
        // ShowDay, ShowDayOfYear, ShowDate, ShowTimeLabel, DoesGuiPauseGame, HPos, VPos and
        // TextSize can only be set.
        commandLiteralArgumentBuilder
                .then(Commands.func_197057_a("VariableSunDeclination")
                        .executes((context) -> {
                            // Like every query, this reaches execute's enabled-only branch. While
                            // the mod is disabled, the sender gets the red error text instead of
                            // the value.
                            return execute(context.getSource(), new String[]{"VariableSunDeclination"});
                        })
                )
                .then(Commands.func_197057_a("DaylightSaving")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"DaylightSaving"});
                        })
                )
                .then(Commands.func_197057_a("SereneSeasonControl")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"SereneSeasonControl"});
                        })
                )
                .then(Commands.func_197057_a("DawnSunAngle")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"DawnSunAngle"});
                        })
                )
                .then(Commands.func_197057_a("SunTilt")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"SunTilt"});
                        })
                )
                .then(Commands.func_197057_a("SeasonLength")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"SeasonLength"});
                        })
                )
                .then(Commands.func_197057_a("SunSize")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"SunSize"});
                        })
                )
                .then(Commands.func_197057_a("MoonSize")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"MoonSize"});
                        })
                )
                .then(Commands.func_197057_a("Latitude")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"Latitude"});
                        })
                )
                .then(Commands.func_197057_a("LocalOffset")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"LocalOffset"});
                        })
                )
                .then(Commands.func_197057_a("ResetWeatherAfterSleep")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"ResetWeatherAfterSleep"});
                        })
                )
                .then(Commands.func_197057_a("RoundCelestials")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"RoundCelestials"});
                        })
                )
                .then(Commands.func_197057_a("TintedCelestials")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"TintedCelestials"});
                        })
                )
                .then(Commands.func_197057_a("DarkerNights")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"DarkerNights"});
                        })
                )
                .then(Commands.func_197057_a("SkyColorMod")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"SkyColorMod"});
                        })
                )
                .then(Commands.func_197057_a("FogColorMod")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"FogColorMod"});
                        })
                )
                .then(Commands.func_197057_a("ColorsSunriseSunset")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"ColorsSunriseSunset"});
                        })
                )
                .then(Commands.func_197057_a("CloudBrightness")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"CloudBrightness"});
                        })
                )
                .then(Commands.func_197057_a("SunBrightnessFactor")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"SunBrightnessFactor"});
                        })
                )
                .then(Commands.func_197057_a("SunBrightness")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"SunBrightness"});
                        })
                )
                .then(Commands.func_197057_a("NightBrightness")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"NightBrightness"});
                        })
                )
                .then(Commands.func_197057_a("Moonlight")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"Moonlight"});
                        })
                )
                .then(Commands.func_197057_a("StarBrightness")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"StarBrightness"});
                        })
                )
                .then(Commands.func_197057_a("StarBrightness2")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"StarBrightness2"});
                        })
                )
                .then(Commands.func_197057_a("UpdateLightmap1")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"UpdateLightmap1"});
                        })
                )
                .then(Commands.func_197057_a("UpdateLightmap2")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"UpdateLightmap2"});
                        })
                )
                .then(Commands.func_197057_a("Thunder")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"Thunder"});
                        })
                )
                .then(Commands.func_197057_a("Rain")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"Rain"});
                        })
                )
                .then(Commands.func_197057_a("date")
                        .then(Commands.func_197056_a("day", IntegerArgumentType.integer(1, 31))
                                .then(Commands.func_197056_a("month", IntegerArgumentType.integer(1, 12))
                                        .then(Commands.func_197056_a("year", IntegerArgumentType.integer(1, 9999))
                                                .executes((context) -> {
                                                    // The top-level date builds the same "set", "date"
                                                    // array as its set counterpart. Both forms run
                                                    // through the identical branch of execute, including
                                                    // the refusal while disabled.
                                                    return execute(context.getSource(), new String[]{"set", "date",
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "day")),
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "month")),
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "year"))});
                                                }))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "date",
                                                    Integer.toString(IntegerArgumentType.getInteger(context, "day")),
                                                    Integer.toString(IntegerArgumentType.getInteger(context, "month")),
                                                    ""});
                                        }))
                        )
                )
                .then(Commands.func_197057_a("time")
                        .then(Commands.func_197056_a("hour", IntegerArgumentType.integer(0, 23))
                                .then(Commands.func_197056_a("minute", IntegerArgumentType.integer(0, 59))
                                        .then(Commands.func_197056_a("second", IntegerArgumentType.integer(0, 59))
                                                .executes((context) -> {
                                                    // The top-level time mirrors set time in the same
                                                    // way, with "0" filled in when the seconds are left
                                                    // out.
                                                    return execute(context.getSource(), new String[]{"set", "time",
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "hour")),
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "minute")),
                                                            Integer.toString(IntegerArgumentType.getInteger(context, "second"))});
                                                }))
                                        .executes((context) -> {
                                            return execute(context.getSource(), new String[]{"set", "time",
                                                    Integer.toString(IntegerArgumentType.getInteger(context, "hour")),
                                                    Integer.toString(IntegerArgumentType.getInteger(context, "minute")),
                                                    "0"});
                                        }))
                        )
                );
        // on and off are tested first in execute, before the enabled flag, which makes them the
        // only way back out of the disabled state.
        commandLiteralArgumentBuilder
                .then(Commands.func_197057_a("on")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"on"});
                        })
                )
                .then(Commands.func_197057_a("off")
                        .executes((context) -> {
                            return execute(context.getSource(), new String[]{"off"});
                        })
                );
        commandLiteralArgumentBuilder.then(Commands.func_197057_a("system")
                .executes((context) -> {
                    // execute acts on this only when the mod is enabled and system time is not
                    // already on; otherwise the command succeeds without any message.
                    return execute(context.getSource(), new String[]{"system"});
                }));
        commandLiteralArgumentBuilder.then(
                Commands.func_197057_a("settings")
                        .then(Commands.func_197056_a("value", IntegerArgumentType.integer(1, 2))
                                .executes((context) -> {
                                    // Page 1 lists location and season settings, and page 2 lists
                                    // sizes and celestial toggles. The page number arrives as the
                                    // decimal string "1" or "2".
                                    return execute(context.getSource(), new String[]{"settings", Integer.toString(IntegerArgumentType.getInteger(context, "value"))});
                                }))
                        .executes((context) -> {
                            // Without a page number, the array holds only "settings", which
                            // execute answers with the full combined listing.
                            return execute(context.getSource(), new String[]{"settings"});
                        })
        );
        // The bare integer sets the time multiplier. Brigadier tries this argument only when the
        // first word matches no literal child, and the -20 to 72 bounds are repeated in execute's
        // parseInt call.
        commandLiteralArgumentBuilder.then(Commands.func_197056_a("value", IntegerArgumentType.integer(-20, 72))
                .executes((context) -> {
                    // Integer.toString makes the single-element array that execute reaches only
                    // after every keyword test has failed.
                    return execute(context.getSource(), new String[]{Integer.toString(IntegerArgumentType.getInteger(context, "value"))});
                }));
        return commandLiteralArgumentBuilder;
    }

    /**
     * Interprets the argument array built by the tree. Every branch that returns gives 1, so the
     * caller counts each call as one success whether or not anything changed; refusals are red
     * text, not a failing result. Dispatch order matters: on/off and settings come first, any
     * other non-empty array needs the mod enabled, and an empty array reaches the closing
     * multiplier report only when enabled.
     */
    private static int execute(CommandSource sender, String[] args) throws CommandSyntaxException {
        // Matches on and off, ignoring case. The whole branch runs whatever the enabled flag
        // holds.
        if (args.length > 0 && (args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("off"))) {
            // Only a real change of state acts: off while enabled, or on while disabled, flips the
            // string, broadcasts PacketSync(1) and announces the change. Repeating the current
            // state, such as off while already disabled, sends nothing and still returns 1.
            if (B3M_Core.enabled.equalsIgnoreCase("yes") && args[0].equalsIgnoreCase("off")) {
                B3M_Core.enabled = "no";
                // The flag is changed before PacketSync(1) is built and broadcast to all players.
                PacketDispatcher.sendPacketToAllPlayers(new PacketSync(1));
                sender.func_197030_a(new StringTextComponent("[B3M] Mod is now disabled"), true);
            } else if (B3M_Core.enabled.equalsIgnoreCase("no") && args[0].equalsIgnoreCase("on")) {
                B3M_Core.enabled = "yes";
                PacketDispatcher.sendPacketToAllPlayers(new PacketSync(1));
                sender.func_197030_a(new StringTextComponent("[B3M] Mod is now enabled"), true);
            }
            return 1;
        } else if (args.length > 0 && args[0].equalsIgnoreCase("settings")) {
            // Only the exact strings "1" and "2" select a page. A one-element {"settings"} array
            // fails both tests and falls to the full listing in the else branch.
            if(args.length == 2 && args[1].equalsIgnoreCase("1")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Mod is %s", B3M_Core.enabled.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent("----------------------------------------"), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Latitude is %s", B3M_Core.latitude)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Longitude Offset is %s", B3M_Core.localOffset)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Variable Sun Declination is %s", B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Daylight Saving is %s", B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Season Length is %s", B3M_Core.seasonLength)), true);
                // Sun Tilt is listed only while variable sun declination is off. The full listing
                // below follows the same rule.
                if (!B3M_Core.variableSunDeclination.equalsIgnoreCase("yes")) {
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Tilt is %s", B3M_Core.sunTilt)), true);
                }
            } else if (args.length == 2 && args[1].equalsIgnoreCase("2")) {
                // Page 2 repeats page 1's enabled line and separator, then prints each toggle as
                // enabled or disabled, using the same wording as the single-key queries.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Mod is %s", B3M_Core.enabled.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent("----------------------------------------"), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Size is %s", B3M_Core.sunSize)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moon Size is %s", B3M_Core.moonSize)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Reset Weather After Sleep is %s", B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Round Celestials is %s", B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Tinted Celestials is %s", B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moonlight is %s", (B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Darker Nights is %s", (B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
            } else {
                // The full listing opens with either the system-time notice or the value of
                // B3M_Core.getTimeMultiplier(). It then prints the page-1 lines followed by the
                // page-2 lines, with the enabled line and separator only once.
                if (B3M_Core.systemTime.equalsIgnoreCase("yes")) {
                    sender.func_197030_a(new StringTextComponent("[B3M] Game time is synced with system time"), true);
                } else {
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Time multiplier is %s", B3M_Core.getTimeMultiplier())), true);
                }
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Mod is %s", B3M_Core.enabled.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent("----------------------------------------"), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Latitude is %s", B3M_Core.latitude)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Longitude Offset is %s", B3M_Core.localOffset)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Variable Sun Declination is %s", B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Daylight Saving is %s", B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Season Length is %s", B3M_Core.seasonLength)), true);
                if (!B3M_Core.variableSunDeclination.equalsIgnoreCase("yes")) {
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Tilt is %s", B3M_Core.sunTilt)), true);
                }
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Size is %s", B3M_Core.sunSize)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moon Size is %s", B3M_Core.moonSize)), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Reset Weather After Sleep is %s", B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Round Celestials is %s", B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Tinted Celestials is %s", B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moonlight is %s", (B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Darker Nights is %s", (B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
            }
            return 1;
        } else if (args.length > 0 && B3M_Core.enabled.equalsIgnoreCase("yes")) {
            // Reached only with at least one argument and the mod enabled, so each args.length > 0
            // test below is already true. The single-word queries are tested first, then set with
            // 3 or 6 elements, then set with more than 4, and any other first word is parsed as
            // the multiplier.
            if (args.length > 0 && args[0].equalsIgnoreCase("system")) {
                // Does nothing when system time is already on. Otherwise the sync packet is sent
                // first, then systemTime becomes yes, then B3M_Core.initSystemTime receives the
                // dimension-0 world. If any step throws, the Throwable is logged, the sender gets
                // no message, and the fields changed before the failure keep their new values.
                if (!B3M_Core.systemTime.equalsIgnoreCase("yes")) {
                    try {
                        PacketDispatcher.sendPacketToAllPlayers(new PacketSync(1));
                        B3M_Core.systemTime = "yes";
                        // getWorldServer returns null when no loaded world has dimension id 0, and
                        // that result is passed on as it is.
                        B3M_Core.initSystemTime(getWorldServer(sender.func_197028_i(), 0));
                        sender.func_197030_a(new StringTextComponent("[B3M] Game time is now synced with system time"), true);
                    } catch (Throwable t) {
                        logger.error(t);
                    }
                }
            } else if (args.length > 0 && args[0].equalsIgnoreCase("VariableSunDeclination")) {
                // The query replies below only read B3M_Core. None of them change state, call
                // func_76185_a or send a packet.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Variable Sun Declination is %s", B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("DaylightSaving")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Daylight Saving is %s", B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("SereneSeasonControl")) {
                // SereneSeasonControl can be queried and set here, but neither settings page lists
                // it, and the same holds for DawnSunAngle.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] SereneSeason Control is %s", B3M_Core.sereneSeasonControl.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("DawnSunAngle")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Dawn Sun Angle is %s", B3M_Core.dawnSunAngle)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("SunTilt")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Tilt is %s", B3M_Core.sunTilt)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("SeasonLength")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Season Length is %s", B3M_Core.seasonLength)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("SunSize")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Size is now %s", B3M_Core.sunSize)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("MoonSize")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moon Size is now %s", B3M_Core.moonSize)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("Latitude")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Latitude is %s", B3M_Core.latitude)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("LocalOffset")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Local Offset is %s", B3M_Core.localOffset)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("ResetWeatherAfterSleep")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Reset Weather After Sleep is %s", B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("RoundCelestials")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Round Celestials is %s", B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("TintedCelestials")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Tinted Celestials is %s", B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("DarkerNights")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Darker Nights is %s", (B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("SkyColorMod")) {
                // The colour and brightness queries print the stored field first and the matching
                // B3M_Core getter's result in parentheses, so the raw setting and the value the
                // getter returns can be compared.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] SkyColorMod is %s (%s)", B3M_Core.skyColorMod, B3M_Core.getSkyColorMod())), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("FogColorMod")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] FogColorMod is %s (%s)", B3M_Core.fogColorMod, B3M_Core.getFogColorMod())), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("ColorsSunriseSunset")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] ColorsSunriseSunset is %s", B3M_Core.colorsSunriseSunsetMod)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("CloudBrightness")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Cloud Brightness is %s (%s)", B3M_Core.cloudBrightnessMod, B3M_Core.getCloudBrightnessMod())), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("SunBrightnessFactor")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Brightness Factor is %s (%s)", B3M_Core.sunBrightnessFactor, B3M_Core.getSunBrightnessFactor())), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("SunBrightness")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Brightness is %s (%s)", B3M_Core.sunBrightnessMod, B3M_Core.getSunBrightnessMod())), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("NightBrightness")) {
                // NightBrightness, ColorsSunriseSunset and StarBrightness2 are printed without a
                // getter value: only the stored field is shown.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Night Brightness is %s", B3M_Core.nightBrightnessMod)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("Moonlight")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moonlight is %s", (B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("StarBrightness")) {
                // The star getter takes a float argument, and this query passes 0.5f to produce
                // the value in parentheses.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Star Brightness is %s (%s)", B3M_Core.starBrightnessMod, B3M_Core.getStarBrightnessMod(0.5f))), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("StarBrightness2")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Star Brightness 2 is %s", B3M_Core.starBrightnessMod2)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("UpdateLightmap1")) {
                // Each lightmap setting is stored as a pair of fields and printed as L/R. The set
                // branch keeps the two summing to 1.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Lightmap 1 is %s/%s", B3M_Core.updateLightmap1L, B3M_Core.updateLightmap1R)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("UpdateLightmap2")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Lightmap 2 is %s/%s", B3M_Core.updateLightmap2L, B3M_Core.updateLightmap2R)), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("Thunder")) {
                // Thunder and Rain print their four array slots in index order, the same order in
                // which the set command fills them.
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Thunder settings are %s, %s, %s, %s", B3M_Core.thunderDurationRange[0], B3M_Core.thunderDurationRange[1], B3M_Core.thunderDurationRange[2], B3M_Core.thunderDurationRange[3])), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("Rain")) {
                sender.func_197030_a(new StringTextComponent(String.format("[B3M] Rain settings are %s, %s, %s, %s", B3M_Core.rainDurationRange[0], B3M_Core.rainDurationRange[1], B3M_Core.rainDurationRange[2], B3M_Core.rainDurationRange[3])), true);
            } else if (args.length > 0 && args[0].equalsIgnoreCase("set") && (args.length == 3 || args.length == 6)) {
                if (args[1].equalsIgnoreCase("VariableSunDeclination")) {
                    // yes and no are matched ignoring case and stored in lower case. Any other
                    // value leaves the field unchanged, yet the reply still says "now" with the
                    // current state. Every yes/no toggle in this chain follows the same rule.
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.variableSunDeclination = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.variableSunDeclination = "no";
                    }
                    // The reply reads the field back, so it reports the state actually stored
                    // rather than the text that was typed.
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Variable Sun Declination is now %s", B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("DaylightSaving")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.daylightSaving = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.daylightSaving = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Daylight Saving is now %s", B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("SereneSeasonControl")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.sereneSeasonControl = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.sereneSeasonControl = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] SereneSeason Control is now %s", B3M_Core.sereneSeasonControl.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("DawnSunAngle")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        // reset is tested before any parsing and restores a fixed default: 2.5
                        // here. The other defaults in this chain include 0 for SunTilt, 91.25 for
                        // SeasonLength, and 10 for SunSize and MoonSize.
                        B3M_Core.dawnSunAngle = 2.5f;
                    } else {
                        // parseFloat has already clamped to [-10, 10]. The checks below keep
                        // dawnSunAngle within the same bounds, and each numeric setting below
                        // follows this pattern with its own range.
                        float i = parseFloat(args[2], -10f, 10f);
                        if (i > 10) {
                            B3M_Core.dawnSunAngle = 10f;
                        } else if (i < -10) {
                            B3M_Core.dawnSunAngle = -10f;
                        } else {
                            B3M_Core.dawnSunAngle = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Dawn Sun Angle is now %s", B3M_Core.dawnSunAngle)), true);
                } else if (args[1].equalsIgnoreCase("SunTilt")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.sunTilt = 0.0f;
                    } else {
                        float i = parseFloat(args[2], -23.5f, 23.5f);
                        if (i > 23.5f) {
                            B3M_Core.sunTilt = 23.5f;
                        } else if (i < -23.5f) {
                            B3M_Core.sunTilt = -23.5f;
                        } else {
                            B3M_Core.sunTilt = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Tilt is now %s", B3M_Core.sunTilt)), true);
                } else if (args[1].equalsIgnoreCase("SeasonLength")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        // The reset default of 91.25 is itself a multiple of 0.25, so it agrees
                        // with the snapping applied to typed values.
                        B3M_Core.seasonLength = 91.25f;
                    } else {
                        float i = parseFloat(args[2], 7f, 91.5f);
                        if (i > 91.5f) {
                            B3M_Core.seasonLength = 91.5f;
                        } else if (i < 7) {
                            B3M_Core.seasonLength = 7f;
                        } else {
                            // Only in-range values are snapped to the nearest quarter: scaled by
                            // 4, rounded, then scaled back. For 30.1, 120.4 rounds to 120 and
                            // gives 30.0; for 30.2, 120.8 rounds to 121 and gives 30.25. The
                            // clamped bounds 7 and 91.5 are already quarter multiples.
                            B3M_Core.seasonLength = Math.round(i * 4) * 0.25f;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Season Length is now %s", B3M_Core.seasonLength)), true);
                } else if (args[1].equalsIgnoreCase("SunSize")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.sunSize = 10.0f;
                    } else {
                        float i = parseFloat(args[2], 10f, 40f);
                        if (i > 40f) {
                            B3M_Core.sunSize = 40f;
                        } else if (i < 10f) {
                            B3M_Core.sunSize = 10f;
                        } else {
                            B3M_Core.sunSize = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Size is now %s", B3M_Core.sunSize)), true);
                } else if (args[1].equalsIgnoreCase("MoonSize")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.moonSize = 10.0f;
                    } else {
                        float i = parseFloat(args[2], 10f, 40f);
                        if (i > 40f) {
                            B3M_Core.moonSize = 40f;
                        } else if (i < 10f) {
                            B3M_Core.moonSize = 10f;
                        } else {
                            B3M_Core.moonSize = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moon Size is now %s", B3M_Core.moonSize)), true);
                } else if (args[1].equalsIgnoreCase("Latitude")) {
                    // Unlike the keys above, there is no reset case: args[2] always goes straight
                    // to parseFloat, and the tree supplies only numbers for this key.
                    float i = parseFloat(args[2], -90f, 90f);
                    if (i > 90f) {
                        B3M_Core.latitude = 90f;
                    } else if (i < -90f) {
                        B3M_Core.latitude = -90f;
                    } else {
                        B3M_Core.latitude = i;
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Latitude is now %s", B3M_Core.latitude)), true);
                } else if (args[1].equalsIgnoreCase("LocalOffset")) {
                    float i = parseFloat(args[2], -90f, 90f);
                    if (i > 90f) {
                        B3M_Core.localOffset = 90f;
                    } else if (i < -90f) {
                        B3M_Core.localOffset = -90f;
                    } else {
                        B3M_Core.localOffset = i;
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Local Offset is now %s", B3M_Core.localOffset)), true);
                } else if (args[1].equalsIgnoreCase("ResetWeatherAfterSleep")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.resetWeatherAfterSleep = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.resetWeatherAfterSleep = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Reset Weather After Sleep is now %s", B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("RoundCelestials")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.roundCelestials = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.roundCelestials = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Round Celestials is now %s", B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("TintedCelestials")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.tintCelestials = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.tintCelestials = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Tinted Celestials is now %s", B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("Moonlight")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.moonLight = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.moonLight = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Moonlight is now %s", (B3M_Core.moonLight.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
                } else if (args[1].equalsIgnoreCase("DarkerNights")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.darkerNights = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.darkerNights = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Darker Nights is now %s", (B3M_Core.darkerNights.equalsIgnoreCase("yes") ? "enabled" : "disabled"))), true);
                } else if (args[1].equalsIgnoreCase("SkyColorMod")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        // The fixed reset defaults are 0.75 for SkyColorMod, FogColorMod and
                        // SunBrightness; 0.2 for ColorsSunriseSunset; 0.7 for CloudBrightness; 0.5
                        // for SunBrightnessFactor and StarBrightness; 0.05 for NightBrightness;
                        // and 0.8 for StarBrightness2.
                        B3M_Core.skyColorMod = 0.75f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.skyColorMod = 1f;
                        } else if (i < 0) {
                            B3M_Core.skyColorMod = 0f;
                        } else {
                            B3M_Core.skyColorMod = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] SkyColorMod is now %s", B3M_Core.skyColorMod)), true);
                } else if (args[1].equalsIgnoreCase("FogColorMod")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.fogColorMod = 0.75f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.fogColorMod = 1f;
                        } else if (i < 0) {
                            B3M_Core.fogColorMod = 0f;
                        } else {
                            B3M_Core.fogColorMod = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] FogColorMod is now %s", B3M_Core.fogColorMod)), true);
                } else if (args[1].equalsIgnoreCase("ColorsSunriseSunset")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.colorsSunriseSunsetMod = 0.2f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.colorsSunriseSunsetMod = 1f;
                        } else if (i < 0) {
                            B3M_Core.colorsSunriseSunsetMod = 0f;
                        } else {
                            B3M_Core.colorsSunriseSunsetMod = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] ColorsSunriseSunset is now %s", B3M_Core.colorsSunriseSunsetMod)), true);
                } else if (args[1].equalsIgnoreCase("CloudBrightness")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.cloudBrightnessMod = 0.7f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.cloudBrightnessMod = 1f;
                        } else if (i < 0) {
                            B3M_Core.cloudBrightnessMod = 0f;
                        } else {
                            B3M_Core.cloudBrightnessMod = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Cloud Brightness is now %s", B3M_Core.cloudBrightnessMod)), true);
                } else if (args[1].equalsIgnoreCase("SunBrightnessFactor")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.sunBrightnessFactor = 0.5f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.sunBrightnessFactor = 1f;
                        } else if (i < 0) {
                            B3M_Core.sunBrightnessFactor = 0f;
                        } else {
                            B3M_Core.sunBrightnessFactor = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Brightness Factor is now %s", B3M_Core.sunBrightnessFactor)), true);
                } else if (args[1].equalsIgnoreCase("SunBrightness")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.sunBrightnessMod = 0.75f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.sunBrightnessMod = 1f;
                        } else if (i < 0) {
                            B3M_Core.sunBrightnessMod = 0f;
                        } else {
                            B3M_Core.sunBrightnessMod = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Sun Brightness is now %s", B3M_Core.sunBrightnessMod)), true);
                } else if (args[1].equalsIgnoreCase("NightBrightness")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.nightBrightnessMod = 0.05f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.nightBrightnessMod = 1f;
                        } else if (i < 0) {
                            B3M_Core.nightBrightnessMod = 0f;
                        } else {
                            B3M_Core.nightBrightnessMod = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Night Brightness is now %s", B3M_Core.nightBrightnessMod)), true);
                } else if (args[1].equalsIgnoreCase("StarBrightness")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.starBrightnessMod = 0.5f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.starBrightnessMod = 1f;
                        } else if (i < 0) {
                            B3M_Core.starBrightnessMod = 0f;
                        } else {
                            B3M_Core.starBrightnessMod = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Star Brightness is now %s", B3M_Core.starBrightnessMod)), true);
                } else if (args[1].equalsIgnoreCase("StarBrightness2")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.starBrightnessMod2 = 0.8f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.starBrightnessMod2 = 1f;
                        } else if (i < 0) {
                            B3M_Core.starBrightnessMod2 = 0f;
                        } else {
                            B3M_Core.starBrightnessMod2 = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Star Brightness 2 is now %s", B3M_Core.starBrightnessMod2)), true);
                } else if (args[1].equalsIgnoreCase("UpdateLightmap1")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        // Reset gives L = 1 and R = 0, the same pair that an input of 0 produces.
                        B3M_Core.updateLightmap1L = 1f;
                        B3M_Core.updateLightmap1R = 0f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.updateLightmap1L = 0f;
                            B3M_Core.updateLightmap1R = 1f;
                        } else if (i < 0) {
                            B3M_Core.updateLightmap1L = 1f;
                            B3M_Core.updateLightmap1R = 0f;
                        } else {
                            // L and R are complementary weights that sum to 1: an input of 0.25
                            // stores L = 0.75 and R = 0.25. An input clamped to 1 gives L = 0 and
                            // R = 1.
                            B3M_Core.updateLightmap1L = 1f - i;
                            B3M_Core.updateLightmap1R = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Lightmap 1 is now %s/%s", B3M_Core.updateLightmap1L, B3M_Core.updateLightmap1R)), true);
                } else if (args[1].equalsIgnoreCase("UpdateLightmap2")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.updateLightmap2L = 1f;
                        B3M_Core.updateLightmap2R = 0f;
                    } else {
                        float i = parseFloat(args[2], 0f, 1f);
                        if (i > 1) {
                            B3M_Core.updateLightmap2L = 0f;
                            B3M_Core.updateLightmap2R = 1f;
                        } else if (i < 0) {
                            B3M_Core.updateLightmap2L = 1f;
                            B3M_Core.updateLightmap2R = 0f;
                        } else {
                            B3M_Core.updateLightmap2L = 1f - i;
                            B3M_Core.updateLightmap2R = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Lightmap 2 is now %s/%s", B3M_Core.updateLightmap2L, B3M_Core.updateLightmap2R)), true);
                } else if (args[1].equalsIgnoreCase("Thunder")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        // Reset copies the four defaults slot by slot into the existing array
                        // instead of replacing it, so any holder of a reference to
                        // thunderDurationRange sees the restored values.
                        B3M_Core.thunderDurationRange[0] = B3M_Core.thunderDurationRangeDefault[0];
                        B3M_Core.thunderDurationRange[1] = B3M_Core.thunderDurationRangeDefault[1];
                        B3M_Core.thunderDurationRange[2] = B3M_Core.thunderDurationRangeDefault[2];
                        B3M_Core.thunderDurationRange[3] = B3M_Core.thunderDurationRangeDefault[3];
                    } else {
                        // Each slot is clamped by parseInt to the bounds the tree also enforces: 0
                        // to 72000 for the two duration values, 0 to 360000 for the two wait
                        // values. No check here relates a range to its minimum, so any combination
                        // within the bounds is stored.
                        B3M_Core.thunderDurationRange[0] = parseInt(args[2], 0, 72000);
                        B3M_Core.thunderDurationRange[1] = parseInt(args[3], 0, 72000);
                        B3M_Core.thunderDurationRange[2] = parseInt(args[4], 0, 360000);
                        B3M_Core.thunderDurationRange[3] = parseInt(args[5], 0, 360000);
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Thunder settings are now %s, %s, %s, %s", B3M_Core.thunderDurationRange[0], B3M_Core.thunderDurationRange[1], B3M_Core.thunderDurationRange[2], B3M_Core.thunderDurationRange[3])), true);
                } else if (args[1].equalsIgnoreCase("Rain")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.rainDurationRange[0] = B3M_Core.rainDurationRangeDefault[0];
                        B3M_Core.rainDurationRange[1] = B3M_Core.rainDurationRangeDefault[1];
                        B3M_Core.rainDurationRange[2] = B3M_Core.rainDurationRangeDefault[2];
                        B3M_Core.rainDurationRange[3] = B3M_Core.rainDurationRangeDefault[3];
                    } else {
                        B3M_Core.rainDurationRange[0] = parseInt(args[2], 0, 72000);
                        B3M_Core.rainDurationRange[1] = parseInt(args[3], 0, 72000);
                        B3M_Core.rainDurationRange[2] = parseInt(args[4], 0, 360000);
                        B3M_Core.rainDurationRange[3] = parseInt(args[5], 0, 360000);
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Rain settings are now %s, %s, %s, %s", B3M_Core.rainDurationRange[0], B3M_Core.rainDurationRange[1], B3M_Core.rainDurationRange[2], B3M_Core.rainDurationRange[3])), true);
                } else if (args[1].equalsIgnoreCase("ShowClock")) {
                    // The display toggles are set like the others, but execute has no query for
                    // them, so their state appears only in the reply to a set.
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.showClock = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.showClock = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Clock Display is now %s", B3M_Core.showClock.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("ShowDay")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.showDay = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.showDay = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Day Display is now %s", B3M_Core.showDay.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("ShowDayOfYear")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.showDayOfYear = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.showDayOfYear = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] 'Day of Year' Display is now %s", B3M_Core.showDayOfYear.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("ShowDate")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.showDate = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.showDate = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Date Display is now %s", B3M_Core.showDate.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("ShowTimeLabel")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.showTimeLabel = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.showTimeLabel = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Time label is now %s", B3M_Core.showTimeLabel.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                } else if (args[1].equalsIgnoreCase("HPos")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        // HPos and VPos both reset to 4, and TextSize resets to 1.
                        B3M_Core.horizontalPixel = 4;
                    } else {
                        int i = parseInt(args[2], -64, 4096);
                        if (i > 4096) {
                            B3M_Core.horizontalPixel = 4096;
                        } else if (i < -64) {
                            B3M_Core.horizontalPixel = -64;
                        } else {
                            B3M_Core.horizontalPixel = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Horizontal position is now %s", B3M_Core.horizontalPixel)), true);
                } else if (args[1].equalsIgnoreCase("VPos")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.verticalPixel = 4;
                    } else {
                        int i = parseInt(args[2], -64, 2304);
                        if (i > 2304) {
                            B3M_Core.verticalPixel = 2304;
                        } else if (i < -64) {
                            B3M_Core.verticalPixel = -64;
                        } else {
                            B3M_Core.verticalPixel = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Vertical position is now %s", B3M_Core.verticalPixel)), true);
                } else if (args[1].equalsIgnoreCase("TextSize")) {
                    if (args[2].equalsIgnoreCase("reset")) {
                        B3M_Core.textSize = 1;
                    } else {
                        int i = parseInt(args[2], 1, 2);
                        if (i > 2) {
                            B3M_Core.textSize = 2;
                        } else if (i < 1) {
                            B3M_Core.textSize = 1;
                        } else {
                            B3M_Core.textSize = i;
                        }
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Text size is now %s", B3M_Core.textSize)), true);
                } else if (args[1].equalsIgnoreCase("DoesGuiPauseGame")) {
                    if (args[2].equalsIgnoreCase("yes")) {
                        B3M_Core.doesGuiPauseGame = "yes";
                    } else if (args[2].equalsIgnoreCase("no")) {
                        B3M_Core.doesGuiPauseGame = "no";
                    }
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] DoesGuiPauseGame is now %s", B3M_Core.doesGuiPauseGame.equalsIgnoreCase("yes") ? "enabled" : "disabled")), true);
                }
                // After any three- or six-element set, whichever key matched,
                // B3M_Core.worldData.func_76185_a() runs and then PacketSync(1) is broadcast. The
                // date and time changes below do neither.
                B3M_Core.worldData.func_76185_a();
                PacketDispatcher.sendPacketToAllPlayers(new PacketSync(1));
            } else if (args.length > 0 && args[0].equalsIgnoreCase("set") && args.length > 4) {
                // Reached with five elements: {"set", "date" or "time", a, b, c}, since
                // six-element arrays were taken above. Both cases rewrite the dimension-0 world's
                // tick count. The arithmetic treats 24000 ticks as one day with tick 0 at 06:00,
                // so a calendar day starts at tick 18000 of the previous block.
                if (args[1].equalsIgnoreCase("date")) {
                    // Day and month are clamped again. An impossible date such as 31 February is
                    // not rejected here.
                    int d = parseInt(args[2], 1, 31);
                    int m = parseInt(args[3], 1, 12);
                    // An empty year means the current one from B3M_Core.getCurrentYear(). A given
                    // year is clamped to 1..9999.
                    int y = (args[4].isEmpty()) ? B3M_Core.getCurrentYear() : parseInt(args[4], 1, 9999);
                    Calendar date = Calendar.getInstance();
                    date.set(Calendar.DAY_OF_MONTH, d);
                    // Calendar months count from 0, so m - 1 turns 3 into the March constant.
                    date.set(Calendar.MONTH, m - 1);
                    // The Calendar serves only to turn day and month into a day of year. Its year
                    // is fixed at 2014, a non-leap year, so the day of year runs from 1 to 365 and
                    // fits the 365-day game year of 8760000 ticks used below.
                    date.set(Calendar.YEAR, 2014);
                    // Reading DAY_OF_YEAR after all three fields are set makes the Calendar
                    // resolve them together. Under its default lenient handling, an overflowing
                    // day rolls into the next month, so 31 February gives 3 March, day 62, instead
                    // of an error.
                    long i = date.get(Calendar.DAY_OF_YEAR);
                    // Converts the date to the first tick of that day's 24000-tick block:
                    // (dayOfYear - 1) × 24000 plus (year - 1) × 8760000, which is 365 × 24000 per
                    // year. For 1 March of year 2, day 60 gives 59 × 24000 = 1416000, plus
                    // 8760000, making 10176000.
                    i = Math.round((i * 24000L) - 24000L) + ((y - 1) * 8760000L);
                    // The current tick count comes from the dimension-0 world. getWorldServer is
                    // called again for this read, for the write and for the reply.
                    long worldTime = getWorldServer(sender.func_197028_i(), 0).func_72820_D();
                    // Keeps only the current time of day, 0 to 23999, so the clock reading carries
                    // over to the new date.
                    worldTime %= 24000L;
                    // A time of day of 18000 or more lies after midnight and belongs to the next
                    // calendar day, so it is placed in the block before the target block. With
                    // tick 20000 and 1 March of year 2 this gives 20000 + 10176000 - 24000 =
                    // 10172000; with tick 6000 it gives 10182000.
                    worldTime = worldTime >= 18000L ? worldTime + i - 24000L : worldTime + i;
                    // A negative result gets one game year added. For example, tick 20000 on 1
                    // January of year 1 gives 0 + 20000 - 24000 = -4000, which is stored as
                    // 8756000.
                    if (worldTime < 0L) worldTime += 8760000L;
                    // The new tick count is passed to func_72912_H().func_76068_b of the
                    // dimension-0 world.
                    getWorldServer(sender.func_197028_i(), 0).func_72912_H().func_76068_b(worldTime);
                    // The reply shows the date as day-month-year with the year padded to four
                    // digits, followed by the world's tick count as read back after the write,
                    // such as "1-3-0002 (…)".
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Date set to %d-%d-%04d (%s)", d, m, y, getWorldServer(sender.func_197028_i(), 0).func_72820_D())), true);
                } else if (args[1].equalsIgnoreCase("time")) {
                    // Hour, minute and second are clamped again to their clock ranges.
                    int h = parseInt(args[2], 0, 23);
                    int m = parseInt(args[3], 0, 59);
                    // An empty value would mean zero seconds. The tree always sends a number here,
                    // "0" when seconds were left out.
                    int s = (args[4].isEmpty()) ? 0 : parseInt(args[4], 0, 59);
                    // Seconds since midnight, from 0 to 86399: 12:30:00 gives 45000.
                    int i = h * 3600 + m * 60 + s;
                    // Dividing by 3.6 maps 86400 seconds onto 24000 ticks, and subtracting 6000
                    // puts 06:00 at tick 0 of the block. 12:30:00 gives 12500 - 6000 = 6500, while
                    // 03:00 gives 3000 - 6000 = -3000, a tick in the previous block.
                    i = (int) (Math.round(i / 3.6) - 6000L);
                    long worldTime = getWorldServer(sender.func_197028_i(), 0).func_72820_D();
                    // A current time of day of 18000 or more is already past midnight of the next
                    // calendar day, so the target moves one block later to stay on that day. At
                    // tick 42000, setting 12:00 gives 6000 + 24000 = 30000.
                    i = worldTime % 24000L >= 18000L ? i + 24000 : i;
                    // Adds the offset to the start of the current block. From tick 30000, 03:00
                    // gives 24000 - 3000 = 21000 and 12:30 gives 30500. From 42000, the 12:00 case
                    // gives 24000 + 30000 = 54000.
                    worldTime = worldTime - worldTime % 24000L + i;
                    // A negative result, possible in the first block for times before 06:00, gets
                    // one day added. From tick 5000, 03:00 gives -3000 and is stored as 21000.
                    worldTime = worldTime < 0L ? worldTime + 24000 : worldTime;
                    // Same write through func_72912_H().func_76068_b as the date branch, again on
                    // a freshly looked-up world.
                    getWorldServer(sender.func_197028_i(), 0).func_72912_H().func_76068_b(worldTime);
                    // Minutes and seconds are zero-padded in the reply, so 3:00:00 is shown with
                    // the tick count read back after the write.
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Time set to %d:%02d:%02d (%s)", h, m, s, getWorldServer(sender.func_197028_i(), 0).func_72820_D())), true);
                }
            } else {
                // Any other first word lands here and is read as the multiplier, clamped to
                // -20..72. The tree sends only integers in that range along this path.
                int scaleSetting = parseInt(args[0], -20, 72);
                // B3M_Core.setScale receives the clamped integer. The reply below echoes this
                // integer instead of calling getTimeMultiplier.
                B3M_Core.setScale(scaleSetting);
                // With system time on, the dimension-0 world is handed to B3M_Core.resetWorldTime
                // after setScale has run.
                if (B3M_Core.systemTime.equalsIgnoreCase("yes")) {
                    B3M_Core.resetWorldTime(getWorldServer(sender.func_197028_i(), 0));
                }
                try {
                    // The sync packet and the reply share one try block. A failure while
                    // broadcasting is logged and suppresses the reply, but the scale has already
                    // been set.
                    PacketDispatcher.sendPacketToAllPlayers(new PacketSync(1));
                    sender.func_197030_a(new StringTextComponent(String.format("[B3M] Time multiplier is now %s", scaleSetting)), true);
                } catch (Throwable t) {
                    logger.error(t);
                }
            }
            return 1;
        } else if (!B3M_Core.enabled.equalsIgnoreCase("yes")) { //We are here because the mod is disabled
            // Every path in this block sends the same red error line through func_197021_a and
            // returns 1. The split on set and system only decides whether the call sits inside a
            // try that catches NumberFormatException. An empty array also lands here, so the bare
            // root reports this error rather than the multiplier while disabled.
            if (args.length > 0) {
                if (!args[0].equalsIgnoreCase("set") && !args[0].equalsIgnoreCase("system")) {
                    try {
                        sender.func_197021_a(new StringTextComponent("[B3M] Cannot use command while mod is disabled").func_211708_a(TextFormatting.RED));
                    } catch (NumberFormatException e) { }
                } else {
                    sender.func_197021_a(new StringTextComponent("[B3M] Cannot use command while mod is disabled").func_211708_a(TextFormatting.RED));
                }
            } else {
                sender.func_197021_a(new StringTextComponent("[B3M] Cannot use command while mod is disabled").func_211708_a(TextFormatting.RED));
            }
            return 1;
        }
        // Reached only with an empty array while enabled, that is, the bare root. It reports
        // either the system-time notice or the current multiplier, never both.
        if (B3M_Core.systemTime.equalsIgnoreCase("yes")) {
            sender.func_197030_a(new StringTextComponent("[B3M] Game time is synced with system time"), true);
        } else {
            sender.func_197030_a(new StringTextComponent(String.format("[B3M] Time multiplier is %s", B3M_Core.getTimeMultiplier())), true);
        }
        return 1;
    }

    /**
     * Returns the first loaded world whose dimension id, read through
     * field_73011_w.func_186058_p().func_186068_a(), equals the given number, or null when none
     * does. Every caller in this class passes 0, and the worlds are scanned again on each call
     * instead of being cached.
     */
    private static ServerWorld getWorldServer(MinecraftServer mcServer, int dimension) {
        for (ServerWorld worldServer : mcServer.func_212370_w()) {
            if (worldServer.field_73011_w.func_186058_p().func_186068_a() == dimension) return worldServer;
        }
        return null;
    }

    /**
     * No bounds; a malformed string makes Float.parseFloat throw NumberFormatException.
     */
    protected static float parseFloat(String value) {
        return Float.parseFloat(value);
    }

    /**
     * No bounds: a non-numeric string, or one outside the int range, makes Integer.parseInt throw
     * NumberFormatException.
     */
    protected static int parseInt(String value) {
        return Integer.parseInt(value);
    }

    /**
     * Parses, then clamps to [min, max]: "99" with bounds -10..10 gives 10. The upper bound is
     * tested first, so with min above max the result is max. NaN fails both comparisons and comes
     * back unchanged, while infinities are clamped. Malformed text throws NumberFormatException
     * before any clamping.
     */
    protected static float parseFloat(String value, float min, float max) {
        float v = Float.parseFloat(value);
        if (v > max)
            v = max;
        else if (v < min)
            v = min;
        return v;
    }

    /**
     * The same clamp for ints: "-100" with bounds -64..4096 gives -64. Text beyond the int range
     * throws NumberFormatException before the bounds are applied.
     */
    protected static int parseInt(String value, int min, int max) {
        int v = Integer.parseInt(value);
        if (v > max)
            v = max;
        else if (v < min)
            v = min;
        return v;
    }
}
