package net.minecraft.launchwrapper;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Stand-in for the game's launcher: builds the LaunchClassLoader over the class path and gameDir/mods/*.jar,
 * runs the core plugins named by manifests, then FML's mod loading, then loads the game classes that a
 * start loads. Usage: Launch gameDir [client|server].
 */
public class Launch {
    public static LaunchClassLoader classLoader;
    public static File minecraftHome;
    private static final String[] GAME_CLASSES = { "net.minecraft.entity.Entity", "net.minecraft.entity.EntityLivingBase",
        "net.minecraft.entity.player.EntityPlayerMP", "net.minecraft.tileentity.TileEntityPiston",
        "net.minecraft.tileentity.TileEntityBrewingStand" };
    private static final String[] CLIENT_CLASSES = { "net.minecraft.client.renderer.EntityRenderer",
        "net.minecraft.client.renderer.RenderBlocks", "net.minecraft.client.renderer.InventoryEffectRenderer" };

    /**
     * Arguments are positional here, while launchwrapper's Launch parses named options such as
     * --gameDir and --tweakClass.
     */
    public static void main(String[] args) throws Exception {
        start(new File(args[0]), args.length < 2 || "client".equals(args[1]));
    }

    public static LaunchClassLoader start(File gameDir, boolean client) throws Exception {
        minecraftHome = gameDir;
        List<URL> sources = new ArrayList<URL>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            sources.add(new File(entry).toURI().toURL());
        }
        File[] mods = new File(gameDir, "mods").listFiles();
        for (int index = 0; mods != null && index < mods.length; index++) {
            if (mods[index].getName().endsWith(".jar")) sources.add(mods[index].toURI().toURL());
        }
        classLoader = new LaunchClassLoader(sources.toArray(new URL[sources.size()]));
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("mcLocation", gameDir);
        for (URL source : sources) {
            Manifest manifest = manifest(new File(source.toURI()));
            String plugin = manifest == null ? null : manifest.getMainAttributes().getValue("FMLCorePlugin");
            if (plugin == null) continue;
            // The plugin's setup class and mod container are not used here, unlike FML.
            IFMLLoadingPlugin coreMod = (IFMLLoadingPlugin) Class.forName(plugin, true, classLoader).newInstance();
            coreMod.injectData(data);
            for (String transformer : coreMod.getASMTransformerClass()) classLoader.registerTransformer(transformer);
        }
        Class.forName("cpw.mods.fml.common.Loader", true, classLoader).getMethod("load", File.class, Boolean.TYPE)
                .invoke(null, gameDir, Boolean.valueOf(client));
        for (String name : GAME_CLASSES) Class.forName(name, false, classLoader);
        for (int index = 0; client && index < CLIENT_CLASSES.length; index++) Class.forName(CLIENT_CLASSES[index], false, classLoader);
        return classLoader;
    }

    private static Manifest manifest(File source) throws Exception {
        if (!source.isDirectory()) return source.getName().endsWith(".jar") ? new JarFile(source).getManifest() : null;
        File file = new File(source, "META-INF/MANIFEST.MF");
        if (!file.isFile()) return null;
        InputStream in = new FileInputStream(file);
        try {
            return new Manifest(in);
        } finally {
            in.close();
        }
    }
}
