// Stand-in for Minecraft's Tag: an NBT value and its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
