package com.alveza.smartstorage.client;

import static com.alveza.smartstorage.Play.give;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alveza.smartstorage.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Checks the outline boxes drawn while a Smart Configurator is held: none without it, and one per
 * storage block within reach, each in one frame.
 */
class AROverlayRendererTest {
    private final Host host = Host.start();

    /**
     * Renders one frame and returns the boxes the line buffer gathered, so each call shows exactly
     * what one frame drew.
     */
    private List<AABB> outlines() {
        host.frame(0, 0);
        return host.minecraft.m_91269_().m_110104_().lines.boxes;
    }

    @Test
    void heldConfiguratorOutlinesStorageWithinTwentyBlocksOncePerFrame() {
        // From (0, 64, 0), edge is 20 off on x, -20 on y and -20 on z, the chest at x 21 is one
        // block further out, and the stone is not storage, so only near and edge are expected.
        BlockPos near = new BlockPos(5, 64, 0), edge = new BlockPos(20, 44, -20);
        host.chest(near, Direction.NORTH);
        host.chest(edge, Direction.NORTH);
        host.chest(new BlockPos(21, 64, 0), Direction.NORTH);
        host.stone(new BlockPos(2, 64, 0));
        assertTrue(outlines().isEmpty());

        give(host, 0, new ItemStack(ModItems.SMART_CONFIGURATOR.get()));
        Vec3 eye = host.local.m_146892_();
        // Boxes are drawn relative to the eye, so the eye position plus half a block is added to
        // each box's minimum corner to get back the block position.
        assertEquals(List.of(near, edge), outlines().stream()
                .map(box -> BlockPos.containing(box.minX() + eye.f_82479_ + 0.5, box.minY() + eye.f_82480_ + 0.5, box.minZ() + eye.f_82481_ + 0.5)).toList());
    }
}
