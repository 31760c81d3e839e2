// Stand-in for a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    /**
     * No getAmount here, unlike Bukkit's ItemStack.
     */
    private int amount = 1;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return type + " x" + amount;
    }
}
