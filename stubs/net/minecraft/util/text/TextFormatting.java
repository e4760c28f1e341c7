// Stand-in for Minecraft's TextFormatting: the colours a chat line can take.
package net.minecraft.util.text;

public enum TextFormatting {
    /**
     * Only RED here, unlike Minecraft, which has every chat colour and format code.
     */
    RED
}
