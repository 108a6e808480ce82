// Stand-in for Forge's SimpleChannel: a message is encoded when sent, then decoded and handled at the server's next tick.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    public final ResourceLocation name;
    public final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    private final List<Runnable> pending = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public record Message<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {}

    /**
     * The index is ignored and messages are told apart by class; Forge writes the index before
     * each message so the receiver picks the decoder.
     */
    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <MSG> void sendToServer(MSG message) {
        Message<MSG> codec = (Message<MSG>) messages.get(message.getClass());
        FriendlyByteBuf data = new FriendlyByteBuf();
        codec.encoder().accept(message, data);
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().f_91074_.serverPlayer);
        pending.add(() -> codec.handler().accept(codec.decoder().apply(data), () -> context));
    }

    /** Handles what was sent since the last tick, in order. */
    public void deliver() {
        List<Runnable> arrived = List.copyOf(pending);
        pending.clear();
        arrived.forEach(Runnable::run);
    }
}
