// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu; a click on a slot runs the server menu's click.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    public final T f_97732_;
    protected final Component f_169604_ = Component.m_237113_("Inventory");
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = 72;
    protected int leftPos, topPos;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280003_(guiGraphics, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
        guiGraphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 4210752, false);
    }

    /** Hovered slots' tooltips are not drawn here. */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {}

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - leftPos - slot.f_40220_, y = mouseY - topPos - slot.f_40221_;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) {
                ServerPlayer player = Minecraft.m_91087_().f_91074_.serverPlayer;
                // Shift gives QUICK_MOVE and anything else gives PICKUP, whatever the button;
                // Minecraft also picks CLONE for a middle click and THROW outside the window, and
                // sends the click as a packet instead of calling the server menu.
                player.containerMenu.m_150399_(slot.index, button, shiftDown ? ClickType.QUICK_MOVE : ClickType.PICKUP, player);
                return true;
            }
        }
        return false;
    }
}
