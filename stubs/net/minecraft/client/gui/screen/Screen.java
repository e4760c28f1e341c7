// Stand-in for Minecraft's Screen: a menu that is open (the client's currentScreen is null in game).
package net.minecraft.client.gui.screen;

public class Screen {
}
