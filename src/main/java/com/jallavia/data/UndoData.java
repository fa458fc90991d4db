package com.jallavia.data;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Records original block positions for undo functionality.
 */
public record UndoData(ServerLevel level, BlockPos sourceOrigin, List<StoredBlock> sourceBlocks,
                       BlockPos destinationOrigin, List<StoredBlock> destinationBlocks) {
}
