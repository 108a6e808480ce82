package com.alveza.smartstorage.network;

import static com.alveza.smartstorage.Play.give;
import static com.alveza.smartstorage.Play.labels;
import static com.alveza.smartstorage.Play.lastMessage;
import static com.alveza.smartstorage.Play.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alveza.smartstorage.client.gui.FilterLabelScreen;
import com.alveza.smartstorage.entity.FilterLabelEntity;
import com.alveza.smartstorage.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Checks the Smart Configurator used at a distance: looking at a chest ten blocks away labels it
 * and opens its filter, some uses are refused, and a RemoteConfigPacket sent straight to the
 * server is served only for some positions. Each test starts with the player at (0.5, 64, 0.5),
 * yaw 270, holding the configurator in slot 0; useConfigurator uses it and then ticks once before
 * anything is checked.
 */
class RemoteConfigPacketTest {
    /** At eye height ten blocks east of the player, who looks east. */
    private static final BlockPos TARGET = new BlockPos(10, 65, 0);
    private final Host host = Host.start();

    RemoteConfigPacketTest() {
        host.moveTo(0.5, 64, 0.5, 270, 0);
        give(host, 0, new ItemStack(ModItems.SMART_CONFIGURATOR.get()));
    }

    private void useConfigurator() {
        host.use();
        host.tick();
    }

    @Test
    void configuratorLabelsADistantChestAndOpensItsFilter() {
        host.chest(TARGET, Direction.WEST);
        give(host, 1, new ItemStack(ModItems.SMART_LABEL.get(), 2));
        useConfigurator();
        // The new label has yaw 90 and x 9.99, 0.01 off the chest's west face at x 10, the face
        // turned toward the player; one of the two labels in slot 1 is used up.
        FilterLabelEntity label = labels(host).get(0);
        assertEquals(90.0F, label.m_146908_());
        assertEquals(9.99, label.m_20185_(), 1e-9);
        assertEquals("1 smartstorage:smart_label", slot(host, 1));
        assertSame(label, ((FilterLabelScreen) host.minecraft.f_91080_).f_97732_.filterEntity);

        host.minecraft.m_91152_(null);
        // Using it again on the labeled chest adds no label and costs nothing, and it reopens the
        // existing label's filter.
        useConfigurator();
        assertEquals(List.of(label), labels(host));
        assertEquals("1 smartstorage:smart_label", slot(host, 1));
        assertSame(label, ((FilterLabelScreen) host.minecraft.f_91080_).f_97732_.filterEntity);

        // The chest under the labeled one gets a label of its own.
        host.minecraft.m_91152_(null);
        host.chest(TARGET.m_7918_(0, -1, 0), Direction.WEST);
        // One block lower, the player aims at the chest beneath, which gets its own label and uses
        // up the last Smart Label.
        host.moveTo(0.5, 63, 0.5, 270, 0);
        useConfigurator();
        assertEquals(2, labels(host).size());
        assertEquals("0 air", slot(host, 1));
    }

    @Test
    void configuratorRefusesWhatItCannotConfigure() {
        // The chest at x 25 is out of reach: even in creative mode nothing is labeled and no
        // message is shown.
        host.chest(new BlockPos(25, 65, 0), Direction.WEST);
        host.player.creative = true;
        useConfigurator();
        assertTrue(labels(host).isEmpty());
        assertNull(lastMessage(host));
        host.player.creative = false;

        host.stone(TARGET);
        useConfigurator();
        assertEquals("You can only configure storage blocks remotely!", lastMessage(host));

        // Outside creative mode a chest in reach still needs a Smart Label in the inventory;
        // without one, no label is made and no screen opens.
        host.chest(TARGET, Direction.WEST);
        useConfigurator();
        assertEquals("You need a Smart Label in your inventory to create one!", lastMessage(host));
        assertTrue(labels(host).isEmpty());
        assertNull(host.minecraft.f_91080_);
    }

    @Test
    void remoteConfigOnlyServesLoadedStorageWithinReach() {
        host.player.creative = true;
        host.chest(new BlockPos(21, 64, 0), Direction.WEST);
        host.stone(new BlockPos(5, 64, 0));
        host.chest(new BlockPos(0, 320, 2), Direction.WEST);
        host.moveTo(0.5, 64, 0.5, 0, 0);
        // The chest at x 21 seen from x 0.5, and the stone, are both refused when the packet is
        // sent directly.
        for (BlockPos refused : List.of(new BlockPos(21, 64, 0), new BlockPos(5, 64, 0))) {
            SmartStorageNetwork.INSTANCE.sendToServer(new RemoteConfigPacket(refused));
        }
        host.tick();
        // Even two blocks below it, the chest at y 320 is refused.
        host.moveTo(0.5, 318, 0.5, 0, 0);
        SmartStorageNetwork.INSTANCE.sendToServer(new RemoteConfigPacket(new BlockPos(0, 320, 2)));
        host.tick();
        assertTrue(labels(host).isEmpty());
        assertNull(host.minecraft.f_91080_);

        // One block closer along x, the chest at x 21 comes within reach, and creative mode lets
        // it be labeled.
        host.moveTo(1.5, 64, 0.5, 0, 0);
        SmartStorageNetwork.INSTANCE.sendToServer(new RemoteConfigPacket(new BlockPos(21, 64, 0)));
        host.tick();
        assertEquals(1, labels(host).size());
    }
}
