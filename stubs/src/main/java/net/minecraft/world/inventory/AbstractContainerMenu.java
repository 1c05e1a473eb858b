// Stand-in for Minecraft's AbstractContainerMenu: its slots, shift-click moves and the stillValid check.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        // Minecraft also gives the slot its index here.
        slots.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) {
        return slots.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Merges into like stacks first, then fills empty slots that accept the stack; true when anything moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = slots.get(reverse ? end - 1 - i : start + i);
                ItemStack target = slot.m_7993_();
                if (pass == 0 && !target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    // Merging caps only at the stack's 64 and ignores the slot's limit; Minecraft
                    // also caps at the slot maximum and merges only stackable items.
                    int moved = Math.min(stack.m_41613_(), target.m_41741_() - target.m_41613_());
                    target.setCount(target.m_41613_() + moved);
                    stack.setCount(stack.m_41613_() - moved);
                    slot.m_6654_();
                } else if (pass == 1 && target.m_41619_() && slot.m_5857_(stack)) {
                    int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                    slot.m_5852_(stack.m_255036_(moved));
                    stack.setCount(stack.m_41613_() - moved);
                }
            }
        }
        return stack.m_41613_() != before;
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.level().m_8055_(access.pos()).m_60713_(block)
                && player.distanceToSqr(access.pos().x() + 0.5, access.pos().y() + 0.5, access.pos().z() + 0.5) <= 64.0;
    }
}
