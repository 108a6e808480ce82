// Stand-in for Minecraft's TagKey: the id of a tag, such as "minecraft:logs".
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation f_203868_) {}
