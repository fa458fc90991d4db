/*
 * Registers a command tree under the literal "jallavia" and the handlers it runs, all of which act
 * on the calling player. Every handler first resolves that player and fails with 0 for sources
 * that are not players, then reads or writes per-player state kept in PlayerSelections under the
 * player's UUID: the selection corners and one undo record. A move reads the source box and an
 * equally sized destination box, stores both as undo data, clears destination then source, and
 * pastes the copied source at the destination. Undo clears both boxes again and pastes both
 * backups back. Handlers return 1 when they ran and 0 when they refused to act.
 */
package com.jallavia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.jallavia.JallaVia;
import com.jallavia.data.PlayerSelections;
import com.jallavia.data.Selection;
import com.jallavia.data.StoredBlock;
import com.jallavia.data.UndoData;
import com.jallavia.registry.ModRegistry;
import com.jallavia.registry.ModSounds;
import com.jallavia.util.StructureUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

/**
 * Command handler for Structure Lift mod.
 * 
 * Commands:
 * - /jallavia wand - Gives the player a Structure Wand
 * - /jallavia move x y z - Moves selected blocks to new position
 * - /jallavia undo - Undoes the last move operation
 * - /jallavia clear - Clears the current selection
 * - /jallavia info - Shows information about current selection
 */
public class JallaViaCommand {
    
