package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.Icon;

/** Stand-in for Minecraft's RenderBlocks: draws render type 0, the standard cube, as quads within the render bounds. */
public class RenderBlocks {
    /** renderMinX, renderMinY, renderMinZ, renderMaxX, renderMaxY, renderMaxZ. */
    private final double[] bounds = { 0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D };

    public void func_83020_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { // setRenderBounds
        bounds[0] = minX;
        bounds[1] = minY;
        bounds[2] = minZ;
        bounds[3] = maxX;
        bounds[4] = maxY;
        bounds[5] = maxZ;
    }

    /**
     * Returns false for every render type but 0, unlike the game, which draws many other types.
     */
    public boolean func_78612_b(Block block, int x, int y, int z) { // renderBlockByRenderType
        return block.func_71857_b() == 0 && func_78570_q(block, x, y, z);
    }

    public void func_78600_a(Block block, int metadata, float brightness) { // renderBlockAsItem
        if (block.func_71857_b() != 0) return;
        Tessellator.field_78398_a.func_78382_b();
        for (int side = 0; side < 6; side++) face(side, -0.5D, -0.5D, -0.5D);
        Tessellator.field_78398_a.func_78381_a();
    }

    public static boolean func_78597_b(int renderType) { // renderItemIn3d
        return renderType == 0;
    }

    /**
     * Always draws all six faces, unlike the game, which skips faces hidden by neighbours and
     * applies lighting.
     */
    public boolean func_78570_q(Block block, int x, int y, int z) { // renderStandardBlock
        for (int side = 0; side < 6; side++) face(side, x, y, z);
        return true;
    }

    public void func_78613_a(Block block, double x, double y, double z, Icon icon) { // renderFaceYNeg
        face(0, x, y, z);
    }

    public void func_78617_b(Block block, double x, double y, double z, Icon icon) { // renderFaceYPos
        face(1, x, y, z);
    }

    public void func_78611_c(Block block, double x, double y, double z, Icon icon) { // renderFaceZNeg
        face(2, x, y, z);
    }

    public void func_78622_d(Block block, double x, double y, double z, Icon icon) { // renderFaceZPos
        face(3, x, y, z);
    }

    public void func_78573_e(Block block, double x, double y, double z, Icon icon) { // renderFaceXNeg
        face(4, x, y, z);
    }

    public void func_78605_f(Block block, double x, double y, double z, Icon icon) { // renderFaceXPos
        face(5, x, y, z);
    }

    /** The four corners of one side of the render bounds, moved to (x, y, z). */
    private void face(int side, double x, double y, double z) {
        int axis = side < 2 ? 1 : side < 4 ? 2 : 0;
        double[] origin = { x, y, z };
        for (int corner = 0; corner < 4; corner++) {
            double[] vertex = new double[3];
            for (int index = 0; index < 3; index++) {
                boolean max = index == axis ? side % 2 == 1 : index == (axis + 1) % 3 ? corner >= 2 : corner == 1 || corner == 2;
                vertex[index] = origin[index] + bounds[max ? index + 3 : index];
            }
            Tessellator.field_78398_a.func_78374_a(vertex[0], vertex[1], vertex[2], 0.0D, 0.0D);
        }
    }
}
