// Stand-in for Minecraft 1.21.1: the names of the registries the mod adds to.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public class Registries {

    public static final ResourceLocation ITEM = ResourceLocation.fromNamespaceAndPath("minecraft", "item");
    public static final ResourceLocation CREATIVE_MODE_TAB = ResourceLocation.fromNamespaceAndPath("minecraft", "creative_mode_tab");
    public static final ResourceLocation SOUND_EVENT = ResourceLocation.fromNamespaceAndPath("minecraft", "sound_event");
}
