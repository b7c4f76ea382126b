/*
 * Builds pistons in a world, starts them by placing field_94341_cc beside them, ticks four times
 * and reads block ids, piston metadata and entity positions. Removing that block starts the sticky
 * retraction. The tests cover pushing and pulling a slime block's attached blocks, the
 * twelve-block limit, a stopped line and a breakable block, and the launch of entities standing on
 * a pushed slime block.
 */
package com.example.slimeblockbackport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InGame.class)
public class PistonTest {
    /**
     * Direction values, as stored in piston metadata and used as Facing indices.
     */
    private static final int UP = 1;
    private static final int EAST = 5;
    private static final int STONE = Block.field_71981_t.field_71990_ca;
    private final World world = new World();

    private void set(int x, int y, int z, Block block, int metadata) {
        world.func_72832_d(x, y, z, block.field_71990_ca, metadata, 3);
    }

    private int id(int x, int y, int z) {
        return world.func_72798_a(x, y, z);
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) world.func_72835_b();
    }

    @Test
    public void stickyPistonPushesAndPullsBackWhatSticksToASlimeBlock() {
        // The sticky piston faces east with a slime block in front and stone on top and at z+1. At
        // z-1 is field_72089_ap, a block canMove always refuses, so it must stay behind.
        int slime = SlimeBlockBackport.slimeBlock.field_71990_ca;
        set(0, 64, 0, Block.field_71956_V, EAST);
        set(1, 64, 0, SlimeBlockBackport.slimeBlock, 0);
        set(1, 65, 0, Block.field_71981_t, 0);
        set(1, 64, 1, Block.field_71981_t, 0);
        set(1, 64, -1, Block.field_72089_ap, 0);
        set(-1, 64, 0, Block.field_94341_cc, 0);
        // After four ticks, the slime block and both stones sit one step east, and the head
        // field_72099_aa fills the slime block's old place.
        tick(4);
        assertEquals(slime, id(2, 64, 0));
        assertEquals(STONE, id(2, 65, 0));
        assertEquals(STONE, id(2, 64, 1));
        assertEquals(Block.field_72099_aa.field_71990_ca, id(1, 64, 0));
        assertEquals(0, id(1, 65, 0) + id(1, 64, 1));
        assertEquals(Block.field_72089_ap.field_71990_ca, id(1, 64, -1));

        // Removing the block at x -1 retracts the piston. The slime block, two in front of the
        // base, is pulled back with both stones, and the base metadata is plain EAST again, as
        // handleStickyRetraction writes it.
        world.func_94571_i(-1, 64, 0);
        tick(4);
        assertEquals(slime, id(1, 64, 0));
        assertEquals(STONE, id(1, 65, 0));
        assertEquals(STONE, id(1, 64, 1));
        assertEquals(0, id(2, 64, 0) + id(2, 65, 0) + id(2, 64, 1));
        assertEquals(EAST, world.func_72805_g(0, 64, 0));
    }

    @Test
    public void pistonMovesTwelveBlocksButNotThirteen() {
        set(0, 64, 0, Block.field_71963_Z, UP);
        set(2, 64, 0, Block.field_71963_Z, UP);
        // The left column holds 12 stones (y 65 to 76) and the right 13 (y 65 to 77). With
        // PUSH_LIMIT 12, addLine fails on the right column's thirteenth block.
        for (int y = 65; y < 77; y++) set(0, y, 0, Block.field_71981_t, 0);
        for (int y = 65; y < 78; y++) set(2, y, 0, Block.field_71981_t, 0);
        set(1, 64, 0, Block.field_94341_cc, 0);
        tick(4);
        // The left column rose one block, with the head at 65. The right column is unchanged and
        // its piston keeps metadata UP, so it never extended.
        assertEquals(STONE, id(0, 77, 0));
        assertEquals(Block.field_72099_aa.field_71990_ca, id(0, 65, 0));
        assertEquals(STONE, id(2, 65, 0));
        assertEquals(0, id(2, 78, 0));
        assertEquals(UP, world.func_72805_g(2, 64, 0));
    }

    @Test
    public void obsidianAheadOfAnAttachedBlockStopsThePushAndABreakableBlockIsDestroyed() {
        set(0, 64, 0, Block.field_71963_Z, EAST);
        set(1, 64, 0, SlimeBlockBackport.slimeBlock, 0);
        set(1, 65, 0, Block.field_71981_t, 0);
        set(2, 65, 0, Block.field_72089_ap, 0);
        set(0, 64, 2, Block.field_71963_Z, EAST);
        set(1, 64, 2, Block.field_71981_t, 0);
        set(2, 64, 2, Block.field_71962_X, 0);
        set(0, 64, 1, Block.field_94341_cc, 0);
        // First piston: the stone above the slime block has field_72089_ap ahead of it, so collect
        // fails and nothing moves. Second piston: the block ahead of the stone is destroyed and
        // the stone takes its place, leaving 3,64,2 empty.
        tick(4);
        assertEquals(SlimeBlockBackport.slimeBlock.field_71990_ca, id(1, 64, 0));
        assertEquals(STONE, id(1, 65, 0));
        assertEquals(EAST, world.func_72805_g(0, 64, 0));
        assertEquals(STONE, id(2, 64, 2));
        assertEquals(0, id(3, 64, 2));
    }

    @Test
    public void pushedSlimeBlockLaunchesWhatStandsOnIt() {
        set(0, 64, 0, Block.field_71963_Z, UP);
        set(2, 64, 0, Block.field_71963_Z, UP);
        set(0, 65, 0, SlimeBlockBackport.slimeBlock, 0);
        set(2, 65, 0, Block.field_71981_t, 0);
        // Both entities start at y 66, on top of the blocks at y 65.
        EntityLivingBase onSlime = standOn(0);
        EntityLivingBase onStone = standOn(2);
        set(1, 64, 0, Block.field_94341_cc, 0);
        // Within one tick the push on the slime column has set the entity's vertical motion above
        // 0.5, while pushing stone sets no upward motion.
        tick(1);
        assertTrue(onSlime.field_70181_x > 0.5D);
        assertTrue(onStone.field_70181_x <= 0.0D);
        tick(3);
        // Three ticks later the launched entity is above 68, while the other rests on the moved
        // stone's top at exactly 67.
        assertTrue(onSlime.field_70163_u > 68.0D);
        assertEquals(67.0D, onStone.field_70163_u, 1e-9);
    }

    private EntityLivingBase standOn(int x) {
        EntityLivingBase entity = new EntityLivingBase(world);
        entity.func_70107_b(x + 0.5D, 66.0D, 0.5D);
        world.func_72838_d(entity);
        return entity;
    }
}
