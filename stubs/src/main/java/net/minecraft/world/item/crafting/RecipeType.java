// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

public class RecipeType<T extends Recipe> {
    public static final RecipeType<SmeltingRecipe> f_44108_ = new RecipeType<>();
}
