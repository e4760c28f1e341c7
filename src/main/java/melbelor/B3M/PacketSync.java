/*
 * Carries B3M settings from the server to the client over Forge's network channel. A packet built
 * with an id goes to encode. Id 1 writes a full snapshot of B3M_Core's static settings and id 2
 * writes only the temporary time multiplier. On the receiving end decode keeps the raw bytes and
 * handle queues the work on the client's main thread. handleSync then reads the id back and parses
 * the same fields in the same order, range-checking each one and writing accepted values into
 * B3M_Core. Yes/no settings travel as the ints 1 or 0 and are stored back as "yes" or "no"
 * strings.
 */
package melbelor.B3M;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

//Main class to handle client side packet information
public class PacketSync {
	/**
	 * Shared by every packet; handle and handleSync report parse failures and out-of-range values
	 * here instead of throwing them back to the network layer.
	 */
	private static Logger logger = LogManager.getLogger("B3M PacketClient");

    /**
     * Set only by the int constructor and read only by encode; a decoded packet leaves it at 0, so
     * the id it carries lives inside packetData instead.
     */
    private int packetId;
    /**
     * Set only by the ByteBuf constructor and read only by handleSync; a packet built for sending
     * leaves it null, so each instance serves only one of the two paths.
     */
    private ByteBuf packetData;
	
    //Constructor for packet generation, ID int only
    public PacketSync(int packetId) {
        this.packetId = packetId;
    }
    
    //Constructor for packet decoding and processing, byte buffer required
    public PacketSync(ByteBuf packetData) {
        this.packetData = packetData;
    }
    
