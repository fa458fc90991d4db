// Stand-in for Minecraft 1.21.1: a player with an op level, a sneaking flag and an inventory.
// The messages it receives are printed and kept, chat and action bar told apart.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class Player {

    public final List<String> messages = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private final int opLevel;
    private final Inventory inventory = new Inventory();
    private boolean shiftKeyDown;

    public Player(String name, int opLevel) {
        this.name = name;
        this.opLevel = opLevel;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public boolean hasPermissions(int level) {
        return opLevel >= level;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * This stub always gives (0, 64, 0), while Minecraft gives the block the player stands in.
     */
    public BlockPos blockPosition() {
        return new BlockPos(0, 64, 0);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        String line = (actionBar ? "[action bar] " : "[chat] ") + message;
        messages.add(line);
        System.out.println(line);
    }
}
