// Stand-in for Minecraft's Level: blocks, block entities and entities; the client's level shares the server's.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private static final BlockState AIR = new BlockState(new Block(null), Map.of());

    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final Map<BlockPos, BlockState> blocks;
    public final Map<BlockPos, BlockEntity> blockEntities;
    public final Map<Integer, Entity> entities;
    public final List<SoundEvent> sounds = new ArrayList<>();
    /**
     * Nothing in this stub advances gameTime, which Minecraft raises each tick, so callers must
     * set it themselves.
     */
    public long gameTime;

    /** With no server level this is the server's; otherwise the client's, over the server's contents. */
    protected Level(Level server) {
        f_46443_ = server != null;
        blocks = server == null ? new HashMap<>() : server.blocks;
        blockEntities = server == null ? new HashMap<>() : server.blockEntities;
        entities = server == null ? new LinkedHashMap<>() : server.entities;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public void setBlock(BlockPos pos, BlockState state, BlockEntity blockEntity) {
        blocks.put(pos, state);
        if (blockEntity == null) blockEntities.remove(pos);
        else blockEntities.put(pos, blockEntity);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Positions within the build height, -64 to 319, are loaded. */
    public boolean m_46749_(BlockPos pos) {
        return pos.y() >= -64 && pos.y() < 320;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.values().stream().filter(type::isInstance).filter(e -> e.getBoundingBox().intersects(box)).map(type::cast).toList();
    }

    /** Walks the segment in hundredths of a block and stops in the first block that is not air. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 step = context.to.m_82546_(context.from);
        int steps = Math.max(1, (int) Math.ceil(step.length() * 100));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = context.from.m_82520_(step.f_82479_ * i / steps, step.f_82480_ * i / steps, step.f_82481_ * i / steps);
            BlockPos pos = BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_);
            // Any stored position counts as a hit, even a stored air state, while Minecraft tests
            // each block's outline shape and reports the face and exact point hit.
            if (blocks.containsKey(pos)) return new BlockHitResult(HitResult.Type.BLOCK, pos);
        }
        return new BlockHitResult(HitResult.Type.MISS, BlockPos.containing(context.to.f_82479_, context.to.f_82480_, context.to.f_82481_));
    }

    public long m_46467_() {
        return gameTime;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
