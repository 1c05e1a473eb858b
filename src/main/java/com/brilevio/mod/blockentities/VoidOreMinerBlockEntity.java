/*
 * Turns stored energy into random items taken from Config collections. Each tick it refreshes the
 * block's powered and error flags, recounts upgrade items, and updates the displayed FE per tick.
 * Then, if the block is activated and not in error, it moves energy into a progress sum and
 * produces an item whenever the sum covers one operation on a mining-interval tick. Slots 0–26
 * hold output, slots 27–30 are counted for speed and efficiency, and the last slot picks one
 * mining mode. Energy, inventory, progress and displayed rate are saved under a "brilevio"
 * compound, and the same compound goes into the client update tag.
 */
package com.brilevio.mod.blockentities;

import com.brilevio.mod.Config;
import com.brilevio.mod.Inits.BlockEntityInit;
import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.blockentities.util.AdaptedEnergyStorage;
import com.brilevio.mod.blockentities.util.AdaptedItemHandler;
import com.brilevio.mod.blockentities.util.TickableBlockEntity;
import com.brilevio.mod.blocks.VoidOreMinerTickingBlock;
import com.brilevio.mod.menu.BrileVioMenu;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Random;
import org.joml.Vector3d;

@SuppressWarnings("ConstantConditions")
public class VoidOreMinerBlockEntity extends BlockEntity implements TickableBlockEntity, MenuProvider {
    private static final Component TITLE = Component.m_237115_("container.brilevio.void_ore_miner_block_entity_menu");
    /**
     * Only the first and last entries are read. The first marks the end of the output slots, and
     * the last bounds the upgrade count loop, which stops before slot 31.
     */
    private final int[] upgradeSlots = {27, 28, 29, 30, 31};
    public static final String ENERGY_TAG = "Energy";
    public static final String INVENTORY_TAG = "Inventory";
    public static final String PROGRESS_TAG = "ProgressToNextOperation";
    public static final String FE_PER_TICK_TAG = "CurrentFEPerTick";
    public static final int inventorySize = 32;
    public static final int maxEnergy = 150000;
    private final Random rand = new Random();
    private int energyProgressSum;
    private int displayFePerTick = 0;
    private int speedUpgrades;
    private int efficiencyUpgrades;
    private boolean autoSmeltUpgrade;
    private boolean silkTouchUpgrade;
    private boolean fortuneUpgrade;
    private int tickCounter;
    /**
     * The capacity set up here lasts only until the first tick, because updateUpgrades calls
     * setCapacity every tick.
     */
    public final AdaptedEnergyStorage energy = new AdaptedEnergyStorage(maxEnergy, Integer.MAX_VALUE, 0, 0);
    private final AdaptedItemHandler inventory = new AdaptedItemHandler(inventorySize) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            // Every slot change calls m_6596_, the same call runMiner and updateUpgrades make
            // after changing state.
            m_6596_();
        }
    };
    private final LazyOptional<AdaptedEnergyStorage> energyOptional = LazyOptional.of(() -> energy);
    private final LazyOptional<AdaptedItemHandler> itemOptional = LazyOptional.of(() -> inventory);

    public VoidOreMinerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.VOID_ORE_MINER_BLOCK_ENTITY.get(), pos, state);
    }
    @Override
    protected void m_183515_(@NotNull CompoundTag nbt) {
        super.m_183515_(nbt);
        // Every field sits under one "brilevio" compound, and loading reads the same keys back.
        CompoundTag brileVioData = new CompoundTag();
        brileVioData.m_128365_(ENERGY_TAG, energy.serializeNBT());
        brileVioData.m_128365_(INVENTORY_TAG, inventory.serializeNBT());
        brileVioData.m_128405_(PROGRESS_TAG, energyProgressSum);
        brileVioData.m_128405_(FE_PER_TICK_TAG, displayFePerTick);
        nbt.m_128365_("brilevio", brileVioData);
    }
    @Override
    public void m_142466_(@NotNull CompoundTag nbt) {
        super.m_142466_(nbt);
        CompoundTag brileVioData = nbt.m_128469_("brilevio");
        // An empty or missing compound returns early and leaves every field at its current value.
        if (brileVioData.m_128456_())
            return;
        // 3 is the int tag type
        if (brileVioData.m_128425_(ENERGY_TAG, 3)) {
            // The energy is restored only when the stored tag has that type; otherwise the storage
            // keeps its current contents.
            energy.deserializeNBT(brileVioData.m_128423_(ENERGY_TAG));
        }
        inventory.deserializeNBT(brileVioData.m_128469_(INVENTORY_TAG));
        energyProgressSum = brileVioData.m_128451_(PROGRESS_TAG);
        displayFePerTick = brileVioData.m_128451_(FE_PER_TICK_TAG);
    }
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side)
    {
        if (cap == ForgeCapabilities.ITEM_HANDLER)
            return itemOptional.cast();
        if (cap == ForgeCapabilities.ENERGY)
            return energyOptional.cast();
        return super.getCapability(cap, side);
    }
    @Override
    public void invalidateCaps()
    {
        super.invalidateCaps();
        // Both optionals are invalidated together, so holders of either one see the capability as
        // gone.
        energyOptional.invalidate();
        itemOptional.invalidate();
    }
    /**
     * Scans straight down from the block for up to 1024 blocks. The first block that matches
     * Blocks.f_50626_ or fails m_60795_ decides the result: it is true only if that block is in
     * Config.voidBlocks. If no block qualifies, the result is false.
     */
    private boolean isBedrockOrVoid() {

        Vector3d startPos = new Vector3d(f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_());
        Vector3d direction = new Vector3d(0, -1, 0);

        for (int distance = 1; distance <= 1024; distance++) {
            // mul writes into a new vector, so direction stays (0, -1, 0); at distance 3 the end
            // position is the start plus (0, -3, 0).
            Vector3d endPos = startPos.add(direction.mul(distance, new Vector3d()), new Vector3d());
            // The casts are exact, because the vector holds only whole block coordinates.
            BlockPos targetPos = new BlockPos((int) endPos.x, (int) endPos.y, (int) endPos.z);
            assert f_58857_ != null;
            BlockState targetState = f_58857_.m_8055_(targetPos);
            if (targetState.m_60713_(Blocks.f_50626_) || !targetState.m_60795_()) {
                return Config.voidBlocks.contains(targetState.m_60734_());
            }
        }
        return false;
    }
    public int getDisplayFePerTick() {
        return displayFePerTick;
    }
    @Override
    public @NotNull CompoundTag m_5995_() {
        CompoundTag nbt = super.m_5995_();
        // Reuses the save routine, so clients receive the same brilevio compound: energy,
        // inventory, progress and displayed FE per tick.
        m_183515_(nbt);
        return nbt;
    }
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    @Override
    public @NotNull Component m_5446_() {
        return TITLE;
    }
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player player) {
        return new BrileVioMenu(pContainerId, pPlayerInventory, this);
    }
    public LazyOptional<AdaptedItemHandler> getOptional() {
        return itemOptional;
    }
    private boolean rollChanceFortune() {
        // nextInt(10) returns 0–9, so the roll succeeds one time in ten.
        return rand.nextInt(10) == 0;
    }
    public ItemStack getItem() {
        return Config.randomCollection.next();
    }
    public ItemStack getSilkItem() {
        return Config.randomSilkCollection.next();
    }
    private void incrementTick() {
        tickCounter++;
    }
    private int getMiningRate() {
        // Gives the ticks per operation: 20 divided by 2^speedUpgrades, rounded down, so 0→20,
        // 1→10, 2→5, 3→2 and 4→1. At most four slots are counted, so the result never reaches
        // zero.
        return Math.floorDiv(20, (int) Math.pow(2,speedUpgrades));
    }
    private int getEnergyConsumptionPerOperation() {
        // Interval times per-tick cost; for example, interval 10 at 50 per tick gives 500 per
        // operation.
        return getMiningRate() * getEnergyConsumptionPerTick();
    }
    private int getEnergyConsumptionPerTick() {
        if (Config.compoundEfficiency) {
            // Compound mode multiplies by (1 − modifier) once per upgrade. With modifier 0.1, 3
            // upgrades and base 100, that gives 72 (0.729 floored); linear mode below gives 70.
            // Config.energyConsumption needs an entry for every speed count from 0 to 4.
            return (int) Math.floor(Config.energyConsumption[speedUpgrades] * Math.pow((1 - Config.efficiencyModifier), efficiencyUpgrades));
        }
        else {
            return (int) Math.floor(Config.energyConsumption[speedUpgrades] * (1 - Config.efficiencyModifier * efficiencyUpgrades));
        }
    }
    private boolean canMine() {
        return energyProgressSum >= getEnergyConsumptionPerOperation();
    }
    /**
     * Moves the smaller of the requested amount and the stored amount into the progress sum. With
     * 30 stored and 50 requested, the sum gains 30. Both branches do the same thing with a
     * different amount.
     */
    private void increaseProgress(int energy) {
        if (energy <= this.energy.getEnergyStored()) {
            this.energy.removeEnergy(energy);
            energyProgressSum += energy;
        }
        else {
            energy = this.energy.getEnergyStored();
            this.energy.removeEnergy(energy);
            energyProgressSum += energy;
        }
    }
    private void mineItem() {
        ItemStack itemStack;
        // Fortune is checked before silk touch, and silk touch before auto-smelt, although
        // updateUpgrades sets at most one of them.
        if (fortuneUpgrade) {
            // A successful roll passes count 2 to m_255036_; otherwise it passes 1.
            itemStack = !rollChanceFortune() ? getItem().m_255036_(1) : getItem().m_255036_(2);
        }
        else {
            if (silkTouchUpgrade) {
                itemStack = getSilkItem().m_255036_(1);
            }
            else {
                if (autoSmeltUpgrade) {
                    ItemStack rawItem = getItem().m_255036_(1);
                    SimpleContainer smeltingInput = new SimpleContainer(rawItem);
                    // Looks for a recipe of RecipeType.f_44108_ that matches the raw item. If a
                    // recipe is found and its result is not empty, one of the result item is
                    // inserted. If there is no recipe or the result is empty, the raw item is
                    // inserted instead.
                    Objects.requireNonNull(f_58857_).m_7465_().m_44015_(RecipeType.f_44108_, smeltingInput, f_58857_)
                            .ifPresentOrElse(recipe -> {
                                ItemStack smeltedItem = recipe.m_8043_(f_58857_.m_9598_());
                                if (!smeltedItem.m_41619_()) {
                                    insertItemIntoSlot(new ItemStack(smeltedItem.m_41720_(), 1));
                                }
                                else {
                                    insertItemIntoSlot(rawItem);
                                }
                            }, () -> insertItemIntoSlot(rawItem));
                    // Returns early because the callbacks above have already inserted the item.
                    return;
                }
                itemStack = getItem().m_255036_(1);
            }
        }
        insertItemIntoSlot(itemStack);
    }
    private void insertItemIntoSlot(ItemStack itemStack) {
        int slot = inventory.getValidSlot(itemStack);
        // When getValidSlot reports -1, the item is not stored anywhere.
        if (slot != -1) {
            inventory.insertItem(slot, itemStack, false);
        }
    }
    private boolean hasInventorySpace() {
        // Looks only at output slots 0–26. Space counts as free when any of them is empty or below
        // its maximum stack size.
        for (int slot = 0; slot < upgradeSlots[0]; slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (stack.m_41619_() || stack.m_41613_() < stack.m_41741_())
                return true;
        }
        return false;
    }
    private void runMiner() {
        boolean isActive = m_58900_().m_61143_(VoidOreMinerTickingBlock.ACTIVATED);
        boolean isError = m_58900_().m_61143_(VoidOreMinerTickingBlock.IS_ERROR);
        if (isActive && !isError) {
            // Mines only on ticks where the counter is divisible by the interval and progress
            // covers the cost. Subtracting the cost keeps any surplus for later. With interval 20
            // at 50 per tick, the progress reaches 1000 by tick 20, mines, and drops to 0.
            if ((tickCounter % getMiningRate() == 0 && canMine())) {
                energyProgressSum -= getEnergyConsumptionPerOperation();
                mineItem();
            }
            // Runs on every active tick, including mining ticks, so progress keeps building toward
            // the next operation.
            increaseProgress(getEnergyConsumptionPerTick());
            m_6596_();
        }
    }
    private void updateDisplayEnergyConsumption() {
        boolean isActive = m_58900_().m_61143_(VoidOreMinerTickingBlock.ACTIVATED);
        boolean isError = m_58900_().m_61143_(VoidOreMinerTickingBlock.IS_ERROR);
        if (isActive && !isError) {
            displayFePerTick = getEnergyConsumptionPerTick();
        }
        else {
            displayFePerTick = 0;
        }
    }
    public void updateUpgrades() {
        int tempSpeedUpgrades = 0;
        int tempEfficiencyUpgrades = 0;
        // Counts slots 27–30 only; the last slot is read on its own further down as the mode slot.
        for (int slot = upgradeSlots[0]; slot < upgradeSlots[upgradeSlots.length - 1]; slot++) {
            Item itemInSlot = inventory.getStackInSlot(slot).m_41720_();
            if (itemInSlot.equals(ItemInit.SPEED_UPGRADE.get())) {
                tempSpeedUpgrades++;
            }
            else if (itemInSlot.equals(ItemInit.EFFICIENCY_UPGRADE.get())) {
                tempEfficiencyUpgrades++;
            }
        }
        speedUpgrades = tempSpeedUpgrades;
        // speedUpgrades must be assigned before this line, because getMiningRate reads it. The
        // capacity is four operations at the base cost; for example, base 100 with no speed
        // upgrades gives 100 × 4 × 20 = 8000. Efficiency upgrades are not counted.
        energy.setCapacity(Config.energyConsumption[speedUpgrades] * 4 * getMiningRate());
        efficiencyUpgrades = tempEfficiencyUpgrades;

        // All three flags are cleared first, so removing the item from the mode slot turns its
        // mode off.
        autoSmeltUpgrade = false;
        silkTouchUpgrade = false;
        fortuneUpgrade = false;
        Item miningUpgradeSlotItem = inventory.getStackInSlot(inventory.getSlots() - 1).m_41720_();
        if (miningUpgradeSlotItem.equals(ItemInit.AUTO_SMELT_UPGRADE.get())) {
            autoSmeltUpgrade = true;
        } else if (miningUpgradeSlotItem.equals(ItemInit.SILK_TOUCH_UPGRADE.get())) {
            silkTouchUpgrade = true;
        } else if (miningUpgradeSlotItem.equals(ItemInit.FORTUNE_UPGRADE.get())) {
            fortuneUpgrade = true;
        }
        m_6596_();
    }
    public void updateBlockStateTo(String blockstate, boolean bool)
    {
        assert f_58857_ != null;
        switch(blockstate)
        {
            case "ACTIVATED" -> f_58857_.m_46597_(f_58858_, m_58900_().m_61124_(VoidOreMinerTickingBlock.ACTIVATED, bool));
            case "IS_ERROR" -> f_58857_.m_46597_(f_58858_, m_58900_().m_61124_(VoidOreMinerTickingBlock.IS_ERROR, bool));
            case "POWERED" -> f_58857_.m_46597_(f_58858_, m_58900_().m_61124_(BlockStateProperties.f_61448_, bool));
            // Any other name only prints the warning and leaves the block state unchanged.
            default -> System.out.println("WARNING: updateBlockStateTo() was called in class VoidOreminerBlockEntity without a valid blockstate!");
        }
    }
    private void updateBlockState() {
        //Update the state of the block once per tick, even when inactive
        assert f_58857_ != null;

        // The powered flag follows whether any energy is stored, and it is written only when it
        // differs from the current state.
        boolean powered = energy.getEnergyStored() > 0;
        if (powered != m_58900_().m_61143_(BlockStateProperties.f_61448_)) {
            if (f_58857_ != null) {
                f_58857_.m_46597_(f_58858_, m_58900_().m_61124_(BlockStateProperties.f_61448_, powered));
            }
        }

        boolean is_error = m_58900_().m_61143_(VoidOreMinerTickingBlock.IS_ERROR);
        boolean activated = m_58900_().m_61143_(VoidOreMinerTickingBlock.ACTIVATED);

        boolean shouldBeError = false;

        // An error is raised only while activated, when output is full or when Config.voidRequired
        // holds and nothing qualifying lies below. When the block is not activated, the flag is
        // cleared.
        if(activated)
        {
            if(!hasInventorySpace())
            {
                shouldBeError = true;
            }
            else if(Config.voidRequired && !isBedrockOrVoid())
            {
                shouldBeError = true;
            }
        }
        if(shouldBeError != is_error) {
            assert f_58857_ != null;
            f_58857_.m_46597_(f_58858_, m_58900_().m_61124_(VoidOreMinerTickingBlock.IS_ERROR, shouldBeError));
        }

        assert f_58857_ != null;
        // 3 = update neighbours and send to clients
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }
    @Override
    public void tick() {
        // State flags come first, so runMiner sees this tick's error flag. Upgrades are next, so
        // the interval and costs use the current counts. The counter is incremented last, so the
        // first tick runs at counter 0, which passes the interval check.
        updateBlockState();
        updateUpgrades();
        updateDisplayEnergyConsumption();
        runMiner();
        incrementTick();
    }
}
