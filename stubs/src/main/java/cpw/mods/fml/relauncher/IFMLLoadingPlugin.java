package cpw.mods.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/** Stand-in for FML's IFMLLoadingPlugin: a core mod, run before the game's classes load. */
public interface IFMLLoadingPlugin {
    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Name {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface MCVersion {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface SortingIndex {
        int value();
    }
}
