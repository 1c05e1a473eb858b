// Stand-in for Minecraft's Slot: one slot of a container, placed in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;
    public final int x, y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return container.getItem(slot);
    }

    public void m_5852_(ItemStack stack) {
        container.setItem(slot, stack);
        m_6654_();
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_6654_() {
        container.setChanged();
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }
}
