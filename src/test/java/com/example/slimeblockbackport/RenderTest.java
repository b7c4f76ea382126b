/*
 * Checks the slime block's client drawing by reading the vertices the tessellator records, and the
 * GL calls logged, through the game's own renderer. A world draw and an item draw must each yield
 * an inner and an outer cube. Further tests check the translucent prepass's exact GL call order,
 * and that oozing alone binds its own icon in the effect list.
 */
package com.example.slimeblockbackport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.opengl.GL11;

@RunWith(InGame.class)
public class RenderTest {
    /**
     * The same bounds as SlimeBlockRenderHooks: 3/16 is 0.1875 and 13/16 is 0.8125.
     */
    private static final double INNER_MIN = 3.0D / 16.0D;
    private static final double INNER_MAX = 13.0D / 16.0D;
    /**
     * Vertices are appended in drawing order, so each assertion picks a face group by index range.
     */
    private final List<double[]> vertices = Tessellator.field_78398_a.vertices;

    /** The box {minX, minY, minZ, maxX, maxY, maxZ} around the vertices from (inclusive) to (exclusive). */
    private double[] box(int from, int to) {
        // Starting from plus and minus 1e9 lets the first vertex set every bound.
        double[] box = { 1e9, 1e9, 1e9, -1e9, -1e9, -1e9 };
        for (double[] vertex : vertices.subList(from, to)) {
            for (int axis = 0; axis < 3; axis++) {
                box[axis] = Math.min(box[axis], vertex[axis]);
                box[axis + 3] = Math.max(box[axis + 3], vertex[axis]);
            }
        }
        return box;
    }

    @Test
    public void slimeBlockIsDrawnAsAnInnerAndAnOuterCube() {
        RenderBlocks renderer = new RenderBlocks();
        // A world draw at 2,64,3 gives 48 vertices, six faces of four per cube: first the inner
        // cube shifted by the block position, then the full cube.
        assertTrue(renderer.func_78612_b(SlimeBlockBackport.slimeBlock, 2, 64, 3));
        assertEquals(48, vertices.size());
        assertArrayEquals(new double[] { 2 + INNER_MIN, 64 + INNER_MIN, 3 + INNER_MIN, 2 + INNER_MAX, 64 + INNER_MAX, 3 + INNER_MAX }, box(0, 24), 1e-9);
        assertArrayEquals(new double[] { 2, 64, 3, 3, 65, 4 }, box(24, 48), 1e-9);

        // Stone adds one cube of 24, bringing the total to 72.
        assertTrue(renderer.func_78612_b(Block.field_71981_t, 0, 0, 0));
        assertEquals(72, vertices.size());

        // The item draw adds 48 vertices at the origin; the half-block shift is a GL translation,
        // so it does not show in the recorded positions.
        renderer.func_78600_a(SlimeBlockBackport.slimeBlock, 0, 1.0F);
        assertEquals(120, vertices.size());
        assertArrayEquals(new double[] { INNER_MIN, INNER_MIN, INNER_MIN, INNER_MAX, INNER_MAX, INNER_MAX }, box(72, 96), 1e-9);
        assertArrayEquals(new double[] { 0, 0, 0, 1, 1, 1 }, box(96, 120), 1e-9);

        // Only the slime block's render type is drawn as a 3D item.
        assertTrue(RenderBlocks.func_78597_b(BlockSlime.renderType));
        assertFalse(RenderBlocks.func_78597_b(BlockSlime.renderType + 1));
    }

    @Test
    public void translucentPrepassWritesNoDepthAndCullsFaces() {
        // Cleared first, so the list holds only the calls made by this prepass.
        GL11.calls.clear();
        new EntityRenderer(Minecraft.func_71410_x()).func_78471_a(0.0F, 0L);
        // The exact sequence: both masks are restored after the call list, and any added or
        // reordered GL call fails the test.
        assertEquals(Arrays.asList("glEnable 2884", "glDepthMask false", "glColorMask false false false false", "glCallList 1",
                "glDepthMask true", "glColorMask true true true true", "glEnable 2884"), GL11.calls);
    }

    @Test
    public void oozingHasItsOwnIconInTheEffectList() {
        Minecraft minecraft = Minecraft.func_71410_x();
        InventoryEffectRenderer screen = new InventoryEffectRenderer();
        // With these screen values, each effect's icon quad spans x 16 to 34 and y 27 to 45, an 18
        // by 18 square.
        screen.field_74198_m = 134;
        screen.field_74197_n = 20;
        minecraft.field_71439_g = new EntityLivingBase(new World());
        minecraft.field_71439_g.func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, 600, 0));
        screen.func_74221_h();
        // The other effect binds nothing here, so bound stays null, and its quad is vertices 0 to
        // 3.
        assertNull(minecraft.func_110434_K().bound);
        assertArrayEquals(new double[] { 16, 27, 0, 34, 45, 0 }, box(0, 4), 1e-9);

        // Effect 24 binds its own texture, sets the colour once, and draws its quad in the same
        // place as vertices 4 to 7.
        GL11.calls.clear();
        minecraft.field_71439_g = new EntityLivingBase(new World());
        minecraft.field_71439_g.func_70690_d(new PotionEffect(24, 600, 0));
        screen.func_74221_h();
        assertEquals("slimeblockbackport:textures/gui/oozing.png", minecraft.func_110434_K().bound.toString());
        assertEquals(Arrays.asList("glColor4f 1.0 1.0 1.0 1.0"), GL11.calls);
        assertEquals(8, vertices.size());
        assertArrayEquals(new double[] { 16, 27, 0, 34, 45, 0 }, box(4, 8), 1e-9);
    }
}
