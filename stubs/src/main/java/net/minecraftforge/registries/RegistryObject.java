// Stand-in for Forge's RegistryObject: the entry, once the loader has created it.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    void set(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null) {
            // Forge throws NullPointerException here instead.
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }
}
