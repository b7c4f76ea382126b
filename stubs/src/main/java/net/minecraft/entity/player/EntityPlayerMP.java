package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Stand-in for Minecraft's EntityPlayerMP, a player on the server. */
public class EntityPlayerMP extends EntityLivingBase {
    public EntityPlayerMP(World world) {
        super(world);
    }

    /** onDeath, the player's own: the game announces the death and drops the inventory; the stand-in has neither. */
    public void func_70645_a(DamageSource source) {
    }
}
