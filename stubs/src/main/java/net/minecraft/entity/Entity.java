package net.minecraft.entity;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.6.4's Entity: a 0.6 x 1.8 box that falls and stops on the full cubes of blocks. */
public abstract class Entity {
    public World field_70170_p; // worldObj
    public double field_70165_t; // posX
    public double field_70163_u; // posY
    public double field_70161_v; // posZ
    public double field_70159_w; // motionX
    public double field_70181_x; // motionY
    public double field_70179_y; // motionZ
    public boolean field_70122_E; // onGround
    public boolean field_70128_L; // isDead
    public float field_70143_R; // fallDistance
    public float field_70129_M; // yOffset
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0); // boundingBox
    private boolean sneaking;

    public Entity(World world) {
        field_70170_p = world;
    }

    public void func_70107_b(double x, double y, double z) { // setPosition
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double bottom = y - field_70129_M;
        field_70121_D.func_72324_b(x - 0.3D, bottom, z - 0.3D, x + 0.3D, bottom + 1.8D, z + 0.3D);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { // setLocationAndAngles
        func_70107_b(x, y, z);
    }

    public boolean func_70093_af() { // isSneaking
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) { // setSneaking
        this.sneaking = sneaking;
    }

    public void func_70106_y() { // setDead
        field_70128_L = true;
    }

    /** onUpdate: moves by the motion, then gravity. */
    public void func_70071_h_() {
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        field_70181_x = (field_70181_x - 0.08D) * 0.98D;
    }

    /** moveEntity: vertical collision only, then the fall, the landing reset of motionY and the block collisions. */
    public void func_70091_d(double x, double y, double z) {
        double startY = y;
        List<?> boxes = field_70170_p.func_72945_a(this, field_70121_D.func_72321_a(x, y, z));
        for (Object box : boxes) y = ((AxisAlignedBB) box).func_72323_b(field_70121_D, y);
        field_70121_D.func_72317_d(x, y, z);
        field_70165_t = (field_70121_D.field_72340_a + field_70121_D.field_72336_d) / 2.0D;
        field_70163_u = field_70121_D.field_72338_b + field_70129_M;
        field_70161_v = (field_70121_D.field_72339_c + field_70121_D.field_72334_f) / 2.0D;
        field_70122_E = startY != y && startY < 0.0D;
        func_70064_a(y, field_70122_E);
        if (startY != y) {
            this.field_70181_x = 0.0D;
        }
        func_70017_D();
    }

    /** updateFallState: counts the fall; on landing, the block fallen upon, then the fall damage. */
    protected void func_70064_a(double y, boolean onGround) {
        if (!onGround) {
            if (y < 0.0D) field_70143_R -= y;
            return;
        }
        int blockX = (int) Math.floor(field_70165_t);
        int blockY = (int) Math.floor(field_70163_u - 0.2D - field_70129_M);
        int blockZ = (int) Math.floor(field_70161_v);
        int id = field_70170_p.func_72798_a(blockX, blockY, blockZ);
        if (id > 0) Block.field_71973_m[id].func_71866_a(field_70170_p, blockX, blockY, blockZ, this, field_70143_R);
        func_70069_a(field_70143_R);
        field_70143_R = 0.0F;
    }

    protected void func_70069_a(float distance) { // fall
    }

    /** doBlockCollisions: none of the stand-in's blocks reacts to an entity inside it. */
    protected void func_70017_D() {
    }
}
