package net.minecraft.potion;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's PotionHelper: the potion requirements and how an ingredient changes a potion value. */
public class PotionHelper {
    /** potionRequirements: by potion ID, the bits a potion value needs to give that effect. */
    public static final Map<Integer, String> field_77927_l = new HashMap<Integer, String>();

    static {
        field_77927_l.put(Integer.valueOf(Potion.field_76428_l.field_76415_H), "0 & !1 & !2 & !3 & 0+6");
    }

    /** applyIngredient: +n sets bit n, -n clears it, !n flips it, &n gives 0 unless bit n is set. */
    public static int func_77913_a(int potionValue, String ingredient) {
        for (int index = 0; index < ingredient.length(); ) {
            char operator = ingredient.charAt(index++);
            int bit = 0;
            while (index < ingredient.length() && Character.isDigit(ingredient.charAt(index))) bit = bit * 10 + ingredient.charAt(index++) - '0';
            if (operator == '+') potionValue |= 1 << bit;
            if (operator == '-') potionValue &= ~(1 << bit);
            if (operator == '!') potionValue ^= 1 << bit;
            if (operator == '&' && (potionValue & 1 << bit) == 0) return 0;
        }
        return potionValue;
    }
}
