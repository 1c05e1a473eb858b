// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.function.Predicate;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int dx, dy, dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    public enum Plane implements Predicate<Direction> {
        HORIZONTAL;

        @Override
        public boolean test(Direction direction) {
            return direction.dy == 0;
        }
    }
}
