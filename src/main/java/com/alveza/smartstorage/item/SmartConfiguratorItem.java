/*
 * A handheld tool that, on the client, traces the player's line of sight up to 20 blocks. If the
 * trace hits a block entity that is a Container or exposes an item handler, it sends the position
 * to the server in a RemoteConfigPacket so the server can open that block's filter menu. The
 * server repeats the range and storage checks and takes care of creating labels and consuming
 * them, so the client sends nothing but the position. The tooltip describes this flow.
 */
package com.alveza.smartstorage.item;

import com.alveza.smartstorage.network.RemoteConfigPacket;
import com.alveza.smartstorage.network.SmartStorageNetwork;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.Nullable;

public class SmartConfiguratorItem extends Item {

    public SmartConfiguratorItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // Only the client traces and sends; on the server this method just returns the held stack.
        if (level.m_5776_()) {
            // Client: raytrace from the eyes to find the targeted block
            
            double reach = 20.0;
            Vec3 eyePos = player.m_146892_();
            Vec3 lookVec = player.m_20252_(1.0F);
            // The end point is the eye position plus the look vector scaled by reach; for example,
            // looking along +X from eye x 100 gives an end x of 120.
            Vec3 endPos = eyePos.m_82520_(lookVec.f_82479_ * reach, lookVec.f_82480_ * reach, lookVec.f_82481_ * reach);
            
            // OUTLINE shapes with Fluid.NONE make the ray pass through fluids and stop on a
            // block's outline.
            ClipContext context = new ClipContext(eyePos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player);
            HitResult hitResult = level.m_45547_(context);
            
            // A miss sends nothing and shows no message.
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                 BlockHitResult blockHit = (BlockHitResult) hitResult;
                 BlockPos pos = blockHit.m_82425_();
                 // Check if it's a container
                 BlockEntity be = level.m_7702_(pos);
                 boolean isStorage = false;
                 // The same storage test used by RemoteConfigPacket and SmartLabelItem: a
                 // Container block entity, or one exposing an item handler on the null side.
                 if (be != null) {
                     if (be instanceof Container) isStorage = true;
                     else if (be.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent()) isStorage = true;
                 }

                 if (isStorage) {
                     // Send packet to open config for this BlockPos
                     SmartStorageNetwork.INSTANCE.sendToServer(new RemoteConfigPacket(pos));
                 } else {
                     player.m_5661_(Component.m_237113_("You can only configure storage blocks remotely!").m_130940_(ChatFormatting.RED), true);
                 }
            }
        }
        
        // The flag is level.m_5776_(), so the client and the server return different results for
        // the same use.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        // Tooltip lines are fixed literal text, not translation keys, and follow any lines the
        // superclass adds.
        tooltipComponents.add(Component.m_237113_("AR Network Manager").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD));
        tooltipComponents.add(Component.m_237113_("Shows chests within 20 blocks when held.").m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237113_("Right click while looking at a distant chest").m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237113_("to configure its filter remotely.").m_130940_(ChatFormatting.GRAY));
        tooltipComponents.add(Component.m_237113_("Consumes 1 Label if the chest is not labeled.").m_130940_(ChatFormatting.YELLOW));
    }
}
