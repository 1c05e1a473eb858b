// Stand-in for Forge's ItemStackHandler: a fixed number of item slots, saved by slot.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        if (stack.m_41619_() || !isItemValid(slot, stack) || !existing.m_41619_() && !ItemStack.m_150942_(existing, stack)) {
            return stack;
        }
        int moved = Math.min(stack.m_41613_(), stack.m_41741_() - existing.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            stacks[slot] = stack.m_255036_(existing.m_41613_() + moved);
            onContentsChanged(slot);
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.length);
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].m_41619_()) {
                // Each stack is saved under its slot number as key, while Forge saves an Items
                // list of tags, each with a Slot byte.
                tag.m_128365_(String.valueOf(slot), stacks[slot].save());
            }
        }
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // This ignores the saved Size and keeps the array length, while Forge resizes to Size and
        // then calls onLoad.
        for (int slot = 0; slot < stacks.length; slot++) {
            CompoundTag stack = tag.m_128469_(String.valueOf(slot));
            stacks[slot] = stack.m_128456_() ? ItemStack.f_41583_ : ItemStack.of(stack);
        }
    }
}
