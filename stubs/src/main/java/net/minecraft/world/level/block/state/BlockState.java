// Stand-in for Minecraft 1.21.1: a block's state; any block named "air" is air.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean isAir() {
        return block.toString().equals("air");
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
