/*
 * Declares the mod's two items in the "smartstorage" namespace through a DeferredRegister, which
 * creates them once register has attached it to the mod event bus.
 */
package com.alveza.smartstorage.registry;

import com.alveza.smartstorage.item.SmartConfiguratorItem;
import com.alveza.smartstorage.item.SmartLabelItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "smartstorage");

    /**
     * Each entry passes a constructor reference as the supplier, so the item object is only
     * created when Forge registers items, not when this class loads.
     */
    public static final RegistryObject<Item> SMART_LABEL =
            ITEMS.register("smart_label", SmartLabelItem::new);

    public static final RegistryObject<Item> SMART_CONFIGURATOR =
            ITEMS.register("smart_configurator", SmartConfiguratorItem::new);

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
