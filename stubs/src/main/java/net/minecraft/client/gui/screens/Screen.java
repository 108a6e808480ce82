// Stand-in for Minecraft's Screen: a GUI screen with buttons; a click reaches the button under the mouse.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    /** Whether shift is held during the click being handled. */
    public static boolean shiftDown;

    protected final Component f_96539_;
    protected int f_96543_, f_96544_;
    protected final Font f_96547_ = new Font();
    public final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends Button> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : renderables) {
            // Only each button's label is recorded here; Minecraft renders each widget itself.
            guiGraphics.m_280653_(f_96547_, button.message, button.x + button.width / 2, button.y + 6, 0xFFFFFF);
        }
    }

    public void m_280273_(GuiGraphics guiGraphics) {}

    /**
     * No focus or dragging is tracked here; Minecraft's Screen focuses the clicked child, which
     * then gets the release and drag events.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button widget : List.copyOf(renderables)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
