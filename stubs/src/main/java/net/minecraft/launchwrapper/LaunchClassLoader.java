package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for launchwrapper's LaunchClassLoader: loads every game and mod class itself, passing its bytes
 * through the registered transformers, except the excluded packages, which its parent loads.
 */
public class LaunchClassLoader extends URLClassLoader {
    private final List<URL> sources;
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    private final List<String> exclusions = new ArrayList<String>(Arrays.asList("java.", "javax.", "sun.", "org.lwjgl.",
            "org.objectweb.asm.", "net.minecraft.launchwrapper.", "cpw.mods.fml.relauncher."));

    public LaunchClassLoader(URL[] sources) {
        super(sources, LaunchClassLoader.class.getClassLoader());
        this.sources = Arrays.asList(sources);
    }

    /**
     * Throws when the transformer cannot be made, where launchwrapper logs the failure and goes
     * on.
     */
    public void registerTransformer(String transformerClassName) throws Exception {
        transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
    }

    public void addClassLoaderExclusion(String toExclude) {
        exclusions.add(toExclude);
    }

    public List<URL> getSources() {
        return sources;
    }

    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String exclusion : exclusions) {
            if (name.startsWith(exclusion)) return super.loadClass(name, resolve);
        }
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) return loaded;
        byte[] bytes;
        try {
            bytes = getClassBytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        // A class absent from the sources goes to the parent here, while launchwrapper still runs
        // the transformers on null bytes and then fails.
        if (bytes == null) return super.loadClass(name, resolve);
        for (IClassTransformer transformer : transformers) {
            bytes = transformer.transform(name, name, bytes);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The class's bytes from this loader's own sources, or null when none holds it. */
    public byte[] getClassBytes(String name) throws IOException {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) return null;
        InputStream in = url.openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
