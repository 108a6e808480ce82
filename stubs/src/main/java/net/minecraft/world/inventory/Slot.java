// Stand-in for Minecraft's Slot: one slot of a container, at x, y in its screen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    protected final int slot;
    public final int f_40220_, f_40221_;
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    /**
     * Only stores the stack; Minecraft's Slot.set also calls setChanged to mark the container
     * changed.
     */
    public void m_5852_(ItemStack stack) {
        container.setItem(slot, stack);
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    public ItemStack remove(int count) {
        return container.m_7407_(slot, count);
    }
}
