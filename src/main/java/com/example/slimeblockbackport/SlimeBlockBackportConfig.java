package com.example.slimeblockbackport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * config/SlimeBlockBackport.cfg, a key=value file. The core plugin and preInit both load it.
 */
public final class SlimeBlockBackportConfig {
    /** Switches the Potion of Oozing and all its patches. */
    public static boolean enableOozing = true;

    private SlimeBlockBackportConfig() {
    }

    /**
     * Reads the flags from the file. A missing file is written with the defaults; a file that cannot be read or
     * written keeps them.
     */
    public static void load(File file) {
        Properties properties = new Properties();
        properties.setProperty("enableOozing", "true");
        try {
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            } else {
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    properties.store(out, "Slime Block Backport");
                } finally {
                    out.close();
                }
            }
        } catch (IOException exception) {
            System.out.println("[Slime Block Backport] WARNING: Could not read or write " + file + ", using the defaults");
        }
        enableOozing = Boolean.parseBoolean(properties.getProperty("enableOozing").trim());
    }
}
