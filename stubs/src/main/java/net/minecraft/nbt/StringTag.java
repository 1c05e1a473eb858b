// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag {
    @Override
    public byte getId() {
        return 8;
    }
}
