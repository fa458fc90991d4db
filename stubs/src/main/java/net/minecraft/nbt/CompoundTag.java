// Stand-in for Minecraft 1.21.1: a block entity's saved data, as named strings.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {

    private final Map<String, String> tags = new TreeMap<>();

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
