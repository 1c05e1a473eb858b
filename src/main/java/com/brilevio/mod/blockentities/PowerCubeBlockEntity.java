/*
 * Acts as an energy source. Each tick it offers everything it stores to the ENERGY capability of
 * the block entity found in each of the six directions, and subtracts whatever each one accepts.
 * It then resets itself to Integer.MAX_VALUE with setEnergy. Between ticks, other code reaches the
 * same storage object through the capability.
 */
package com.brilevio.mod.blockentities;

import com.brilevio.mod.Inits.BlockEntityInit;
import com.brilevio.mod.blockentities.util.AdaptedEnergyStorage;
import com.brilevio.mod.blockentities.util.TickableBlockEntity;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ConstantConditions")
public class PowerCubeBlockEntity extends BlockEntity implements TickableBlockEntity {
    public final AdaptedEnergyStorage energy = new AdaptedEnergyStorage(Integer.MAX_VALUE, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    /**
     * The lazy optional wraps the public energy field, so capability callers and tick() share one
     * storage instance.
     */
    private final LazyOptional<AdaptedEnergyStorage> energyOptional = LazyOptional.of(() -> energy);
    public PowerCubeBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityInit.POWER_CUBE_BLOCK_ENTITY.get(), pos, state);
    }
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side)
    {
        // Only ENERGY is answered, and for any side; every other capability falls through to the
        // superclass.
        if (cap == ForgeCapabilities.ENERGY)
            return energyOptional.cast();
        return super.getCapability(cap, side);
    }
    @Override
    public void tick() {
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = m_58899_().m_121945_(direction);
            // requireNonNull throws NullPointerException if f_58857_ is null rather than skipping
            // the tick.
            BlockEntity neighbor = Objects.requireNonNull(f_58857_).m_7702_(neighborPos);
            if (neighbor == null) continue;
            // The neighbour is asked for its capability with the side given by m_122424_ applied
            // to the loop direction.
            @NotNull LazyOptional<IEnergyStorage> neighborEnergy = neighbor.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_());
            if (neighborEnergy.isPresent()) {
                // Offers the whole current amount, and receiveEnergy with simulate false commits
                // it. For example, if a neighbour accepts 200, then 200 is extracted, and the next
                // direction is offered what remains.
                int energyToTransfer = energy.getEnergyStored();
                int received = neighborEnergy.orElseThrow(NullPointerException::new).receiveEnergy(energyToTransfer, false);
                energy.extractEnergy(received, false);
            }
        }
        // Runs after all six directions, so whatever was handed out during this tick is restored
        // before the next one.
        energy.setEnergy(Integer.MAX_VALUE);
    }
}
