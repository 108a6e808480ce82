package com.alveza.smartstorage.entity;

import static com.alveza.smartstorage.Play.button;
import static com.alveza.smartstorage.Play.drops;
import static com.alveza.smartstorage.Play.give;
import static com.alveza.smartstorage.Play.label;
import static com.alveza.smartstorage.Play.labels;
import static com.alveza.smartstorage.Play.lastMessage;
import static com.alveza.smartstorage.Play.slot;
import static com.alveza.smartstorage.Play.stack;
import static com.alveza.smartstorage.Play.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alveza.smartstorage.client.gui.FilterLabelScreen;
import com.alveza.smartstorage.inventory.FilterLabelMenu;
import com.alveza.smartstorage.registry.ModEntities;
import com.alveza.smartstorage.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Checks the Smart Label entity from placement to saving: where it may go and what it costs, the
 * filter menu and its ghost slots, the mode switch, breaking, persistence, matching in exact and
 * group mode, and how far away the menu stays usable. Most tests begin from labeledChest, which
 * places a label through the item as a player would, while the matching tests build labels
 * directly through Play.label.
 */
class FilterLabelEntityTest {
    private static final BlockPos CHEST = new BlockPos(3, 64, 0);
    private final Host host = Host.start();

    /** A chest east of the player, labeled on its east face with the Smart Label in slot 0. */
    private FilterLabelEntity labeledChest() {
        host.chest(CHEST, Direction.WEST);
        give(host, 0, new ItemStack(ModItems.SMART_LABEL.get(), 2));
        // Using the label on the east face places one and uses up one of the two in slot 0,
        // leaving one for later checks.
        host.useOn(CHEST, Direction.EAST);
        return labels(host).get(0);
    }

    @Test
    void smartLabelGoesOnStorageBlocksOnly() {
        FilterLabelEntity label = labeledChest();
        // Rounded to hundredths, the label sits at x 4.01, 0.01 past the chest's east face at x 4,
        // and at the centre of that face, y 64.5 and z 0.5.
        assertEquals(List.of(4.01, 64.5, 0.5), List.of(label.m_20185_(), label.m_20186_(), label.m_20189_()).stream().map(v -> Math.round(v * 100) / 100.0).toList());
        assertEquals("1 smartstorage:smart_label", slot(host, 0));

        // A second label on the same chest is refused even on another face, and stone is refused
        // outright; neither adds a label.
        host.useOn(CHEST, Direction.UP);
        assertEquals("This storage block already has a label!", lastMessage(host));
        BlockPos stone = new BlockPos(-3, 64, 0);
        host.stone(stone);
        host.useOn(stone, Direction.UP);
        assertEquals("Labels can only be placed on storage blocks!", lastMessage(host));
        assertEquals(1, labels(host).size());

        // In creative mode a label is placed without using one up, so slot 0 still holds 1.
        host.player.creative = true;
        host.chest(new BlockPos(0, 64, 5), Direction.NORTH);
        host.useOn(new BlockPos(0, 64, 5), Direction.UP);
        assertEquals(2, labels(host).size());
        assertEquals("1 smartstorage:smart_label", slot(host, 0));

        // A chest beside the labeled one, or on top of it, takes a label of its own.
        for (BlockPos next : List.of(CHEST.m_7918_(0, 0, 1), CHEST.m_7918_(0, 1, 0))) {
            host.chest(next, Direction.WEST);
            host.useOn(next, Direction.WEST);
        }
        // Both neighbouring chests take a label, giving 4, so the "already has a label" check
        // concerns only the chest being used.
        assertEquals(4, labels(host).size());
    }

    @Test
    void rightClickOpensTheFilterOnBothSides() {
        FilterLabelEntity label = labeledChest();
        host.interact(label);
        FilterLabelMenu server = (FilterLabelMenu) host.player.containerMenu;
        FilterLabelMenu client = ((FilterLabelScreen) host.minecraft.f_91080_).f_97732_;
        assertSame(label, server.filterEntity);
        assertSame(label, client.filterEntity);
        assertNotSame(server, client);
    }

