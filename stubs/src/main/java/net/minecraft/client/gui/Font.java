// Stand-in for Minecraft's Font: the text renderer a screen hands to GuiGraphics.
package net.minecraft.client.gui;

public class Font {}
