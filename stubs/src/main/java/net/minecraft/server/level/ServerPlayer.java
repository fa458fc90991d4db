// Stand-in for Minecraft 1.21.1: a player on the server, in one level.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private final ServerLevel level;

    public ServerPlayer(String name, int opLevel, ServerLevel level) {
        super(name, opLevel);
        this.level = level;
    }

    public ServerLevel serverLevel() {
        return level;
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }
}
