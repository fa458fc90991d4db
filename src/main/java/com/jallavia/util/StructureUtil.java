package com.jallavia.util;

import com.jallavia.JallaVia;
import com.jallavia.data.StoredBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Clearable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Utility class for copying, clearing, and pasting block regions.
 */
public class StructureUtil {

    /**
     * Copies all blocks in a region to a list.
     * @param level The server level
     * @param min Minimum corner of the region
     * @param max Maximum corner of the region
     * @return List of stored blocks
     */
    public static List<StoredBlock> copyRegion(ServerLevel level, BlockPos min, BlockPos max) {
        // This gives one entry per position, air included. For example, min (0,0,0) and max
        // (1,2,3) yield 2*3*4 = 24 entries, ordered x, then y, then z.
        List<StoredBlock> blocks = new ArrayList<>();
        RegistryAccess registryAccess = level.registryAccess();

        // Each axis must have min <= max. Otherwise that loop never runs and the list comes back
        // empty.
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    // Get block entity data if present
                    CompoundTag beData = null;
                    BlockEntity be = level.getBlockEntity(pos);
                    if (be != null) {
                        // The full metadata includes the block entity id, which loadStatic needs
                        // to pick the entity type when pasting.
                        beData = be.saveWithFullMetadata(registryAccess);
                    }

                    // Store relative position from min corner
                    BlockPos relativePos = new BlockPos(
                        x - min.getX(),
                        y - min.getY(),
                        z - min.getZ()
                    );

                    // Air is stored too, so a paste overwrites the whole box, not just solid
                    // blocks.
                    blocks.add(new StoredBlock(relativePos, state, beData));
                }
            }
        }

        return blocks;
    }

    /**
     * Pastes blocks at a destination position.
     * @param level The server level
     * @param destination The destination corner (will be the min corner)
     * @param blocks The blocks to paste
     */
    public static void pasteBlocks(ServerLevel level, BlockPos destination, List<StoredBlock> blocks) {
        RegistryAccess registryAccess = level.registryAccess();

        // First pass: place all blocks
        for (StoredBlock stored : blocks) {
            // For example, destination (10,64,10) plus relative (1,2,3) gives (11,66,13).
            BlockPos targetPos = destination.offset(stored.relativePos());
            level.setBlock(targetPos, stored.state(), Block.UPDATE_ALL);
        }

        // Second pass: restore block entity data
        for (StoredBlock stored : blocks) {
            if (stored.blockEntityData() != null) {
                BlockPos targetPos = destination.offset(stored.relativePos());
                BlockEntity be = BlockEntity.loadStatic(
                    targetPos,
                    stored.state(),
                    stored.blockEntityData(),
                    registryAccess
                );
                // loadStatic returns null when the saved data can't be turned into an entity. The
                // block then keeps the default entity from setBlock.
                if (be != null) {
                    level.setBlockEntity(be);
                }
            }
        }

        JallaVia.LOGGER.info("Pasted {} blocks at {}", blocks.size(), destination);
    }

    /**
     * Clears all blocks in a region by replacing them with air.
     * @param level The server level
     * @param min Minimum corner
     * @param max Maximum corner
     */
    public static void clearRegion(ServerLevel level, BlockPos min, BlockPos max) {
        BlockState air = Blocks.AIR.defaultBlockState();

        // Clear from top to bottom per column
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = max.getY(); y >= min.getY(); y--) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState current = level.getBlockState(pos);
                    // Air is skipped so empty space costs no block write.
                    if (!current.isAir()) {
                        // Empty containers and skip neighbour updates so nothing drops as items
                        Clearable.tryClear(level.getBlockEntity(pos));
                        level.setBlock(pos, air, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                    }
                }
            }
        }
    }

    /**
     * Moves a structure from source to destination.
     * Copies source, backs up and clears destination, clears source, pastes at destination.
     * @param level The server level
     * @param sourceMin Source region minimum corner
     * @param sourceMax Source region maximum corner
     * @param destination Destination position (will be min corner of relocated structure)
     * @return The destination region's original blocks for undo
     */
    public static List<StoredBlock> moveStructure(ServerLevel level, BlockPos sourceMin, BlockPos sourceMax, BlockPos destination) {
        // Copy source
        List<StoredBlock> sourceBlocks = copyRegion(level, sourceMin, sourceMax);

        // Calculate destination max corner
        BlockPos size = new BlockPos(
            sourceMax.getX() - sourceMin.getX(),
            sourceMax.getY() - sourceMin.getY(),
            sourceMax.getZ() - sourceMin.getZ()
        );
        // The size is max minus min per axis. For example, a source of (0,60,0)-(4,64,4) gives
        // size (4,4,4), so destination (100,70,0) gets destMax (104,74,4).
        BlockPos destMax = destination.offset(size);

        // Copy destination (for undo)
        List<StoredBlock> destBackup = copyRegion(level, destination, destMax);

        // Clear destination
        clearRegion(level, destination, destMax);

        // Clear source before pasting so overlapping regions keep the pasted blocks
        clearRegion(level, sourceMin, sourceMax);

        // Paste at destination
        pasteBlocks(level, destination, sourceBlocks);

        JallaVia.LOGGER.info("Moved structure from {} to {}", sourceMin, destination);

        // Only the destination's prior contents are returned. The copied source list is not
        // returned.
        return destBackup;
    }
}
