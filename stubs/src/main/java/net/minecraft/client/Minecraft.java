package net.minecraft.client;

import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;

/** Stand-in for Minecraft's client: its player, world renderer and texture manager. */
public class Minecraft {
    private static final Minecraft theMinecraft = new Minecraft();
    public EntityLivingBase field_71439_g; // thePlayer
    public final RenderGlobal field_71438_f = new RenderGlobal(); // renderGlobal
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft func_71410_x() { // getMinecraft
        return theMinecraft;
    }

    public TextureManager func_110434_K() { // getTextureManager
        return textureManager;
    }
}
