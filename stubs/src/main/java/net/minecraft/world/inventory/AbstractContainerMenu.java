// Stand-in for Minecraft's AbstractContainerMenu: slots, the stack on the cursor, and what a click does with them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public abstract class AbstractContainerMenu {
    public final MenuType<?> menuType;
    public final List<Slot> f_38839_ = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * A pickup click takes the slot's stack (half of it with the right button), puts the cursor's
     * stack down (one item with the right button), tops up a stack of the same item, or swaps.
     * A quick move is a shift-click.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        if (clickType == ClickType.QUICK_MOVE) {
            m_7648_(player, slotId);
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack held = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!held.m_41619_() && slot.m_8010_(player)) {
                carried = slot.remove(button == 0 ? held.m_41613_() : (held.m_41613_() + 1) / 2);
            }
        } else if (held.m_41619_()) {
            int placed = button == 0 ? carried.m_41613_() : 1;
            slot.m_5852_(carried.copyWithCount(placed));
            carried.m_41774_(placed);
        } else if (ItemHandlerHelper.canItemStacksStack(held, carried)) {
            int placed = Math.min(button == 0 ? carried.m_41613_() : 1, held.m_41741_() - held.m_41613_());
            held.m_41764_(held.m_41613_() + placed);
            carried.m_41774_(placed);
        } else if (slot.m_8010_(player)) {
            slot.m_5852_(carried);
            carried = held;
        }
    }
}
