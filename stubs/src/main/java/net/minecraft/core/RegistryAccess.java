// Stand-in for Minecraft's RegistryAccess: only passed along.
package net.minecraft.core;

public class RegistryAccess {
}
