package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.launchwrapper.Launch;

/**
 * Stand-in for FML's Loader: finds the @Mod classes of the class path and the mods folder, constructs them in
 * the game's class loader, injects their @SidedProxy fields and sends pre-init, then init. A client start then
 * registers the block icons.
 */
public class Loader {
    private static final List<String> modIds = new ArrayList<String>();

    public static boolean isModLoaded(String modid) {
        return modIds.contains(modid);
    }

    /**
     * Only pre-init and init are sent, unlike FML, which also sends a post-initialization event
     * after init.
     */
    public static void load(File gameDir, boolean client) throws Exception {
        List<Object> mods = new ArrayList<Object>();
        for (URL source : Launch.classLoader.getSources()) {
            for (String name : classNames(new File(source.toURI()))) {
                // Looks for the annotation in the bytes, so that only mod classes are loaded.
                if (!new String(Launch.classLoader.getClassBytes(name), "ISO-8859-1").contains("Lcpw/mods/fml/common/Mod;")) continue;
                Class<?> type = Class.forName(name, true, Launch.classLoader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                for (Field field : type.getDeclaredFields()) {
                    SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                    if (proxy != null) field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide(), true, Launch.classLoader).newInstance());
                }
                modIds.add(mod.modid());
                mods.add(type.newInstance());
            }
        }
        send(mods, new FMLPreInitializationEvent(new File(gameDir, "config")));
        send(mods, new FMLInitializationEvent());
        if (!client) return;
        TextureMap textureMap = new TextureMap();
        for (Block block : Block.field_71973_m) {
            if (block != null) block.func_94332_a(textureMap);
        }
    }

    private static void send(List<Object> mods, Object event) throws Exception {
        for (Object mod : mods) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
            }
        }
    }

    private static List<String> classNames(File source) throws Exception {
        List<String> paths = new ArrayList<String>();
        if (source.isDirectory()) {
            listFiles(source, "", paths);
        } else if (source.getName().endsWith(".jar")) {
            JarFile jar = new JarFile(source);
            for (Enumeration<?> entries = jar.entries(); entries.hasMoreElements(); ) paths.add(entries.nextElement().toString());
            jar.close();
        }
        List<String> names = new ArrayList<String>();
        for (String path : paths) {
            if (path.endsWith(".class") && path.indexOf('-') < 0) names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
        return names;
    }

    private static void listFiles(File directory, String prefix, List<String> paths) {
        for (File child : directory.listFiles()) {
            if (child.isDirectory()) {
                listFiles(child, prefix + child.getName() + "/", paths);
            } else {
                paths.add(prefix + child.getName());
            }
        }
    }
}
