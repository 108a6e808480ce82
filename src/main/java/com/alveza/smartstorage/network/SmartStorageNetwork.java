/*
 * Creates the mod's single network channel and assigns message ids to its three packet types.
 */
package com.alveza.smartstorage.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class SmartStorageNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both version predicates require an exact match with "1", so a peer reporting another version
     * does not match.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("smartstorage", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids follow registration order (0, 1 and 2), so both sides must register the packets in
        // this same order.
        int id = 0;
        INSTANCE.registerMessage(id++, ActionPacket.class, ActionPacket::encode, ActionPacket::new, ActionPacket::handle);
        INSTANCE.registerMessage(id++, ToggleGroupModePacket.class, ToggleGroupModePacket::encode, ToggleGroupModePacket::new, ToggleGroupModePacket::handle);
        INSTANCE.registerMessage(id++, RemoteConfigPacket.class, RemoteConfigPacket::encode, RemoteConfigPacket::new, RemoteConfigPacket::handle);
    }
}
