package com.alveza.smartstorage.entity;

import static com.alveza.smartstorage.Play.drops;
import static com.alveza.smartstorage.Play.stack;
import static com.alveza.smartstorage.Play.text;
import static com.alveza.smartstorage.Play.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alveza.smartstorage.registry.ModEntities;
import com.alveza.smartstorage.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * Checks the entity that carries items through the air between a player and a chest: delivery into
 * a nearly full chest, a flight whose player is gone, and a block target kept across saving and
 * loading.
 */
class FlyingItemEntityTest {
    private static final BlockPos CHEST = new BlockPos(3, 64, 0);
    private final Host host = Host.start();

    @Test
    void aFullChestTakesWhatFitsAndTheRestDrops() {
        ItemStackHandler chest = host.chest(CHEST, Direction.NORTH);
        // With 26 slots of stone and 60 ingots in the last slot, only 4 of the 10 ingots fit; the
        // other 6 drop as an item, and the stored sound plays once.
        for (int i = 0; i < 26; i++) chest.setStackInSlot(i, stack("minecraft:stone", 64));
        chest.setStackInSlot(26, stack("minecraft:iron_ingot", 60));
        host.server.m_7967_(new FlyingItemEntity(host.server, host.player, stack("minecraft:iron_ingot", 10), CHEST));
        ticks(host, 40);
        assertEquals("64 minecraft:iron_ingot", text(chest.getStackInSlot(26)));
        assertEquals(List.of("6 minecraft:iron_ingot"), drops(host));
        assertEquals(List.of(ModSounds.ITEM_STORED.get()), host.server.sounds);
    }

    @Test
    void aFlightToAPlayerWhoIsGoneDrops() {
        // With the chest position first and the player last, this flight goes to the player; once
        // the player is removed, one tick ends the flight and drops its 5 ingots.
        FlyingItemEntity flight = new FlyingItemEntity(host.server, CHEST, stack("minecraft:iron_ingot", 5), host.player);
        host.server.m_7967_(flight);
        host.player.m_146870_();
        host.tick();
        assertTrue(flight.isRemoved());
        assertEquals(List.of("5 minecraft:iron_ingot"), drops(host));
    }

    @Test
    void aBlockTargetSurvivesSaveAndLoad() {
        ItemStackHandler chest = host.chest(CHEST, Direction.NORTH);
        CompoundTag saved = new CompoundTag();
        new FlyingItemEntity(host.server, host.player, stack("minecraft:iron_ingot", 7), CHEST).m_7380_(saved);
        FlyingItemEntity loaded = new FlyingItemEntity(ModEntities.FLYING_ITEM.get(), host.server);
        loaded.m_7378_(saved);
        // The loaded entity starts at (0.5, 65, 0.5), so reaching the chest at (3, 64, 0) within
        // 40 ticks shows its target came from the tag.
        loaded.m_6034_(0.5, 65, 0.5);
        host.server.m_7967_(loaded);
        ticks(host, 40);
        assertEquals("7 minecraft:iron_ingot", text(chest.getStackInSlot(0)));
    }
}
