/*
 * Loads the mod once through the launcher and gives each test a fresh level with one player, whose
 * op level the constructor sets (default 4). Tests run commands as that player, click the wand,
 * set and read blocks, and read the newest message.
 */
package com.jallavia;

import com.jallavia.registry.ModRegistry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

/**
 * The mod loaded once as the launcher loads it, and for each test a fresh level with one player in it.
 */
class Boot {

    /**
     * Built when the class first loads, so the mod is loaded once and every Boot shares this
     * dispatcher; creating any Boot is what triggers the loading.
     */
    static final CommandDispatcher<CommandSourceStack> DISPATCHER = Main.start();

    final ServerLevel level = new ServerLevel();
    final ServerPlayer player;

    Boot(int opLevel) {
        player = new ServerPlayer("Tester", opLevel, level);
    }

    Boot() {
        this(4);
    }

    /**
     * Throws CommandSyntaxException when no node matches, including nodes whose requirement the
     * player fails.
     */
    int run(String command) throws CommandSyntaxException {
        return DISPATCHER.execute(command, new CommandSourceStack(player));
    }

    /**
     * Sneaking sets corner 2 and not sneaking sets corner 1; the wand is used directly, whatever
     * the player holds.
     */
    InteractionResult use(int x, int y, int z, boolean sneak) {
        player.setShiftKeyDown(sneak);
        return ModRegistry.STRUCTURE_WAND.get().useOn(new UseOnContext(player, level, new BlockPos(x, y, z)));
    }

    void place(int x, int y, int z, String block) {
        level.setBlock(new BlockPos(x, y, z), new Block(block).defaultBlockState(), Block.UPDATE_ALL);
    }

    String block(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).toString();
    }

    /**
     * Expects at least one message.
     */
    String last() {
        return player.messages.get(player.messages.size() - 1);
    }
}
