/*
 * Block item for the slime block: func_77632_u returns the Oozing config flag, and func_77666_t
 * gives the OozingPotionHooks brewing-effect string only while that flag is set, else null.
 */
package com.example.slimeblockbackport;

import net.minecraft.item.ItemBlock;

public class ItemBlockSlime extends ItemBlock {
    public ItemBlockSlime(int blockID) {
        super(blockID);
    }

    public boolean func_77632_u() {
        return SlimeBlockBackportConfig.enableOozing;
    }

    public String func_77666_t() {
        return SlimeBlockBackportConfig.enableOozing ? OozingPotionHooks.SLIME_BLOCK_BREWING_EFFECT : null;
    }
}
