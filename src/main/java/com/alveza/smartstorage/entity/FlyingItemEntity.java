/*
 * Carries an item stack through the air from a player to a block, or from a block to a player.
 * Each constructor sets exactly one target, either targetPos or targetEntityId. Every tick
 * resolves the target to a point and moves 0.3 blocks toward it. Once within 0.5, the server hands
 * the stack to the player inventory or to the block's item handler, plays ITEM_STORED on success,
 * drops any leftover and removes itself. Only DATA_ITEM is synced, so the target exists only on
 * the server copy.
 */
package com.alveza.smartstorage.entity;

import com.alveza.smartstorage.registry.ModEntities;
import com.alveza.smartstorage.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class FlyingItemEntity extends Entity {

    /**
     * Synced so clients can show the carried stack; it is also the stack that is delivered or
     * dropped.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(FlyingItemEntity.class, EntityDataSerializers.f_135033_);
    
    private BlockPos targetPos;
    /**
     * The value -1 means there is no entity target. This field is never written to NBT, so after a
     * reload the entity falls back to targetPos or to dropping its item.
     */
    private int targetEntityId = -1; // Server-side tracking
    
    public FlyingItemEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true; // No Physics
    }

    // Player -> Block
    public FlyingItemEntity(Level level, Player player, ItemStack itemStack, BlockPos targetPos) {
        this(ModEntities.FLYING_ITEM.get(), level);
        this.setItem(itemStack);
        this.targetPos = targetPos;
        
        // The x and z values are shifted by the m_188500_ result minus 0.5, and y by 1.0 plus
        // another m_188500_ result. This keeps items in one batch from starting at the same point.
        double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5D);
        double y = player.m_20186_() + 1.0D + level.f_46441_.m_188500_(); // Spawn from head
        double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5D);
        
        this.m_6034_(x, y, z);
    }
    
    // Block -> Player
    public FlyingItemEntity(Level level, BlockPos sourcePos, ItemStack itemStack, Player targetPlayer) {
        this(ModEntities.FLYING_ITEM.get(), level);
        this.setItem(itemStack);
        this.targetEntityId = targetPlayer.m_19879_();
        
        double x = sourcePos.m_123341_() + 0.5D + (level.f_46441_.m_188500_() - 0.5D);
        double y = sourcePos.m_123342_() + 1.0D + level.f_46441_.m_188500_();
        double z = sourcePos.m_123343_() + 0.5D + (level.f_46441_.m_188500_() - 0.5D);

        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    public ItemStack getItem() {
        return this.f_19804_.m_135370_(DATA_ITEM);
    }

    public void setItem(ItemStack stack) {
        this.f_19804_.m_135381_(DATA_ITEM, stack);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        Vec3 targetCenter = null;
        
        // Resolve target position (Entity or Block)
        if (targetEntityId != -1) {
            // The id is looked up again each tick, so the entity follows a moving player. If the
            // lookup returns null, the target is treated as gone.
            Entity targetEnt = this.m_9236_().m_6815_(targetEntityId);
            if (targetEnt != null) {
                // Target body center roughly
                targetCenter = targetEnt.m_20182_().m_82520_(0, targetEnt.m_20206_() / 2.0, 0);
            }
        } else if (targetPos != null) {
            targetCenter = Vec3.m_82512_(targetPos);
        }

        // Client copies never have a target, so they return here every tick. On the server this
        // drops the stack where the entity is and removes it.
        if (targetCenter == null) {
            if (!this.m_9236_().f_46443_) {
                this.m_19983_(this.getItem());
                this.m_146870_();
            }
            return;
        }

        double distance = this.m_20182_().m_82554_(targetCenter);

        // A step of 0.3 is smaller than the 0.5 arrival radius, so the entity cannot overshoot. At
        // a distance of 0.6, one step leaves 0.3, and arrival happens on the next tick.
        if (distance < 0.5) {
            // Arrived
            if (!this.m_9236_().f_46443_) {
                if (targetEntityId != -1) {
                    // Give to Player
                    Entity targetEnt = this.m_9236_().m_6815_(targetEntityId);
                    if (targetEnt instanceof Player player) {
                        // If m_36054_ returns false, the whole stack is dropped at the entity's
                        // position and no sound plays.
                        boolean inserted = player.m_150109_().m_36054_(this.getItem());
                        if (!inserted) {
                            this.m_19983_(this.getItem());
                        } else {
                             // Successfully added to inventory
                             this.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.ITEM_STORED.get(), SoundSource.PLAYERS, 0.5F, 1.2F + f_19796_.m_188501_() * 0.2F);
                        }
                    } else {
                        // Player gone
                        this.m_19983_(this.getItem());
                    }
                } else {
                    // Give to Block
                    BlockEntity be = this.m_9236_().m_7702_(this.targetPos);
                    boolean inserted = false;
                    if (be != null) {
                        // Inventories are reached through the UP side's ITEM_HANDLER capability. A
                        // block entity without that capability counts as not inserted, and the
                        // stack is dropped.
                        LazyOptional<IItemHandler> capability = be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP);
                        if (capability.isPresent()) {
                            // The insert runs for real, not as a simulation. Any part that does
                            // not fit is dropped, yet the result still counts as inserted, so the
                            // sound plays after a partial insert.
                            ItemStack remainder = ItemHandlerHelper.insertItem(capability.orElse(null), this.getItem(), false);
                            if (!remainder.m_41619_()) {
                                this.m_19983_(remainder);
                            }
                            inserted = true;
                        }
                    }
                    
                    if (!inserted) {
                        this.m_19983_(this.getItem());
                    } else {
                        this.m_9236_().m_5594_(null, this.targetPos, ModSounds.ITEM_STORED.get(), SoundSource.BLOCKS, 0.5F, 1.2F + f_19796_.m_188501_() * 0.2F);
                    }
                }
                this.m_146870_();
            }
        } else {
            // Fly towards target
            double speed = 0.3D; 
            // The direction to the target is scaled to a fixed length of 0.3 and applied straight
            // to the position, not to velocity, because physics is off.
            Vec3 movement = targetCenter.m_82546_(this.m_20182_()).m_82541_().m_82490_(speed);
            this.m_6034_(this.m_20185_() + movement.f_82479_, this.m_20186_() + movement.f_82480_, this.m_20189_() + movement.f_82481_);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A missing "Item" key leaves the default from m_8097_ in place. That key is only written
        // when the stack fails the m_41619_ check.
        if (tag.m_128441_("Item")) {
            this.setItem(ItemStack.m_41712_(tag.m_128469_("Item")));
        }
        // Only TargetX is checked, and the three coordinates are always written together. A
        // missing key leaves targetPos null, so the next tick drops the item.
        if (tag.m_128441_("TargetX")) {
            this.targetPos = new BlockPos(tag.m_128451_("TargetX"), tag.m_128451_("TargetY"), tag.m_128451_("TargetZ"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (!this.getItem().m_41619_()) {
            tag.m_128365_("Item", this.getItem().m_41739_(new CompoundTag()));
        }
        if (this.targetPos != null) {
            tag.m_128405_("TargetX", this.targetPos.m_123341_());
            tag.m_128405_("TargetY", this.targetPos.m_123342_());
            tag.m_128405_("TargetZ", this.targetPos.m_123343_());
        }
    }
}
