// Stand-in for Minecraft's ItemDisplayContext: where a rendered item is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, GROUND, FIXED }
