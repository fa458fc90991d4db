// Stand-in for Minecraft 1.21.1: the particle the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {

    public static final ResourceLocation END_ROD = ResourceLocation.fromNamespaceAndPath("minecraft", "end_rod");
}
