package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityPiston;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** Stand-in for Minecraft's BlockPistonMoving: holds a block while a piston moves it; entities pass through. */
public class BlockPistonMoving extends Block {
    public BlockPistonMoving(int id) {
        super(id, Material.field_76233_E);
    }

    public static TileEntity func_72297_a(int blockId, int metadata, int orientation, boolean extending, boolean renderHead) { // getTileEntity
        return new TileEntityPiston(blockId, metadata, orientation, extending, renderHead);
    }

    public AxisAlignedBB func_71872_e(World world, int x, int y, int z) {
        return null;
    }
}
