package com.example.itemframeplus.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Item Frame Plus's MapColorHooks: keeps the map colours it is given. */
public final class MapColorHooks {
    /** Each registration as {block ID, metadata, colour}. */
    public static final List<int[]> registered = new ArrayList<int[]>();

    private MapColorHooks() {
    }

    public static void registerBlockMapColor(int blockId, int metadata, int color) {
        registered.add(new int[] { blockId, metadata, color });
    }
}
