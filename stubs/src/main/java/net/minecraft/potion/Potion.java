package net.minecraft.potion;

/** Stand-in for Minecraft 1.6.4's Potion: the 32 potion slots and regeneration. */
public class Potion {
    public static final Potion[] field_76425_a = new Potion[32]; // potionTypes
    public static final Potion field_76428_l = new Potion(10, false, 13458603).func_76399_b(7, 0); // regeneration
    public final int field_76415_H; // id
    private String name = "";
    private int statusIconIndex = -1;

    protected Potion(int id, boolean isBadEffect, int liquidColor) {
        field_76415_H = id;
        field_76425_a[id] = this;
    }

    public Potion func_76390_b(String name) { // setPotionName
        this.name = name;
        return this;
    }

    public String func_76393_a() { // getName
        return name;
    }

    protected Potion func_76399_b(int x, int y) { // setIconIndex
        statusIconIndex = x + y * 8;
        return this;
    }

    public boolean func_76400_d() { // hasStatusIcon
        return statusIconIndex >= 0;
    }

    public int func_76392_e() { // getStatusIconIndex
        return statusIconIndex;
    }

    public Potion func_76404_a(double effectiveness) { // setEffectiveness: nothing in the stand-in reads it
        return this;
    }
}
