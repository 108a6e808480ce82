// Stand-in for Minecraft's RenderType: the kind of geometry a buffer takes; only lines are asked for.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LINES = new RenderType();

    public static RenderType m_110504_() {
        return LINES;
    }
}
