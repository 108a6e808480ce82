// Stand-in for Minecraft's RenderSystem: graphics state calls, which do nothing here since nothing is drawn.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void setShaderColor(float r, float g, float b, float a) {}

    public static void enableDepthTest() {}

    public static void disableDepthTest() {}
}
