package net.minecraft.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.6.4's EntityLivingBase: health, fall damage, potion effects, death and the death tick. */
public class EntityLivingBase extends Entity {
    public int field_70725_aQ; // deathTime
    private float health = 20.0F;
    private final Map<Integer, PotionEffect> activePotionsMap = new HashMap<Integer, PotionEffect>();

    public EntityLivingBase(World world) {
        super(world);
    }

    public float func_110143_aJ() { // getHealth
        return health;
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (health <= 0.0F) func_70609_aI();
    }

    /**
     * Nothing here ignores hits during the hurt-resistance ticks that Minecraft applies after each
     * hit.
     */
    public boolean func_70097_a(DamageSource source, float amount) { // attackEntityFrom
        if (health <= 0.0F) return false;
        health -= amount;
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    /** onDeath: the game drops the loot here; the stand-in has none. */
    public void func_70645_a(DamageSource source) {
    }

    /** onDeathUpdate: the body is removed when the counter reaches 20. */
    protected void func_70609_aI() {
        if (++field_70725_aQ == 20) {
            func_70106_y();
            field_70170_p.func_72869_a("explode", field_70165_t, field_70163_u, field_70161_v, 0.0D, 0.0D, 0.0D);
        }
    }

    protected void func_70069_a(float distance) {
        // Jump boost is not subtracted here, unlike Minecraft.
        int damage = (int) Math.ceil(distance - 3.0F);
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }

    public boolean func_70687_e(PotionEffect effect) { // isPotionApplicable
        return Potion.field_76425_a[effect.func_76456_a()] != null;
    }

    /**
     * A second effect of the same ID replaces the first here, where Minecraft combines them.
     */
    public void func_70690_d(PotionEffect effect) { // addPotionEffect
        if (func_70687_e(effect)) activePotionsMap.put(Integer.valueOf(effect.func_76456_a()), effect);
    }

    public boolean func_70644_a(Potion potion) { // isPotionActive
        return activePotionsMap.containsKey(Integer.valueOf(potion.field_76415_H));
    }

    public Collection<PotionEffect> func_70651_bq() { // getActivePotionEffects
        return activePotionsMap.values();
    }
}
