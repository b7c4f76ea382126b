/*
 * Runs each test method inside a started game, on a copy of the test class loaded by the game's
 * class loader, so that the test meets the patched classes. Each run gets its own temporary
 * folder, seeded with a config file when the method has a Config annotation. The test runs on a
 * new instance of that copy, and failures are unwrapped before they reach JUnit.
 */
package com.example.slimeblockbackport;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

/**
 * Runs each test in a client game started in a new folder under target/, inside the game's class loader,
 * so that the test meets the patched classes as the game does.
 */
public class InGame extends BlockJUnit4ClassRunner {
    /** The config file's content, written before the game starts. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Config {
        String value();
    }

    public InGame(Class<?> type) throws InitializationError {
        super(type);
    }

    @Override
    protected Statement methodInvoker(final FrameworkMethod method, Object test) {
        // The default invoker is replaced: the test instance JUnit built is never used, because
        // its class came from the ordinary class loader.
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Files.createDirectories(Paths.get("target"));
                // createTempDirectory gives every test its own folder, so a config written for one
                // test cannot reach another.
                File gameDir = Files.createTempDirectory(Paths.get("target"), "game").toFile();
                Config config = method.getAnnotation(Config.class);
                if (config != null) {
                    new File(gameDir, "config").mkdirs();
                    // Written before Launch.start, because the game reads this file while it
                    // starts.
                    Files.write(new File(gameDir, "config/SlimeBlockBackport.cfg").toPath(), config.value().getBytes("UTF-8"));
                }
                LaunchClassLoader loader = Launch.start(gameDir, true);
                // JUnit and Hamcrest stay with the parent loader, so the assertions and the
                // AssertionError they throw are the classes the runner knows.
                loader.addClassLoaderExclusion("org.junit.");
                loader.addClassLoaderExclusion("org.hamcrest.");
                Class<?> type = loader.loadClass(method.getDeclaringClass().getName());
                try {
                    type.getMethod(method.getName()).invoke(type.newInstance());
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so that JUnit reports the test's own
                    // assertion failure or exception.
                    throw e.getCause();
                }
            }
        };
    }
}
