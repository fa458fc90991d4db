package com.jallavia.data;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/**
 * A player's box selection, given by two corners set with the Structure Wand in any order.
 */
public class Selection {

    @Nullable
    private BlockPos pos1;
    @Nullable
    private BlockPos pos2;

    public void setPos1(BlockPos pos) {
        this.pos1 = pos;
    }

    public void setPos2(BlockPos pos) {
        this.pos2 = pos;
    }

    @Nullable
    public BlockPos getPos1() {
        return pos1;
    }

    @Nullable
    public BlockPos getPos2() {
        return pos2;
    }

    public boolean isComplete() {
        return pos1 != null && pos2 != null;
    }

    /**
     * Needs both corners set, which isComplete checks; with either missing this throws
     * NullPointerException, and so do getMax, getSize and getBlockCount.
     */
    public BlockPos getMin() {
        return new BlockPos(
            Math.min(pos1.getX(), pos2.getX()),
            Math.min(pos1.getY(), pos2.getY()),
            Math.min(pos1.getZ(), pos2.getZ())
        );
    }

    public BlockPos getMax() {
        return new BlockPos(
            Math.max(pos1.getX(), pos2.getX()),
            Math.max(pos1.getY(), pos2.getY()),
            Math.max(pos1.getZ(), pos2.getZ())
        );
    }

    /**
     * Number of blocks along each axis, both corners included.
     */
    public BlockPos getSize() {
        // Corners 1,2,3 and 3,3,4 give 3x2x2. Each side is max minus min plus one, so a box from
        // one corner to itself is 1x1x1.
        BlockPos min = getMin();
        BlockPos max = getMax();
        return new BlockPos(
            max.getX() - min.getX() + 1,
            max.getY() - min.getY() + 1,
            max.getZ() - min.getZ() + 1
        );
    }

    public int getBlockCount() {
        BlockPos size = getSize();
        // A far-flung selection counts as the largest int rather than overflowing below the limit
        return (int) Math.min(Integer.MAX_VALUE, (long) size.getX() * size.getY() * size.getZ());
    }

    public void clear() {
        pos1 = null;
        pos2 = null;
    }
}
