package com.alveza.smartstorage.client.gui;

import static com.alveza.smartstorage.Play.button;
import static com.alveza.smartstorage.Play.labels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Drives the Network Manager map opened from the Smart Menu: counting nearby storage, clicking a
 * drawn chest to configure it, picking between overlapping blocks on hover, and the drag and
 * scroll limits. Positions come from where the item renderer drew each block's item, so the tests
 * follow the map's own projection and do not rely on fixed pixels.
 */
class NetworkManagerScreenTest {
    private final Host host = Host.start();

    private Screen openMap() {
        host.press(86);
        host.tick();
        button(host, "Network Manager");
        return assertInstanceOf(NetworkManagerScreen.class, host.minecraft.f_91080_);
    }

    /** Where the first storage block's item was drawn, in screen pixels. */
    private Vector3f drawnAt(int mouseX, int mouseY) {
        host.frame(mouseX, mouseY);
        return host.minecraft.m_91291_().rendered.get(0).at();
    }

    @Test
    void mapCountsNearbyStorageAndConfiguresTheClickedChest() {
        // Only two of these three chests are counted, and the one at x 17 is the farthest out.
        host.chest(new BlockPos(16, 64, 0), Direction.NORTH);
        host.chest(new BlockPos(-3, 64, 2), Direction.NORTH);
        host.chest(new BlockPos(17, 64, 0), Direction.NORTH);
        host.player.creative = true;
        openMap();
        assertTrue(host.frame(0, 0).strings.contains("2 Storage Units Found"));

        Vector3f chest = drawnAt(0, 0);
        // A frame is drawn with the mouse over the chest so that it is hovered when the click
        // arrives.
        drawnAt((int) chest.x, (int) chest.y);
        host.click(chest.x, chest.y, 0, false);
        // The click closes the map at once, and the filter screen appears only after a tick;
        // creative mode lets the label be made without a Smart Label in the inventory, leaving
        // exactly one.
        assertNull(host.minecraft.f_91080_);
        host.tick();
        assertInstanceOf(FilterLabelScreen.class, host.minecraft.f_91080_);
        assertEquals(1, labels(host).size());
    }

    @Test
    void hoverPicksTheNearestOfOverlappingBlocks() {
        // On screen the chest at offset (1, 1, 1) covers the one at (2, 0, 0): it is drawn at a larger z.
        host.chest(new BlockPos(2, 64, 0), Direction.NORTH);
        host.chest(new BlockPos(1, 65, 1), Direction.NORTH);
        openMap();
        host.frame(0, 0);
        Vector3f one = host.minecraft.m_91291_().rendered.get(0).at(), two = host.minecraft.m_91291_().rendered.get(1).at();
        // The point halfway between the two drawn items shows the upper chest's offset, printed
        // with decimals.
        assertTrue(host.frame((int) (one.x + two.x) / 2, (int) (one.y + two.y) / 2).strings.contains("Storage Block (1.0, 1.0, 1.0)"));
    }

    @Test
    void dragTurnsWithinItsLimitAndScrollZoomsWithinItsLimits() {
        host.chest(new BlockPos(3, 64, 0), Direction.NORTH);
        Screen map = openMap();
        Vector3f start = drawnAt(0, 0);
        host.click(0, 0, 0, false);
        // A vertical drag of 60 changes where the chest is drawn, but a further 540 changes
        // nothing, so the turn had already reached its limit.
        map.m_7979_(0, 60, 0, 0, 60);
        Vector3f flat = drawnAt(0, 0);
        assertNotEquals(start, flat);
        map.m_7979_(0, 600, 0, 0, 540);
        assertEquals(flat, drawnAt(0, 0));

        // Scrolling by -100 reaches the far zoom limit, as another -1 draws in the same place;
        // scrolling +100 then leaves the x offset from 213.5 at one twentieth of its value at the
        // far limit.
        map.m_6050_(0, 0, -100);
        Vector3f far = drawnAt(0, 0);
        map.m_6050_(0, 0, -1);
        assertEquals(far, drawnAt(0, 0));
        map.m_6050_(0, 0, 100);
        assertEquals((far.x - 213.5F) / 20, drawnAt(0, 0).x - 213.5F, 1e-3);
    }
}
