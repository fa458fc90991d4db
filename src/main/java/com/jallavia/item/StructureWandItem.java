/*
 * Handles the wand item on the server: a plain click on a block records it as the player's first
 * corner and a sneak-click records the second, after a check for permission level 2. Both corners
 * are written into the shared Selection held by PlayerSelections, and a sound plays at the clicked
 * block. Once the selection reports complete, the player sees its size and block count, shown in
 * red with an extra warning when the count exceeds JallaVia.MAX_BLOCKS. The item also adds three
 * tooltip lines and always renders with the enchantment glint.
 */
package com.jallavia.item;

import com.jallavia.JallaVia;
import com.jallavia.data.PlayerSelections;
import com.jallavia.data.Selection;
import com.jallavia.registry.ModSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class StructureWandItem extends Item {

    public StructureWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level level = context.getLevel();

        // Returning PASS on the client, or when no player caused the click, means only the server
        // changes the selection.
        if (player == null || level.isClientSide()) {
            return InteractionResult.PASS;
        }

        // Requires op permission level 2
        if (!player.hasPermissions(2)) {
            // The true argument sends the message to the action bar rather than chat, and FAIL
            // then ends the interaction before any corner is set.
            player.displayClientMessage(
                Component.translatable("jallavia.wand.no_permission")
                    .withStyle(ChatFormatting.RED),
                true
            );
            return InteractionResult.FAIL;
        }

        BlockPos clickedPos = context.getClickedPos();
        Selection selection = PlayerSelections.getSelection(player.getUUID());

        if (player.isShiftKeyDown()) {
            // Shift-click sets position 2
            selection.setPos2(clickedPos);
            player.displayClientMessage(
                Component.translatable("jallavia.wand.pos2",
                    clickedPos.getX(), clickedPos.getY(), clickedPos.getZ())
                    .withStyle(ChatFormatting.AQUA),
                true
            );
        } else {
            // Regular click sets position 1
            selection.setPos1(clickedPos);
            player.displayClientMessage(
                Component.translatable("jallavia.wand.pos1",
                    clickedPos.getX(), clickedPos.getY(), clickedPos.getZ())
                    .withStyle(ChatFormatting.GREEN),
                true
            );
        }

        // Play selection sound
        if (level instanceof ServerLevel serverLevel) {
            // A null player argument plays the sound for everyone nearby, the clicking player
            // included, at volume 0.7 and pitch 1.2.
            serverLevel.playSound(null, clickedPos, ModSounds.SELECT.get(),
                SoundSource.PLAYERS, 0.7f, 1.2f);
        }

        // Show selection info if complete
        if (selection.isComplete()) {
            int blockCount = selection.getBlockCount();
            BlockPos size = selection.getSize();
            // Builds the size text from the three components, for example 3x4x5.
            String sizeInfo = size.getX() + "x" + size.getY() + "x" + size.getZ();
            ChatFormatting color = blockCount > JallaVia.MAX_BLOCKS ? ChatFormatting.RED : ChatFormatting.YELLOW;

            // False sends these lines to chat so they stay visible, unlike the action-bar corner
            // messages.
            player.displayClientMessage(
                Component.translatable("jallavia.wand.selection_info", sizeInfo, blockCount)
                    .withStyle(color),
                false
            );

            if (blockCount > JallaVia.MAX_BLOCKS) {
                player.displayClientMessage(
                    Component.translatable("jallavia.wand.too_large", JallaVia.MAX_BLOCKS)
                        .withStyle(ChatFormatting.RED),
                    false
                );
            }
        }

        // Only reached on the server, so isClientSide() is false here and sidedSuccess returns its
        // server-side result.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("jallavia.wand.tooltip1")
            .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("jallavia.wand.tooltip2")
            .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("jallavia.wand.tooltip3")
            .withStyle(ChatFormatting.DARK_RED));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
