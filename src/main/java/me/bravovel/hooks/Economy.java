/*
 * Static helpers; penalty returns the given Integer price as a double.
 */
package me.bravovel.hooks;

import org.bukkit.block.Block;

public class Economy {
	public static boolean uBlock(Block block) {
		return uBlock(null);
	}
	public static double penalty(Integer penaltyprice) {
		try {
			return penaltyprice.intValue();
		} catch (java.lang.NumberFormatException e) {
          return -1;
	    }	
    }
}
