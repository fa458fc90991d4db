package com.jallavia.data;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Stores information about a single block for copy/paste operations.
 * @param relativePos Position relative to selection origin
 * @param state The block state
 * @param blockEntityData Optional NBT data for block entities (chests, signs, etc.)
 */
public record StoredBlock(BlockPos relativePos, BlockState state, @Nullable CompoundTag blockEntityData) {
}
