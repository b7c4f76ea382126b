package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for LWJGL's GL11: no drawing; it keeps every call made, in order, so that a run can read the state. */
public final class GL11 {
    public static final int GL_CULL_FACE = 2884;
    /** Each call as its name and arguments, e.g. "glDepthMask false". */
    public static final List<String> calls = new ArrayList<String>();

    private GL11() {
    }

    public static void glEnable(int cap) {
        calls.add("glEnable " + cap);
    }

    public static void glDisable(int cap) {
        calls.add("glDisable " + cap);
    }

    public static void glDepthMask(boolean flag) {
        calls.add("glDepthMask " + flag);
    }

    public static void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        calls.add("glColorMask " + red + " " + green + " " + blue + " " + alpha);
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        calls.add("glColor4f " + red + " " + green + " " + blue + " " + alpha);
    }

    public static void glTranslatef(float x, float y, float z) {
        calls.add("glTranslatef " + x + " " + y + " " + z);
    }

    public static void glCallList(int list) {
        calls.add("glCallList " + list);
    }
}