    @Test
    void ghostSlotsCopyWithoutTakingFromTheInventory() {
        FilterLabelEntity label = labeledChest();
        give(host, 1, stack("minecraft:iron_ingot", 16));
        give(host, 2, stack("minecraft:gold_ingot", 3));
        host.interact(label);
        // The panel starts at (125, 37): hotbar slot n is at (133 + 18n, 179), ghost slot n of the top row at (187 + 18n, 54).
        host.click(159, 187, 0, false);
        host.click(213, 62, 0, false);
        // The ghost slot gets a copy of one ingot while the cursor keeps all 16, and the display
        // item follows the filter.
        assertEquals("1 minecraft:iron_ingot", text(label.filterInventory.getStackInSlot(1)));
        assertEquals("16 minecraft:iron_ingot", text(host.player.containerMenu.m_142621_()));
        assertEquals("1 minecraft:iron_ingot", text(label.getDisplayItem()));

        // The 16 go back to hotbar slot 1, and clicking the ghost slot with an empty cursor clears
        // it, emptying the display item too.
        host.click(159, 187, 0, false);
        host.click(213, 62, 0, false);
        assertTrue(label.filterInventory.getStackInSlot(1).m_41619_());
        assertTrue(label.getDisplayItem().m_41619_());

        // Shift-clicks copy into the free ghost slots in order, iron to 0 and gold to 1, and leave
        // the player's stacks whole.
        host.click(159, 187, 0, true);
        host.click(177, 187, 0, true);
        assertEquals("1 minecraft:iron_ingot", text(label.filterInventory.getStackInSlot(0)));
        assertEquals("1 minecraft:gold_ingot", text(label.filterInventory.getStackInSlot(1)));
        assertEquals("16 minecraft:iron_ingot", slot(host, 1));
        assertEquals("3 minecraft:gold_ingot", slot(host, 2));

        // (195, 62) is ghost slot 0 (187 + 8); clearing its iron makes the gold in slot 1 the
        // display item, which is also what the renderer draws.
        host.click(195, 62, 0, false);
        assertEquals("1 minecraft:gold_ingot", text(label.getDisplayItem()));
        host.frame(0, 0);
        assertEquals("1 minecraft:gold_ingot", text(host.minecraft.m_91291_().rendered.get(0).stack()));
    }

    @Test
    void switchModeTogglesExactAndGroup() {
        host.interact(labeledChest());
        // A fresh label is in exact mode, so one press shows GROUP and a second shows EXACT again;
        // a tick passes before each frame is read.
        button(host, "Switch Mode");
        host.tick();
        assertTrue(host.frame(0, 0).strings.contains("Mode: GROUP"));
        button(host, "Switch Mode");
        host.tick();
        assertTrue(host.frame(0, 0).strings.contains("Mode: EXACT"));
    }

    @Test
    void hittingALabelDropsOneSmartLabel() {
        // Attacking the label removes it and drops exactly one Smart Label.
        host.attack(labeledChest());
        assertTrue(labels(host).isEmpty());
        assertEquals(List.of("1 smartstorage:smart_label"), drops(host));
    }

    @Test
    void filterDisplayAndModeSurviveSaveAndLoad() {
        // Built from a stack of 5 iron ingots, the label keeps a single one in filter slot 0 and
        // shows it as display item, as the loaded copy proves.
        FilterLabelEntity label = new FilterLabelEntity(host.server, CHEST, Direction.UP, stack("minecraft:iron_ingot", 5));
        label.filterInventory.setStackInSlot(4, stack("minecraft:gold_ingot", 1));
        label.m_20088_().m_135381_(FilterLabelEntity.IS_GROUP_MODE, true);
        CompoundTag saved = new CompoundTag();
        // The tag is read into a label made from the entity type alone, so everything checked
        // below can only come from the tag.
        label.m_7380_(saved);
        FilterLabelEntity loaded = new FilterLabelEntity(ModEntities.FILTER_LABEL.get(), host.server);
        loaded.m_7378_(saved);
        assertEquals("1 minecraft:iron_ingot", text(loaded.filterInventory.getStackInSlot(0)));
        assertEquals("1 minecraft:gold_ingot", text(loaded.filterInventory.getStackInSlot(4)));
        assertEquals("1 minecraft:iron_ingot", text(loaded.getDisplayItem()));
        assertTrue(loaded.m_20088_().m_135370_(FilterLabelEntity.IS_GROUP_MODE));
    }

