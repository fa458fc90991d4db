// Stand-in for Minecraft 1.21.1: the game's registries, handed to block entity saving and loading.
// The stand-in's block entities look nothing up in it.
package net.minecraft.core;

public class RegistryAccess {
}
