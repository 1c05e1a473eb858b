// Stand-in for Minecraft's Inventory: a player's 36 slots, 0-8 the hotbar.
package net.minecraft.world.entity.player;

import java.util.Collections;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        // 36 slots only; Minecraft's also holds armour and offhand, 41 in all.
        super(Collections.nCopies(36, ItemStack.f_41583_).toArray(new ItemStack[0]));
        f_35978_ = player;
    }
}
