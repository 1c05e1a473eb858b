// Stand-in for Forge's MinecraftForge: the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** Made anew by each load, as each game start has its own. */
    public static IEventBus EVENT_BUS = new EventBus();
}
