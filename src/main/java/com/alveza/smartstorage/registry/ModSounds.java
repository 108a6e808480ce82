/*
 * Declares the mod's single sound event in the "smartstorage" namespace through a
 * DeferredRegister, created once register attaches it to the mod event bus.
 */
package com.alveza.smartstorage.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "smartstorage");

    /**
     * The ResourceLocation handed to the sound event uses the same namespace and name as the
     * registry id "item_stored".
     */
    public static final RegistryObject<SoundEvent> ITEM_STORED =
            SOUNDS.register("item_stored",
                    () -> SoundEvent.m_262824_(
                            new ResourceLocation("smartstorage", "item_stored")));

    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
