/*
 * Builds the container menu for a void ore miner, with slots for the player's hotbar and
 * inventory, a 27-slot miner grid and five upgrade slots that each accept only certain upgrades.
 * Both constructors end in the BlockEntity one, which rejects any other block entity type. The
 * order in which slots are created fixes the indices that m_7648_ uses to move stacks.
 */
package com.brilevio.mod.menu;

import com.brilevio.mod.Inits.BlockInit;
import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.Inits.MenuInit;
import com.brilevio.mod.blockentities.VoidOreMinerBlockEntity;
import com.brilevio.mod.menu.utils.AdaptedSlotItemHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class BrileVioMenu extends AbstractContainerMenu {
    private final VoidOreMinerBlockEntity blockEntity;
    private final ContainerLevelAccess levelAccess;

    public BrileVioMenu(int containerId, Inventory playerInv, FriendlyByteBuf additionalData) {
        // Reads a BlockPos from the extra data and looks up the block entity at it in the player's
        // level, so whoever opens the menu must write that position first.
        this(containerId, playerInv, playerInv.f_35978_.m_9236_().m_7702_(additionalData.m_130135_()));
    }

    public BrileVioMenu(int containerId, Inventory playerInv, BlockEntity blockEntity) {
        super(MenuInit.VOID_MINER_MENU.get(), containerId);
        if(blockEntity instanceof VoidOreMinerBlockEntity be) {
            this.blockEntity = be;
            this.levelAccess = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());
            // This order sets the slot indices: hotbar 0-8, player inventory 9-35, miner grid
            // 36-62 and upgrades 63-67.
            this.createPlayerHotbar(playerInv);
            this.createPlayerInventory(playerInv);
            this.createBlockEntityInventory(be);
            this.createBlockEntityAltInventory(be);
        } else {
            throw new IllegalStateException("Incorrect block entity class (%s) passed into BrileVioMenu!".formatted(blockEntity.getClass().getCanonicalName()));
        }
    }

    public VoidOreMinerBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    private void createBlockEntityAltInventory(VoidOreMinerBlockEntity be) {
        // Upgrade slots use handler indices 27-30, just past the grid's 0-26, in a row at x 80,
        // 98, 116 and 134.
        int startingIndex = 27;
        be.getOptional().ifPresent(inventory -> {
            for (int column = 0; column < 4; column++) {
                this.m_38897_(new AdaptedSlotItemHandler(inventory, startingIndex + column, 80 + column * 18, 18) {
                    // Accepts only efficiency or speed upgrades.
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return stack.m_150930_(ItemInit.EFFICIENCY_UPGRADE.get()) || stack.m_150930_(ItemInit.SPEED_UPGRADE.get());
                    }
                });
            }
        });
        be.getOptional().ifPresent(inventory -> {
            // Handler index 31 gets one slot at x 152, which accepts only auto smelt, silk touch
            // or fortune upgrades.
            this.m_38897_(new AdaptedSlotItemHandler(inventory, 31, 152, 18) {
                @Override
                public boolean m_5857_(@NotNull ItemStack stack) {
                    return stack.m_150930_(ItemInit.AUTO_SMELT_UPGRADE.get()) || stack.m_150930_(ItemInit.SILK_TOUCH_UPGRADE.get()) || stack.m_150930_(ItemInit.FORTUNE_UPGRADE.get());
                }
            });
        });
    }

    private void createBlockEntityInventory(VoidOreMinerBlockEntity be) {
        be.getOptional().ifPresent(inventory -> {
            for(int row = 0; row < 3; ++row) {
                for(int column = 0; column < 9; ++column) {
                    // The index runs 0-26 row by row; for example, row 2, column 8 gives index 26
                    // at (152, 76).
                    this.m_38897_(new SlotItemHandler(inventory, column + row * 9, 8 + column * 18, 40 + row * 18));
                }
            }

        });
    }

    private void createPlayerInventory(Inventory playerInv) {
        for(int row = 0; row < 3; ++row) {
            for(int column = 0; column < 9; ++column) {
                // Adding 9 skips the hotbar indices; for example, row 1, column 0 is player index
                // 18 at (8, 125).
                this.m_38897_(new Slot(playerInv, column + 9 + row * 9, 8 + column * 18, 107 + row * 18));
            }
        }
    }

    private void createPlayerHotbar(Inventory playerInv) {
        for(int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot) {
            this.m_38897_(new Slot(playerInv, hotbarSlot, 8 + hotbarSlot * 18, 165));
        }
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        // Slots 0-35 belong to the player, 36-67 to the miner
        int total = 68;
        // Indices of 68 or more are logged, and nothing moves.
        if (pIndex >= total) {
            System.err.println("Invalid slot index: " + pIndex);
            return ItemStack.f_41583_;
        }
        Slot fromSlot = this.m_38853_(pIndex);

        ItemStack fromStack = fromSlot.m_7993_();
        // A stack with a count of zero or less is cleared from the slot before the check below.
        if (fromStack.m_41613_() <= 0) {
            fromSlot.m_5852_(ItemStack.f_41583_);
        }

        if (!fromSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        // The copy is taken before m_38903_ can change fromStack, and it is what the method
        // returns on success.
        ItemStack copyFromStack = fromStack.m_41777_();
        // Player slots send their stack to the miner range 36-67, and miner slots send it to the
        // player range 0-35; if m_38903_ fails, an empty stack is returned.
        if (pIndex < 36) {
            if (!this.m_38903_(fromStack, 36, total, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            if (!this.m_38903_(fromStack, 0, 36, false)) {
                return ItemStack.f_41583_;
            }
        }
        fromSlot.m_6654_();
        fromSlot.m_142406_(pPlayer, fromStack);
        return copyFromStack;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // The menu stays valid only while m_38889_ holds for the stored level access and the void
        // ore miner block.
        return m_38889_(this.levelAccess, player, BlockInit.VOID_ORE_MINER_BLOCK.get());
    }
}
