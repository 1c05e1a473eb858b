// Stand-in for Minecraft's BlockBehaviour and its Properties, which nothing here reads.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60913_(float hardness, float explosionResistance) {
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightLevel) {
            return this;
        }

        public Properties m_60999_() {
            return this;
        }
    }
}
