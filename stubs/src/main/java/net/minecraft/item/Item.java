package net.minecraft.item;

/** Stand-in for Minecraft 1.6.4's Item, with the items that the mod's recipes and brewing use. */
public class Item {
    public static final Item[] field_77698_e = new Item[32000]; // itemsList
    public static final Item field_77677_M = new Item(33).func_77631_c("+14"); // gunpowder
    public static final Item field_77761_aM = new Item(85); // slimeBall
    public static final Item field_77747_aY = new Item(97).func_77631_c("-0+1-2-3&4-4+13"); // sugar
    public final int field_77779_bT; // itemID
    private String potionEffect;

    public Item(int id) {
        field_77779_bT = 256 + id;
        field_77698_e[field_77779_bT] = this;
    }

    public Item func_77631_c(String effect) { // setPotionEffect
        potionEffect = effect;
        return this;
    }

    public boolean func_77632_u() { // isPotionIngredient
        return potionEffect != null;
    }

    public String func_77666_t() { // getPotionEffect
        return potionEffect;
    }
}
