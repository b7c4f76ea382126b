/*
 * Adds the Oozing potion to brewing. registerPotionRequirement finds the PotionHelper static
 * requirement map by its contents and stores the Oozing requirement under the Oozing id.
 * getPotionResult maps a potion damage value and an ingredient to the brewed damage value. A slime
 * block only turns 16 into 8207, and the Item.field_77677_M item only turns 8207 into 16399. Every
 * other ingredient goes through the item's own func_77666_t string.
 */
package com.example.slimeblockbackport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionHelper;

public final class OozingPotionHooks {
    public static final int AWKWARD_POTION = 16;
    /**
     * 8207 is 8192 + 15, so bits 0 to 3 and 13 are set; 16399 is 16384 + 15, bits 0 to 3 and 14,
     * matching the two alternatives in OOZING_REQUIREMENT.
     */
    public static final int OOZING_POTION = 8207;
    public static final int SPLASH_OOZING_POTION = 16399;
    public static final String SLIME_BLOCK_BREWING_EFFECT = "+0+1+2+3&4-4+13";
    private static final String OOZING_REQUIREMENT = "0 & 1 & 2 & 3 & 13 | 0 & 1 & 2 & 3 & 14";

    private OozingPotionHooks() {
    }

    /**
     * Needs SlimeBlockBackport.oozing already set, since its field_76415_H is the key. The target
     * map is the static Map whose entry for Potion.field_76428_l's id equals the exact string
     * below.
     */
    public static void registerPotionRequirement() {
        try {
            Field[] fields = PotionHelper.class.getDeclaredFields();
            for (int index = 0; index < fields.length; index++) {
                Field field = fields[index];
                if (!Modifier.isStatic(field.getModifiers())) continue;
                if (!Map.class.isAssignableFrom(field.getType())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (!(value instanceof Map)) continue;
                Map map = (Map) value;
                Object regenerationRequirement = map.get(Integer.valueOf(Potion.field_76428_l.field_76415_H));
                if (!"0 & !1 & !2 & !3 & 0+6".equals(regenerationRequirement)) continue;
                map.put(Integer.valueOf(SlimeBlockBackport.oozing.field_76415_H), OOZING_REQUIREMENT);
                System.out.println("[Slime Block Backport] Registered Oozing potion requirement");
                return;
            }
            // This throw is caught by the catch below and wrapped a second time.
            throw new RuntimeException("Could not locate PotionHelper potionRequirements");
        } catch (Throwable throwable) {
            throw new RuntimeException("[Slime Block Backport] Could not register Oozing potion", throwable);
        }
    }

    /**
     * Checks run in order: a null ingredient changes nothing. A slime block gives 8207 only from
     * 16 and leaves any other value unchanged. For 8207 or 16399, only Item.field_77677_M on 8207
     * changes the result (to 16399), so no other ingredient can alter an Oozing potion.
     */
    public static int getPotionResult(int potionDamage, ItemStack ingredient) {
        if (ingredient == null) return potionDamage;
        if (SlimeBlockBackportConfig.enableOozing
                && SlimeBlockBackport.slimeBlock != null
                && ingredient.field_77993_c == SlimeBlockBackport.slimeBlock.field_71990_ca) {
            return potionDamage == AWKWARD_POTION ? OOZING_POTION : potionDamage;
        }
        if (SlimeBlockBackportConfig.enableOozing
                && (potionDamage == OOZING_POTION || potionDamage == SPLASH_OOZING_POTION)) {
            if (potionDamage == OOZING_POTION && ingredient.field_77993_c == Item.field_77677_M.field_77779_bT) {
                return SPLASH_OOZING_POTION;
            }
            return potionDamage;
        }

        // For any other ingredient, the item is looked up by its id in Item.field_77698_e and
        // applied only when its func_77632_u is true.
        Item item = Item.field_77698_e[ingredient.field_77993_c];
        if (item != null && item.func_77632_u()) {
            return PotionHelper.func_77913_a(potionDamage, item.func_77666_t());
        }
        return potionDamage;
    }
}
