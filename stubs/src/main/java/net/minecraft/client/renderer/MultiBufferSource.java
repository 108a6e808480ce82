// Stand-in for Minecraft's MultiBufferSource: hands out the buffer to draw into; here the one line buffer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final VertexConsumer lines = new VertexConsumer();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return lines;
        }

        /** Ending a batch would draw it; the boxes stay in the buffer for the frame to be read. */
        public void m_109911_() {}

        public void m_109912_(RenderType type) {}
    }
}
