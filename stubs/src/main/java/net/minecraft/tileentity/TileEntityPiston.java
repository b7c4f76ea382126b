package net.minecraft.tileentity;

import net.minecraft.block.Block;

/**
 * Stand-in for Minecraft's TileEntityPiston: a block on its way, which moves half a block a tick and is put
 * down at the end. updatePushedObjects is the mod's: its transformer always replaces that body.
 */
public class TileEntityPiston extends TileEntity {
    private final int storedBlockID;
    private final int storedMetadata;
    private final int storedOrientation;
    private final boolean extending;
    private float progress;

    public TileEntityPiston(int blockId, int metadata, int orientation, boolean extending, boolean renderHead) {
        storedBlockID = blockId;
        storedMetadata = metadata;
        storedOrientation = orientation;
        this.extending = extending;
    }

    public int func_70340_a() { // getStoredBlockID
        return storedBlockID;
    }

    public boolean func_70341_b() { // isExtending
        return extending;
    }

    public int func_70336_c() { // getPistonOrientation
        return storedOrientation;
    }

    /** updatePushedObjects: replaced by the mod's transformer. */
    private void func_70335_a(float progress, float step) {
    }

    public void func_70316_g() {
        float lastProgress = progress;
        if (lastProgress >= 1.0F) {
            func_70335_a(1.0F, 0.25F);
            field_70331_k.func_72932_q(field_70329_l, field_70330_m, field_70327_n);
            if (field_70331_k.func_72798_a(field_70329_l, field_70330_m, field_70327_n) == Block.field_71996_af.field_71990_ca) {
                field_70331_k.func_72832_d(field_70329_l, field_70330_m, field_70327_n, storedBlockID, storedMetadata, 3);
            }
            return;
        }
        progress = Math.min(1.0F, progress + 0.5F);
        if (extending) func_70335_a(progress, progress - lastProgress + 0.0625F);
    }
}
