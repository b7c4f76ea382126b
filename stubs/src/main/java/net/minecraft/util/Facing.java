package net.minecraft.util;

/** Stand-in for Minecraft's Facing: the opposite of each side and its offsets (0 down, 1 up, 2 north, 3 south, 4 west, 5 east). */
public class Facing {
    public static final int[] field_71588_a = { 1, 0, 3, 2, 5, 4 }; // oppositeSide
    public static final int[] field_71586_b = { 0, 0, 0, 0, -1, 1 }; // offsetsXForSide
    public static final int[] field_71587_c = { -1, 1, 0, 0, 0, 0 }; // offsetsYForSide
    public static final int[] field_71585_d = { 0, 0, -1, 1, 0, 0 }; // offsetsZForSide
}
