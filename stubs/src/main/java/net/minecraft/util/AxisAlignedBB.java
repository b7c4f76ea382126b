/*
 * Each box is six double bounds. In this stub, addCoord and getOffsetBoundingBox each allocate a
 * new box, whereas Minecraft takes theirs from a pool that reuses boxes, so there a returned box
 * is only temporary.
 */
package net.minecraft.util;

/** Stand-in for Minecraft's AxisAlignedBB, a box in the world. */
public class AxisAlignedBB {
    public double field_72340_a; // minX
    public double field_72338_b; // minY
    public double field_72339_c; // minZ
    public double field_72336_d; // maxX
    public double field_72337_e; // maxY
    public double field_72334_f; // maxZ

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { // getBoundingBox
        return new AxisAlignedBB().func_72324_b(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB func_72324_b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { // setBounds
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
        return this;
    }

    public AxisAlignedBB func_72321_a(double x, double y, double z) { // addCoord: grown toward the movement
        return func_72330_a(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
                field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) { // offset, in place
        return func_72324_b(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_72325_c(double x, double y, double z) { // getOffsetBoundingBox
        return func_72330_a(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f).func_72317_d(x, y, z);
    }

    public boolean func_72326_a(AxisAlignedBB other) { // intersectsWith
        return other.field_72336_d > field_72340_a && other.field_72340_a < field_72336_d && other.field_72337_e > field_72338_b
                && other.field_72338_b < field_72337_e && other.field_72334_f > field_72339_c && other.field_72339_c < field_72334_f;
    }

    /** calculateYOffset: how far other can move by y before it meets this box. */
    public double func_72323_b(AxisAlignedBB other, double y) {
        if (other.field_72336_d <= field_72340_a || other.field_72340_a >= field_72336_d || other.field_72334_f <= field_72339_c
                || other.field_72339_c >= field_72334_f) return y;
        if (y > 0 && other.field_72337_e <= field_72338_b) y = Math.min(y, field_72338_b - other.field_72337_e);
        if (y < 0 && other.field_72338_b >= field_72337_e) y = Math.max(y, field_72337_e - other.field_72338_b);
        return y;
    }
}
