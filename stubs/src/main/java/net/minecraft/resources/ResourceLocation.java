// Stand-in for Minecraft's ResourceLocation: "namespace:path", "minecraft" when no namespace is given.
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

public record ResourceLocation(String getNamespace, String getPath) {
    public ResourceLocation {
        if (!getNamespace.matches("[a-z0-9_.-]*") || !getPath.matches("[a-z0-9/._-]*")) {
            throw new ResourceLocationException("Non [a-z0-9_.-] character in " + getNamespace + ":" + getPath);
        }
    }

    public ResourceLocation(String id) {
        // A leading colon gives an empty namespace here, while Minecraft's keeps "minecraft".
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
