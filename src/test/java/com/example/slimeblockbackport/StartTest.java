/*
 * Starts the game on the client through the InGame runner and checks what the mod registered. That
 * covers the config file with oozing enabled, and the slime block and its item in slot 165 with an
 * English name. It also covers crafting nine of Item.field_77761_aM into one block and one block
 * back into nine, and the oozing potion at ID 24 with its names and brewing requirement. Finally
 * it checks the one map colour handed to Item Frame Plus's hooks.
 */
package com.example.slimeblockbackport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.itemframeplus.core.MapColorHooks;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InGame.class)
public class StartTest {
    @Test
    public void clientStartRegistersTheSlimeBlockOozingAndMapColors() throws IOException {
        Properties config = new Properties();
        // Read with java.util.Properties, so the file must hold a plain enableOozing key. Its
        // value is compared as the string "true".
        config.load(new FileInputStream(new File(Launch.minecraftHome, "config/SlimeBlockBackport.cfg")));
        assertEquals("true", config.getProperty("enableOozing"));

        Block slimeBlock = Block.field_71973_m[165];
        assertTrue(slimeBlock instanceof BlockSlime);
        // Same object, not just same class: the mod's static field must be the very block stored
        // in slot 165.
        assertSame(slimeBlock, SlimeBlockBackport.slimeBlock);
        assertTrue(Item.field_77698_e[165] instanceof ItemBlockSlime);
        LanguageRegistry names = LanguageRegistry.instance();
        assertEquals("Slime Block", names.getStringLocalization("tile.slimeBlock.name"));

        ItemStack[] grid = new ItemStack[9];
        // One shared stack fills all nine cells. That is enough because the stub's craft reads
        // only each cell's ID.
        Arrays.fill(grid, new ItemStack(Item.field_77761_aM, 1));
        ItemStack crafted = GameRegistry.craft(grid);
        // A full 3x3 grid of that one item gives one block with ID 165.
        assertEquals(165, crafted.field_77993_c);
        assertEquals(1, crafted.field_77994_a);
        grid = new ItemStack[9];
        // Only the centre cell is filled. A stub shapeless recipe matches on sorted IDs, so any
        // cell would do, while a shaped one needs this exact grid.
        grid[4] = new ItemStack(slimeBlock, 1);
        crafted = GameRegistry.craft(grid);
        assertEquals(Item.field_77761_aM.field_77779_bT, crafted.field_77993_c);
        assertEquals(9, crafted.field_77994_a);

        Potion oozing = Potion.field_76425_a[24];
        assertTrue(oozing instanceof PotionOozing);
        assertSame(oozing, SlimeBlockBackport.oozing);
        assertEquals("potion.oozing", oozing.func_76393_a());
        assertEquals("Oozing", names.getStringLocalization("potion.oozing"));
        assertEquals("Potion of Oozing", names.getStringLocalization("potion.oozing.postfix"));
        // The requirement string stored for potion 24 is compared verbatim.
        assertEquals("0 & 1 & 2 & 3 & 13 | 0 & 1 & 2 & 3 & 14", PotionHelper.field_77927_l.get(24));

        assertEquals(1, MapColorHooks.registered.size());
        // Exactly one registration is expected, as {block ID, metadata, colour}: block 165,
        // metadata 0, colour value 1.
        assertArrayEquals(new int[] { 165, 0, 1 }, MapColorHooks.registered.get(0));
    }
}
