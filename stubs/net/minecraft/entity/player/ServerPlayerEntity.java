// Stand-in for Minecraft's ServerPlayerEntity: a player connected to the server.
package net.minecraft.entity.player;

import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ServerPlayerEntity {
    private final int entityId;
    private final String name;
    /** connection */
    public final ServerPlayNetHandler field_71135_a;

    public ServerPlayerEntity(int entityId, String name, ServerPlayNetHandler connection) {
        this.entityId = entityId;
        this.name = name;
        this.field_71135_a = connection;
    }

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    /** getDisplayName */
    public ITextComponent func_145748_c_() {
        // Gives only the name as plain text; Minecraft's adds team formatting and a hover event.
        return new StringTextComponent(name);
    }
}
