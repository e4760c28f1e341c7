// Stand-in for Minecraft's ClientPlayerEntity: the local player, whose chat lines print.
package net.minecraft.client.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;

public class ClientPlayerEntity {
    private final int entityId;
    public final List<String> chat = new ArrayList<>();

    public ClientPlayerEntity(int entityId) {
        this.entityId = entityId;
    }

    /** sendMessage: a chat line for the player */
    public void func_145747_a(ITextComponent text) {
        chat.add(text.toString());
        System.out.println("[chat] " + text);
    }

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }
}
