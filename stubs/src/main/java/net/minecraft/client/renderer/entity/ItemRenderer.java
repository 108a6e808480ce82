// Stand-in for Minecraft's ItemRenderer: keeps each stack it renders with the point the pose puts it at.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    public final List<Rendered> rendered = new ArrayList<>();

    public record Rendered(ItemStack stack, Vector3f at) {}

    /**
     * Context, light, overlay and seed are ignored here; Minecraft uses them to choose and shade
     * the model.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        if (!stack.m_41619_()) {
            rendered.add(new Rendered(stack, poseStack.m_85850_().m_252922_().transformPosition(new Vector3f())));
        }
    }
}
