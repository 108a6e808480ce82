/*
 * Draws cyan outlines around every block entity that holds items in a cube around the local
 * player, but only while a SmartConfiguratorItem is held in either hand. Each level render returns
 * early unless it is the stage after translucent blocks. It then looks up every position in the
 * cube, tests each block entity for storage and queues a box relative to the camera into the
 * shared lines buffer. That buffer is flushed once after the loop, so all of a frame's outlines
 * are drawn together.
 */
package com.alveza.smartstorage.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alveza.smartstorage.item.SmartConfiguratorItem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smartstorage", value = Dist.CLIENT)
public class AROverlayRenderer {

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The handler runs for every render stage, so the other stages are skipped to queue the
        // outlines only once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // No local player exists before a world is joined, so there is nothing to scan around.
        if (player == null) {
            return;
        }

        // Check if player is holding configurator
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        boolean holdingConfigurator = (main.m_41720_() instanceof SmartConfiguratorItem) || (off.m_41720_() instanceof SmartConfiguratorItem);

        if (!holdingConfigurator) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        Camera camera = event.getCamera();
        Vec3 cameraPos = camera.m_90583_();

        // Outline buffer
        VertexConsumer buffer = mc.m_91269_().m_110104_().m_6299_(RenderType.m_110504_());

        // Scan for storage blocks within 20 blocks
        BlockPos playerPos = player.m_20183_();
        // Each axis runs from -20 to 20, so 41 × 41 × 41 = 68,921 positions are looked up on every
        // frame.
        int radius = 20;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = playerPos.m_7918_(x, y, z);
                    BlockEntity be = player.m_9236_().m_7702_(pos);
                    if (be == null) continue;

                    boolean isStorage = false;
                    if (be instanceof Container) {
                        isStorage = true;
                    } else {
                        // A block entity that is not a Container still counts when it exposes the
                        // item handler capability for the unsided (null) direction.
                        if (be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent()) {
                            isStorage = true;
                        }
                    }

                    if (isStorage) {
                        // The box is moved by minus the camera position so it is placed relative
                        // to the camera, as the event's pose stack expects.
                        AABB box = new AABB(pos).m_82386_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

                        // Cyan outline
                        float r = 0.0f;
                        float g = 1.0f;
                        float b = 1.0f;
                        float a = 0.8f;

                        LevelRenderer.m_109646_(poseStack, buffer, box, r, g, b, a);
                    }
                }
            }
        }

        // Ends the lines batch taken above, drawing every outline queued during the scan in one
        // pass. The depth test is off while it draws, so the outlines show through walls.
        RenderSystem.disableDepthTest();
        mc.m_91269_().m_110104_().m_109912_(RenderType.m_110504_());
        RenderSystem.enableDepthTest();
    }
}
