package com.alveza.smartstorage.client.gui;

import com.alveza.smartstorage.network.ActionPacket;
import com.alveza.smartstorage.network.SmartStorageNetwork;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SmartMenuScreen extends Screen {

    // Arayuz Boyutlari
    private final int imageWidth = 256;
    private final int imageHeight = 200;
    private int leftPos;
    private int topPos;

    public SmartMenuScreen() {
        super(Component.m_237113_("Smart Transfer Menu"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Merkezi hesapla
        this.leftPos = (this.f_96543_ - this.imageWidth) / 2;
        // Centers the panel, e.g. a 456x300 screen gives leftPos (456-256)/2 = 100 and topPos
        // (300-200)/2 = 50.
        this.topPos = (this.f_96544_ - this.imageHeight) / 2;

        // Buton Ayarlari
        int buttonWidth = 100;
        int buttonHeight = 20;
        int startX = this.leftPos + 20; // Sol padding
        int startY = this.topPos + 40;  // Ust padding
        // Buttons are 20 tall on a 25 step, leaving 5px gaps. Network Manager uses spacing*3 and
        // Close spacing*4 (startY+100).
        int spacing = 25;               // Butonlar arasi bosluk

        // 1. Buton: Send Filtered
        m_142416_(Button.m_253074_(Component.m_237113_("Send Filtered"), btn -> {
            // These action codes must match what the server does with each ActionPacket value: 0 =
            // Filtered, 1 = All, 2 = Magnet.
            SmartStorageNetwork.INSTANCE.sendToServer(new ActionPacket(0)); // 0 = Filtered
            // The screen closes right after sending, so each click sends exactly one packet.
            this.m_7379_();
        }).m_252987_(startX, startY, buttonWidth, buttonHeight).m_253136_());

        // 2. Buton: Send All
        m_142416_(Button.m_253074_(Component.m_237113_("Send All"), btn -> {
            SmartStorageNetwork.INSTANCE.sendToServer(new ActionPacket(1)); // 1 = All
            this.m_7379_();
        }).m_252987_(startX, startY + spacing, buttonWidth, buttonHeight).m_253136_());

        // 3. Buton: Magnet Mode
        m_142416_(Button.m_253074_(Component.m_237113_("Magnet Mode"), btn -> {
            SmartStorageNetwork.INSTANCE.sendToServer(new ActionPacket(2)); // 2 = Request
            this.m_7379_();
        }).m_252987_(startX, startY + (spacing * 2), buttonWidth, buttonHeight).m_253136_());

        // 4. Buton: Network Manager
        m_142416_(Button.m_253074_(Component.m_237113_("Network Manager"), btn -> {
            // A client screen: the map is built from the client's own level, so nothing is sent.
            Minecraft.m_91087_().m_91152_(new NetworkManagerScreen());
        }).m_252987_(startX, startY + (spacing * 3), buttonWidth, buttonHeight).m_253136_());

        // 5. Buton: Close
        m_142416_(Button.m_253074_(Component.m_237113_("Close"), btn -> {
            // Close only closes the screen and sends nothing to the server.
            this.m_7379_();
        }).m_252987_(startX, startY + (spacing * 4), buttonWidth, buttonHeight).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // 1. ARKA PLANI KARARTMA
        m_280273_(guiGraphics);

        // 2. --- PANEL CIZIMI ---

        // a) Dis Cerceve (Acik Gri - #C6C6C6)
        guiGraphics.m_280509_(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xFFC6C6C6);

        // b) Ic Golge (Koyu Gri - #555555) - Her kenardan 2px iceride
        guiGraphics.m_280509_(this.leftPos + 2, this.topPos + 2, this.leftPos + this.imageWidth - 2, this.topPos + this.imageHeight - 2, 0xFF555555);

        // c) Panel Arka Plani (Ana Düz Renk - #C6C6C6) - Ice 4px baslar
        guiGraphics.m_280509_(this.leftPos + 4, this.topPos + 4, this.leftPos + this.imageWidth - 4, this.topPos + this.imageHeight - 4, 0xFFC6C6C6);

        // Buttons are drawn after the three panel fills so they appear on top of the panel. The
        // text below is drawn last so it stays visible.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        
        // 3. YAZILAR VE KILAVUZ
        guiGraphics.m_280614_(this.f_96547_, 
                Component.m_237113_("Item Transfer Menu").m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD), 
                this.leftPos + 20, this.topPos + 15, 0x404040, false);

        // Kilavuz Metni (Sag tarafta)
        int manualX = this.leftPos + 130;
        int manualY = this.topPos + 40;
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Quick Actions").m_130944_(ChatFormatting.DARK_BLUE, ChatFormatting.UNDERLINE), manualX, manualY, 0x404040, false);
        
        // Detayli Aciklamalar
        int lineHeight = 10;
        String manualText = 
            "Send Filtered:\nSadece hologramli\nsandiklara gonderir.\n\n" +
            "Send All:\nMevcut esya olan her\nsandiga gonderir.\n\n" +
            "Magnet Mode:\nEtraftan eksik\nesyalarini tamamlar.";
        
        // Each "\n\n" yields an empty entry that is still drawn, so it leaves a one-line gap
        // between sections. There are 11 lines in all.
        String[] lines = manualText.split("\n");
        // Text starts 15px under the heading. With 11 lines at 10px, the last line sits at
        // topPos+155, inside the 200px panel.
        int currentY = manualY + 15;
        for (String line : lines) {
            guiGraphics.m_280056_(this.f_96547_, line, manualX, currentY, 0x404040, false);
            currentY += lineHeight;
        }
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while this menu is open.
        return false;
    }
}
