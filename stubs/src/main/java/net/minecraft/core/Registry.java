// Stand-in for Minecraft's Registry (with Forge's IForgeRegistry lookups): entries by id, and tags that the host binds.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    public final ResourceLocation name;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private Map<ResourceLocation, List<T>> tags = Map.of();

    public Registry(String name) {
        this.name = new ResourceLocation(name);
    }

    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    public boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }

    /**
     * A missing id gives null; Forge's defaulted registries, such as items, give air.
     */
    public T getValue(ResourceLocation id) {
        return entries.get(id);
    }

    public Map<ResourceLocation, T> entries() {
        return entries;
    }

    public ResourceLocation m_7981_(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** Replaces every tag of this registry, as a data pack (re)load does. */
    public void bindTags(Map<ResourceLocation, List<T>> tags) {
        this.tags = Map.copyOf(tags);
    }

    public Optional<List<Holder<T>>> m_203431_(TagKey<T> key) {
        return Optional.ofNullable(tags.get(key.location())).map(values -> values.stream().<Holder<T>>map(v -> () -> v).toList());
    }

    /** Drops every entry that is not vanilla's and every tag, as a fresh game start has them. */
    public void reset() {
        entries.keySet().removeIf(id -> !id.getNamespace().equals("minecraft"));
        tags = Map.of();
    }
}
