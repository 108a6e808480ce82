/*
 * Places a filter label on a storage block. When used on a block on the server, it checks that the
 * block is storage and that no label sits on it yet. It then spawns a FilterLabelEntity on the
 * clicked face with an empty stack and consumes one item. That entity is the filter that
 * ActionPacket reads and FilterLabelMenu edits. The client does no checks and only returns a
 * result that depends on the side.
 */
package com.alveza.smartstorage.item;

import com.alveza.smartstorage.entity.FilterLabelEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.Nullable;

public class SmartLabelItem extends Item {

    public SmartLabelItem() {
        super(new Properties().m_41487_(64));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();

        // Without a player there is no one to message or charge, so the use is passed on.
        if (player == null) return InteractionResult.PASS;

        // All checks, spawning and item consumption happen on the server only.
        if (!level.m_5776_()) {
            // 0. Check if target block is a storage/container
            BlockEntity be = level.m_7702_(pos);
            boolean isStorage = false;
            if (be != null) {
                if (be instanceof Container) {
                    isStorage = true;
                } else if (be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent()) {
                    isStorage = true;
                }
            }

            if (!isStorage) {
                if (!level.f_46443_) {
                    player.m_5661_(Component.m_237113_("Labels can only be placed on storage blocks!").m_130940_(ChatFormatting.RED), true);
                }
                // FAIL ends the use here, so no label is placed and no item is consumed.
                return InteractionResult.FAIL;
            }

            // 1. Check if block is already labeled
            // Search for existing labels attached to this block: its cell and the half block above,
            // where a top label sits, so a neighbour's label is not taken for this block's.
            AABB searchBox = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1.5, pos.m_123343_() + 1);
            List<FilterLabelEntity> existingLabels = level.m_45976_(FilterLabelEntity.class, searchBox);
            
            // Any label found in the box refuses placement, whether it was placed by hand or
            // created by RemoteConfigPacket, since both use the same box.
            if (!existingLabels.isEmpty()) {
                if (!level.f_46443_) {
                    player.m_5661_(Component.m_237113_("This storage block already has a label!").m_130940_(ChatFormatting.RED), true);
                }
                return InteractionResult.FAIL;
            }

            // 2. Place new label
            FilterLabelEntity labelEntity = new FilterLabelEntity(level, pos, context.m_43719_(), ItemStack.f_41583_);
            level.m_7967_(labelEntity);

            // Skipped when player.m_7500_() holds, the same exemption RemoteConfigPacket applies.
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        }

        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        tooltipComponents.add(Component.m_237113_("SHIFT + RIGHT CLICK on a chest to place.").m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237113_("Then RIGHT CLICK the label to configure.").m_130940_(ChatFormatting.GRAY));
    }
}
