// Stand-in for Minecraft 1.21.1: one stack of an item (EMPTY holds none).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null);
    @Nullable
    private final Item item;

    public ItemStack(@Nullable ItemLike item) {
        this.item = item == null ? null : item.asItem();
    }

    /**
     * This gives null for EMPTY, while Minecraft's gives AIR.
     */
    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == null;
    }
}
