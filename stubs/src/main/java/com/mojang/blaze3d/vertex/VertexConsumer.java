// Stand-in for Minecraft's VertexConsumer: the line buffer, keeping the boxes given to LevelRenderer.renderLineBox.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class VertexConsumer {
    public final List<AABB> boxes = new ArrayList<>();
}
