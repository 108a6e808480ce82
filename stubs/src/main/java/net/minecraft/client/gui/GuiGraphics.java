// Stand-in for Minecraft's GuiGraphics: keeps the strings it is asked to draw; fills draw nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
        // The end x is a fixed 6 per character here; Minecraft measures the text's width with the
        // font.
        return x + 6 * text.length();
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        strings.add(text.getString());
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        strings.add(text.getString());
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
}
