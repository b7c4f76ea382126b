package net.minecraft.tileentity;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionHelper;

/** Stand-in for Minecraft's TileEntityBrewingStand: three potion slots and an ingredient, brewed in 400 ticks. */
public class TileEntityBrewingStand extends TileEntity {
    private final ItemStack[] brewingItemStacks = new ItemStack[4];
    private int brewTime;

    public ItemStack func_70301_a(int slot) { // getStackInSlot
        return brewingItemStacks[slot];
    }

    public void func_70299_a(int slot, ItemStack stack) { // setInventorySlotContents
        brewingItemStacks[slot] = stack;
    }

    public void func_70316_g() {
        if (brewTime > 0) {
            if (--brewTime == 0) {
                brewPotions();
            } else if (!canBrew()) {
                brewTime = 0;
            }
        } else if (canBrew()) {
            brewTime = 400;
        }
    }

    private boolean canBrew() {
        ItemStack ingredient = brewingItemStacks[3];
        if (ingredient == null || !Item.field_77698_e[ingredient.field_77993_c].func_77632_u()) return false;
        for (int slot = 0; slot < 3; slot++) {
            ItemStack potion = brewingItemStacks[slot];
            // Here any stack counts and only damage values are compared, while Minecraft needs a
            // potion item and compares the effect lists and the splash bit.
            if (potion != null && func_70352_b(potion.func_77960_j(), ingredient) != potion.func_77960_j()) return true;
        }
        return false;
    }

    private void brewPotions() {
        ItemStack ingredient = brewingItemStacks[3];
        for (int slot = 0; slot < 3; slot++) {
            ItemStack potion = brewingItemStacks[slot];
            if (potion != null) potion.func_77964_b(func_70352_b(potion.func_77960_j(), ingredient));
        }
        if (--ingredient.field_77994_a <= 0) brewingItemStacks[3] = null;
    }

    private int func_70352_b(int potionDamage, ItemStack ingredient) { // getPotionResult
        Item item = Item.field_77698_e[ingredient.field_77993_c];
        return item.func_77632_u() ? PotionHelper.func_77913_a(potionDamage, item.func_77666_t()) : potionDamage;
    }
}
