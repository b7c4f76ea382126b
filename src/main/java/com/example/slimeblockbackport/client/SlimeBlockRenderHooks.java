package com.example.slimeblockbackport.client;

import com.example.slimeblockbackport.BlockSlime;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

/**
 * Called from the patched RenderBlocks. The slime block is drawn as an inner cube inside the full outer
 * cube, both with its icon.
 */
public final class SlimeBlockRenderHooks {
    private static final double INNER_MIN = 3.0D / 16.0D;
    private static final double INNER_MAX = 13.0D / 16.0D;

    private SlimeBlockRenderHooks() {
    }

    /**
     * Draws the slime block in the world and returns true; false for any other block.
     */
    public static boolean renderCustomWorldBlock(RenderBlocks renderer, Block block, int x, int y, int z) {
        if (!(block instanceof BlockSlime)) return false;
        renderer.func_83020_a(INNER_MIN, INNER_MIN, INNER_MIN, INNER_MAX, INNER_MAX, INNER_MAX);
        renderer.func_78570_q(block, x, y, z);
        renderer.func_83020_a(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
        renderer.func_78570_q(block, x, y, z);
        return true;
    }

    /**
     * Draws the slime block's item in inventories and hands and returns true; false for any other block.
     */
    public static boolean renderCustomInventoryBlock(RenderBlocks renderer, Block block, int metadata) {
        if (!(block instanceof BlockSlime)) return false;
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        drawItemCube(renderer, block, metadata, INNER_MIN, INNER_MAX);
        drawItemCube(renderer, block, metadata, 0.0D, 1.0D);
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        return true;
    }

    /**
     * The slime block's item is drawn as a 3D block.
     */
    public static boolean shouldRenderItemIn3d(int renderType) {
        return renderType == BlockSlime.renderType;
    }

    private static void drawItemCube(RenderBlocks renderer, Block block, int metadata, double min, double max) {
        Tessellator tessellator = Tessellator.field_78398_a;
        renderer.func_83020_a(min, min, min, max, max, max);
        tessellator.func_78382_b();
        renderer.func_78613_a(block, 0.0D, 0.0D, 0.0D, block.func_71858_a(0, metadata));
        renderer.func_78617_b(block, 0.0D, 0.0D, 0.0D, block.func_71858_a(1, metadata));
        renderer.func_78611_c(block, 0.0D, 0.0D, 0.0D, block.func_71858_a(2, metadata));
        renderer.func_78622_d(block, 0.0D, 0.0D, 0.0D, block.func_71858_a(3, metadata));
        renderer.func_78573_e(block, 0.0D, 0.0D, 0.0D, block.func_71858_a(4, metadata));
        renderer.func_78605_f(block, 0.0D, 0.0D, 0.0D, block.func_71858_a(5, metadata));
        tessellator.func_78381_a();
    }
}
