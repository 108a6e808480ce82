package com.alveza.smartstorage;

import com.alveza.smartstorage.network.SmartStorageNetwork;
import com.alveza.smartstorage.registry.ModEntities;
import com.alveza.smartstorage.registry.ModItems;
import com.alveza.smartstorage.registry.ModMenus;
import com.alveza.smartstorage.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("smartstorage")
public class SmartStorage {

    /**
     * Forge constructs this once; every register is attached to the mod event bus here, before
     * registry events fire.
     */
    public SmartStorage() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(eventBus);
        ModEntities.register(eventBus);
        ModMenus.register(eventBus);
        ModSounds.register(eventBus);
        eventBus.register(this);
    }

    /**
     * The channel's messages are registered during common setup, on the main thread.
     */
    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(SmartStorageNetwork::register);
    }
}
