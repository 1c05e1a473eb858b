// Stand-in for Forge's ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

public abstract class ModConfigEvent extends Event {
    /**
     * This carries no ModConfig, unlike Forge's getConfig.
     */
    public static class Loading extends ModConfigEvent {
    }
}
