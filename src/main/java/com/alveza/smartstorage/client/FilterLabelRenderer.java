/*
 * Renders a FilterLabelEntity as its display item at half size. The item is turned to match the
 * entity's yaw and pitch and drawn at full brightness, so it reads as a small label stuck on a
 * surface.
 */
package com.alveza.smartstorage.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.alveza.smartstorage.entity.FilterLabelEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

public class FilterLabelRenderer extends EntityRenderer<FilterLabelEntity> {

    private final ItemRenderer itemRenderer;

    public FilterLabelRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The item renderer is taken from the context once and reused on every frame.
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(FilterLabelEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The pose changes below are pushed here and popped before the superclass call, so the
        // base rendering sees the unchanged pose.
        poseStack.m_85836_();

        // Scale it down so it looks like a small label
        float scale = 0.5f;

        // Apply facing
        // Rotate based on the entity's yaw and pitch
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entity.m_146908_()));
        // Yaw is applied around Y first, as 180 minus the entity yaw, and pitch around X second;
        // for example, a yaw of 90 gives a 90 degree turn around Y.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_146909_()));

        poseStack.m_85841_(scale, scale, scale);

        // FIXED display context for items stuck on a surface
        int fullBright = 15728880;
        itemRenderer.m_269128_(
            entity.getDisplayItem(),
            ItemDisplayContext.FIXED,
            fullBright, // Full bright so it's always visible
            OverlayTexture.f_118083_,
            poseStack,
            buffer,
            entity.m_9236_(),
            entity.m_19879_()
        );

        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FilterLabelEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
