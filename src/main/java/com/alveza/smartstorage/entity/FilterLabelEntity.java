/*
 * Places a block-mounted filter that holds up to nine template stacks and decides whether a given
 * stack matches them. When filterInventory changes, it recomputes the synced DISPLAY_ITEM, so
 * clients can show the first filled slot without receiving the inventory. Right-clicking on the
 * server opens FilterLabelMenu through MenuProvider, and damaging it on the server drops a label
 * item and removes the entity. acceptsItem reads filterInventory and IS_GROUP_MODE, and uses
 * either exact stack matching or the looser shareTags rules.
 */
package com.alveza.smartstorage.entity;

import com.alveza.smartstorage.inventory.FilterLabelMenu;
import com.alveza.smartstorage.registry.ModEntities;
import com.alveza.smartstorage.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class FilterLabelEntity extends Entity implements MenuProvider {

    /**
     * Both accessors are synced to clients; they must be registered in m_8097_ before any
     * m_135381_ call can set them.
     */
    public static final EntityDataAccessor<ItemStack> DISPLAY_ITEM = SynchedEntityData.m_135353_(FilterLabelEntity.class, EntityDataSerializers.f_135033_);
    public static final EntityDataAccessor<Boolean> IS_GROUP_MODE = SynchedEntityData.m_135353_(FilterLabelEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Any change, whatever the slot, rescans all nine slots from index 0. So DISPLAY_ITEM always
     * mirrors the lowest-index slot whose stack fails m_41619_, and moves on to the next filled
     * slot when that one is cleared.
     */
    public final ItemStackHandler filterInventory = new ItemStackHandler(9) {
        @Override
        protected void onContentsChanged(int slot) {
            for (int i = 0; i < getSlots(); i++) {
                ItemStack s = getStackInSlot(i);
                if (!s.m_41619_()) {
                    FilterLabelEntity.this.m_20088_().m_135381_(DISPLAY_ITEM, s.m_41777_());
                    return;
                }
            }
            // Reached only when every slot passes m_41619_; the display then falls back to
            // ItemStack.f_41583_.
            FilterLabelEntity.this.m_20088_().m_135381_(DISPLAY_ITEM, ItemStack.f_41583_);
        }
    };

    public FilterLabelEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
    }

    /**
     * For example, with pos x = 10 and a face whose m_122429_ is 1, ex = 10 + 0.5 + 0.51 = 11.01.
     * That is 0.01 past the block edge at 11, so the label sits just off the surface.
     */
    public FilterLabelEntity(Level level, BlockPos pos, Direction face, ItemStack initialItem) {
        this(ModEntities.FILTER_LABEL.get(), level);

        // Sit just outside the clicked face of the block
        double ex = pos.m_123341_() + 0.5 + face.m_122429_() * 0.51;
        double ey = pos.m_123342_() + 0.5 + face.m_122430_() * 0.51;
        double ez = pos.m_123343_() + 0.5 + face.m_122431_() * 0.51;

        this.m_6034_(ex, ey, ez);

        // Face outward from the clicked side.
        this.m_146922_(face.m_122435_());
        
        // 3D pitch for top and bottom
        if (face == Direction.UP) {
            // Horizontal faces get a yaw from m_122435_ only. UP and DOWN need a pitch of -90 or
            // 90 so the label lies flat on top or under the block.
            this.m_146926_(-90.0F);
        } else if (face == Direction.DOWN) {
            this.m_146926_(90.0F);
        } else {
            this.m_146926_(0.0F); // Ensure horizontal faces are reset
        }

        // setStackInSlot runs onContentsChanged, so DISPLAY_ITEM is set here too. The slot gets a
        // copy whose count is set to 1 by m_41764_.
        if (!initialItem.m_41619_()) {
            ItemStack copy = initialItem.m_41777_();
            copy.m_41764_(1);
            filterInventory.setStackInSlot(0, copy);
        }
    }

    /**
     * The spawn message's contents are not read; position and state arrive through the normal
     * entity sync.
     */
    public FilterLabelEntity(PlayMessages.SpawnEntity spawnEntity, Level level) {
        this(ModEntities.FILTER_LABEL.get(), level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DISPLAY_ITEM, ItemStack.f_41583_);
        this.f_19804_.m_135372_(IS_GROUP_MODE, false);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // Restore order matters: deserializeNBT does not run onContentsChanged, so the display
        // stack is read back from its own saved key rather than recomputed.
        filterInventory.deserializeNBT(compound.m_128469_("FilterInventory"));
        this.f_19804_.m_135381_(DISPLAY_ITEM, ItemStack.m_41712_(compound.m_128469_("DisplayItem")));
        this.f_19804_.m_135381_(IS_GROUP_MODE, compound.m_128471_("IsGroupMode"));
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128365_("FilterInventory", filterInventory.serializeNBT());
        compound.m_128365_("DisplayItem", this.f_19804_.m_135370_(DISPLAY_ITEM).m_41739_(new CompoundTag()));
        compound.m_128379_("IsGroupMode", this.f_19804_.m_135370_(IS_GROUP_MODE));
    }

    @Override
    public InteractionResult m_7111_(Player player, Vec3 vec, InteractionHand hand) {
        if (!this.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // The extra buffer carries only this entity's id as an int, which the client side uses
            // to link FilterLabelMenu back to this entity.
            NetworkHooks.openScreen(serverPlayer, this, (buf) -> buf.writeInt(this.m_19879_()));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // When m_6673_ rejects the source, nothing is dropped and the damage is refused.
        if (this.m_6673_(source)) return false;

        // Only one fresh SMART_LABEL stack is dropped; the stacks inside filterInventory are not
        // spawned.
        if (!this.m_9236_().f_46443_) {
            this.dropLabel();
            this.m_146870_();
        }
        return true;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    private void dropLabel() {
        ItemStack labelStack = new ItemStack(ModItems.SMART_LABEL.get());
        this.m_19983_(labelStack);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Smart Filter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new FilterLabelMenu(id, inventory, this);
    }

    public ItemStack getDisplayItem() {
        return this.f_19804_.m_135370_(DISPLAY_ITEM);
    }

    /**
     * Slots are checked in order and the first match returns true. Slots that pass m_41619_ are
     * skipped, so a label with no filled slots accepts nothing.
     */
    public boolean acceptsItem(ItemStack testStack) {
        if (testStack.m_41619_()) return false;
        boolean isGroup = this.f_19804_.m_135370_(IS_GROUP_MODE);
        for (int i = 0; i < filterInventory.getSlots(); i++) {
            ItemStack filterStack = filterInventory.getStackInSlot(i);
            if (!filterStack.m_41619_()) {
                // Exact mode relies on ItemHandlerHelper.canItemStacksStack, so the filter stack
                // and the tested stack must be the same item with matching tag data to pass.
                if (!isGroup) {
                    if (ItemHandlerHelper.canItemStacksStack(filterStack, testStack)) return true;
                } else {
                    if (shareTags(filterStack, testStack)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Three tests run in order, and any one of them is enough: same item, a shared tag outside the
     * skip list, or a shared registry-name suffix.
     */
    private boolean shareTags(ItemStack stack1, ItemStack stack2) {
        // First check: Same item is ALWAYS a match in group mode.
        if (stack1.m_41720_() == stack2.m_41720_()) return true;

        List<TagKey<Item>> tags1 = stack1.m_204131_().toList();
        List<TagKey<Item>> tags2 = stack2.m_204131_().toList();

        for (TagKey<Item> tag : tags1) {
            // The skip list compares only the tag path, so it ignores such a tag from any
            // namespace. The containment test below compares whole TagKeys.
            String path = tag.f_203868_().m_135815_();
            
            // Skip overly broad tags; any other shared tag counts as a match.
            if (path.equals("beacon_payment_items") || 
                path.equals("piglin_loved") ||
                path.equals("ignored_by_piglin_babies") ||
                path.equals("cluster_max_harvestables") ||
                path.equals("tools") ||
                path.equals("weapons") ||
                path.equals("armor") ||
                path.equals("stone_crafting_materials") ||
                path.equals("trim_materials")) {
                continue;
            }

            if (tags2.contains(tag)) {
                return true;
            }
        }
        
        // Fallback: name suffix matching for ores, ingots, logs and planks
        String name1 = ForgeRegistries.ITEMS.getKey(stack1.m_41720_()).m_135815_();
        // These suffix checks run only after no tag matched. They use registry-key paths, so
        // "iron_ore" and "deepslate_gold_ore" match because both end in "_ore".
        String name2 = ForgeRegistries.ITEMS.getKey(stack2.m_41720_()).m_135815_();
        
        if (name1.endsWith("_ore") && name2.endsWith("_ore")) return true;
        if (name1.endsWith("_ingot") && name2.endsWith("_ingot")) return true;
        if (name1.endsWith("_log") && name2.endsWith("_log")) return true;
        if (name1.endsWith("_planks") && name2.endsWith("_planks")) return true;
        
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The entity is sent through Forge's spawning packet, which leads the client to the
        // PlayMessages.SpawnEntity constructor.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
