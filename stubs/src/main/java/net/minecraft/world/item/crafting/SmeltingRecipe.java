// Stand-in for Minecraft's SmeltingRecipe: one input item and its result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record SmeltingRecipe(Item input, ItemStack result) implements Recipe {
    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result.m_41777_();
    }
}
