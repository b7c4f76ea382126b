package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

/** Stand-in for FML's LanguageRegistry: keeps the English names by key. */
public class LanguageRegistry {
    private static final LanguageRegistry instance = new LanguageRegistry();
    private final Map<String, String> names = new HashMap<String, String>();

    public static LanguageRegistry instance() {
        return instance;
    }

    public void addStringLocalization(String key, String value) {
        names.put(key, value);
    }

    public String getStringLocalization(String key) {
        return names.get(key);
    }

    /**
     * Casts to Block, unlike FML's addName, which also names Items and ItemStacks.
     */
    public static void addName(Object objectToName, String name) {
        instance.addStringLocalization(((Block) objectToName).func_71917_a() + ".name", name);
    }
}
