/*
 * Mod entry point that holds the static slimeBlock and oozing fields read by the hook classes.
 * preInit registers renderers through the side proxy and loads the config. When Oozing is enabled,
 * it also creates the potion at id 24 and registers its brewing requirement and names; when
 * disabled, oozing stays null, which the hooks test for. It then creates block 165 with
 * ItemBlockSlime and two recipes converting between nine Item.field_77761_aM and one block. init
 * optionally reports map colours to Item Frame Plus by reflection.
 */
package com.example.slimeblockbackport;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.io.File;
import java.lang.reflect.Method;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;

@Mod(modid = "slimeblockbackport", name = "Slime Block Backport", version = "1.1")
public class SlimeBlockBackport {
    /**
     * FML fills this from the client or server class name depending on the side.
     */
    @SidedProxy(clientSide = "com.example.slimeblockbackport.client.ClientProxy",
            serverSide = "com.example.slimeblockbackport.CommonProxy")
    public static CommonProxy proxy;
    public static Block slimeBlock;
    public static Potion oozing;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.registerRenderers();
        // Must come before the enableOozing check below, which reads the loaded value.
        SlimeBlockBackportConfig.load(new File(event.getModConfigurationDirectory(), "SlimeBlockBackport.cfg"));
        if (SlimeBlockBackportConfig.enableOozing) {
            // Fails loading rather than overwrite a potion already at index 24.
            if (Potion.field_76425_a[24] != null) {
                throw new RuntimeException("[Slime Block Backport] Potion ID 24 is already occupied");
            }
            // oozing must be assigned first, because registerPotionRequirement reads its
            // field_76415_H.
            oozing = new PotionOozing(24);
            OozingPotionHooks.registerPotionRequirement();
            LanguageRegistry.instance().addStringLocalization("potion.oozing", "Oozing");
            LanguageRegistry.instance().addStringLocalization("potion.oozing.postfix", "Potion of Oozing");
            System.out.println("[Slime Block Backport] Registered Potion of Oozing");
        }
        // The id 165 here is the same one passed to the Item Frame Plus hook below.
        slimeBlock = new BlockSlime(165).func_71864_b("slimeBlock").func_71848_c(0.0F);
        GameRegistry.registerBlock(slimeBlock, ItemBlockSlime.class, "slimeBlock");
        LanguageRegistry.addName(slimeBlock, "Slime Block");
        GameRegistry.addRecipe(new ItemStack(slimeBlock, 1), new Object[] { "SSS", "SSS", "SSS", Character.valueOf('S'), Item.field_77761_aM });
        // Reverses the recipe above: one block gives back nine Item.field_77761_aM.
        GameRegistry.addShapelessRecipe(new ItemStack(Item.field_77761_aM, 9), new Object[] { new ItemStack(slimeBlock, 1) });
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        registerItemFramePlusMapColors();
    }

    private void registerItemFramePlusMapColors() {
        // Without that mod, no class lookup is tried at all.
        if (!Loader.isModLoaded("itemframeplus")) return;
        try {
            Class<?> hooks = Class.forName("com.example.itemframeplus.core.MapColorHooks");
            Method register = hooks.getMethod("registerBlockMapColor", new Class[] {
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
            });
            // Passes block id 165 followed by the ints 0 and 1.
            register.invoke(null, new Object[] {
                Integer.valueOf(165),
                Integer.valueOf(0),
                Integer.valueOf(1)
            });
            System.out.println("[Slime Block Backport] Registered Item Frame Plus map colors");
        } catch (Throwable throwable) {
            System.out.println("[Slime Block Backport] WARNING: Item Frame Plus map-color integration failed");
            throwable.printStackTrace();
        }
    }
}
