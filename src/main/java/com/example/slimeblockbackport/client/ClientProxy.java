package com.example.slimeblockbackport.client;

import com.example.slimeblockbackport.BlockSlime;
import com.example.slimeblockbackport.CommonProxy;

import cpw.mods.fml.client.registry.RenderingRegistry;

public class ClientProxy extends CommonProxy {
    /**
     * Takes the slime block's render type before the block is built; SlimeBlockRenderHooks draws that type.
     */
    @Override
    public void registerRenderers() {
        BlockSlime.renderType = RenderingRegistry.getNextAvailableRenderId();
    }
}
