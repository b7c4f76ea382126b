package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Facing;

/**
 * Stand-in for Minecraft 1.6.4's World: block IDs and metadata, tile entities, entities and queued block events.
 * Its tick runs the block events, then the tile entities, then the entities.
 */
public class World {
    public boolean field_72995_K; // isRemote
    public Random field_73012_v = new Random(); // rand
    public final List<Entity> field_72996_f = new ArrayList<Entity>(); // loadedEntityList
    private final Map<List<Integer>, int[]> blocks = new HashMap<List<Integer>, int[]>();
    private final Map<List<Integer>, TileEntity> tileEntities = new LinkedHashMap<List<Integer>, TileEntity>();
    private final List<int[]> blockEvents = new ArrayList<int[]>();

    private static List<Integer> position(int x, int y, int z) {
        return Arrays.asList(Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z));
    }

    public int func_72798_a(int x, int y, int z) { // getBlockId
        int[] block = blocks.get(position(x, y, z));
        return block == null ? 0 : block[0];
    }

    public int func_72805_g(int x, int y, int z) { // getBlockMetadata
        int[] block = blocks.get(position(x, y, z));
        return block == null ? 0 : block[1];
    }

    /** setBlock: flag 1 tells the neighbours. A tile entity there goes with the old block. */
    public boolean func_72832_d(int x, int y, int z, int id, int metadata, int flags) {
        if (id == 0) {
            blocks.remove(position(x, y, z));
        } else {
            blocks.put(position(x, y, z), new int[] { id, metadata });
        }
        tileEntities.remove(position(x, y, z));
        if ((flags & 1) != 0) func_72898_h(x, y, z, id);
        // Always true here, while Minecraft answers false when the position is out of range or
        // nothing changed.
        return true;
    }

    public boolean func_94571_i(int x, int y, int z) { // setBlockToAir
        return func_72832_d(x, y, z, 0, 0, 3);
    }

    public boolean func_72921_c(int x, int y, int z, int metadata, int flags) { // setBlockMetadataWithNotify
        int[] block = blocks.get(position(x, y, z));
        if (block != null) block[1] = metadata;
        return block != null;
    }

    public void func_72898_h(int x, int y, int z, int blockId) { // notifyBlocksOfNeighborChange
        // Neighbours are visited down, up, north, south, west, east, while Minecraft goes west,
        // east, down, up, north, south.
        for (int side = 0; side < 6; side++) {
            int neighborX = x + Facing.field_71586_b[side], neighborY = y + Facing.field_71587_c[side], neighborZ = z + Facing.field_71585_d[side];
            int id = func_72798_a(neighborX, neighborY, neighborZ);
            if (id > 0) Block.field_71973_m[id].func_71863_a(this, neighborX, neighborY, neighborZ, blockId);
        }
    }

    public TileEntity func_72796_p(int x, int y, int z) { // getBlockTileEntity
        return tileEntities.get(position(x, y, z));
    }

    public void func_72837_a(int x, int y, int z, TileEntity tileEntity) { // setBlockTileEntity
        tileEntity.field_70331_k = this;
        tileEntity.field_70329_l = x;
        tileEntity.field_70330_m = y;
        tileEntity.field_70327_n = z;
        tileEntities.put(position(x, y, z), tileEntity);
    }

    public void func_72932_q(int x, int y, int z) { // removeBlockTileEntity
        tileEntities.remove(position(x, y, z));
    }

    public void func_72965_b(int x, int y, int z, int blockId, int eventId, int eventParameter) { // addBlockEvent
        // Equal events are queued again here, while WorldServer drops such duplicates.
        blockEvents.add(new int[] { x, y, z, blockId, eventId, eventParameter });
    }

    public boolean func_72838_d(Entity entity) { // spawnEntityInWorld
        return field_72996_f.add(entity);
    }

    /** spawnParticle: nothing is drawn. */
    public void func_72869_a(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
    }

    public List<Entity> func_72839_b(Entity excluded, AxisAlignedBB box) { // getEntitiesWithinAABBExcludingEntity
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : field_72996_f) {
            if (entity != excluded && entity.field_70121_D.func_72326_a(box)) found.add(entity);
        }
        return found;
    }

    public List<AxisAlignedBB> func_72945_a(Entity entity, AxisAlignedBB box) { // getCollidingBoundingBoxes
        List<AxisAlignedBB> found = new ArrayList<AxisAlignedBB>();
        for (int x = (int) Math.floor(box.field_72340_a); x <= (int) Math.floor(box.field_72336_d); x++) {
            for (int y = (int) Math.floor(box.field_72338_b); y <= (int) Math.floor(box.field_72337_e); y++) {
                for (int z = (int) Math.floor(box.field_72339_c); z <= (int) Math.floor(box.field_72334_f); z++) {
                    int id = func_72798_a(x, y, z);
                    AxisAlignedBB blockBox = id == 0 ? null : Block.field_71973_m[id].func_71872_e(this, x, y, z);
                    if (blockBox != null && blockBox.func_72326_a(box)) found.add(blockBox);
                }
            }
        }
        return found;
    }

    public void func_72835_b() { // tick
        // Events added while these run wait for the next tick, while WorldServer runs them in the
        // same tick until none are left.
        List<int[]> events = new ArrayList<int[]>(blockEvents);
        blockEvents.clear();
        for (int[] event : events) {
            if (func_72798_a(event[0], event[1], event[2]) == event[3]) {
                Block.field_71973_m[event[3]].func_71883_b(this, event[0], event[1], event[2], event[4], event[5]);
            }
        }
        // Tile entities run before entities here, while Minecraft's updateEntities updates
        // entities first.
        for (TileEntity tileEntity : new ArrayList<TileEntity>(tileEntities.values())) tileEntity.func_70316_g();
        for (Entity entity : new ArrayList<Entity>(field_72996_f)) {
            entity.func_70071_h_();
            if (entity.field_70128_L) field_72996_f.remove(entity);
        }
    }
}
