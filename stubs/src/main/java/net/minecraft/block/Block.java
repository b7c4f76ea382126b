package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.6.4's Block, with the few blocks that the mod's jobs meet. */
public class Block {
    public static final Block[] field_71973_m = new Block[4096]; // blocksList
    public static final Block field_71981_t = new Block(1, Material.field_76246_e); // stone
    public static final BlockPistonBase field_71956_V = new BlockPistonBase(29); // pistonStickyBase
    public static final Block field_71962_X = new Block(31, Material.field_76254_j); // tallGrass
    public static final BlockPistonBase field_71963_Z = new BlockPistonBase(33); // pistonBase
    public static final Block field_72099_aa = new Block(34, Material.field_76233_E); // pistonExtension
    public static final BlockPistonMoving field_71996_af = new BlockPistonMoving(36); // pistonMoving
    public static final Block field_72089_ap = new Block(49, Material.field_76246_e).func_71848_c(50.0F); // obsidian
    public static final Block field_94341_cc = new Block(152, Material.field_76246_e); // blockRedstone
    public final int field_71990_ca; // blockID
    public final Material field_72018_cp; // blockMaterial
    protected float field_71989_cb; // blockHardness
    protected Icon field_94336_cN; // blockIcon
    private String unlocalizedName;

    public Block(int id, Material material) {
        field_71990_ca = id;
        field_72018_cp = material;
        // Silently replaces an occupied slot, unlike the game's Block, which throws
        // IllegalArgumentException.
        field_71973_m[id] = this;
    }

    public Block func_71864_b(String name) { // setUnlocalizedName
        unlocalizedName = name;
        return this;
    }

    public String func_71917_a() { // getUnlocalizedName
        return "tile." + unlocalizedName;
    }

    public Block func_71848_c(float hardness) { // setHardness
        field_71989_cb = hardness;
        return this;
    }

    public float func_71934_m(World world, int x, int y, int z) { // getBlockHardness
        return field_71989_cb;
    }

    public int func_71915_e() { // getMobilityFlag
        return field_72018_cp.func_76227_m();
    }

    /**
     * Always false here; Forge's Block returns its isBlockContainer flag.
     */
    public boolean hasTileEntity(int metadata) {
        return false;
    }

    public boolean func_71926_d() { // isOpaqueCube
        return true;
    }

    public boolean func_71886_c() { // renderAsNormalBlock
        return true;
    }

    public int func_71857_b() { // getRenderType
        return 0;
    }

    public int func_71856_s_() { // getRenderBlockPass
        return 0;
    }

    /** registerIcons: the game's own art is not part of the stand-in. */
    public void func_94332_a(IconRegister register) {
    }

    public Icon func_71858_a(int side, int metadata) { // getIcon
        return field_94336_cN;
    }

    /**
     * Always the full unit cube here. The game's Block offsets its own min and max bounds, so
     * slabs and similar blocks get smaller boxes.
     */
    public AxisAlignedBB func_71872_e(World world, int x, int y, int z) { // getCollisionBoundingBoxFromPool
        return AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1);
    }

    /** dropBlockAsItem: the stand-in world has no item entities to drop. */
    public void func_71897_c(World world, int x, int y, int z, int metadata, int fortune) {
    }

    public void func_71866_a(World world, int x, int y, int z, Entity entity, float fallDistance) { // onFallenUpon
    }

    public void func_71863_a(World world, int x, int y, int z, int neighborBlockId) { // onNeighborBlockChange
    }

    public boolean func_71883_b(World world, int x, int y, int z, int eventId, int eventParameter) { // onBlockEventReceived
        return false;
    }
}
