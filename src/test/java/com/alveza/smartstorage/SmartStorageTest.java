/*
 * Checks what the whole mod sets up: the lines printed while the game loads, and the tooltips of
 * its two items. The loading test compares the printed lines exactly and in order, so the order in
 * which items, entities, menus, sounds, channel messages, key mapping, renderers and screen are
 * registered is part of what it pins down.
 */
package com.alveza.smartstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alveza.smartstorage.registry.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

class SmartStorageTest {

    @Test
    void loadingRegistersEveryPartOfTheMod() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is redirected before loading so every registration line lands in the buffer, and
        // the finally block restores System.out even if loading throws.
        System.setOut(new PrintStream(printed));
        try {
            Host.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        List<String> lines = printed.toString().lines().toList();
        // Only the first ten lines are compared as a list; the eleventh only has to start with
        // "World ready", so the rest of that line may vary.
        assertEquals(List.of(
                "Loaded mod smartstorage",
                "Items: [smartstorage:smart_label, smartstorage:smart_configurator]",
                "Entities: [smartstorage:flying_item, smartstorage:filter_label]",
                "Menus: [smartstorage:filter_menu]",
                "Sounds: [smartstorage:item_stored]",
                "Channel smartstorage:main: [ActionPacket, ToggleGroupModePacket, RemoteConfigPacket]",
                "Key mapping key.smartstorage.open_menu: V (key.categories.smartstorage)",
                "Entity renderer smartstorage:flying_item: FlyingItemRenderer",
                "Entity renderer smartstorage:filter_label: FilterLabelRenderer",
                "Screen for menu smartstorage:filter_menu"), lines.subList(0, 10));
        assertTrue(lines.get(10).startsWith("World ready"));
    }

    @Test
    void tooltipsExplainBothItems() {
        Host host = Host.start();
        assertEquals(List.of("SHIFT + RIGHT CLICK on a chest to place.", "Then RIGHT CLICK the label to configure."),
                host.tooltip(new ItemStack(ModItems.SMART_LABEL.get())).stream().map(Component::getString).toList());
        assertEquals(List.of("AR Network Manager", "Shows chests within 20 blocks when held.", "Right click while looking at a distant chest",
                        "to configure its filter remotely.", "Consumes 1 Label if the chest is not labeled."),
                host.tooltip(new ItemStack(ModItems.SMART_CONFIGURATOR.get())).stream().map(Component::getString).toList());
    }
}
