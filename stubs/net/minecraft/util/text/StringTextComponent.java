// Stand-in for Minecraft's StringTextComponent: a text component holding a plain string.
package net.minecraft.util.text;

public class StringTextComponent implements ITextComponent {
    private final String text;
    private TextFormatting color;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public ITextComponent func_211708_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    @Override
    public TextFormatting getColor() {
        return color;
    }

    @Override
    public String toString() {
        // Bare text; Minecraft's toString also lists siblings and style.
        return text;
    }
}