    //Encode data to send from server to client
    public static void encode(PacketSync packet, PacketBuffer buffer) {
    	
    	//Sync all settings
    	if(packet.packetId == 1 ) {
    	   	
        	// The id goes into the payload itself, ahead of the fields, and handleSync reads this
        	// int first to pick the layout. For id 1 the payload is 25 ints and 21 floats, 184
        	// bytes in all counting this id.
        	buffer.writeInt(1);
        	
        	// Each yes/no setting is sent as 1 when its string equals "yes" in any case, else 0;
        	// so "YES" sends 1, and "no" or any other text sends 0. handleSync reads the fields in
        	// this exact order, so adding, removing or reordering a write here needs the same
        	// change there.
        	buffer.writeInt(B3M_Core.enabled.equalsIgnoreCase("yes") ? 1 : 0);
        	// Sent as is; the client applies it only within -20 to 72.
        	buffer.writeInt(B3M_Core.timeMultiplier);
        	buffer.writeInt(B3M_Core.systemTime.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.variableSunDeclination.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.daylightSaving.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.sereneSeasonControl.equalsIgnoreCase("yes") ? 1 : 0);
        	// Sent as a plain int; the client keeps it only between 1 and 9500.
        	buffer.writeInt(B3M_Core.startYear);
        	// Floats go out as 4-byte IEEE values; the client checks each against its own bounds,
        	// such as -10 to 10 for this one.
        	buffer.writeFloat(B3M_Core.dawnSunAngle);
        	buffer.writeFloat(B3M_Core.sunTilt);
        	buffer.writeFloat(B3M_Core.seasonLength);
        	buffer.writeFloat(B3M_Core.latitude);
        	buffer.writeFloat(B3M_Core.localOffset);
        	buffer.writeInt(B3M_Core.roundCelestials.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.tintCelestials.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.darkerNights.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.scalingSunSize.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.modifySunBrightness.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.modifyStarBrightness.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.modifyClouds.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.moonLight.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeInt(B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes") ? 1 : 0);
        	buffer.writeFloat(B3M_Core.sunSize);
            buffer.writeFloat(B3M_Core.moonSize);
            buffer.writeFloat(B3M_Core.starSize);
            buffer.writeFloat(B3M_Core.skyColorMod);
            buffer.writeFloat(B3M_Core.fogColorMod);
            buffer.writeFloat(B3M_Core.sunBrightnessFactor);
            buffer.writeFloat(B3M_Core.sunBrightnessMod);
            buffer.writeFloat(B3M_Core.nightBrightnessMod);
            buffer.writeFloat(B3M_Core.starBrightnessMod);
            buffer.writeFloat(B3M_Core.starBrightnessMod2);
            buffer.writeFloat(B3M_Core.updateLightmap1L);
            buffer.writeFloat(B3M_Core.updateLightmap1R);
            buffer.writeFloat(B3M_Core.updateLightmap2L);
            buffer.writeFloat(B3M_Core.updateLightmap2R);
            buffer.writeFloat(B3M_Core.colorsSunriseSunsetMod);
            buffer.writeFloat(B3M_Core.cloudBrightnessMod);
            // Both range arrays are read at indexes 0 to 3, so each must hold at least four
            // entries or this write throws ArrayIndexOutOfBoundsException.
            buffer.writeInt(B3M_Core.thunderDurationRange[0]);
            buffer.writeInt(B3M_Core.thunderDurationRange[1]);
            buffer.writeInt(B3M_Core.thunderDurationRange[2]);
            buffer.writeInt(B3M_Core.thunderDurationRange[3]);
            buffer.writeInt(B3M_Core.rainDurationRange[0]);
            buffer.writeInt(B3M_Core.rainDurationRange[1]);
            buffer.writeInt(B3M_Core.rainDurationRange[2]);
            buffer.writeInt(B3M_Core.rainDurationRange[3]);
            
    	}
    	//Sync only the temporary time multiplier
    	else if(packet.packetId == 2 ) {
	    	// Any id other than 1 or 2 writes nothing at all, leaving an empty payload.
	    	buffer.writeInt(2);
	    	// Only the temporary multiplier goes out, 8 bytes with the id. The client accepts a
	    	// wider range for it, -2000 to 72, than for the id 1 multiplier.
	    	buffer.writeInt(B3M_Core.timeMultiplierTemp);
    	}
    }
    
    //Decode received packet data
    public static PacketSync decode(PacketBuffer buffer) {
        // A copy of the unread bytes is kept, as the network layer releases the buffer once handle
        // returns; parsing happens later in handleSync on the client thread, from the packet id on.
        return new PacketSync(buffer.copy());
    }
    
    //Handles server side packet data after client receives it
	public static void handle(PacketSync packet, Supplier<NetworkEvent.Context> contextSupplier) {
		// The context supplies both the work queue used below and the handled flag.
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork defers parsing to the game's main thread, so B3M_Core's static fields are
		// changed there and not on the network thread. runWhenOn then runs the body only in a
		// client distribution, so a dedicated server that receives this packet does nothing with
		// it.
		context.enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> {
			try {
				// handleSync checks the side again and returns without reading anything when it is
				// not the client.
				handleSync(packet, Side.getEffectiveSide());
			} catch (Throwable e) {
				// Any exception from parsing is logged and dropped. Packet 1 reads all of its
				// fields before it applies any, so a payload cut short throws during the reads and
				// leaves every setting unchanged.
				logger.error(e);
			}
		}));
		// The packet is marked handled right away, before the queued work has run, so the network
		// layer treats it as consumed even if parsing later fails.
		context.setPacketHandled(true);
	}
	
