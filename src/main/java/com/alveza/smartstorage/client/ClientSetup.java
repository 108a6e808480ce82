/*
 * Registers the client's renderers and screens: each entity type gets its renderer, and the filter
 * menu gets the screen that edits it.
 */
package com.alveza.smartstorage.client;

import com.alveza.smartstorage.client.gui.FilterLabelScreen;
import com.alveza.smartstorage.registry.ModEntities;
import com.alveza.smartstorage.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "smartstorage", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.FLYING_ITEM.get(), FlyingItemRenderer::new);
        event.registerEntityRenderer(ModEntities.FILTER_LABEL.get(), FilterLabelRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // MenuScreens is not thread-safe, so the screen is registered on the main thread.
        event.enqueueWork(() -> MenuScreens.register(ModMenus.FILTER_MENU.get(), FilterLabelScreen::new));
    }
}
