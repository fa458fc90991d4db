// Stand-in for Minecraft 1.21.1: an item type; its name key is set when the item registry creates it.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {

    public String descriptionId = "item.unregistered";

    public Item(Properties properties) {
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    /**
     * This stub always gives false, while Minecraft's Item shows the glint on enchanted stacks.
     */
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public Component getDescription() {
        return Component.translatable(descriptionId);
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** Stack sizes are not kept: each stack takes a slot of its own. */
    public static class Properties {
        public Properties stacksTo(int maxStackSize) {
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
