package net.minecraft.tileentity;

import net.minecraft.world.World;

/** Stand-in for Minecraft's TileEntity. */
public class TileEntity {
    public World field_70331_k; // worldObj
    public int field_70329_l; // xCoord
    public int field_70330_m; // yCoord
    public int field_70327_n; // zCoord

    public void func_70316_g() { // updateEntity
    }
}
