package net.minecraft.client.renderer;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

/** Stand-in for Minecraft's InventoryEffectRenderer: the list of the player's active effects beside the inventory. */
public class InventoryEffectRenderer {
    protected Minecraft field_73882_e = Minecraft.func_71410_x(); // mc
    public int field_74198_m; // guiLeft
    public int field_74197_n; // guiTop

    /** displayDebuffEffects: one row per effect, with the potion's icon from the inventory texture. */
    public void func_74221_h() {
        int x = field_74198_m - 124;
        int y = field_74197_n;
        // Rows are always 33 pixels apart here. The game narrows the step to 132 / (count - 1)
        // past five effects and also draws each row's background, name and time.
        for (Iterator<?> effects = field_73882_e.field_71439_g.func_70651_bq().iterator(); effects.hasNext(); y += 33) {
            Potion potion = Potion.field_76425_a[((PotionEffect) effects.next()).func_76456_a()];
            if (potion.func_76400_d()) {
                int index = potion.func_76392_e();
                func_73729_b(x + 6, y + 7, index % 8 * 18, 198 + index / 8 * 18, 18, 18);
            }
        }
    }

    public void func_73729_b(int x, int y, int u, int v, int width, int height) { // drawTexturedModalRect
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78374_a(x, y + height, 0.0D, u / 256.0D, (v + height) / 256.0D);
        tessellator.func_78374_a(x + width, y + height, 0.0D, (u + width) / 256.0D, (v + height) / 256.0D);
        tessellator.func_78374_a(x + width, y, 0.0D, (u + width) / 256.0D, v / 256.0D);
        tessellator.func_78374_a(x, y, 0.0D, u / 256.0D, v / 256.0D);
        tessellator.func_78381_a();
    }
}
