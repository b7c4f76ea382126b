package com.example.slimeblockbackport.core;

import com.example.slimeblockbackport.SlimeBlockBackport;

import net.minecraft.entity.Entity;

/**
 * Called from the patched Entity.moveEntity.
 */
public final class SlimeBlockHooks {
    private SlimeBlockHooks() {
    }

    /**
     * Runs in place of `motionY = 0` after a vertical collision. An entity that falls onto a slime block
     * without sneaking bounces back up with the same speed.
     */
    public static void onLanded(Entity entity) {
        if (entity.field_70181_x < 0.0D && !entity.func_70093_af() && isOnSlimeBlock(entity)) {
            entity.field_70181_x = -entity.field_70181_x;
        } else {
            entity.field_70181_x = 0.0D;
        }
    }

    /**
     * Runs before doBlockCollisions on every move. Walking on a slime block slows the entity; a bounce
     * that is still fast does not.
     */
    public static void onGroundCollision(Entity entity) {
        double speedY = Math.abs(entity.field_70181_x);
        if (!entity.field_70122_E || entity.func_70093_af() || speedY >= 0.1D || !isOnSlimeBlock(entity)) return;
        double factor = 0.4D + speedY * 0.2D;
        entity.field_70159_w *= factor;
        entity.field_70179_y *= factor;
    }

    /**
     * The block under the entity's feet, found as the game finds the block that it falls upon.
     */
    private static boolean isOnSlimeBlock(Entity entity) {
        int x = (int) Math.floor(entity.field_70165_t);
        int y = (int) Math.floor(entity.field_70163_u - 0.2D - entity.field_70129_M);
        int z = (int) Math.floor(entity.field_70161_v);
        return SlimeBlockBackport.slimeBlock != null
                && entity.field_70170_p.func_72798_a(x, y, z) == SlimeBlockBackport.slimeBlock.field_71990_ca;
    }
}
