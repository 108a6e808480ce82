/*
 * Shows a 3D map of the storage blocks around the player. The blocks are found once, when the
 * screen is built. The user rotates the map by dragging, zooms by scrolling and clicks a block to
 * request its configuration. Each render both draws the blocks as item models and records in
 * hoveredPos the block under the mouse, which the next click reads. A click on a hovered block
 * sends a RemoteConfigPacket and closes the screen; a click elsewhere starts a drag that changes
 * rotX and rotY.
 */
package com.alveza.smartstorage.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.alveza.smartstorage.network.RemoteConfigPacket;
import com.alveza.smartstorage.network.SmartStorageNetwork;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.joml.Vector4f;

public class NetworkManagerScreen extends Screen {

    /**
     * Snapshot of storage positions and their block states, filled only by scanNetwork and never
     * refreshed while the screen is open.
     */
    private final Map<BlockPos, BlockState> storageBlocks = new HashMap<>();
    private final BlockPos centerPos;
    private float rotX = 30.0f;
    private float rotY = 45.0f;
    private float zoom = 20.0f;
    private boolean isDragging = false;
    private double lastMouseX, lastMouseY;
    /**
     * Set during each render and read by the next click, so a click acts on the block hovered in
     * the last drawn frame.
     */
    private BlockPos hoveredPos = null;

    public NetworkManagerScreen() {
        super(Component.m_237113_("Smart Network Terminal"));
        // The centre is fixed at the player's position when the screen opens; all drawn offsets
        // are measured from it.
        this.centerPos = Minecraft.m_91087_().f_91074_.m_20183_();
        scanNetwork();
    }

    private void scanNetwork() {
        Minecraft mc = Minecraft.m_91087_();
        // A radius of 16 covers 33 positions per axis, 35,937 in total.
        int radius = 16;
        BlockPos min = centerPos.m_7918_(-radius, -radius, -radius);
        BlockPos max = centerPos.m_7918_(radius, radius, radius);
        Iterable<BlockPos> area = BlockPos.m_121940_(min, max);

        for (BlockPos pos : area) {
            BlockEntity be = mc.f_91073_.m_7702_(pos);
            if (be != null) {
                boolean isStorage = false;
                if (be instanceof Container) {
                    isStorage = true;
                } else if (be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent()) {
                    isStorage = true;
                }

                if (isStorage) {
                    // The key is copied because the iterator from m_121940_ may reuse one mutable
                    // position for every step.
                    storageBlocks.put(pos.m_7949_(), mc.f_91073_.m_8055_(pos));
                }
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            if (hoveredPos != null) {
                // Request config for this block
                SmartStorageNetwork.INSTANCE.sendToServer(new RemoteConfigPacket(hoveredPos));
                this.m_7379_(); // Close Network Manager
                return true;
            }
            isDragging = true;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            isDragging = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDragging) {
            rotY += (mouseX - lastMouseX);
            rotX += (mouseY - lastMouseY);
            // A vertical drag tilts the view by one degree per pixel, held within -90 to 90 so it
            // cannot flip over; a horizontal drag turns it without limit.
            rotX = Math.max(-90, Math.min(90, rotX));
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        zoom -= delta * 5;
        // Each scroll step changes zoom by 5, kept within 5 to 100; from the default of 20, one
        // step with delta 1 gives 15.
        zoom = Math.max(5, Math.min(100, zoom));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(storageBlocks.size() + " Storage Units Found"), this.f_96543_ / 2, 40, 0xAAAAAA);

        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85837_(this.f_96543_ / 2.0, this.f_96544_ / 2.0, 500);
        // The negative Y scale makes world up point up on screen, where Y grows downward, and the
        // Z offset of 500 places the model in front of the background.
        poseStack.m_85841_(zoom, -zoom, zoom);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(rotX));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotY));

        // Enable Depth testing for 3D sorting
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();

        // Hit detection variables
        hoveredPos = null;
        double closestZ = -Double.MAX_VALUE;

        for (Map.Entry<BlockPos, BlockState> entry : storageBlocks.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState state = entry.getValue();

            // Each block is placed at its offset from centerPos, so the centre block sits at the
            // origin of the rotated view.
            float x = pos.m_123341_() - centerPos.m_123341_();
            float y = pos.m_123342_() - centerPos.m_123342_();
            float z = pos.m_123343_() - centerPos.m_123343_();

            poseStack.m_85836_();
            poseStack.m_252880_(x, y, z);

            // Hit Detection: Check if mouse is over this block
            Vector4f vec = new Vector4f(0.5f, 0.5f, 0.5f, 1.0f);
            // The cell's centre point, 0.5 on each axis, is passed through the full current pose,
            // which already holds the screen offset, the zoom scale and both rotations, so the
            // transformed point is the screen point.
            vec.mul(poseStack.m_85850_().m_252922_());

            float screenX = vec.x();
            float screenY = vec.y();
            float screenZ = vec.z(); // Rough depth

            // Bounding box check on screen (approximation)
            float size = zoom; // assuming 1 block size
            // The hit area is a square with sides of length zoom around the computed point; among
            // matching blocks the largest z, the nearest in GUI space, wins, and ties keep the one
            // found first in the map's iteration order.
            if (mouseX >= screenX - size/2 && mouseX <= screenX + size/2 && mouseY >= screenY - size/2 && mouseY <= screenY + size/2) {
               if (screenZ > closestZ) {
                   closestZ = screenZ;
                   hoveredPos = pos;
               }
            }

            // The half block shift places the model at the cell's centre, the same point used for
            // hit testing.
            poseStack.m_85837_(0.5, 0.5, 0.5);

            ItemStack stackToRender = new ItemStack(state.m_60734_());
            // Each block is shown through the item form of its block, with the same light value as
            // the entity renderers and a seed of 0.
            Minecraft.m_91087_().m_91291_().m_269128_(stackToRender, ItemDisplayContext.NONE, 15728880, OverlayTexture.f_118083_, poseStack, bufferSource, Minecraft.m_91087_().f_91073_, 0);

            poseStack.m_85849_();
        }

        // Flushing here draws all the queued block models before the outline is added, so the
        // outline is drawn over them.
        bufferSource.m_109911_();

        // Highlight Hovered Block
        if (hoveredPos != null) {
            // The offsets are recomputed for the hovered block, and the tooltip prints them, so it
            // shows positions relative to centerPos rather than world coordinates.
            float x = hoveredPos.m_123341_() - centerPos.m_123341_();
            float y = hoveredPos.m_123342_() - centerPos.m_123342_();
            float z = hoveredPos.m_123343_() - centerPos.m_123343_();

            poseStack.m_85836_();
            poseStack.m_252880_(x, y, z);

            VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110504_());
            // Draw Outline
            AABB box = new AABB(0, 0, 0, 1, 1, 1);
            // The box spans the unit cell in the translated block space, the same cell the model
            // was centred in.
            LevelRenderer.m_109646_(poseStack, buffer, box, 0.0f, 1.0f, 1.0f, 1.0f);
            bufferSource.m_109912_(RenderType.m_110504_());

            poseStack.m_85849_();

            // Tooltip, drawn at the mouse in screen space: the map's zoomed, rotated pose is popped
            // for it and a plain one pushed back for the pop below.
            poseStack.m_85849_();
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_("Storage Block (" + x + ", " + y + ", " + z + ")"), mouseX, mouseY);
            poseStack.m_85836_();
        }

        RenderSystem.disableDepthTest();

        poseStack.m_85849_();

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
