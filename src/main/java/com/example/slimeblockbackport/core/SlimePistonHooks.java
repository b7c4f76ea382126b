package com.example.slimeblockbackport.core;

import com.example.slimeblockbackport.SlimeBlockBackport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.BlockPistonMoving;
import net.minecraft.util.Facing;
import net.minecraft.world.World;

/**
 * Replaces BlockPistonBase's canExtend and tryExtend, and a sticky piston's retraction. A piston moves the
 * block in front of it, the line of blocks ahead of each moving block, and every block stuck to a moving
 * slime block, with what those push ahead of them.
 */
public final class SlimePistonHooks {
    /** More moving blocks than this and nothing moves. */
    private static final int PUSH_LIMIT = 12;

    private SlimePistonHooks() {
    }

    public static boolean canExtend(World world, int x, int y, int z, int direction) {
        int[] piston = { x, y, z };
        return collect(world, piston, offset(piston, direction), direction, new ArrayList<int[]>(), new ArrayList<int[]>());
    }

    /**
     * Moves the structure in front of the piston one step and puts the moving head in front of it.
     */
    public static boolean tryExtend(BlockPistonBase piston, World world, int x, int y, int z, int direction) {
        int[] base = { x, y, z };
        int[] head = offset(base, direction);
        if (!move(world, base, head, direction, true)) return false;
        int headMetadata = direction | (piston.field_71990_ca == Block.field_71956_V.field_71990_ca ? 8 : 0);
        world.func_72832_d(head[0], head[1], head[2], Block.field_71996_af.field_71990_ca, headMetadata, 4);
        world.func_72837_a(head[0], head[1], head[2],
                BlockPistonMoving.func_72297_a(Block.field_72099_aa.field_71990_ca, headMetadata, direction, true, false));
        return true;
    }

    public static boolean shouldHandleStickyRetraction(BlockPistonBase piston, int eventId) {
        return eventId == 1 && piston.field_71990_ca == Block.field_71956_V.field_71990_ca;
    }

    /**
     * The head goes and the base is no longer extended; the block two in front of the base is pulled one
     * step back when it can move, with its structure when it is a slime block.
     */
    public static boolean handleStickyRetraction(BlockPistonBase piston, World world, int x, int y, int z, int eventId, int direction) {
        int[] base = { x, y, z };
        int[] head = offset(base, direction);
        int[] pulled = offset(head, direction);
        world.func_72921_c(x, y, z, direction, 2);
        world.func_94571_i(head[0], head[1], head[2]);
        int id = world.func_72798_a(pulled[0], pulled[1], pulled[2]);
        if (id != 0 && Block.field_71973_m[id].func_71915_e() == 0) {
            move(world, base, pulled, direction, false);
        }
        return true;
    }

    /**
     * Moves the structure that starts at start one step along the piston's direction when extending, or
     * back toward the piston. Breakable blocks in the way are dropped. Each moving block becomes a moving
     * piston block one step further on.
     */
    private static boolean move(World world, int[] piston, int[] start, int direction, boolean extending) {
        int movement = extending ? direction : Facing.field_71588_a[direction];
        List<int[]> moving = new ArrayList<int[]>();
        List<int[]> destroyed = new ArrayList<int[]>();
        if (!collect(world, piston, start, movement, moving, destroyed)) return false;
        for (int[] block : destroyed) {
            int id = world.func_72798_a(block[0], block[1], block[2]);
            Block.field_71973_m[id].func_71897_c(world, block[0], block[1], block[2], world.func_72805_g(block[0], block[1], block[2]), 0);
            world.func_94571_i(block[0], block[1], block[2]);
        }
        int[][] stored = new int[moving.size()][];
        for (int index = 0; index < stored.length; index++) {
            int[] block = moving.get(index);
            stored[index] = new int[] { world.func_72798_a(block[0], block[1], block[2]), world.func_72805_g(block[0], block[1], block[2]) };
        }
        // All blocks leave before any arrives, so a block may move into the place another one left.
        for (int[] block : moving) {
            world.func_72832_d(block[0], block[1], block[2], 0, 0, 2);
        }
        for (int index = 0; index < stored.length; index++) {
            int[] to = offset(moving.get(index), movement);
            world.func_72832_d(to[0], to[1], to[2], Block.field_71996_af.field_71990_ca, stored[index][1], 4);
            world.func_72837_a(to[0], to[1], to[2], BlockPistonMoving.func_72297_a(stored[index][0], stored[index][1], direction, extending, false));
        }
        return true;
    }

    /**
     * Finds the blocks that move with start. False when one of them is stopped or there are too many.
     */
    private static boolean collect(World world, int[] piston, int[] start, int movement, List<int[]> moving, List<int[]> destroyed) {
        if (!addLine(world, piston, start, movement, moving, destroyed)) return false;
        for (int index = 0; index < moving.size(); index++) {
            int[] block = moving.get(index);
            if (SlimeBlockBackport.slimeBlock == null
                    || world.func_72798_a(block[0], block[1], block[2]) != SlimeBlockBackport.slimeBlock.field_71990_ca) continue;
            for (int side = 0; side < 6; side++) {
                int[] neighbor = offset(block, side);
                int id = world.func_72798_a(neighbor[0], neighbor[1], neighbor[2]);
                // A neighbour that cannot move, or would break, stays where it is. addLine skips one already found.
                if (id == 0 || Block.field_71973_m[id].func_71915_e() != 0 || !canMove(world, piston, neighbor, movement)) continue;
                if (!addLine(world, piston, neighbor, movement, moving, destroyed)) return false;
            }
        }
        return true;
    }

    /**
     * Adds block and the blocks ahead of it, up to air, a block already found, or a breakable block, which
     * is destroyed. False when one cannot move or there are too many.
     */
    private static boolean addLine(World world, int[] piston, int[] block, int movement, List<int[]> moving, List<int[]> destroyed) {
        for (; ; block = offset(block, movement)) {
            int id = world.func_72798_a(block[0], block[1], block[2]);
            if (id == 0 || contains(moving, block) || contains(destroyed, block)) return true;
            if (Block.field_71973_m[id].func_71915_e() == 1) {
                destroyed.add(block);
                return true;
            }
            if (!canMove(world, piston, block, movement)) return false;
            moving.add(block);
            if (moving.size() > PUSH_LIMIT) return false;
        }
    }

    private static boolean canMove(World world, int[] piston, int[] block, int movement) {
        int toY = block[1] + Facing.field_71587_c[movement];
        if (Arrays.equals(block, piston) || toY < 0 || toY > 255) return false;
        int id = world.func_72798_a(block[0], block[1], block[2]);
        int metadata = world.func_72805_g(block[0], block[1], block[2]);
        Block type = Block.field_71973_m[id];
        if (id == Block.field_72089_ap.field_71990_ca || type.func_71934_m(world, block[0], block[1], block[2]) == -1.0F
                || type.func_71915_e() == 2 || type.hasTileEntity(metadata)) return false;
        return !(type instanceof BlockPistonBase) || !BlockPistonBase.func_72114_f(metadata);
    }

    private static boolean contains(List<int[]> blocks, int[] block) {
        for (int[] other : blocks) {
            if (Arrays.equals(other, block)) return true;
        }
        return false;
    }

    private static int[] offset(int[] block, int side) {
        return new int[] { block[0] + Facing.field_71586_b[side], block[1] + Facing.field_71587_c[side], block[2] + Facing.field_71585_d[side] };
    }
}
