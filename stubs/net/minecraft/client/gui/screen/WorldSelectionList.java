// Stand-in for Minecraft's WorldSelectionList: the world list, whose second declared field is the static
// date format it shows each world's last play time with.
package net.minecraft.client.gui.screen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldSelectionList {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat();
}
