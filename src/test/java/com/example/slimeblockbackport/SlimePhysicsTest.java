/*
 * Checks in a running game that a slime block throws a falling entity back up and spares it fall
 * damage unless it sneaks, that walking onto it slows the entity, and that the core mod's
 * transformer rejects an Entity class in which it cannot find the motionY reset after the
 * fall-state call. The first two tests use one helper to place a block in this test's world and
 * spawn an entity over it, then tick that world. The third feeds the transformer the bytes of a
 * small nested class in place of the game's Entity.
 */
package com.example.slimeblockbackport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.example.slimeblockbackport.core.SlimeBlockBackportTransformer;

import java.nio.file.Files;
import java.nio.file.Paths;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InGame.class)
public class SlimePhysicsTest {
    private final World world = new World();

    /** An entity height blocks above the block placed at (x, 64, 0). */
    private EntityLivingBase above(Block block, int x, double height, boolean sneaking) {
        // Flag 3 with metadata 0. The tests give each block its own x (0, 2, 4), so blocks and
        // entities sit side by side in one world.
        world.func_72832_d(x, 64, 0, block.field_71990_ca, 0, 3);
        EntityLivingBase entity = new EntityLivingBase(world);
        // The feet are at 65 + height, which is height blocks above the block's top face at y 65.
        // Both x + 0.2 and z 0.5 fall inside that block's column.
        entity.func_70107_b(x + 0.2D, 65.0D + height, 0.5D);
        entity.func_70095_a(sneaking);
        world.func_72838_d(entity);
        return entity;
    }

    @Test
    public void slimeBlockBouncesAndSparesTheFallUnlessTheEntitySneaks() {
        EntityLivingBase onSlime = above(SlimeBlockBackport.slimeBlock, 0, 6.0D, false);
        EntityLivingBase onStone = above(Block.field_71981_t, 2, 6.0D, false);
        EntityLivingBase sneaking = above(SlimeBlockBackport.slimeBlock, 4, 6.0D, true);
        // The stone entity is the control: ticking stops on the tick it lands, or after 100 ticks.
        // The other two entities are checked at that same tick.
        for (int tick = 0; tick < 100 && !onStone.field_70122_E; tick++) world.func_72835_b();

        // On the ground yet moving up faster than 0.5 means the landing turned the fall speed
        // around. Health still at 20 means no fall damage was taken.
        assertTrue(onSlime.field_70122_E && onSlime.field_70181_x > 0.5D);
        assertEquals(20.0F, onSlime.func_110143_aJ(), 0.0F);
        // The stone entity must stop without rising and must lose health, which shows that a
        // six-block fall hurts when nothing prevents it.
        assertTrue(onStone.field_70181_x <= 0.0D && onStone.func_110143_aJ() < 20.0F);
        assertTrue(sneaking.field_70122_E && sneaking.field_70181_x <= 0.0D && sneaking.func_110143_aJ() < 20.0F);
    }

    @Test
    public void walkingOnSlimeBlockSlowsTheEntity() {
        EntityLivingBase onSlime = above(SlimeBlockBackport.slimeBlock, 0, 0.0D, false);
        EntityLivingBase onStone = above(Block.field_71981_t, 2, 0.0D, false);
        onSlime.field_70159_w = onStone.field_70159_w = 0.3D;
        onSlime.field_70181_x = onStone.field_70181_x = -0.08D;
        world.func_72835_b();

        // It lands, bounces back at 0.08, and so keeps 0.4 + 0.08 * 0.2 of its speed.
        assertEquals(0.3D * 0.416D, onSlime.field_70159_w, 1e-9);
        // Stone leaves field_70159_w at 0.3 after the tick, so the whole drop to 0.1248 seen on
        // slime comes from the slime block.
        assertEquals(0.3D, onStone.field_70159_w, 1e-9);
    }

    @Test
    public void transformerRefusesAnEntityWithoutTheLandingReset() throws Exception {
        // These are the compiled bytes of the nested class below, passed under both names as if
        // they were net.minecraft.entity.Entity.
        byte[] entity = Files.readAllBytes(Paths.get(getClass().getResource("SlimePhysicsTest$EntityWithoutReset.class").toURI()));
        try {
            new SlimeBlockBackportTransformer().transform("net.minecraft.entity.Entity", "net.minecraft.entity.Entity", entity);
            fail("patched an Entity without the motionY reset");
        } catch (RuntimeException expected) {
            // The exact message is compared, so any change to the transformer's wording breaks
            // this test.
            assertEquals("[Slime Block Backport] Could not find landing motionY reset after updateFallState", expected.getMessage());
        }
    }

    /**
     * Calls func_70064_a and then func_70017_D but never assigns field_70181_x, so no reset can be
     * found after the fall-state call.
     */
    public static class EntityWithoutReset {
        double field_70181_x;

        public void func_70091_d(double x, double y, double z) {
            func_70064_a(y, y != 0.0D);
            func_70017_D();
        }

        void func_70064_a(double y, boolean onGround) {
        }

        void func_70017_D() {
        }
    }
}
