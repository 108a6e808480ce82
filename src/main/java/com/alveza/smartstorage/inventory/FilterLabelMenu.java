/*
 * Container menu for a filter label entity: when the entity is present, nine ghost slots show
 * filterEntity.filterInventory, then the player's 27 main slots and 9 hotbar slots follow. With
 * the entity present, menu indices 0-8 are the filter, 9-35 the main inventory and 36-44 the
 * hotbar. Clicks and shift-clicks that reach the ghost slots copy one item into the filter instead
 * of moving stacks, so the player's items stay where they are. The buffer constructor resolves the
 * entity from an int id read from the extra data that RemoteConfigPacket writes when it opens the
 * screen.
 */
package com.alveza.smartstorage.inventory;

import com.alveza.smartstorage.entity.FilterLabelEntity;
import com.alveza.smartstorage.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class FilterLabelMenu extends AbstractContainerMenu {
    /**
     * Null when the id in the buffer did not resolve to a label; then no ghost slots are added and
     * m_6875_ returns false.
     */
    public final FilterLabelEntity filterEntity;
    private final Player player;

    public FilterLabelMenu(int id, Inventory playerInv, FriendlyByteBuf data) {
        this(id, playerInv, getEntity(playerInv, data));
    }

    public FilterLabelMenu(int id, Inventory playerInv, FilterLabelEntity filterEntity) {
        super(ModMenus.FILTER_MENU.get(), id);
        this.filterEntity = filterEntity;
        this.player = playerInv.f_35978_;

        // Filter Slots (Ghost)
        if (filterEntity != null) {
            // The index col + row * 3 runs 0-8; for example row 1, col 2 is index 5, drawn at (62
            // + 36, 17 + 18) = (98, 35).
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    this.m_38897_(new GhostSlot(filterEntity.filterInventory, col + row * 3, 62 + col * 18, 17 + row * 18));
                }
            }
        }

        // Player Inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The offset of 9 skips inventory indices 0-8, which the hotbar loop uses: row 0,
                // col 0 maps to inventory index 9 and row 2, col 8 maps to 35.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Hotbar
        for (int col = 0; col < 9; col++) {
            // Hotbar slots use inventory indices 0-8 and are drawn in one row at y 142, below the
            // main grid.
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    /**
     * Reads the int entity id written in RemoteConfigPacket's openScreen call and looks it up in
     * the opening player's level; a missing entity or one of another type gives null instead of
     * throwing.
     */
    private static FilterLabelEntity getEntity(Inventory playerInv, FriendlyByteBuf data) {
        Entity entity = playerInv.f_35978_.m_9236_().m_6815_(data.readInt());
        return entity instanceof FilterLabelEntity ? (FilterLabelEntity) entity : null;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while a label is bound, m_6084_() holds for it and m_20280_ from the player
        // is under 400, which is 20 squared.
        return this.filterEntity != null && this.filterEntity.m_6084_() && player.m_20280_(this.filterEntity) < 400;
    }

    @Override
    public void m_150399_(int slotId, int dragType, ClickType clickTypeIn, Player player) {
        // Handle Ghost Slots
        if (slotId >= 0 && slotId < 9) { // 0-8 are filter slots
            // Ghost handling runs only when the slot at that index really is a GhostSlot, so
            // without a bound entity indices 0-8 fall through to normal player-slot handling.
            Slot slot = this.f_38839_.get(slotId);
            if (slot instanceof GhostSlot) {
                ItemStack cursor = this.m_142621_();
                if (!cursor.m_41619_()) {
                    // The cursor is copied and cut to one item, so the player keeps the whole
                    // stack on the cursor; for example a cursor of 32 stone sets one stone in the
                    // filter and still holds 32.
                    ItemStack ghostStack = cursor.m_41777_();
                    ghostStack.m_41764_(1);
                    slot.m_5852_(ghostStack);
                } else {
                    // Clicking with an empty cursor clears that filter entry.
                    slot.m_5852_(ItemStack.f_41583_);
                }
                // Returning before super means dragType and clickTypeIn are ignored for ghost
                // slots, and nothing is picked up or placed.
                return;
            }
        }
        super.m_150399_(slotId, dragType, clickTypeIn, player);
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // Shift-clicking into slots
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            // Only slots from index 9 up are handled, so shift-clicking a filter slot does
            // nothing.
            if (index >= 9) { // Moving from player inventory
                ItemStack stack = slot.m_7993_();
                // Try to add to filter if not full
                for (int i = 0; i < 9; i++) {
                    Slot filterSlot = this.f_38839_.get(i);
                    // Takes the first empty filter slot in index order; when all nine are set, the
                    // shift-click changes nothing.
                    if (!filterSlot.m_6657_()) {
                        ItemStack ghost = stack.m_41777_();
                        ghost.m_41764_(1);
                        filterSlot.m_5852_(ghost);
                        // Every path returns the empty stack, so no items leave the player's slot.
                        return ItemStack.f_41583_; 
                        // The item itself stays in the player inventory
                    }
                }
            }
        }
        return ItemStack.f_41583_;
    }

    public static class GhostSlot extends SlotItemHandler {
        public GhostSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        /**
         * Returns false for every player, so the slot never gives up its stack; its contents
         * change only through the m_5852_ calls in the menu.
         */
        @Override
        public boolean m_8010_(Player playerIn) {
            return false;
        }
    }
}
