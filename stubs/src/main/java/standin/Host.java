// Stand-in for the game and Forge's loader: loads the mod from the classpath, builds a world of two sides and acts as its player.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    private static final IEventBus MOD_BUS = new EventBus();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static final Block CHEST = new Block(item("minecraft:chest")), STONE = new Block(item("minecraft:stone"));
    private static String modId;

    public final ServerLevel server = new ServerLevel();
    public final ClientLevel client = new ClientLevel(server);
    public final ServerPlayer player = new ServerPlayer(server);
    public final LocalPlayer local = new LocalPlayer(client, player);
    public final Minecraft minecraft;

    /** Loads the mod the first time, as the game does once, then makes a new world with the player at 0.5, 64, 0.5. */
    public static Host start() {
        if (modId == null) load();
        return new Host();
    }

    private Host() {
        // A new world is a new connection: the last world handles what its client sent, and old key presses go.
        NetworkRegistry.CHANNELS.forEach(SimpleChannel::deliver);
        KEYS.forEach(key -> key.clickCount = 0);
        server.m_7967_(player);
        moveTo(0.5, 64, 0.5, 0, 0);
        minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = client;
        minecraft.f_91074_ = local;
        minecraft.m_91152_(null);
    }

    /** Loads the mod whose classes lie beside META-INF/mods.toml, then fires registration and setup in order. */
    private static void load() {
        try {
            new Minecraft();
            List<Class<?>> classes = new ArrayList<>();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
            new FMLJavaModLoadingContext(MOD_BUS);
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) {
                    modId = type.getAnnotation(Mod.class).value();
                    type.getConstructor().newInstance();
                }
            }
            if (modId == null) throw new IllegalStateException("no @Mod class beside META-INF/mods.toml");
            // This host is a client with its own server, as in single player, so client subscribers count.
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            MOD_BUS.post(new RegisterEvent());
            FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
            MOD_BUS.post(commonSetup);
            commonSetup.runWork();
            RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
            MOD_BUS.post(keys);
            KEYS.addAll(keys.mappings);
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            MOD_BUS.post(renderers);
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(Minecraft.m_91087_().m_91291_());
            renderers.renderers.forEach((type, provider) -> RENDERERS.put(type, provider.create(context)));
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            MOD_BUS.post(clientSetup);
            clientSetup.runWork();
        } catch (Exception e) {
            throw new IllegalStateException("the mod did not load", e);
        }
    }

    /** The game's item of that id (registered on first use), carrying the given item tags. */
    public static Item item(String id, String... tags) {
        ResourceLocation key = new ResourceLocation(id);
        Item item = ForgeRegistries.ITEMS.getValue(key);
        if (item == null) {
            item = new Item(new Item.Properties());
            ForgeRegistries.ITEMS.register(key, item);
        }
        for (String tag : tags) item.tags.add(new TagKey<>(new ResourceLocation(tag)));
        return item;
    }

    /** Places a chest facing that way; returns its 27 slots. */
    public ItemStackHandler chest(BlockPos pos, Direction facing) {
        Chest chest = new Chest();
        server.setBlock(pos, new BlockState(CHEST, Map.of(BlockStateProperties.f_61374_, facing)), chest);
        return chest.items;
    }

    /** Places a block that stores nothing. */
    public void stone(BlockPos pos) {
        server.setBlock(pos, new BlockState(STONE, Map.of()), null);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        for (Player each : List.of(player, local)) {
            each.m_6034_(x, y, z);
            each.m_146922_(yRot);
            each.m_146926_(xRot);
        }
    }

    /** Right-clicks the block's face with the main hand's item: on the client, then on the server. */
    public void useOn(BlockPos pos, Direction face) {
        for (Player each : List.of(local, player)) {
            ItemStack stack = each.m_21205_();
            if (!stack.m_41619_()) stack.m_41720_().m_6225_(new UseOnContext(each, InteractionHand.MAIN_HAND, pos, face));
        }
    }

    /** Right-clicks with the main hand's item, at no block in reach: on the client, then on the server. */
    public void use() {
        for (Player each : List.of(local, player)) {
            ItemStack stack = each.m_21205_();
            if (!stack.m_41619_()) stack.m_41720_().m_7203_(each.m_9236_(), each, InteractionHand.MAIN_HAND);
        }
    }

    /** Right-clicks the entity: on the client, then on the server. */
    public void interact(Entity entity) {
        for (Player each : List.of(local, player)) entity.m_7111_(each, entity.m_20182_(), InteractionHand.MAIN_HAND);
    }

    /** Left-clicks the entity; the server deals the hit. */
    public void attack(Entity entity) {
        entity.m_6469_(new DamageSource(player), 1.0F);
    }

    public void press(int key) {
        for (KeyMapping mapping : KEYS) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    /** A mouse click on the open screen, with shift held or not. */
    public void click(double x, double y, int button, boolean shift) {
        Screen.shiftDown = shift;
        minecraft.f_91080_.m_6375_(x, y, button);
        Screen.shiftDown = false;
    }

    public List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, client, lines, TooltipFlag.NORMAL);
        return lines;
    }

    /** The server handles what the client sent and ticks its entities; then the client ticks. */
    public void tick() {
        NetworkRegistry.CHANNELS.forEach(SimpleChannel::deliver);
        server.gameTime++;
        for (Entity entity : List.copyOf(server.entities.values())) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Draws a frame from the player's eyes: each world stage, each entity with its renderer, then
     * the open screen. Returns what the screen drew; the line buffer and the item renderer keep the rest.
     */
    public GuiGraphics frame(int mouseX, int mouseY) {
        minecraft.m_91269_().m_110104_().lines.boxes.clear();
        minecraft.m_91291_().rendered.clear();
        Vec3 eye = local.m_146892_();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(eye)));
        }
        for (Entity entity : List.copyOf(client.entities.values())) {
            @SuppressWarnings("unchecked")
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) RENDERERS.get(entity.type);
            if (renderer == null) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(entity.m_20185_() - eye.f_82479_, entity.m_20186_() - eye.f_82480_, entity.m_20189_() - eye.f_82481_);
            renderer.m_7392_(entity, entity.m_146908_(), 0, pose, minecraft.m_91269_().m_110104_(), 15728880);
        }
        GuiGraphics gui = new GuiGraphics();
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_88315_(gui, mouseX, mouseY, 0);
        return gui;
    }

    /** The game's chest: 27 slots, offered as the item handler on every side. */
    private static class Chest extends BlockEntity {
        final ItemStackHandler items = new ItemStackHandler(27);

        @SuppressWarnings("unchecked")
        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
            return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> (T) items) : super.getCapability(capability, side);
        }
    }

    /** Starts the mod in a new world and prints what it registered, as found in the game's registries and buses. */
    public static void main(String[] args) {
        Host host = start();
        System.out.println("Loaded mod " + modId);
        print("Items", ForgeRegistries.ITEMS.getKeys());
        print("Entities", ForgeRegistries.ENTITY_TYPES.getKeys());
        print("Menus", ForgeRegistries.MENU_TYPES.getKeys());
        print("Sounds", ForgeRegistries.SOUND_EVENTS.getKeys());
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            System.out.println("Channel " + channel.name + ": " + channel.messages.keySet().stream().map(Class::getSimpleName).toList());
        }
        for (KeyMapping key : KEYS) System.out.println("Key mapping " + key.name + ": " + (char) key.key + " (" + key.category + ")");
        RENDERERS.forEach((type, renderer) -> System.out.println("Entity renderer " + ForgeRegistries.ENTITY_TYPES.getKey(type) + ": " + renderer.getClass().getSimpleName()));
        MenuScreens.SCREENS.keySet().forEach(type -> System.out.println("Screen for menu " + ForgeRegistries.MENU_TYPES.getKey(type)));
        System.out.println("World ready: player " + host.player.m_19879_() + " at " + host.player.m_20183_() + ", screen 427x240");
    }

    private static void print(String what, Collection<ResourceLocation> ids) {
        System.out.println(what + ": " + ids.stream().filter(id -> id.namespace().equals(modId)).toList());
    }
}
