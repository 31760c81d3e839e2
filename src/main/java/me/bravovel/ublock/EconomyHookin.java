/*
 * Holds static helpers; penalty returns the given Integer unboxed as a double, so 5 gives 5.0.
 */
package me.bravovel.ublock;

import org.bukkit.block.Block;

public class EconomyHookin {

    public static boolean uBlock(Block b) {
        return uBlock(null);
    }

    public static double penalty(Integer penaltyprice) {
        try {
            return penaltyprice;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
