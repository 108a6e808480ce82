// Stand-in for Minecraft's LevelRenderer: renderLineBox puts the box into the line buffer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static void m_109646_(PoseStack poseStack, VertexConsumer buffer, AABB box, float r, float g, float b, float a) {
        buffer.boxes.add(box);
    }
}
