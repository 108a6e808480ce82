/*
 * A client-to-server request that moves items between the sender's inventory and block inventories
 * within 20 blocks. The handler scans every position in a cube around the player and collects each
 * item handler, its position and the first filter label on it into three parallel lists. It then
 * either refills partial stacks from those inventories or deposits the player's stacks into them.
 * Each transfer spawns a FlyingItemEntity between the player and the container. Refills extract
 * from the handler for real, while deposits only simulate the insert. The action code picks the
 * mode: 2 refills, 0 sorts by labels, and any other value deposits next to matching items.
 */
package com.alveza.smartstorage.network;

import com.alveza.smartstorage.entity.FilterLabelEntity;
import com.alveza.smartstorage.entity.FlyingItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.NetworkEvent;

public class ActionPacket {
    /**
     * Any value other than 0 and 2 takes the matching-deposit path, not only 1.
     */
    private final int action; // 0: sort into labeled storage, 1: deposit into storage holding matching items, 2: refill stacks

    public ActionPacket(int action) {
        this.action = action;
    }

    public ActionPacket(FriendlyByteBuf buf) {
        // Reads the single int that encode writes, so the two must stay in step.
        this.action = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(action);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The work is queued instead of run on the network thread; a null sender or a level that
        // is not a ServerLevel ends it without effect.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                Level level = player.m_9236_();
                if (level instanceof ServerLevel serverLevel) {
                    performAction(serverLevel, player, action);
                }
            }
        });
        context.setPacketHandled(true);
    }

    private void performAction(ServerLevel level, ServerPlayer player, int action) {
        boolean transferredAny = false;
        BlockPos center = player.m_20183_();
        // A radius of 20 gives a 41 by 41 by 41 cube, 68,921 block positions looked up for each
        // packet.
        int radius = 20;
        
        // Cache nearby item handlers together with their positions and labels
        List<IItemHandler> handlers = new ArrayList<>();
        // The three lists are filled together inside the lambda, so index i in each describes the
        // same inventory.
        List<BlockPos> handlerPositions = new ArrayList<>();
        List<FilterLabelEntity> handlerFilters = new ArrayList<>();
        
        // Scan for block inventories around the player and capture their data
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockEntity be = level.m_7702_(pos);
                    if (be != null) {
                        // Only the handler exposed on the UP side is used; a block entity that
                        // exposes none there is skipped.
                        be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).ifPresent(handler -> {
                            handlers.add(handler);
                            handlerPositions.add(pos);
                            FilterLabelEntity label = null;
                            // The same box SmartLabelItem uses, the block cell plus half a block
                            // above it; only the first label found is kept, or null if there is
                            // none.
                            AABB searchBox = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1.5, pos.m_123343_() + 1);
                            List<FilterLabelEntity> labels = level.m_45976_(FilterLabelEntity.class, searchBox);
                            if (!labels.isEmpty()) label = labels.get(0);
                            handlerFilters.add(label);
                        });
                    }
                }
            }
        }
        
        // REFILL LOGIC
        if (action == 2) {
            // Walks the list f_35974_ of the player's inventory and uses its size as the slot
            // range for m_8020_.
            for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                ItemStack playerStack = player.m_150109_().m_8020_(i);
                if (!playerStack.m_41619_() && playerStack.m_41613_() < playerStack.m_41741_()) {
                    // needed is tracked locally because the player's stack is not changed here;
                    // for example 40 of 64 leaves 24 to pull.
                    int needed = playerStack.m_41741_() - playerStack.m_41613_();
                    
                    // Moving on to further containers stops once needed reaches zero, but every
                    // slot of the current container is still visited.
                    for (int invIndex = 0; invIndex < handlers.size() && needed > 0; invIndex++) {
                        IItemHandler handler = handlers.get(invIndex);
                        BlockPos containerPos = handlerPositions.get(invIndex);
                        
                        for (int invSlot = 0; invSlot < handler.getSlots(); invSlot++) {
                            ItemStack stackInChest = handler.getStackInSlot(invSlot);
                            // Empty chest slots are skipped, and only stacks that can merge with
                            // the player's stack count.
                            if (!stackInChest.m_41619_() && ItemHandlerHelper.canItemStacksStack(stackInChest, playerStack)) {
                                // extractItem is not simulated, so the items leave the container
                                // now and travel only inside the flying entity; nothing is added
                                // to the player's slot in this method.
                                ItemStack extracted = handler.extractItem(invSlot, needed, false);
                                if (!extracted.m_41619_()) {
                                    needed -= extracted.m_41613_();
                                    // Create Flying Item: Container -> Player
                                    FlyingItemEntity flyingItem = 
                                        new FlyingItemEntity(level, containerPos, extracted, player);
                                    level.m_7967_(flyingItem);
                                    transferredAny = true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // DEPOSIT LOGIC
            for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (stack.m_41619_()) continue;
                
                if (action != 0) {
                    // DEPOSIT INTO STORAGE THAT ALREADY HOLDS MATCHING ITEMS
                    for (int invIndex = 0; invIndex < handlers.size(); invIndex++) {
                        IItemHandler handler = handlers.get(invIndex);
                        BlockPos containerPos = handlerPositions.get(invIndex);
                        
                        // canStack becomes true only if some slot already holds an item that
                        // stacks with the player's; empty slots never match, so containers without
                        // that item are skipped.
                        boolean canStack = false;
                        for (int slot = 0; slot < handler.getSlots(); slot++) {
                            if (ItemHandlerHelper.canItemStacksStack(handler.getStackInSlot(slot), stack)) {
                                canStack = true;
                                break;
                            }
                        }
                        
                        if (canStack) {
                            // performInsert returns true once the player's stack is empty; after a
                            // partial insert the loop tries the next matching container with the
                            // remainder.
                            if (performInsert(level, player, stack, i, handler, containerPos)) {
                                break; 
                            }
                        }
                    }
                } else {
                    // SORT INTO LABELED STORAGE
                    // PRIORITY INSERTION:
                    // Pass 1: STRICT CHESTS (Priority)
                    boolean insertedStrict = tryInsertIntoChests(level, player, stack, i, handlers, handlerPositions, handlerFilters, true);
                    
                    // If item is still in player inventory (meaning it wasn't fully inserted into a strict chest),
                    // proceed to Pass 2: GROUP CHESTS (Fallback)
                    if (!insertedStrict && !stack.m_41619_()) {
                         // Group-mode labels receive only what is left after the strict labels, so
                         // a strict match always comes first.
                         tryInsertIntoChests(level, player, stack, i, handlers, handlerPositions, handlerFilters, false);
                    }
                }
            }
        }
        
    }
    
    /**
     * Tries each labeled inventory whose group mode fits the phase and whose label accepts the
     * stack, inserting as much as fits and moving on with any remainder; returns true only when
     * the stack was emptied.
     */
    private boolean tryInsertIntoChests(ServerLevel level, ServerPlayer player, ItemStack stack, int slotIndex, 
                                     List<IItemHandler> handlers, List<BlockPos> handlerPositions, List<FilterLabelEntity> handlerFilters, 
                                     boolean forceStrict) {
        for (int invIndex = 0; invIndex < handlers.size(); invIndex++) {
            FilterLabelEntity filter = handlerFilters.get(invIndex);
            // Unlabeled inventories never receive items during the sort action.
            if (filter == null) continue;
            
            // Read from the label's IS_GROUP_MODE data entry.
            boolean isGroup = filter.m_20088_().m_135370_(FilterLabelEntity.IS_GROUP_MODE);
            
            // Filter by Type
            if (forceStrict && isGroup) continue; // Skip Group in Strict Phase
            if (!forceStrict && !isGroup) continue; // Skip Strict in Group Phase
            
            // Check Match
            if (filter.acceptsItem(stack)) {
                IItemHandler handler = handlers.get(invIndex);
                BlockPos containerPos = handlerPositions.get(invIndex);
                
                if (performInsert(level, player, stack, slotIndex, handler, containerPos)) {
                    return true; // Stop searching if fully emptied/inserted
                }
            }
        }
        return false;
    }

    /**
     * Simulates inserting a copy to learn how much fits, removes that many from the player's slot
     * and sends them toward the container as a FlyingItemEntity; the handler itself is not written
     * to here. It sets stack to the remaining count and returns true only when nothing is left.
     */
    private boolean performInsert(ServerLevel level, ServerPlayer player, ItemStack stack, int slotIndex, IItemHandler handler, BlockPos containerPos) {
        ItemStack simResult = ItemHandlerHelper.insertItem(handler, stack.m_41777_(), true);
        
        // When nothing fits, the count is unchanged and false is returned.
        if (simResult.m_41613_() < stack.m_41613_()) {
            // For example, 64 items with a simulated remainder of 10 moves 54 and leaves 10.
            int added = stack.m_41613_() - simResult.m_41613_();
            ItemStack movingStack = stack.m_41777_();
            movingStack.m_41764_(added);
            
            // Removal goes through the inventory by slotIndex; stack is then set to the simulated
            // remainder so the caller sees the same count.
            player.m_150109_().m_7407_(slotIndex, added);
            
            FlyingItemEntity flyingItem = 
                new FlyingItemEntity(level, player, movingStack, containerPos);
            level.m_7967_(flyingItem);
            
            stack.m_41764_(simResult.m_41613_());
            return stack.m_41619_();
        }
        return false;
    }
}
