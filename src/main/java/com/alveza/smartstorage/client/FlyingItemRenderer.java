/*
 * Renders a FlyingItemEntity as its carried item, lifted a quarter block and spinning without
 * pause at full brightness. The spin angle comes only from the world's time and the partial tick,
 * not from any state stored on the entity.
 */
package com.alveza.smartstorage.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.alveza.smartstorage.entity.FlyingItemEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

public class FlyingItemRenderer extends EntityRenderer<FlyingItemEntity> {

    private final ItemRenderer itemRenderer;

    public FlyingItemRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(FlyingItemEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Smooth rotation
        // Use partialTicks to bridge the gap between server ticks
        long time = entity.m_9236_().m_46467_();
        // The angle in degrees grows by 15 per tick; at time 100 with partialTicks 0.5 that gives
        // 1507.5 degrees around Y and half of it, 753.75, around X.
        float rotation = (time + partialTicks) * 15.0F;

        // Lift the item slightly
        poseStack.m_85837_(0.0D, 0.25D, 0.0D);

        // The rotations come after the lift, so the item spins about the lifted point instead of
        // orbiting around the entity's origin.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(rotation * 0.5F));

        // Full bright
        int fullBright = 15728880;
        itemRenderer.m_269128_(
                entity.getItem(),
                ItemDisplayContext.GROUND,
                fullBright,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                entity.m_9236_(),
                entity.m_19879_()
        );

        // Popping before the superclass call keeps the lift and spin from affecting the base
        // rendering.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FlyingItemEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
