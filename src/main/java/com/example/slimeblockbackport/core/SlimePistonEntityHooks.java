package com.example.slimeblockbackport.core;

import com.example.slimeblockbackport.SlimeBlockBackport;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntityPiston;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Facing;
import net.minecraft.world.World;

/**
 * Replaces TileEntityPiston.updatePushedObjects.
 */
public final class SlimePistonEntityHooks {
    private SlimePistonEntityHooks() {
    }

    /**
     * As the game does, moves the entities inside the moving block's box at this progress by step along
     * its direction. A slime block that a piston pushes also launches them: their motion along the push
     * becomes the direction's offset.
     */
    public static void updatePushedObjects(TileEntityPiston piston, float progress, float step) {
        World world = piston.field_70331_k;
        int blockId = piston.func_70340_a();
        int direction = piston.func_70336_c();
        int offsetX = Facing.field_71586_b[direction];
        int offsetY = Facing.field_71587_c[direction];
        int offsetZ = Facing.field_71585_d[direction];
        AxisAlignedBB box = Block.field_71973_m[blockId].func_71872_e(world, piston.field_70329_l, piston.field_70330_m, piston.field_70327_n);
        if (box == null) return;
        // An extending block comes from behind its place, a retracting one from in front of it.
        double behind = piston.func_70341_b() ? progress - 1.0D : 1.0D - progress;
        box = box.func_72325_c(behind * offsetX, behind * offsetY, behind * offsetZ);
        boolean launch = piston.func_70341_b() && SlimeBlockBackport.slimeBlock != null && blockId == SlimeBlockBackport.slimeBlock.field_71990_ca;
        for (Object pushed : world.func_72839_b(null, box)) {
            Entity entity = (Entity) pushed;
            entity.func_70091_d(step * offsetX, step * offsetY, step * offsetZ);
            if (!launch) continue;
            if (offsetX != 0) entity.field_70159_w = offsetX;
            if (offsetY != 0) entity.field_70181_x = offsetY;
            if (offsetZ != 0) entity.field_70179_y = offsetZ;
        }
    }
}
