// Stand-in for Forge's NetworkEvent: the context a message is handled in on the side that receives it.
package net.minecraftforge.fml.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class NetworkEvent {
    public static class Context {
        private final LogicalSide receptionSide;
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        public Context(LogicalSide receptionSide, ServerPlayerEntity sender) {
            this.receptionSide = receptionSide;
            this.sender = sender;
        }

        /** Runs the work on the receiving side's main thread. */
        public void enqueueWork(Runnable work) {
            // Returns nothing here, unlike Forge, which returns a CompletableFuture for the work.
            if (receptionSide.isServer()) {
                ServerLifecycleHooks.getCurrentServer().execute(work);
            } else {
                Minecraft.func_71410_x().execute(work);
            }
        }

        /** The player that sent the message; null on the client. */
        public ServerPlayerEntity getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
