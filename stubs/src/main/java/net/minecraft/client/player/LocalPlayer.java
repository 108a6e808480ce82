// Stand-in for Minecraft's LocalPlayer: the client's player, mirroring the integrated server's ServerPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    /** Same id, inventory and messages as the server's player; the host moves both together. */
    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
        this.id = serverPlayer.m_19879_();
        this.inventory = serverPlayer.m_150109_();
        this.messages = serverPlayer.messages;
    }
}
