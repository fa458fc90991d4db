// Stand-in for Minecraft 1.21.1: something whose contents can be emptied, such as a chest's block entity.
package net.minecraft.world;

import org.jetbrains.annotations.Nullable;

public interface Clearable {

    void clearContent();

    static void tryClear(@Nullable Object object) {
        if (object instanceof Clearable clearable) {
            clearable.clearContent();
        }
    }
}
