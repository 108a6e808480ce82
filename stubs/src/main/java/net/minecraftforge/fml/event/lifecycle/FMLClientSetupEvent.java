// Stand-in for Forge's FMLClientSetupEvent: the client's setup, after the common one.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
