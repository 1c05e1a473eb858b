package com.brilevio.mod.blockentities.util;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

/**
 * Picks a random result, each in proportion to its weight. Entries are kept by the running total
 * of the weights, so the same result added twice keeps both weights.
 */
public class RandomCollection<E> {
    /**
     * Keys are running totals: weights 3.0 then 1.0 give keys 3.0 and 4.0.
     */
    private final NavigableMap<Double, E> map = new TreeMap<>();
    private final Random random = new Random();
    private double total = 0;

    public RandomCollection<E> add(double weight, E result) {
        // A weight of 0.0 (a blacklist entry) can never be picked, so it is not kept.
        if (weight <= 0) return this;
        total += weight;
        // A repeated result gets a key of its own, so its weights add up.
        map.put(total, result);
        return this;
    }

    public E next() {
        // The value lies in [0, total). higherEntry is strictly greater, so 3.0 picks the second
        // entry. On an empty collection no entry is found and getValue throws.
        double value = random.nextDouble() * total;
        return map.higherEntry(value).getValue();
    }
}
