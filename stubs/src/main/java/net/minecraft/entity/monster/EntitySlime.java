package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** Stand-in for Minecraft's EntitySlime: a living entity with a size. */
public class EntitySlime extends EntityLivingBase {
    private int slimeSize = 1;

    public EntitySlime(World world) {
        super(world);
    }

    protected void func_70799_a(int size) { // setSlimeSize
        slimeSize = size;
    }

    public int func_70809_q() { // getSlimeSize
        return slimeSize;
    }
}
