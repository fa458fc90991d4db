// Stand-in for Minecraft 1.21.1: who runs a command, a player or (with no player) the server console.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {

    public final List<String> failures = new ArrayList<>();
    @Nullable
    private final ServerPlayer player;

    public CommandSourceStack(@Nullable ServerPlayer player) {
        this.player = player;
    }

    public boolean hasPermission(int level) {
        return player == null ? 4 >= level : player.hasPermissions(level);
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return player;
    }

    /**
     * Records and prints the text; Minecraft sends it in red to the source.
     */
    public void sendFailure(Component message) {
        failures.add(message.getString());
        System.out.println("[failure] " + message);
    }
}
