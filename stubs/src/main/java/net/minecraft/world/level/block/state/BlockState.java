// Stand-in for Minecraft's BlockState: a block and a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block m_60734_, Map<Property<?>, Object> values) {
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        // An undeclared property gives null; Minecraft throws.
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        // An undeclared property is added; Minecraft throws.
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(m_60734_, changed);
    }

    public boolean m_60713_(Block block) {
        return m_60734_ == block;
    }

    public boolean m_60795_() {
        return m_60734_ == Blocks.AIR || m_60734_ == Blocks.f_50626_;
    }
}
