// Stand-in for Minecraft's CommandSource: who runs a command (the console or a player), at which
// permission level, and where its replies go.
package net.minecraft.command;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class CommandSource {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final Consumer<ITextComponent> output;

    public CommandSource(MinecraftServer server, int permissionLevel, Consumer<ITextComponent> output) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    /** hasPermissionLevel */
    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    /** sendFeedback */
    public void func_197030_a(ITextComponent text, boolean log) {
        // The log flag is ignored; the game also tells operators.
        output.accept(text);
    }

    /** sendErrorMessage */
    public void func_197021_a(ITextComponent text) {
        output.accept(text);
    }

    /** getServer */
    public MinecraftServer func_197028_i() {
        return server;
    }
}
