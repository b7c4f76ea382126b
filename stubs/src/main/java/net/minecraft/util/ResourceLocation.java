package net.minecraft.util;

/** Stand-in for Minecraft's ResourceLocation: a file under assets/domain/ on the class path. */
public class ResourceLocation {
    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String domain, String path) {
        resourceDomain = domain;
        resourcePath = path;
    }

    public String func_110624_b() { // getResourceDomain
        return resourceDomain;
    }

    public String func_110623_a() { // getResourcePath
        return resourcePath;
    }

    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }
}
