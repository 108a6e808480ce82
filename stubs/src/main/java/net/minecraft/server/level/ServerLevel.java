// Stand-in for Minecraft's ServerLevel: the integrated server's side of the world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(null);
    }
}
