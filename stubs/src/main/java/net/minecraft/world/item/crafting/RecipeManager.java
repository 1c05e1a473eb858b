// Stand-in for Minecraft's RecipeManager: the smelting recipes the host adds, looked up by a container's first stack.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<Item, SmeltingRecipe> smelting = new HashMap<>();

    public void addSmelting(Item input, ItemStack result) {
        smelting.put(input, new SmeltingRecipe(input, result));
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        // Ignores the type and level and reads only slot 0's item; Minecraft matches each recipe
        // of the type.
        return Optional.ofNullable((T) smelting.get(container.getItem(0).m_41720_()));
    }
}
