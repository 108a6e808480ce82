// Stand-in for Forge's Capability: the key of a kind of behaviour a block entity may offer.
package net.minecraftforge.common.capabilities;

public class Capability<T> {}
