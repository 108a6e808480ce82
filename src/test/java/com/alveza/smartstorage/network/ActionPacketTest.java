package com.alveza.smartstorage.network;

import static com.alveza.smartstorage.Play.give;
import static com.alveza.smartstorage.Play.label;
import static com.alveza.smartstorage.Play.slot;
import static com.alveza.smartstorage.Play.smartMenu;
import static com.alveza.smartstorage.Play.stack;
import static com.alveza.smartstorage.Play.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alveza.smartstorage.entity.FilterLabelEntity;
import com.alveza.smartstorage.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Runs the three Smart Menu transfers end to end, from pressing V to the items landing: Send
 * Filtered into labeled chests, Send All into chests already holding the item, and Magnet Mode
 * pulling from chests into the player's partial stacks. Each test builds chests at WEST, EAST or
 * SOUTH, fills hotbar slots, and waits the 60 ticks Play.smartMenu allows for the flights.
 */
class ActionPacketTest {
    private static final BlockPos WEST = new BlockPos(-3, 64, 0), EAST = new BlockPos(3, 64, 0), SOUTH = new BlockPos(0, 64, 3);
    private final Host host = Host.start();

    @Test
    void sendFilteredFillsLabeledChestsExactLabelsFirst() {
        // The group label, scanned first, would also take iron ingots (same "_ingot" family).
        ItemStackHandler group = host.chest(WEST, Direction.NORTH);
        label(host, WEST, "minecraft:gold_ingot", true);
        ItemStackHandler exact = host.chest(EAST, Direction.NORTH);
        label(host, EAST, "minecraft:iron_ingot", false);
        ItemStackHandler unlabeled = host.chest(SOUTH, Direction.NORTH);
        // Scanned before the chest on top of it, a chest has no label from that chest's side.
        ItemStackHandler under = host.chest(new BlockPos(2, 64, 0), Direction.NORTH);
        ItemStackHandler over = host.chest(new BlockPos(2, 65, 0), Direction.NORTH);
        // Only the upper chest carries a label, for dirt, so the 7 dirt from slot 4 must end up
        // there and not in the chest below.
        host.server.m_7967_(new FilterLabelEntity(host.server, new BlockPos(2, 65, 0), Direction.NORTH, stack("minecraft:dirt", 1)));
        give(host, 4, stack("minecraft:dirt", 7));
        give(host, 0, stack("minecraft:iron_ingot", 64));
        give(host, 1, stack("minecraft:iron_ingot", 10));
        give(host, 2, stack("minecraft:gold_ingot", 5));
        give(host, 3, stack("minecraft:stone", 20));
        smartMenu(host, "Send Filtered");
        // Both iron stacks, 64 and 10, fill the exact chest's first two slots, so the exact label
        // wins over the group one, while gold, taken only by the group label, goes west.
        assertEquals("64 minecraft:iron_ingot", text(exact.getStackInSlot(0)));
        assertEquals("10 minecraft:iron_ingot", text(exact.getStackInSlot(1)));
        assertEquals("5 minecraft:gold_ingot", text(group.getStackInSlot(0)));
        // The unlabeled chest gets nothing although it has room.
        assertTrue(unlabeled.getStackInSlot(0).m_41619_());
        assertTrue(under.getStackInSlot(0).m_41619_());
        assertEquals("7 minecraft:dirt", text(over.getStackInSlot(0)));
        assertEquals("0 air", slot(host, 0));
        // Slot 0 is emptied, but stone matches no label and stays in slot 3.
        assertEquals("20 minecraft:stone", slot(host, 3));
        assertTrue(host.server.sounds.contains(ModSounds.ITEM_STORED.get()));
    }

    @Test
    void sendAllGoesToChestsHoldingTheSameItem() {
        ItemStackHandler holding = host.chest(EAST, Direction.NORTH);
        // One cobblestone already in EAST makes it the target: the 30 sent join it to make 31,
        // WEST stays empty, and dirt, which no chest holds, stays in slot 1.
        holding.setStackInSlot(0, stack("minecraft:cobblestone", 1));
        ItemStackHandler other = host.chest(WEST, Direction.NORTH);
        give(host, 0, stack("minecraft:cobblestone", 30));
        give(host, 1, stack("minecraft:dirt", 5));
        smartMenu(host, "Send All");
        assertEquals("31 minecraft:cobblestone", text(holding.getStackInSlot(0)));
        assertTrue(other.getStackInSlot(0).m_41619_());
        assertEquals("0 air", slot(host, 0));
        assertEquals("5 minecraft:dirt", slot(host, 1));
    }

    @Test
    void magnetModeFillsPartialStacksFromNearbyChests() {
        ItemStackHandler chest = host.chest(EAST, Direction.NORTH);
        // The chest holds 64 and 36 ingots; topping the player's 10 up to 64 takes 54 from the
        // first slot, leaving 10 there, and the 36 are left alone.
        chest.setStackInSlot(0, stack("minecraft:iron_ingot", 64));
        chest.setStackInSlot(1, stack("minecraft:iron_ingot", 36));
        give(host, 0, stack("minecraft:iron_ingot", 10));
        smartMenu(host, "Magnet Mode");
        assertEquals("64 minecraft:iron_ingot", slot(host, 0));
        assertEquals("10 minecraft:iron_ingot", text(chest.getStackInSlot(0)));
        assertEquals("36 minecraft:iron_ingot", text(chest.getStackInSlot(1)));
    }
}
