// Stand-in for Minecraft's Entity: id, level, position, rotation, a bounding box from its type's size, and synced data.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    public final EntityType<?> type;
    protected int id = nextId++;
    private final Level level;
    public boolean f_19794_;
    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    /** Synced data, loading and saving: the mod's entities fill these in; a player or a drop keeps none of its own. */
    protected void m_8097_() {}

    protected void m_7378_(CompoundTag tag) {}

    protected void m_7380_(CompoundTag tag) {}

    /**
     * Ticking does nothing in this stub, while Minecraft's Entity tick runs the entity's base tick
     * on each call.
     */
    public void m_8119_() {}

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public float m_20206_() {
        return type.height;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + type.height * 0.85, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** Yaw 0 looks south (+z), 90 west; pitch 90 looks straight down. */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored and the current rotation is used, while Minecraft blends from the
        // previous tick's rotation unless partialTick is 1.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_146870_() {
        removed = true;
        level.entities.remove(id);
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_6087_() {
        return false;
    }

    /**
     * Only removal makes an entity invulnerable in this stub, while Minecraft also honours its
     * invulnerable flag.
     */
    public boolean m_6673_(DamageSource source) {
        return removed;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public InteractionResult m_7111_(Player player, Vec3 vec, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Drops the stack where this entity stands. */
    public ItemEntity m_19983_(ItemStack stack) {
        // Minecraft returns null here on the client side, while this stub drops the stack on
        // either side.
        if (stack.m_41619_()) return null;
        ItemEntity drop = new ItemEntity(level, x, y, z, stack.m_41777_());
        level.m_7967_(drop);
        return drop;
    }

    /** Both sides share their entities here, so no spawn packet is ever sent. */
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }
}
