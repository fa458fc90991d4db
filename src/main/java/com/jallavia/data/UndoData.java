package com.jallavia.data;

import java.util.List;

import net.minecraft.core.BlockPos;

/**
 * Records original block positions for undo functionality.
 */
public record UndoData(BlockPos sourceOrigin, List<StoredBlock> sourceBlocks,
                       BlockPos destinationOrigin, List<StoredBlock> destinationBlocks) {
}
