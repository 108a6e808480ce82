package com.alveza.smartstorage;

import com.alveza.smartstorage.entity.FilterLabelEntity;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

/** What the tests share: stacks of the game's items, and what a player does in a started world. */
public final class Play {
    private static final AABB EVERYWHERE = new AABB(-1000, -1000, -1000, 1000, 1000, 1000);

    public static ItemStack stack(String id, int count, String... tags) {
        return new ItemStack(Host.item(id, tags), count);
    }

    public static void give(Host host, int slot, ItemStack stack) {
        host.player.m_150109_().f_35974_.set(slot, stack);
    }

    /** A stack as "count namespace:path", or "0 air". */
    public static String text(ItemStack stack) {
        return stack.m_41613_() + " " + (stack.m_41619_() ? "air" : ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    public static String slot(Host host, int slot) {
        return text(host.player.m_150109_().m_8020_(slot));
    }

    /** Clicks the middle of the open screen's button with that label. */
    public static void button(Host host, String label) {
        Button button = host.minecraft.f_91080_.renderables.stream().filter(b -> b.message.getString().equals(label)).findFirst().orElseThrow();
        host.click(button.x + button.width / 2.0, button.y + button.height / 2.0, 0, false);
    }

    public static void ticks(Host host, int count) {
        for (int i = 0; i < count; i++) host.tick();
    }

    /** Presses V, then clicks that Smart Menu button and lets the items fly. */
    public static void smartMenu(Host host, String action) {
        host.press(86);
        host.tick();
        button(host, action);
        ticks(host, 60);
    }

    /** A label on the chest's top, set up as the mod builds one, filtering that item. */
    public static FilterLabelEntity label(Host host, BlockPos chest, String filter, boolean group) {
        FilterLabelEntity label = new FilterLabelEntity(host.server, chest, Direction.UP, stack(filter, 1));
        label.m_20088_().m_135381_(FilterLabelEntity.IS_GROUP_MODE, group);
        host.server.m_7967_(label);
        return label;
    }

    public static List<FilterLabelEntity> labels(Host host) {
        return host.server.m_45976_(FilterLabelEntity.class, EVERYWHERE);
    }

    public static List<String> drops(Host host) {
        return host.server.m_45976_(ItemEntity.class, EVERYWHERE).stream().map(drop -> text(drop.getItem())).toList();
    }

    public static String lastMessage(Host host) {
        return host.player.messages.isEmpty() ? null : host.player.messages.get(host.player.messages.size() - 1).getString();
    }
}
