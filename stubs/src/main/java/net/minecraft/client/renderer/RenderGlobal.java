package net.minecraft.client.renderer;

import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

/** Stand-in for Minecraft's RenderGlobal: one display list per render pass. */
public class RenderGlobal {
    /** sortAndRender: draws the pass's list and answers how many lists it drew. */
    public int func_72719_a(EntityLivingBase viewer, int pass, double partialTicks) {
        GL11.glCallList(pass);
        return 1;
    }
}
