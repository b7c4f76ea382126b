package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Tessellator: keeps every vertex added, as {x, y, z, u, v}. */
public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator(); // instance
    public final List<double[]> vertices = new ArrayList<double[]>();

    public void func_78382_b() { // startDrawingQuads
    }

    public void func_78374_a(double x, double y, double z, double u, double v) { // addVertexWithUV
        vertices.add(new double[] { x, y, z, u, v });
    }

    public int func_78381_a() { // draw
        return vertices.size();
    }
}
