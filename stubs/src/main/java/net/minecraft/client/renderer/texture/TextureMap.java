/*
 * Unlike Minecraft, which loads the file later and puts a placeholder texture in place of a
 * missing one, this throws at once.
 */
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

/** Stand-in for Minecraft's block TextureMap: "domain:name" is assets/domain/textures/blocks/name.png. */
public class TextureMap implements IconRegister {
    public Icon func_94245_a(String name) {
        int colon = name.indexOf(':');
        String domain = colon < 0 ? "minecraft" : name.substring(0, colon);
        TextureManager.read(domain, "textures/blocks/" + name.substring(colon + 1) + ".png");
        return new Icon() {
        };
    }
}
