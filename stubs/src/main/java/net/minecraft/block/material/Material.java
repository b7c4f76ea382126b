package net.minecraft.block.material;

/** Stand-in for Minecraft's Material: only how a piston treats its blocks. */
public class Material {
    public static final Material field_76248_c = new Material(0); // ground
    public static final Material field_76246_e = new Material(0); // rock
    public static final Material field_76254_j = new Material(1); // plants
    public static final Material field_76233_E = new Material(2); // piston
    private final int mobilityFlag;

    private Material(int mobilityFlag) {
        this.mobilityFlag = mobilityFlag;
    }

    /** getMaterialMobility: 0 moves, 1 breaks when pushed, 2 cannot be pushed. */
    public int func_76227_m() {
        return mobilityFlag;
    }
}
