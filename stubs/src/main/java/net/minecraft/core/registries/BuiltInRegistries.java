// Stand-in for Minecraft's BuiltInRegistries, with the small vanilla set that the mod, its config and the example name.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<Item> f_257033_ = new Registry<>("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>("block_entity_type");
    public static final Registry<MenuType<?>> MENU = new Registry<>("menu");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>("creative_mode_tab");
    /** In the order the loader creates their entries. */
    public static final List<Registry<?>> ALL = List.of(BLOCK, f_257033_, BLOCK_ENTITY_TYPE, MENU, CREATIVE_MODE_TAB);

    static {
        BLOCK.register(new ResourceLocation("air"), Blocks.AIR);
        BLOCK.register(new ResourceLocation("void_air"), Blocks.f_50626_);
        BLOCK.register(new ResourceLocation("bedrock"), Blocks.f_50752_);
        f_257033_.register(new ResourceLocation("air"), Items.AIR);
        for (String name : ("coal redstone amethyst_shard prismarine_crystals quartz ancient_debris diamond emerald lapis_lazuli"
                + " raw_iron raw_copper raw_gold iron_ingot copper_ingot gold_ingot iron_ore gold_ore diamond_ore"
                + " nether_quartz_ore nether_gold_ore").split(" ")) {
            // Each is a plain Item with default properties, even the ores, which Minecraft
            // registers as block items.
            f_257033_.register(new ResourceLocation(name), new Item(new Item.Properties()));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.stream().filter(r -> r.name.equals(key.location())).findFirst().orElseThrow();
    }
}
