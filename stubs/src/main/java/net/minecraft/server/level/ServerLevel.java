// Stand-in for Minecraft's ServerLevel: the stand-in's one level is the server's.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
}
