/*
 * Potion subclass created under the caller's id, with the name key potion.oozing and fixed base
 * settings.
 */
package com.example.slimeblockbackport;

import net.minecraft.potion.Potion;

public class PotionOozing extends Potion {
    public PotionOozing(int id) {
        super(id, true, 10092451);
        func_76390_b("potion.oozing");
        func_76399_b(0, 0);
        func_76404_a(1.0D);
    }
}
