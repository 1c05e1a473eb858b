// Stand-in for Minecraft's ResourceLocation: "namespace:path", "minecraft" when no namespace is given.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
