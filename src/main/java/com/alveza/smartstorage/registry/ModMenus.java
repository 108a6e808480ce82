/*
 * Declares the mod's single menu type in the "smartstorage" namespace through a DeferredRegister,
 * created once register attaches it to the mod event bus.
 */
package com.alveza.smartstorage.registry;

import com.alveza.smartstorage.inventory.FilterLabelMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "smartstorage");

    /**
     * IForgeMenuType.create wraps FilterLabelMenu's constructor so the client can build the menu
     * from the extra data the server sends when the menu opens.
     */
    public static final RegistryObject<MenuType<FilterLabelMenu>> FILTER_MENU =
            MENUS.register("filter_menu",
                    () -> IForgeMenuType.create(FilterLabelMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
