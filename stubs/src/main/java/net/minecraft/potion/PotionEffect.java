package net.minecraft.potion;

/** Stand-in for Minecraft's PotionEffect. */
public class PotionEffect {
    private final int potionID;

    /**
     * Duration and amplifier are dropped, unlike Minecraft, which keeps both.
     */
    public PotionEffect(int id, int duration, int amplifier) {
        potionID = id;
    }

    public int func_76456_a() { // getPotionID
        return potionID;
    }
}
