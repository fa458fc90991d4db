// Stand-in for Minecraft 1.21.1: a player on the server, in one level at a time.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private ServerLevel level;

    public ServerPlayer(String name, int opLevel, ServerLevel level) {
        super(name, opLevel);
        this.level = level;
    }

    public ServerLevel serverLevel() {
        return level;
    }

    /** Moves the player to another level, as a portal does; the stand-in keeps no position. */
    public void teleportTo(ServerLevel newLevel, double x, double y, double z, float yaw, float pitch) {
        level = newLevel;
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }
}
