package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/** Stand-in for Minecraft's EntityRenderer: renderWorld holds only its translucent (pass 1) section. */
public class EntityRenderer {
    private final Minecraft field_78531_r; // mc

    public EntityRenderer(Minecraft minecraft) {
        field_78531_r = minecraft;
    }

    /**
     * finishTimeNano is ignored; the game uses it to bound chunk updates each frame.
     */
    public void func_78471_a(float partialTicks, long finishTimeNano) { // renderWorld
        RenderGlobal renderGlobal = field_78531_r.field_71438_f;
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glColorMask(false, false, false, false);
        renderGlobal.func_72719_a(field_78531_r.field_71439_g, 1, partialTicks);
        GL11.glColorMask(true, true, true, true);
        GL11.glEnable(GL11.GL_CULL_FACE);
    }
}
