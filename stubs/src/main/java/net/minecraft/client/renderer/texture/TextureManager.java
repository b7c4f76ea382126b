package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's TextureManager: reads a texture from the class path and keeps which one is bound. */
public class TextureManager {
    public ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) { // bindTexture
        read(location.func_110624_b(), location.func_110623_a());
        bound = location;
    }

    /** A missing or unreadable texture is an error, as it is when the game starts. */
    static BufferedImage read(String domain, String path) {
        URL url = TextureManager.class.getClassLoader().getResource("assets/" + domain + "/" + path);
        try {
            BufferedImage image = url == null ? null : ImageIO.read(url);
            if (image != null) return image;
        } catch (IOException e) {
            // reported below
        }
        throw new RuntimeException("Missing texture " + domain + ":" + path);
    }
}
