package com.example.itemframeplus;

import cpw.mods.fml.common.Mod;

/** Stand-in for the optional mod Item Frame Plus: only its mod ID, so that the game reports it loaded. */
@Mod(modid = "itemframeplus", name = "Item Frame Plus")
public class ItemFramePlus {
}
