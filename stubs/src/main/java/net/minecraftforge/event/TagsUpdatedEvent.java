// Stand-in for Forge's TagsUpdatedEvent: posted on the game's bus once tags are (re)bound.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TagsUpdatedEvent extends Event {
}