    /**
     * Registers all Structure Lift commands.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission check sits on the root literal, so sources below level 2 cannot run any
        // subcommand. The move arguments are unbounded integers, and executes is attached only
        // after z, so "move x y" with a missing coordinate does not run.
        dispatcher.register(Commands.literal("jallavia")
                .requires(source -> source.hasPermission(2)) // Require OP level 2
                
                // /jallavia wand
                .then(Commands.literal("wand")
                        .executes(JallaViaCommand::giveWand))
                
                // /jallavia move <x> <y> <z>
                .then(Commands.literal("move")
                        .then(Commands.argument("x", IntegerArgumentType.integer())
                                .then(Commands.argument("y", IntegerArgumentType.integer())
                                        .then(Commands.argument("z", IntegerArgumentType.integer())
                                                .executes(JallaViaCommand::moveStructure)))))
                
                // /jallavia undo
                .then(Commands.literal("undo")
                        .executes(JallaViaCommand::undoMove))
                
                // /jallavia clear
                .then(Commands.literal("clear")
                        .executes(JallaViaCommand::clearSelection))
                
                // /jallavia info
                .then(Commands.literal("info")
                        .executes(JallaViaCommand::showInfo))
        );
    }
    
    /**
     * Gives the player a Structure Wand.
     */
    private static int giveWand(CommandContext<CommandSourceStack> context) {
        // getPlayer yields null when the source is not a player, for example the server console or
        // a command block.
        ServerPlayer player = context.getSource().getPlayer();
        
        if (player == null) {
            context.getSource().sendFailure(Component.literal("This command can only be used by a player."));
            return 0;
        }
        
        ItemStack wand = new ItemStack(ModRegistry.STRUCTURE_WAND.get());
        // add reports false when the stack could not be placed; the wand is not dropped here, so a
        // full inventory means the player receives nothing.
        boolean added = player.getInventory().add(wand);
        
        if (added) {
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.wand_given")
                            .withStyle(ChatFormatting.GREEN));
        } else {
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.inventory_full")
                            .withStyle(ChatFormatting.RED));
        }
        
        // Returns 1 even after the inventory_full message, because the command itself still ran.
        return 1;
    }
    
    /**
     * Moves the selected structure to the specified position.
     */
    private static int moveStructure(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        
        if (player == null) {
            context.getSource().sendFailure(Component.literal("This command can only be used by a player."));
            return 0;
        }
        
        Selection selection = PlayerSelections.getSelection(player.getUUID());
        
        // Both corners must be set before any size check or world access happens.
        if (!selection.isComplete()) {
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.no_selection")
                            .withStyle(ChatFormatting.RED));
            return 0;
        }
        
        // Check block count limit
        int blockCount = selection.getBlockCount();
        // The block-count limit is checked before the per-axis limit, so both must pass. For
        // example, if getBlockCount reports 60000, the move is refused even when every axis of
        // getSize is within 64.
        if (blockCount > JallaVia.MAX_BLOCKS) {
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.too_large", 
                            blockCount, JallaVia.MAX_BLOCKS)
                            .withStyle(ChatFormatting.RED));
            return 0;
        }
        
        // Check individual axis sizes (64x64x64 max)
        BlockPos size = selection.getSize();
        if (size.getX() > JallaVia.MAX_SIZE || 
            size.getY() > JallaVia.MAX_SIZE || 
            size.getZ() > JallaVia.MAX_SIZE) {
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.axis_too_large", 
                            JallaVia.MAX_SIZE)
                            .withStyle(ChatFormatting.RED));
            return 0;
        }
        
        // These are absolute world coordinates for the new minimum corner of the structure, not an
        // offset from where it is now.
        int destX = IntegerArgumentType.getInteger(context, "x");
        int destY = IntegerArgumentType.getInteger(context, "y");
        int destZ = IntegerArgumentType.getInteger(context, "z");
        BlockPos destination = new BlockPos(destX, destY, destZ);
        
        // The minimum corner is used as the origin for the source backup and for the undo record,
        // so relative positions in the backup are measured from it.
        BlockPos sourceMin = selection.getMin();
        BlockPos sourceMax = selection.getMax();
        
        // All reads happen before any block is changed, so the backups reflect the untouched
        // world. Because the source is cleared after the destination and then the source copy is
        // pasted, cells where the two boxes overlap end up holding the moved blocks. Moving a box
        // one block along x, for example, clears the shared cells twice and then refills them from
        // sourceBackup.
        ServerLevel level = player.serverLevel();
        
        // Create undo data before moving
        List<StoredBlock> sourceBackup = StructureUtil.copyRegion(level, sourceMin, sourceMax);
        
        // Calculate destination region size and create backup
        BlockPos destSize = new BlockPos(
                sourceMax.getX() - sourceMin.getX(),
                sourceMax.getY() - sourceMin.getY(),
                sourceMax.getZ() - sourceMin.getZ()
        );
        // The size is max minus min, an inclusive offset rather than a count. Source min (0,60,0)
        // and max (4,62,9) give destSize (4,2,9); a destination of (100,70,100) then gives destMax
        // (104,72,109), the same 5 by 3 by 10 box.
        BlockPos destMax = destination.offset(destSize);
        
        // Backup destination area for undo
        List<StoredBlock> destBackup = StructureUtil.copyRegion(level, destination, destMax);
        
        // Store undo data
        PlayerSelections.setUndo(player.getUUID(), new UndoData(level, sourceMin, sourceBackup, destination, destBackup));
        
        // Perform the move
        // 1. Clear destination first
        StructureUtil.clearRegion(level, destination, destMax);
        
        // 2. Clear source before pasting so overlapping moves keep the pasted blocks
        StructureUtil.clearRegion(level, sourceMin, sourceMax);
        
        // 3. Paste at destination
        StructureUtil.pasteBlocks(level, destination, sourceBackup);
        
        // Play sound and effects
        level.playSound(null, sourceMin, ModSounds.LIFT.get(), SoundSource.BLOCKS, 1.0f, 0.8f);
        // Passing null as the player sends both sounds to every nearby listener, including the
        // player who moved, at the source corner and at the destination corner.
        level.playSound(null, destination, ModSounds.PLACE.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
        
        // Spawn particles at destination
        spawnMoveParticles(level, destination, destMax);
        
        // Success message
        player.sendSystemMessage(
                Component.translatable("jallavia.command.moved", 
                        blockCount, destX, destY, destZ)
                        .withStyle(ChatFormatting.GREEN));
        
        // The logged count is what the selection reported, not a count of blocks actually pasted.
        JallaVia.LOGGER.info("Player {} moved {} blocks from {} to {}",
                player.getName().getString(), blockCount, sourceMin, destination);
        
        // Clear selection after move
        selection.clear();
        
        // The selection was cleared just above while the undo record stays stored, so the move can
        // still be undone.
        return 1;
    }
    
    /**
     * Undoes the last move operation.
     */
    private static int undoMove(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        
        if (player == null) {
            context.getSource().sendFailure(Component.literal("This command can only be used by a player."));
            return 0;
        }
        
        // The undo record belongs to this player's UUID; null means no move has been recorded or
        // it was already used.
        UndoData undo = PlayerSelections.getUndo(player.getUUID());
        
        if (undo == null) {
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.no_undo")
                            .withStyle(ChatFormatting.RED));
            return 0;
        }
        
        // The level comes from the undo record rather than the player, so the restore happens in
        // the level where the move took place even if the player is elsewhere now.
        ServerLevel level = undo.level();
        
        // Calculate region max corners for clearing
        BlockPos sourceMax = calculateMaxFromBlocks(undo.sourceOrigin(), undo.sourceBlocks());
        // UndoData holds only origins and block lists, so each box's far corner is rebuilt from
        // the largest stored relative position.
        BlockPos destMax = calculateMaxFromBlocks(undo.destinationOrigin(), undo.destinationBlocks());
        
        // Clear current state
        StructureUtil.clearRegion(level, undo.destinationOrigin(), destMax);
        // Both boxes are cleared before either backup is pasted, so nothing pasted here is wiped
        // by a later clear.
        StructureUtil.clearRegion(level, undo.sourceOrigin(), sourceMax);
        
        // Restore original state
        StructureUtil.pasteBlocks(level, undo.sourceOrigin(), undo.sourceBlocks());
        // Both backups were read from the world before the move changed it, so cells shared by the
        // two boxes hold the same pre-move blocks in either list and paste order does not change
        // them.
        StructureUtil.pasteBlocks(level, undo.destinationOrigin(), undo.destinationBlocks());
        
        // Play sound
        player.serverLevel().playSound(null, player.blockPosition(), ModSounds.PLACE.get(), SoundSource.BLOCKS, 1.0f, 1.5f);
        
        // Clear undo data (single-use)
        PlayerSelections.clearUndo(player.getUUID());
        
        // The undo record was removed just above, so running undo a second time gets the no_undo
        // message.
        player.sendSystemMessage(
                Component.translatable("jallavia.command.undone")
                        .withStyle(ChatFormatting.GREEN));
        
        // Only the player name is logged here; origins and block counts are not.
        JallaVia.LOGGER.info("Player {} undid structure move", player.getName().getString());
        
        return 1;
    }
    
    /**
     * Clears the current selection.
     */
    private static int clearSelection(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        
        if (player == null) {
            context.getSource().sendFailure(Component.literal("This command can only be used by a player."));
            return 0;
        }
        
        PlayerSelections.clearAll(player.getUUID());
        
        player.sendSystemMessage(
                Component.translatable("jallavia.command.cleared")
                        .withStyle(ChatFormatting.YELLOW));
        
        // Returns 1 whether or not anything was stored for the player.
        return 1;
    }
    
    /**
     * Shows information about the current selection.
     */
    private static int showInfo(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        
        if (player == null) {
            context.getSource().sendFailure(Component.literal("This command can only be used by a player."));
            return 0;
        }
        
        Selection selection = PlayerSelections.getSelection(player.getUUID());
        
        // An incomplete selection has zero or one corner set; each corner that exists is printed
        // on its own.
        if (!selection.isComplete()) {
            // Show partial selection info
            BlockPos pos1 = selection.getPos1();
            BlockPos pos2 = selection.getPos2();
            
            // With neither corner set, the same no_selection message as a refused move is shown.
            if (pos1 == null && pos2 == null) {
                player.sendSystemMessage(
                        Component.translatable("jallavia.command.no_selection")
                                .withStyle(ChatFormatting.RED));
            } else {
                if (pos1 != null) {
                    player.sendSystemMessage(
                            Component.translatable("jallavia.command.info_pos1", 
                                    pos1.getX(), pos1.getY(), pos1.getZ())
                                    .withStyle(ChatFormatting.GREEN));
                }
                if (pos2 != null) {
                    player.sendSystemMessage(
                            Component.translatable("jallavia.command.info_pos2", 
                                    pos2.getX(), pos2.getY(), pos2.getZ())
                                    .withStyle(ChatFormatting.AQUA));
                }
                // Whenever at least one corner is set, this hint follows the corner lines.
                player.sendSystemMessage(
                        Component.translatable("jallavia.command.info_incomplete")
                                .withStyle(ChatFormatting.YELLOW));
            }
        } else {
            // Show full selection info
            BlockPos pos1 = selection.getPos1();
            BlockPos pos2 = selection.getPos2();
            // Size and block count are read only in the complete branch, where both corners exist.
            BlockPos size = selection.getSize();
            int blockCount = selection.getBlockCount();
            
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.info_pos1", 
                            pos1.getX(), pos1.getY(), pos1.getZ())
                            .withStyle(ChatFormatting.GREEN));
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.info_pos2", 
                            pos2.getX(), pos2.getY(), pos2.getZ())
                            .withStyle(ChatFormatting.AQUA));
            player.sendSystemMessage(
                    Component.translatable("jallavia.command.info_size", 
                            size.getX(), size.getY(), size.getZ(), blockCount)
                            .withStyle(ChatFormatting.YELLOW));
            
            // Check for available undo
            boolean hasUndo = PlayerSelections.getUndo(player.getUUID()) != null;
            // The undo hint is printed only when the selection is complete; the incomplete branch
            // never checks for an undo record.
            if (hasUndo) {
                player.sendSystemMessage(
                        Component.translatable("jallavia.command.info_undo_available")
                                .withStyle(ChatFormatting.GOLD));
            }
        }
        
        return 1;
    }
    
    /**
     * Calculates the maximum corner of a region from a list of blocks and their origin.
     */
    private static BlockPos calculateMaxFromBlocks(BlockPos origin, List<StoredBlock> blocks) {
        // Starting at 0 instead of at the first block means an empty list returns the origin
        // itself, and negative relative values never pull the corner below the origin. For blocks
        // at (0,0,0), (3,1,2) and (1,4,0), the maximum is (3,4,2), added to the origin.
        int maxX = 0, maxY = 0, maxZ = 0;
        
        for (StoredBlock block : blocks) {
            maxX = Math.max(maxX, block.relativePos().getX());
            maxY = Math.max(maxY, block.relativePos().getY());
            maxZ = Math.max(maxZ, block.relativePos().getZ());
        }
        
        return origin.offset(maxX, maxY, maxZ);
    }
    
    /**
     * Spawns particle effects around the move destination.
     */
    private static void spawnMoveParticles(ServerLevel level, BlockPos min, BlockPos max) {
        // Spawn end rod particles along the top edges, every second block
        for (int x = min.getX(); x <= max.getX(); x += 2) {
            // One end rod particle is sent per call, one and a half blocks above the top layer, on
            // the two edges running along x. With a step of 2, x from 100 to 104 gets particles at
            // 100, 102 and 104, while 100 to 103 gets only 100 and 102, leaving the far corner
            // without one.
            level.sendParticles(ParticleTypes.END_ROD,
                    x + 0.5, max.getY() + 1.5, min.getZ() + 0.5,
                    1, 0.1, 0.2, 0.1, 0.02);
            level.sendParticles(ParticleTypes.END_ROD,
                    x + 0.5, max.getY() + 1.5, max.getZ() + 0.5,
                    1, 0.1, 0.2, 0.1, 0.02);
        }
        
        // The same pattern covers the two edges running along z, so corners reached by both loops
        // receive two particles.
        for (int z = min.getZ(); z <= max.getZ(); z += 2) {
            level.sendParticles(ParticleTypes.END_ROD,
                    min.getX() + 0.5, max.getY() + 1.5, z + 0.5,
                    1, 0.1, 0.2, 0.1, 0.02);
            level.sendParticles(ParticleTypes.END_ROD,
                    max.getX() + 0.5, max.getY() + 1.5, z + 0.5,
                    1, 0.1, 0.2, 0.1, 0.02);
        }
    }
}
