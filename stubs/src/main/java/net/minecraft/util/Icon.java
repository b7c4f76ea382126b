package net.minecraft.util;

/** Stand-in for Minecraft's Icon: a registered block texture. */
public interface Icon {
}
