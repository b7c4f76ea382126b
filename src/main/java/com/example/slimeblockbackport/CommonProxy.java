package com.example.slimeblockbackport;

/**
 * The server side's proxy: a server draws nothing.
 */
public class CommonProxy {
    public void registerRenderers() {
    }
}
