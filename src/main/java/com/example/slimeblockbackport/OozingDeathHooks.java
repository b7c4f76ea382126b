/*
 * Turns a death under the Oozing effect into two slimes, and keeps slimes from taking that effect.
 * onLivingDeath marks a dying non-slime entity that has the effect in a shared weak, synchronized
 * map. onDeathRemoved must come later for the same entity: once field_70725_aQ reaches 20 it
 * consumes that mark and spawns the slimes. Both calls are skipped while Oozing is disabled or the
 * world's field_72995_K is set. Slime size is set through a void, single-int EntitySlime method
 * found by reflection and cached.
 */
package com.example.slimeblockbackport;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.potion.PotionEffect;

public final class OozingDeathHooks {
    /**
     * Weak keys let a marked entity that never reaches onDeathRemoved be collected; the Boolean
     * value is only a marker.
     */
    private static final Map pendingDeaths = Collections.synchronizedMap(new WeakHashMap());
    /**
     * Filled on the first setSlimeSize call and reused after that.
     */
    private static Method slimeSizeMethod;

    private OozingDeathHooks() {
    }

    /**
     * Returns false only when a slime is offered an effect whose func_76456_a equals the Oozing
     * potion's field_76415_H; any other entity or effect, or an unregistered Oozing potion,
     * returns true.
     */
    public static boolean isPotionApplicable(EntityLivingBase entity, PotionEffect effect) {
        if (!(entity instanceof EntitySlime)) return true;
        return SlimeBlockBackport.oozing == null || effect.func_76456_a() != SlimeBlockBackport.oozing.field_76415_H;
    }

    public static void onLivingDeath(EntityLivingBase entity) {
        if (!SlimeBlockBackportConfig.enableOozing) return;
        if (SlimeBlockBackport.oozing == null) return;
        if (entity.field_70170_p.field_72995_K) return;
        if (entity instanceof EntitySlime) return;
        if (!entity.func_70644_a(SlimeBlockBackport.oozing)) return;
        // Locks the same monitor that the synchronized wrapper uses, so this put and the remove in
        // onDeathRemoved never overlap.
        synchronized (pendingDeaths) {
            pendingDeaths.put(entity, Boolean.TRUE);
        }
    }

    public static void onDeathRemoved(EntityLivingBase entity) {
        if (!SlimeBlockBackportConfig.enableOozing) return;
        if (entity.field_70170_p.field_72995_K) return;
        // An early call leaves the mark in place, so a later call with field_70725_aQ at 20 or
        // more can still spawn.
        if (entity.field_70725_aQ < 20) return;
        boolean shouldSpawn;
        synchronized (pendingDeaths) {
            // Removing the mark makes spawning happen at most once per mark; a repeated call finds
            // nothing and returns.
            shouldSpawn = pendingDeaths.remove(entity) != null;
        }
        if (!shouldSpawn) return;
        // Index 0 lands at x-0.45, z-0.2 and index 1 at x+0.45, z+0.2, both half a block above the
        // entity, each with a random yaw in 0 to 360.
        for (int index = 0; index < 2; index++) {
            EntitySlime slime = new EntitySlime(entity.field_70170_p);
            setSlimeSize(slime, 2);
            double xOffset = index == 0 ? -0.45D : 0.45D;
            double zOffset = index == 0 ? -0.2D : 0.2D;
            slime.func_70012_b(entity.field_70165_t + xOffset, entity.field_70163_u + 0.5D, entity.field_70161_v + zOffset, entity.field_70170_p.field_73012_v.nextFloat() * 360.0F, 0.0F);
            entity.field_70170_p.func_72838_d(slime);
        }
    }

    /**
     * Any failure, including a failed method lookup, is rethrown as a RuntimeException carrying
     * the cause.
     */
    private static void setSlimeSize(EntitySlime slime, int size) {
        try {
            if (slimeSizeMethod == null) {
                slimeSizeMethod = findSlimeSizeMethod();
            }
            slimeSizeMethod.invoke(slime, Integer.valueOf(size));
        } catch (Throwable throwable) {
            throw new RuntimeException("[Slime Block Backport] Could not set Oozing slime size", throwable);
        }
    }

    /**
     * The match is by signature alone: the first declared EntitySlime method that returns void and
     * takes one int is made accessible and returned.
     */
    private static Method findSlimeSizeMethod() throws Exception {
        Method[] methods = EntitySlime.class.getDeclaredMethods();
        for (int index = 0; index < methods.length; index++) {
            Method method = methods[index];
            Class[] parameters = method.getParameterTypes();
            if (method.getReturnType() != Void.TYPE) continue;
            if (parameters.length != 1 || parameters[0] != Integer.TYPE) continue;
            method.setAccessible(true);
            return method;
        }
        throw new NoSuchMethodException("EntitySlime size setter");
    }
}
