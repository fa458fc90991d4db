// Stand-in for Minecraft 1.21.1: the data a block such as a chest keeps, as a CompoundTag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * saveWithFullMetadata adds no id or position, and loadStatic ignores the tag's id.
 */
public class BlockEntity {

    private final BlockPos pos;
    private final CompoundTag data;

    public BlockEntity(BlockPos pos, CompoundTag data) {
        this.pos = pos;
        this.data = data;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public CompoundTag saveWithFullMetadata(RegistryAccess registries) {
        return data.copy();
    }

    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, RegistryAccess registries) {
        return new BlockEntity(pos, tag.copy());
    }
}