	//Main method to handle processing data packet
	private static void handleSync(PacketSync packet, Side side) throws IOException {
		// On any other side the copied buffer is never read.
		if (side == Side.CLIENT) {
			
			// This is the buffer copied by decode. Each read below advances its reader index, so
			// it can be parsed only once.
			ByteBuf data = packet.packetData;
			// The first int selects the layout that encode wrote: 1 for the full settings, 2 for
			// the temporary multiplier. Any other value reads nothing more and changes nothing.
			int packetId = data.readInt();
			
			//Sync all variables from server to client
            if (packetId == 1) {
            	
            	// All 45 fields are read up front, in encode's order, before any is applied. A
            	// mismatch in order would shift every later value into the wrong variable without
            	// raising an error.
            	int enabled = data.readInt();
            	int timeMultiplier = data.readInt();
            	int systemTime = data.readInt();
            	int variableSunDeclination = data.readInt();
            	int daylightSaving = data.readInt();
            	int sereneSeasonControl = data.readInt();
            	int startYear = data.readInt();
            	float dawnSunAngle = data.readFloat();
            	float sunTilt = data.readFloat();
            	float seasonLength = data.readFloat();
            	float latitude = data.readFloat();
            	float localOffset = data.readFloat();
            	int roundCelestials = data.readInt();
            	int tintCelestials = data.readInt();
            	int darkerNights = data.readInt();
            	int scalingSunSize = data.readInt();
            	int modifySunBrightness = data.readInt();
            	int modifyStarBrightness = data.readInt();
            	int modifyClouds = data.readInt();
            	int moonLight = data.readInt();
            	int resetWeatherAfterSleep = data.readInt();
            	float sunSize = data.readFloat();
            	float moonSize = data.readFloat();
            	float starSize = data.readFloat();
            	float skyColorMod = data.readFloat();
            	float fogColorMod = data.readFloat();
            	float sunBrightnessFactor = data.readFloat();
            	float sunBrightnessMod = data.readFloat();
            	float nightBrightnessMod = data.readFloat();
            	float starBrightnessMod = data.readFloat();
            	float starBrightnessMod2 = data.readFloat();
            	float updateLightmap1L = data.readFloat();
            	float updateLightmap1R = data.readFloat();
            	float updateLightmap2L = data.readFloat();
            	float updateLightmap2R = data.readFloat();
            	float colorsSunriseSunsetMod = data.readFloat();
            	float cloudBrightnessMod = data.readFloat();
            	
            	// The two range arrays arrive as four ints each, index 0 to 3, in the order encode
            	// wrote them.
            	int thunderDurationRange0 = data.readInt();
            	int thunderDurationRange1 = data.readInt();
            	int thunderDurationRange2 = data.readInt();
            	int thunderDurationRange3 = data.readInt();
            	int rainDurationRange0 = data.readInt();
            	int rainDurationRange1 = data.readInt();
            	int rainDurationRange2 = data.readInt();
            	int rainDurationRange3 = data.readInt();
            	
            	// Tracks whether any stored setting actually changed. This lets the worldData call
            	// at the end run at most once per packet, and not at all when the server resends
            	// the same values.
            	boolean modified = false;
            	
            	// Only an exact 1 or 0 changes a yes/no setting; any other int leaves it as it
            	// was. The compare ignores case, so a stored "Yes" with a received 1 counts as
            	// unchanged and does not set modified.
            	if(enabled == 1 && !B3M_Core.enabled.equalsIgnoreCase("yes")) {
            		B3M_Core.enabled = "yes";
            		modified = true;
            	}
            	else if(enabled == 0 && !B3M_Core.enabled.equalsIgnoreCase("no")) {
            		B3M_Core.enabled = "no";
            		modified = true;
            	}
            	
            	// An out-of-range value is logged and skipped, and parsing goes on with the next
            	// field, so one bad value never blocks the rest. For example, 80 is logged and the
            	// old multiplier stays, while 5 is applied if it differs from the stored value.
            	if(timeMultiplier >= -20 && timeMultiplier <= 72) {
            		if(timeMultiplier != B3M_Core.timeMultiplier) {
            			// The change goes through setScale instead of a plain assignment and does
            			// not set modified. A packet whose only change is the multiplier therefore
            			// never reaches the worldData call.
            			B3M_Core.setScale(timeMultiplier);
            			// The text is passed on only when the value actually changes, so a full
            			// sync that repeats an unchanged multiplier stays silent.
            			B3M_Core.mc.field_71439_g.func_145747_a(new StringTextComponent("[B3M] Time multiplier is now " + timeMultiplier));
            		}
            	}
            	else {
            		logger.error("Error - Time multiplier value out of range, received value = " + timeMultiplier);
            	}

                if(systemTime == 1 && !B3M_Core.systemTime.equalsIgnoreCase("yes")) {
                    B3M_Core.systemTime = "yes";
                    // Turning systemTime on also forces tickScale to 72.0f; turning it off leaves
                    // tickScale as it was.
                    B3M_Core.tickScale = 72.0f;
                    modified = true;
                }
                else if(systemTime == 0 && !B3M_Core.systemTime.equalsIgnoreCase("no")) {
                    B3M_Core.systemTime = "no";
                    modified = true;
                }

                if(variableSunDeclination == 1 && !B3M_Core.variableSunDeclination.equalsIgnoreCase("yes")) {
                    B3M_Core.variableSunDeclination = "yes";
                    modified = true;
                }
                else if(variableSunDeclination == 0 && !B3M_Core.variableSunDeclination.equalsIgnoreCase("no")){
                    B3M_Core.variableSunDeclination = "no";
                    modified = true;
                }

                if(daylightSaving == 1 && !B3M_Core.daylightSaving.equalsIgnoreCase("yes")) {
                    B3M_Core.daylightSaving = "yes";
                    modified = true;
                }
                else if(daylightSaving == 0 && !B3M_Core.daylightSaving.equalsIgnoreCase("no")){
                    B3M_Core.daylightSaving = "no";
                    modified = true;
                }

                if(sereneSeasonControl == 1 && !B3M_Core.sereneSeasonControl.equalsIgnoreCase("yes")) {
                    B3M_Core.sereneSeasonControl = "yes";
                    modified = true;
                }
                else if(sereneSeasonControl == 0 && !B3M_Core.sereneSeasonControl.equalsIgnoreCase("no")){
                    B3M_Core.sereneSeasonControl = "no";
                    modified = true;
                }

                // The numeric fields follow one pattern: accept only inside a closed range, then
                // store and set modified only if the value differs from the stored one. For
                // example, 2020 when the stored year is already 2020 changes nothing, while 0 or
                // 9501 is logged and ignored.
                if(startYear >= 1 && startYear <= 9500) {
                	if(startYear != B3M_Core.startYear) {
                		B3M_Core.startYear = startYear;
                		modified = true;
                	}
                }
                else {
                    logger.error("Error - StartYear value out of range, received value = " + startYear);
                }

                // Float compares use != directly, so any value not numerically equal to the stored
                // one counts as a change. A NaN fails both bounds and is logged rather than
                // stored.
                if(dawnSunAngle >= -10.0f && dawnSunAngle <= 10.0f) {
                	if(dawnSunAngle != B3M_Core.dawnSunAngle) {
                		B3M_Core.dawnSunAngle = dawnSunAngle;
                		modified = true;
                	}
                }
                else {
                    logger.error("Error - DawnSunAngle value out of range, received value = " + dawnSunAngle);
                }

                if(sunTilt >= -23.5f && sunTilt <= 23.5f) {
                	if(sunTilt != B3M_Core.sunTilt) {
                		B3M_Core.sunTilt = sunTilt;
                		modified = true;
                	}
                }
                else {
                    logger.error("Error - SunTilt value out of range, received value = " + sunTilt);
                }

                // Both bounds are inclusive, so 91.5 itself is stored and 92 is logged.
                if(seasonLength >= 7.0f && seasonLength <= 91.5f) {
                	if(seasonLength != B3M_Core.seasonLength) {
                		B3M_Core.seasonLength = seasonLength;
                        modified = true;
                	}
                }
                else {
                    logger.error("Error - SeasonLength value out of range, received value = " + seasonLength);
                }

                if(latitude >= -90.0f && latitude <= 90.0f) {
                	if(latitude != B3M_Core.latitude) {
                		B3M_Core.latitude = latitude;
                        modified = true;
                	}
                }
                else {
                    logger.error("Error - Latitude value out of range, received value = " + latitude);
                }

                // localOffset shares latitude's -90 to 90 bounds.
                if(localOffset >= -90.0f && localOffset <= 90.0f) {
                	if(localOffset != B3M_Core.localOffset) {
                		B3M_Core.localOffset = localOffset;
                        modified = true;
                	}
                }
                else {
                    logger.error("Error - LocalOffset value out of range, received value = " + localOffset);
                }
            	
                // The remaining yes/no settings follow the same rule as enabled above: 1 or 0
                // changes the setting, and any other value does nothing.
                if(roundCelestials == 1 && !B3M_Core.roundCelestials.equalsIgnoreCase("yes")) {
                    B3M_Core.roundCelestials = "yes";
                    modified = true;
                }
                else if(roundCelestials == 0 && !B3M_Core.roundCelestials.equalsIgnoreCase("no")) {
                    B3M_Core.roundCelestials = "no";
                    modified = true;
                }

                if(tintCelestials == 1 && !B3M_Core.tintCelestials.equalsIgnoreCase("yes")) {
                    B3M_Core.tintCelestials = "yes";
                    modified = true;
                }
                else if(tintCelestials == 0 && !B3M_Core.tintCelestials.equalsIgnoreCase("no")) {
                    B3M_Core.tintCelestials = "no";
                    modified = true;
                }

                if(darkerNights == 1 && !B3M_Core.darkerNights.equalsIgnoreCase("yes")) {
                    B3M_Core.darkerNights = "yes";
                    modified = true;
                }
                else if(darkerNights == 0 && !B3M_Core.darkerNights.equalsIgnoreCase("no")) {
                    B3M_Core.darkerNights = "no";
                    modified = true;
                }

                if(scalingSunSize == 1 && !B3M_Core.scalingSunSize.equalsIgnoreCase("yes")) {
                    B3M_Core.scalingSunSize = "yes";
                    modified = true;
                }
                else if(scalingSunSize == 0 && !B3M_Core.scalingSunSize.equalsIgnoreCase("no")) {
                    B3M_Core.scalingSunSize = "no";
                    modified = true;
                }

                if(modifySunBrightness == 1 && !B3M_Core.modifySunBrightness.equalsIgnoreCase("yes")) {
                    B3M_Core.modifySunBrightness = "yes";
                    modified = true;
                }
                else if(modifySunBrightness == 0 && !B3M_Core.modifySunBrightness.equalsIgnoreCase("no")) {
                    B3M_Core.modifySunBrightness = "no";
                    modified = true;
                }

                if(modifyStarBrightness == 1 && !B3M_Core.modifyStarBrightness.equalsIgnoreCase("yes")) {
                    B3M_Core.modifyStarBrightness = "yes";
                    modified = true;
                }
                else if(modifyStarBrightness == 0 && !B3M_Core.modifyStarBrightness.equalsIgnoreCase("no")) {
                    B3M_Core.modifyStarBrightness = "no";
                    modified = true;
                }

                if(modifyClouds == 1 && !B3M_Core.modifyClouds.equalsIgnoreCase("yes")) {
                    B3M_Core.modifyClouds = "yes";
                    modified = true;
                }
                else if(modifyClouds == 0 && !B3M_Core.modifyClouds.equalsIgnoreCase("no")) {
                    B3M_Core.modifyClouds = "no";
                    modified = true;
                }

                if(moonLight == 1 && !B3M_Core.moonLight.equalsIgnoreCase("yes")) {
                    B3M_Core.moonLight = "yes";
                    modified = true;
                }
                else if(moonLight == 0 && !B3M_Core.moonLight.equalsIgnoreCase("no")) {
                    B3M_Core.moonLight = "no";
                    modified = true;
                }

                if(resetWeatherAfterSleep == 1 && !B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("yes")) {
                    B3M_Core.resetWeatherAfterSleep = "yes";
                    modified = true;
                }
                else if(resetWeatherAfterSleep == 0 && !B3M_Core.resetWeatherAfterSleep.equalsIgnoreCase("no")) {
                    B3M_Core.resetWeatherAfterSleep = "no";
                    modified = true;
                }

                // Sun and moon size share the bounds 10 to 40.
                if(sunSize >= 10.0f && sunSize <= 40.0f) {
                	if(sunSize != B3M_Core.sunSize) {
                		B3M_Core.sunSize = sunSize;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - SunSize value out of range, received value = " + sunSize);
                }

                if(moonSize >= 10.0f && moonSize <= 40.0f){
                	if(moonSize != B3M_Core.moonSize) {
                		B3M_Core.moonSize = moonSize;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - MoonSize value out of range, received value = " + moonSize);
                }

                // From here down to cloudBrightnessMod, every float must lie in 0 to 1 inclusive;
                // 1.0 is stored and 1.01 is logged.
                if(starSize >= 0.0f && starSize <= 1.0f){
                	if(starSize != B3M_Core.starSize) {
                		B3M_Core.starSize = starSize;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - StarSize value out of range, received value = " + starSize);
                }

                if(skyColorMod >= 0.0f && skyColorMod <= 1.0f){
                	if(skyColorMod != B3M_Core.skyColorMod) {
                		B3M_Core.skyColorMod = skyColorMod;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - SkyColorMod value out of range, received value = " + skyColorMod);
                }

                if(fogColorMod >= 0.0f && fogColorMod <= 1.0f){
                	if(fogColorMod != B3M_Core.fogColorMod) {
                		B3M_Core.fogColorMod = fogColorMod;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - FogColorMod value out of range, received value = " + fogColorMod);
                }

                if(sunBrightnessFactor >= 0.0f && sunBrightnessFactor <= 1.0f){
                	if(sunBrightnessFactor != B3M_Core.sunBrightnessFactor) {
                		B3M_Core.sunBrightnessFactor = sunBrightnessFactor;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - SunBrightnessFactor value out of range, received value = " + sunBrightnessFactor);
                }

                if(sunBrightnessMod >= 0.0f && sunBrightnessMod <= 1.0f){
                	if(sunBrightnessMod != B3M_Core.sunBrightnessMod) {
                		B3M_Core.sunBrightnessMod = sunBrightnessMod;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - SunBrightnessMod value out of range, received value = " + sunBrightnessMod);
                }

                if(nightBrightnessMod >= 0.0f && nightBrightnessMod <= 1.0f){
                	if(nightBrightnessMod != B3M_Core.nightBrightnessMod) {
                		B3M_Core.nightBrightnessMod = nightBrightnessMod;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - NightBrightnessMod value out of range, received value = " + nightBrightnessMod);
                }

                
                if(starBrightnessMod >= 0.0f && starBrightnessMod <= 1.0f){
                	if(starBrightnessMod != B3M_Core.starBrightnessMod) {
                		B3M_Core.starBrightnessMod = starBrightnessMod;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - StarBrightnessMod value out of range, received value = " + starBrightnessMod);
                }

                if(starBrightnessMod2 >= 0.0f && starBrightnessMod2 <= 1.0f){
                	if(starBrightnessMod2 != B3M_Core.starBrightnessMod2) {
                		B3M_Core.starBrightnessMod2 = starBrightnessMod2;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - StarBrightnessMod2 value out of range, received value = " + starBrightnessMod2);
                }

                if(updateLightmap1L >= 0.0f && updateLightmap1L <= 1.0f){
                	if(updateLightmap1L != B3M_Core.updateLightmap1L) {
                		B3M_Core.updateLightmap1L = updateLightmap1L;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - UpdateLightmap1L value out of range, received value = " + updateLightmap1L);
                }

                if(updateLightmap1R >= 0.0f && updateLightmap1R <= 1.0f){
                	if(updateLightmap1R != B3M_Core.updateLightmap1R) {
                		B3M_Core.updateLightmap1R = updateLightmap1R;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - UpdateLightmap1R value out of range, received value = " + updateLightmap1R);
                }

                if(updateLightmap2L >= 0.0f && updateLightmap2L <= 1.0f){
                	if(updateLightmap2L != B3M_Core.updateLightmap2L) {
                		B3M_Core.updateLightmap2L = updateLightmap2L;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - UpdateLightmap2L value out of range, received value = " + updateLightmap2L);
                }

                if(updateLightmap2R >= 0.0f && updateLightmap2R <= 1.0f){
                	if(updateLightmap2R != B3M_Core.updateLightmap2R) {
                		B3M_Core.updateLightmap2R = updateLightmap2R;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - UpdateLightmap2R value out of range, received value = " + updateLightmap2R);
                }

                if(colorsSunriseSunsetMod >= 0.0f && colorsSunriseSunsetMod <= 1.0f){
                	if(colorsSunriseSunsetMod != B3M_Core.colorsSunriseSunsetMod) {
                		B3M_Core.colorsSunriseSunsetMod = colorsSunriseSunsetMod;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - ColorsSunriseSunsetMod value out of range, received value = " + colorsSunriseSunsetMod);
                }

                if(cloudBrightnessMod >= 0.0f && cloudBrightnessMod <= 1.0f){
                	if(cloudBrightnessMod != B3M_Core.cloudBrightnessMod) {
                		B3M_Core.cloudBrightnessMod = cloudBrightnessMod;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - CloudBrightnessMod value out of range, received value = " + cloudBrightnessMod);
                }

                
                // Each array slot is checked and stored on its own. A bad value in one slot leaves
                // that slot's old value next to new values in the others. Slots 0 and 1 allow up
                // to 72000.
                if(thunderDurationRange0 >= 0 && thunderDurationRange0 <= 72000){
                	if(thunderDurationRange0 != B3M_Core.thunderDurationRange[0]) {
                		B3M_Core.thunderDurationRange[0] = thunderDurationRange0;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - ThunderDurationRange0 value out of range, received value = " + thunderDurationRange0);
                }

                if(thunderDurationRange1 >= 0 && thunderDurationRange1 <= 72000){
                	if(thunderDurationRange1 != B3M_Core.thunderDurationRange[1]) {
                		B3M_Core.thunderDurationRange[1] = thunderDurationRange1;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - ThunderDurationRange1 value out of range, received value = " + thunderDurationRange1);
                }

                // Slots 2 and 3 allow up to 360000, five times the limit on slots 0 and 1.
                if(thunderDurationRange2 >= 0 && thunderDurationRange2 <= 360000){
                	if(thunderDurationRange2 != B3M_Core.thunderDurationRange[2]) {
                		B3M_Core.thunderDurationRange[2] = thunderDurationRange2;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - ThunderDurationRange2 value out of range, received value = " + thunderDurationRange2);
                }

                if(thunderDurationRange3 >= 0 && thunderDurationRange3 <= 360000){
                	if(thunderDurationRange3 != B3M_Core.thunderDurationRange[3]) {
                		B3M_Core.thunderDurationRange[3] = thunderDurationRange3;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - ThunderDurationRange3 value out of range, received value = " + thunderDurationRange3);
                }

                
                // Rain ranges use the same per-slot bounds as thunder: 72000 for slots 0 and 1,
                // and 360000 for slots 2 and 3.
                if(rainDurationRange0 >= 0 && rainDurationRange0 <= 72000){
                	if(rainDurationRange0 != B3M_Core.rainDurationRange[0]) {
                		B3M_Core.rainDurationRange[0] = rainDurationRange0;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - RainDurationRange0 value out of range, received value = " + rainDurationRange0);
                }

                if(rainDurationRange1 >= 0 && rainDurationRange1 <= 72000){
                	if(rainDurationRange1 != B3M_Core.rainDurationRange[1]) {
                		B3M_Core.rainDurationRange[1] = rainDurationRange1;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - RainDurationRange1 value out of range, received value = " + rainDurationRange1);
                }

                if(rainDurationRange2 >= 0 && rainDurationRange2 <= 360000){
                	if(rainDurationRange2 != B3M_Core.rainDurationRange[2]) {
                		B3M_Core.rainDurationRange[2] = rainDurationRange2;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - RainDurationRange2 value out of range, received value = " + rainDurationRange2);
                }

                if(rainDurationRange3 >= 0 && rainDurationRange3 <= 360000){
                	if(rainDurationRange3 != B3M_Core.rainDurationRange[3]) {
                		B3M_Core.rainDurationRange[3] = rainDurationRange3;
                		modified = true;
                	}
                }
                else{
                    logger.error("Error - RainDurationRange3 value out of range, received value = " + rainDurationRange3);
                }
                
            	
            	//if changed any, mark the world data dirty
            	if(modified) {
            		// Reached at most once per packet, after every field has been handled.
            		// Multiplier changes made through setScale, and anything done by packet 2,
            		// never lead here.
            		B3M_Core.worldData.func_76185_a();
            	}
            }
            //Sync only time multiplier, used to set temporary time dilation
            else if(packetId == 2) {
            	//Server side synced temp timeMultiplier
            	int timeMultiplier = data.readInt();
            	// The temporary multiplier accepts -2000 to 72, far below packet 1's floor of -20.
            	// For example, -500 is applied here but would be logged if it came in a full sync.
            	if(timeMultiplier >= -2000 && timeMultiplier <= 72) {
            		if(timeMultiplier != B3M_Core.timeMultiplierTemp) {
            			// setScaleRaw is used instead of setScale, and this path sets no modified
            			// flag and passes on no text. It runs only when the value differs from
            			// timeMultiplierTemp, so a repeated value does nothing.
            			B3M_Core.setScaleRaw(timeMultiplier);
            		}
            	}
            	else {
            		logger.error("Error - Time multiplier value out of range, received value = " + timeMultiplier);
            	}
            }
        }
    }

}
