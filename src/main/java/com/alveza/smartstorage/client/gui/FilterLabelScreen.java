/*
 * Shows the filter label menu with a panel drawn from plain rectangles, slot frames and a button
 * that asks the server to toggle the label's group mode. The button only sends a
 * ToggleGroupModePacket with the entity id. The mode text is read on every frame from the entity's
 * synced data, so it changes only after the server's change reaches the client. Every drawing
 * method recomputes the same centred panel origin from the screen and panel sizes.
 */
package com.alveza.smartstorage.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.alveza.smartstorage.entity.FilterLabelEntity;
import com.alveza.smartstorage.inventory.FilterLabelMenu;
import com.alveza.smartstorage.network.SmartStorageNetwork;
import com.alveza.smartstorage.network.ToggleGroupModePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class FilterLabelScreen extends AbstractContainerScreen<FilterLabelMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("smartstorage", "textures/gui/filter_gui.png");

    public FilterLabelScreen(FilterLabelMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // On a 427 by 240 screen this 176 by 166 panel gets its origin at (125, 37).
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Toggle button on the right side
        this.m_142416_(Button.m_253074_(Component.m_237113_("Switch Mode"), button -> {
            // With no linked entity the click does nothing, as there is no id to send.
            if (this.f_97732_.filterEntity != null) {
                SmartStorageNetwork.INSTANCE.sendToServer(new ToggleGroupModePacket(this.f_97732_.filterEntity.m_19879_()));
            }
        }).m_252987_(x + 118, y + 16, 52, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background goes first, then the superclass draws slots and items, then tooltips, so
        // the mode text below is drawn over all of them.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        // Draw current mode text
        if (this.f_97732_.filterEntity != null) {
            int x = (f_96543_ - f_97726_) / 2;
            int y = (f_96544_ - f_97727_) / 2;
            boolean isGroup = this.f_97732_.filterEntity.m_20088_().m_135370_(FilterLabelEntity.IS_GROUP_MODE);
            String modeText = isGroup ? "Mode: GROUP" : "Mode: EXACT";
            int color = isGroup ? 0x00FF00 : 0xFF0000; // Green or Red
            // The text sits at y + 40, just below the 20 pixel high button that starts at y + 16.
            guiGraphics.m_280056_(this.f_96547_, modeText, x + 118, y + 40, color, false);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Simple layered background
        guiGraphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFFC6C6C6);
        // The three rectangles leave a 2 pixel light rim, a 2 pixel dark band and a light
        // interior.
        guiGraphics.m_280509_(x + 2, y + 2, x + f_97726_ - 2, y + f_97727_ - 2, 0xFF555555);
        guiGraphics.m_280509_(x + 4, y + 4, x + f_97726_ - 4, y + f_97727_ - 4, 0xFFC6C6C6);

        // Slot Backgrounds
        for (Slot s : this.f_97732_.f_38839_) {
            // Frames start one pixel up and left of the slot position; a slot at (8, 18) is framed
            // from (x+7, y+17) to (x+25, y+35).
            int sx = x + s.f_40220_ - 1;
            int sy = y + s.f_40221_ - 1;
            // Slot border
            guiGraphics.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF8B8B8B);
            guiGraphics.m_280509_(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF373737);
            // This light fill is one pixel narrower and shorter than the dark one, leaving a dark
            // line along the inner right and bottom edges.
            guiGraphics.m_280509_(sx + 1, sy + 1, sx + 16, sy + 16, 0xFF8B8B8B);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The title and the player inventory label are drawn at their stored positions without
        // shadow.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 4210752, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
    }
}
