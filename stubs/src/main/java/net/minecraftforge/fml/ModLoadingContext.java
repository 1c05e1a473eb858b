// Stand-in for Forge's ModLoadingContext: the configs the mod being loaded registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext current;
    final String modId;
    final List<ModConfig> configs = new ArrayList<>();

    ModLoadingContext(String modId) {
        this.modId = modId;
        // get returns the last context made, while Forge keeps one per loading thread.
        current = this;
    }

    public static ModLoadingContext get() {
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
