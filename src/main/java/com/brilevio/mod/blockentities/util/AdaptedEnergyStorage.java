package com.brilevio.mod.blockentities.util;

import net.minecraftforge.energy.EnergyStorage;

/**
 * An EnergyStorage whose owner may set its energy and capacity and take energy out whatever its
 * own extract rate.
 */
public class AdaptedEnergyStorage extends EnergyStorage {
    public AdaptedEnergyStorage(int capacity, int maxReceive, int maxExtract, int energy) {
        super(capacity, maxReceive, maxExtract, energy);
    }

    /**
     * Takes the value as given; nothing here bounds it by the capacity.
     */
    public void setEnergy(int energy) {
        this.energy = energy;
    }

    /**
     * Shrinking the capacity cuts the stored energy down to it: 10000 stored with capacity set to
     * 4000 leaves 4000.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        this.energy = Math.min(this.energy, capacity);
    }

    /**
     * Takes the amount regardless of maxExtract.
     */
    public void removeEnergy(int energy) {
        this.energy -= energy;
    }
}
