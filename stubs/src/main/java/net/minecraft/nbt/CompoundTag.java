// Stand-in for Minecraft's CompoundTag: named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public void m_128365_(String key, Tag tag) {
        tags.put(key, tag);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    public int m_128451_(String key) {
        // Reads only an IntTag, while Minecraft's also converts other numeric tags.
        return tags.get(key) instanceof IntTag tag ? tag.getAsInt() : 0;
    }

    public void putString(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean m_128425_(String key, int type) {
        // Type 99 matches nothing here, while Minecraft's treats it as any numeric type.
        return tags.containsKey(key) && tags.get(key).getId() == type;
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
