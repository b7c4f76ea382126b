/*
 * FML loading plugin that names one class transformer and no container or setup class. It loads
 * the config from the game directory's config folder when FML hands over its data map.
 */
package com.example.slimeblockbackport.core;

import com.example.slimeblockbackport.SlimeBlockBackportConfig;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.util.Map;

@IFMLLoadingPlugin.Name("Slime Block Backport Core")
@IFMLLoadingPlugin.MCVersion("1.6.4")
@IFMLLoadingPlugin.SortingIndex(1003)
public class SlimeBlockBackportCorePlugin implements IFMLLoadingPlugin {
    public String[] getASMTransformerClass() {
        return new String[] { "com.example.slimeblockbackport.core.SlimeBlockBackportTransformer" };
    }

    public String getModContainerClass() {
        return null;
    }

    public String getSetupClass() {
        return null;
    }

    public void injectData(Map<String, Object> data) {
        // FML's mcLocation entry is cast to File and used as the base for
        // config/SlimeBlockBackport.cfg.
        File mcLocation = (File) data.get("mcLocation");
        SlimeBlockBackportConfig.load(new File(new File(mcLocation, "config"), "SlimeBlockBackport.cfg"));
    }
}
