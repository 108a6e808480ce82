/*
 * Declares a client key mapping and opens SmartMenuScreen when it is pressed. The shared
 * SMART_MENU_KEY links two subscribers: registration runs on the mod event bus, and the press
 * check runs on every client tick on the Forge bus, so the key must be registered before any press
 * can be reported.
 */
package com.alveza.smartstorage.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.alveza.smartstorage.client.gui.SmartMenuScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class KeyBindings {

    // Defines the "Smart Menu" key as 'V' (key code 86)
    public static final KeyMapping SMART_MENU_KEY = new KeyMapping(
            "key.smartstorage.open_menu",
            InputConstants.Type.KEYSYM,
            86,
            "key.categories.smartstorage"
    );

    // This class handles the actual registration event
    @Mod.EventBusSubscriber(modid = "smartstorage", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModClientEvents {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(SMART_MENU_KEY);
        }
    }

    // This class handles checking if the key is pressed during gameplay
    @Mod.EventBusSubscriber(modid = "smartstorage", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeClientEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Presses are polled once per tick, in the end phase only.
            if (event.phase == TickEvent.Phase.END) {
                // Each queued key press is consumed once
                while (SMART_MENU_KEY.m_90859_()) {
                    // Only open if we aren't already in a menu
                    if (Minecraft.m_91087_().f_91080_ == null) {
                        // Once this screen is set, any further queued presses in the same loop
                        // find a screen open, so at most one menu opens per tick; presses made
                        // while any screen is open are drained and dropped.
                        Minecraft.m_91087_().m_91152_(new SmartMenuScreen());
                    }
                }
            }
        }
    }
}
