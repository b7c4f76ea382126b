package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.Facing;
import net.minecraft.world.World;

/**
 * Stand-in for Minecraft's BlockPistonBase. A block of redstone beside it powers it; a neighbour change queues
 * the extend (0) or retract (1) block event. The bodies of canExtend and tryExtend are the mod's: its
 * transformer always replaces them.
 */
public class BlockPistonBase extends Block {
    public BlockPistonBase(int id) {
        super(id, Material.field_76246_e);
    }

    public static boolean func_72114_f(int metadata) { // isExtended
        return (metadata & 8) != 0;
    }

    public void func_71863_a(World world, int x, int y, int z, int neighborBlockId) {
        int metadata = world.func_72805_g(x, y, z);
        int direction = metadata & 7;
        boolean powered = false;
        for (int side = 0; side < 6; side++) {
            powered |= side != direction && world.func_72798_a(x + Facing.field_71586_b[side], y + Facing.field_71587_c[side],
                    z + Facing.field_71585_d[side]) == Block.field_94341_cc.field_71990_ca;
        }
        if (powered && !func_72114_f(metadata)) {
            if (func_72112_i(world, x, y, z, direction)) world.func_72965_b(x, y, z, field_71990_ca, 0, direction);
        } else if (!powered && func_72114_f(metadata)) {
            world.func_72921_c(x, y, z, direction, 2);
            world.func_72965_b(x, y, z, field_71990_ca, 1, direction);
        }
    }

    public boolean func_71883_b(World world, int x, int y, int z, int eventId, int direction) {
        if (eventId == 0) {
            if (!func_72115_j(world, x, y, z, direction)) return false;
            world.func_72921_c(x, y, z, direction | 8, 2);
        } else if (eventId == 1) {
            // The head goes; the mod handles a sticky piston's retraction.
            world.func_94571_i(x + Facing.field_71586_b[direction], y + Facing.field_71587_c[direction], z + Facing.field_71585_d[direction]);
        }
        return true;
    }

    /** canExtend: replaced by the mod's transformer. */
    private static boolean func_72112_i(World world, int x, int y, int z, int direction) {
        return false;
    }

    /** tryExtend: replaced by the mod's transformer. */
    private boolean func_72115_j(World world, int x, int y, int z, int direction) {
        return false;
    }
}
