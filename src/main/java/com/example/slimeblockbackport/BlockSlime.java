package com.example.slimeblockbackport;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * The slime block: translucent, drawn by SlimeBlockRenderHooks, and soft to land on.
 */
public class BlockSlime extends Block {
    /** Set on the client by ClientProxy. */
    public static int renderType;

    public BlockSlime(int id) {
        super(id, Material.field_76248_c);
    }

    public boolean func_71926_d() {
        return false;
    }

    public boolean func_71886_c() {
        return false;
    }

    public int func_71857_b() {
        return renderType;
    }

    public int func_71856_s_() {
        return 1;
    }

    public void func_94332_a(IconRegister register) {
        field_94336_cN = register.func_94245_a("slimeblockbackport:slime");
    }

    /**
     * Clears the fall unless the entity sneaks, so it takes no fall damage.
     */
    public void func_71866_a(World world, int x, int y, int z, Entity entity, float fallDistance) {
        if (!entity.func_70093_af()) {
            entity.field_70143_R = 0.0F;
        }
    }
}
