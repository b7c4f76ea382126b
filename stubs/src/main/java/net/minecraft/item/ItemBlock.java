package net.minecraft.item;

/** Stand-in for Minecraft's ItemBlock: the item of a block, whose item ID is the block ID. */
public class ItemBlock extends Item {
    public ItemBlock(int id) {
        super(id);
    }
}
