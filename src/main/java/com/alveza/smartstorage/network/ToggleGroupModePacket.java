/*
 * Client-sent message that names one entity by id and flips its group-mode flag. encode writes the
 * id as a single int and the buffer constructor reads it back, so the two must stay in step.
 * handle defers the flip to enqueued work, which does nothing when there is no sending player or
 * when the id resolves to something other than a FilterLabelEntity.
 */
package com.alveza.smartstorage.network;

import com.alveza.smartstorage.entity.FilterLabelEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ToggleGroupModePacket {
    private final int entityId; // the FilterLabelEntity whose mode flips between exact and group

    public ToggleGroupModePacket(int entityId) {
        this.entityId = entityId;
    }

    public ToggleGroupModePacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                Entity entity = player.m_9236_().m_6815_(entityId);
                if (entity instanceof FilterLabelEntity label) {
                    boolean isGroup = label.m_20088_().m_135370_(FilterLabelEntity.IS_GROUP_MODE);
                    label.m_20088_().m_135381_(FilterLabelEntity.IS_GROUP_MODE, !isGroup);
                }
            }
        });
        // Marked handled at once, before the queued flip has run.
        context.setPacketHandled(true);
    }
}
