/*
 * Acts only at END phase. Client ticks run B3M_Core.onTickInGame while no screen is open; with a
 * screen open and no player, they clear the sync-request flag and restore default Settings. World
 * ticks keep the Serene Seasons cycle position tied to the world's day count.
 */
package melbelor.B3M;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import sereneseasons.handler.season.SeasonHandler;
import sereneseasons.season.SeasonSavedData;

public class TickHandler {

    /**
     * Assigned only when constructed on the effective client side, yet onTick dereferences it
     * unchecked, so the client-tick handler needs a client-side instance.
     */
    private Minecraft mc;

    public TickHandler() {
        if (Side.getEffectiveSide().isClient()) {
            mc = Minecraft.func_71410_x();
        }
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase.equals(TickEvent.Phase.START)) {
            return;
        }
        Screen guiscreen = mc.field_71462_r;
        if (guiscreen == null) {
            B3M_Core.getInstance().onTickInGame();
        } else {
            if (mc.field_71439_g == null && B3M_Core.sentSyncRequest) {
                B3M_Core.sentSyncRequest = false;
                Settings.setDefaults();
            }
        }
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase.equals(TickEvent.Phase.START)) {
            return;
        }
        if (!B3M_Core.isModEnabled()){ return; }
        if (B3M_Core.hasSerene() && B3M_Core.sereneSeasonControl.equalsIgnoreCase("yes")) {
            // Places the start at day 305 of a 365-day year, scaled to the season length:
            // seasonLength 7 gives 305 / (91.25 / 7) ≈ 23.4 days, added as 24000-tick days before
            // taking the modulo of one four-season year.
            float springDay = 305F / (91.25F / B3M_Core.seasonLength);
            long steps = event.world.func_72912_H().func_76073_f();
            long cycleTicks = (steps + (long)(24000F * springDay)) % (int)(24000F * B3M_Core.seasonLength * 4);
            if (B3M_Core.latitude < 0F) { // For south hemi need to offset spring so "yearly season ticks" are correct for that hemi.
                cycleTicks = (steps + (long)(24000F * (springDay - B3M_Core.seasonLength * 2))) % (int)(24000F * B3M_Core.seasonLength * 4);
            }
            SeasonSavedData data = SeasonHandler.getSeasonSavedData(event.world);
            // Rewrites and broadcasts only when the stored value drifts by more than 5 ticks,
            // which avoids a save and an update on every tick.
            if (data.seasonCycleTicks > cycleTicks + 5 || data.seasonCycleTicks < cycleTicks - 5) {
                data.seasonCycleTicks = (int)cycleTicks;
                data.func_76185_a(); // markDirty
                SeasonHandler.sendSeasonUpdate(event.world);
            } 
        }
    
    }


}
