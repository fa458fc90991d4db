// Stand-in for Minecraft 1.21.1: a player using the held item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no hand, item or hit result, unlike Minecraft's context.
 */
public class UseOnContext {

    @Nullable
    private final Player player;
    private final Level level;
    private final BlockPos clickedPos;

    public UseOnContext(@Nullable Player player, Level level, BlockPos clickedPos) {
        this.player = player;
        this.level = level;
        this.clickedPos = clickedPos;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getClickedPos() {
        return clickedPos;
    }
}
