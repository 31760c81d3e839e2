// Stand-in for a Register payment method: accounts by player name with in-memory balances.
package com.nijikokun.register.payment;

import java.util.HashMap;
import java.util.Map;

public class Method {
    private final Map<String, MethodAccount> accounts = new HashMap<String, MethodAccount>();

    /** Null when that player has no account. */
    public MethodAccount getAccount(String name) {
        return accounts.get(name);
    }

    /** Opens the player's account, or sets its balance when it is open. */
    public void open(String name, double balance) {
        accounts.put(name, new MethodAccount(balance));
    }

    public String format(double amount) {
        return amount + " coins";
    }

    public static class MethodAccount {
        private double balance;

        MethodAccount(double balance) {
            this.balance = balance;
        }

        public double balance() {
            return balance;
        }

        public void subtract(double amount) {
            balance -= amount;
        }
    }
}
