// Stand-in for Minecraft 1.21.1: the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, AQUA, YELLOW, GOLD, RED, DARK_RED, GRAY
}
