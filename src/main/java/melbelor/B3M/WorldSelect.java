/*
 * Swaps a static date formatter on the world selection list, so saved-world dates show as
 * day/month/year with 24-hour time.
 */
package melbelor.B3M;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;

import net.minecraft.client.gui.screen.WorldSelectionList;

public class WorldSelect {
    public static void init() {
        try {
            fixWorldSelect();
        } catch (Exception ignored) {
        }
    }

    private static void fixWorldSelect() throws NoSuchFieldException, SecurityException, IllegalArgumentException,
            IllegalAccessException {
        // Clears FINAL through Field's private "modifiers" field so the static field can be
        // reassigned; init swallows every exception, which keeps the old format.
        Field modifiersField = Field.class.getDeclaredField("modifiers");
        modifiersField.setAccessible(true);
        Field f = WorldSelectionList.class.getDeclaredFields()[1];
        f.setAccessible(true);
        int mod = modifiersField.getInt(f);
        if ((mod & Modifier.FINAL) != 0) {
            modifiersField.setInt(f, mod & ~Modifier.FINAL);
        }
        f.set(null, new SimpleDateFormat("d/M/yyyy H:mm"));
    }
}
