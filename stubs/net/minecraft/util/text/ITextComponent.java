// Stand-in for Minecraft's ITextComponent: a chat or console line, printed as its text.
package net.minecraft.util.text;

public interface ITextComponent {
    /** applyTextStyle: sets the colour and returns this component. */
    ITextComponent func_211708_a(TextFormatting color);

    /** The colour set on this component, null for the default one. */
    TextFormatting getColor();
}
