/*
 * A server-side request, sent by the configurator, to open the filter menu of a storage block at a
 * given position. The handler requires that m_46749_ accepts the position, that the block centre
 * lies within MAX_DISTANCE of the player's eyes and that the block is storage. It reuses the first
 * label found on the block or creates one, taking a Smart Label from the inventory to pay for it.
 * It then opens the label's screen and writes the entity id that FilterLabelMenu reads back.
 */
package com.alveza.smartstorage.network;

import com.alveza.smartstorage.entity.FilterLabelEntity;
import com.alveza.smartstorage.registry.ModItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class RemoteConfigPacket {
    // Configurator reach, plus one block to cover the distance from a block face to its centre
    private static final double MAX_DISTANCE = 20.0 + 1.0;

    private final BlockPos pos;

    public RemoteConfigPacket(BlockPos pos) {
        this.pos = pos;
    }

    public RemoteConfigPacket(FriendlyByteBuf buf) {
        // Reads the position that encode writes.
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                Level level = player.m_9236_();
                if (level instanceof ServerLevel serverLevel) {
                    // This and each later failed check return without any message.
                    if (!serverLevel.m_46749_(pos)) {
                        return;
                    }
                    double dx = pos.m_123341_() + 0.5 - player.m_146892_().f_82479_;
                    double dy = pos.m_123342_() + 0.5 - player.m_146892_().f_82480_;
                    double dz = pos.m_123343_() + 0.5 - player.m_146892_().f_82481_;
                    // Comparing squared distances avoids a square root; for example a block centre
                    // 15, 12 and 8 blocks away gives 225 + 144 + 64 = 433, which is within 21
                    // squared = 441.
                    if (dx * dx + dy * dy + dz * dz > MAX_DISTANCE * MAX_DISTANCE) {
                        return;
                    }
                    BlockEntity be = serverLevel.m_7702_(pos);
                    boolean isStorage = false;
                    // The same storage test the configurator runs on the client, repeated here
                    // because the packet carries only a position.
                    if (be != null) {
                        if (be instanceof Container) isStorage = true;
                        else if (be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent()) isStorage = true;
                    }
                    if (!isStorage) {
                        return;
                    }

                    // Search for existing label, or create one
                    AABB searchBox = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1.5, pos.m_123343_() + 1);
                    // The same half-block-above box SmartLabelItem uses, so a label placed by hand
                    // is found and reused.
                    List<FilterLabelEntity> labels = serverLevel.m_45976_(FilterLabelEntity.class, searchBox);
                    
                    FilterLabelEntity label;
                    if (labels.isEmpty()) {
                        // Consume logic: Check if player has SmartLabel
                        boolean hasLabel = false;
                        // Takes the first slot holding a Smart Label, in index order over m_6643_
                        // slots; one item is removed unless player.m_7500_() holds.
                        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                            ItemStack stack = player.m_150109_().m_8020_(i);
                            if (stack.m_41720_() == ModItems.SMART_LABEL.get()) {
                                if (!player.m_7500_()) {
                                    stack.m_41774_(1);
                                }
                                hasLabel = true;
                                break;
                            }
                        }
                        
                        // Players for whom m_7500_ holds may create a label without owning one.
                        if (!hasLabel && !player.m_7500_()) {
                            player.m_5661_(Component.m_237113_("You need a Smart Label in your inventory to create one!").m_130940_(ChatFormatting.RED), true);
                            return;
                        }

                        // Infer side logic
                        Direction face = Direction.UP; // Default
                        // A block state that has the property f_61374_ supplies the face; other
                        // blocks get a label on UP.
                        if (serverLevel.m_8055_(pos).m_61138_(BlockStateProperties.f_61374_)) {
                            face = serverLevel.m_8055_(pos).m_61143_(BlockStateProperties.f_61374_);
                        }
                        
                        label = new FilterLabelEntity(serverLevel, pos, face, ItemStack.f_41583_);
                        serverLevel.m_7967_(label);
                    } else {
                        // When several labels are in the box, the first one returned is used.
                        label = labels.get(0);
                    }
                    
                    if (label != null) {
                        // The int written here is the id FilterLabelMenu.getEntity reads, so both
                        // sides must keep the same format.
                        NetworkHooks.openScreen(player, label, buf -> buf.writeInt(label.m_19879_()));
                    }
                }
            }
        });
        context.setPacketHandled(true);
    }
}
