// Stand-in for the Register economy plug-in: enabling it opens an in-memory economy.
package com.nijikokun.register;

import com.nijikokun.register.payment.Method;
import com.nijikokun.register.payment.Methods;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Register extends Plugin {
    public Register() {
        description = new PluginDescriptionFile("Register", "1.5");
    }

    @Override
    public void onEnable() {
        Methods.setMethod(new Method());
    }
}
