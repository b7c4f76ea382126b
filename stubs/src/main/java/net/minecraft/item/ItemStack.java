package net.minecraft.item;

import net.minecraft.block.Block;

/** Stand-in for Minecraft's ItemStack. */
public final class ItemStack {
    public int field_77994_a; // stackSize
    public int field_77993_c; // itemID
    /**
     * No NBT tag is kept here, unlike Minecraft's ItemStack.
     */
    private int itemDamage;

    public ItemStack(Block block, int size) {
        this(block.field_71990_ca, size, 0);
    }

    public ItemStack(Item item, int size) {
        this(item.field_77779_bT, size, 0);
    }

    public ItemStack(int id, int size, int damage) {
        field_77993_c = id;
        field_77994_a = size;
        itemDamage = damage;
    }

    public int func_77960_j() { // getItemDamage
        return itemDamage;
    }

    public void func_77964_b(int damage) { // setItemDamage
        itemDamage = damage;
    }
}
