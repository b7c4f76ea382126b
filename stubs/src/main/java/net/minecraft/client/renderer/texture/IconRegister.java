package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

/** Stand-in for Minecraft's IconRegister: where blocks register their textures. */
public interface IconRegister {
    Icon func_94245_a(String name); // registerIcon
}
