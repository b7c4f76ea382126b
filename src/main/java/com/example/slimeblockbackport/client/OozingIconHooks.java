/*
 * Draws the mod's Oozing texture as an 18 by 18 quad whose top-left corner is at the given
 * position. It binds the texture and resets the colour to opaque white so earlier tinting doesn't
 * carry over. It then emits one quad through the shared Tessellator, spanning the whole texture
 * from 0 to 1 in both directions.
 */
package com.example.slimeblockbackport.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public final class OozingIconHooks {
    private static final ResourceLocation OOZING_ICON = new ResourceLocation("slimeblockbackport", "textures/gui/oozing.png");

    private OozingIconHooks() {
    }

    public static void drawIcon(int left, int top) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(OOZING_ICON);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Tessellator tessellator = Tessellator.field_78398_a;
        double z = 0.0D;
        tessellator.func_78382_b();
        // Vertices go bottom-left, bottom-right, top-right, top-left; v is 1 at top + 18 and 0 at
        // top, so the image's top row sits at top.
        tessellator.func_78374_a(left, top + 18, z, 0.0D, 1.0D);
        tessellator.func_78374_a(left + 18, top + 18, z, 1.0D, 1.0D);
        tessellator.func_78374_a(left + 18, top, z, 1.0D, 0.0D);
        tessellator.func_78374_a(left, top, z, 0.0D, 0.0D);
        tessellator.func_78381_a();
    }
}
