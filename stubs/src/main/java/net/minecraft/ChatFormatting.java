// Stand-in for Minecraft's ChatFormatting: the colours and styles a text can carry.
package net.minecraft;

public enum ChatFormatting { RED, AQUA, BOLD, GRAY, YELLOW, DARK_GRAY, DARK_BLUE, UNDERLINE }
