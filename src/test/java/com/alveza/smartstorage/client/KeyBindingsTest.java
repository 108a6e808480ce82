package com.alveza.smartstorage.client;

import static com.alveza.smartstorage.Play.button;
import static com.alveza.smartstorage.Play.give;
import static com.alveza.smartstorage.Play.label;
import static com.alveza.smartstorage.Play.slot;
import static com.alveza.smartstorage.Play.stack;
import static com.alveza.smartstorage.Play.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.alveza.smartstorage.client.gui.SmartMenuScreen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Checks the V key (code 86): it opens the Smart Menu, pressing it while the menu is open keeps
 * the same screen, and leaving through Close moves no items.
 */
class KeyBindingsTest {
    private final Host host = Host.start();

    @Test
    void vOpensTheSmartMenuOnceAndCloseSendsNothing() {
        // Two presses before one tick still give a single menu: after the tick the screen is a
        // SmartMenuScreen, and a later press leaves that very instance in place.
        host.press(86);
        host.press(86);
        host.tick();
        Screen menu = host.minecraft.f_91080_;
        assertInstanceOf(SmartMenuScreen.class, menu);
        host.press(86);
        host.tick();
        assertSame(menu, host.minecraft.f_91080_);

        BlockPos chest = new BlockPos(3, 64, 0);
        host.chest(chest, Direction.NORTH);
        label(host, chest, "minecraft:iron_ingot", false);
        give(host, 0, stack("minecraft:iron_ingot", 8));
        button(host, "Close");
        assertNull(host.minecraft.f_91080_);
        // The labeled chest would accept these iron ingots, so slot 0 still holding 8 after 40
        // ticks shows that Close started no transfer.
        ticks(host, 40);
        assertEquals("8 minecraft:iron_ingot", slot(host, 0));
    }
}