    @Test
    void exactModeTakesTheSameItemOnly() {
        FilterLabelEntity label = label(host, CHEST, "minecraft:iron_ingot", false);
        // Exact mode takes a full stack of the filtered item whatever its count, and refuses gold
        // and ItemStack.f_41583_.
        assertTrue(label.acceptsItem(stack("minecraft:iron_ingot", 64)));
        assertFalse(label.acceptsItem(stack("minecraft:gold_ingot", 1)));
        assertFalse(label.acceptsItem(ItemStack.f_41583_));
    }

    @Test
    void groupModeTakesSharedTagsAndNameFamilies() {
        // Neither apple nor bread is given a tag here, so a group label for apple refuses bread.
        assertTrue(label(host, CHEST, "minecraft:apple", true).acceptsItem(stack("minecraft:apple", 1)));
        assertFalse(label(host, CHEST, "minecraft:apple", true).acceptsItem(stack("minecraft:bread", 1)));
        // Once coal has the coals tag, charcoal carrying the same tag matches.
        Host.item("minecraft:coal", "minecraft:coals");
        assertTrue(label(host, CHEST, "minecraft:coal", true).acceptsItem(stack("minecraft:charcoal", 1, "minecraft:coals")));
        // Emerald and diamond share these three tags yet do not match.
        Host.item("minecraft:emerald", "minecraft:trim_materials", "minecraft:beacon_payment_items", "minecraft:piglin_loved");
        assertFalse(label(host, CHEST, "minecraft:emerald", true).acceptsItem(
                stack("minecraft:diamond", 1, "minecraft:trim_materials", "minecraft:beacon_payment_items", "minecraft:piglin_loved")));
        // For each of the four families, iron_ and gold_ items that end in the same suffix match
        // in group mode.
        for (String family : List.of("ore", "ingot", "log", "planks")) {
            assertTrue(label(host, CHEST, "minecraft:iron_" + family, true).acceptsItem(stack("minecraft:gold_" + family, 1)), family);
        }
        // A shared iron_ prefix does not make a match, and ItemStack.f_41583_ is refused in group
        // mode as well.
        FilterLabelEntity ore = label(host, CHEST, "minecraft:iron_ore", true);
        assertFalse(ore.acceptsItem(stack("minecraft:iron_ingot", 1)));
        assertFalse(ore.acceptsItem(ItemStack.f_41583_));
    }

    @Test
    void filterMenuStaysValidWithinTwentyBlocksOfALiveLabel() {
        FilterLabelEntity label = label(host, CHEST, "minecraft:iron_ingot", false);
        host.interact(label);
        FilterLabelMenu menu = (FilterLabelMenu) host.player.containerMenu;
        // The player stands 19.9 and then 20.1 blocks from the label along z, on either side of
        // the 20-block limit; once the label is removed, the menu is no longer valid even at
        // distance zero.
        host.moveTo(label.m_20185_(), label.m_20186_(), label.m_20189_() + 19.9, 0, 0);
        assertTrue(menu.m_6875_(host.player));
        host.moveTo(label.m_20185_(), label.m_20186_(), label.m_20189_() + 20.1, 0, 0);
        assertFalse(menu.m_6875_(host.player));
        host.moveTo(label.m_20185_(), label.m_20186_(), label.m_20189_(), 0, 0);
        label.m_146870_();
        assertFalse(menu.m_6875_(host.player));
    }
}
