/*
 * Declares the mod's entity types in the "smartstorage" namespace through a Forge
 * DeferredRegister, so each type is built by its supplier only when Forge fires registration on
 * the mod event bus. register must be handed that bus during mod setup, and the RegistryObject
 * fields only resolve after that registration has run.
 */
package com.alveza.smartstorage.registry;

import com.alveza.smartstorage.entity.FilterLabelEntity;
import com.alveza.smartstorage.entity.FlyingItemEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "smartstorage");

    /**
     * The builder chain starts at m_20704_ with the entity's constructor and the MISC category,
     * and the result of m_20712_ is the type stored here; FILTER_LABEL differs only in its id and
     * numeric arguments.
     */
    public static final RegistryObject<EntityType<FlyingItemEntity>> FLYING_ITEM =
            ENTITY_TYPES.register("flying_item", () ->
                    EntityType.Builder.<FlyingItemEntity>m_20704_(FlyingItemEntity::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("flying_item"));

    public static final RegistryObject<EntityType<FilterLabelEntity>> FILTER_LABEL =
            ENTITY_TYPES.register("filter_label", () ->
                    EntityType.Builder.<FilterLabelEntity>m_20704_(FilterLabelEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(10)
                            .m_20717_(2)
                            .m_20712_("filter_label"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
