// Stand-in for Forge's ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
        public final ModConfig config;

        public Loading(ModConfig config) {
            this.config = config;
        }
    }
}
