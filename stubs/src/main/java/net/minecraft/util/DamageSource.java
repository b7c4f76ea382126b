package net.minecraft.util;

/** Stand-in for Minecraft's DamageSource. */
public class DamageSource {
    public static final DamageSource field_76379_h = new DamageSource("fall"); // fall
    public static final DamageSource field_76377_j = new DamageSource("generic"); // generic
    public final String field_76373_n; // damageType

    public DamageSource(String damageType) {
        field_76373_n = damageType;
    }
}
