/*
 * Checks the Potion of Oozing in a running game: brewing with the slime block and with gunpowder,
 * the config switch that removes the potion, the slimes left by an oozing entity's death, and
 * slimes refusing the effect. brew() gives a stand its own world and ticks it, while killed() and
 * slimes() share the test's world, so the death test counts exactly the slimes its own kills
 * produce.
 */
package com.example.slimeblockbackport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntityBrewingStand;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InGame.class)
public class OozingTest {
    /**
     * Shared by killed() and slimes(); brew() builds a separate world, so brewing never adds
     * entities here.
     */
    private final World world = new World();

    /** The potion values after a brewing stand holding them has brewed the ingredient, or left it. */
    private int[] brew(ItemStack ingredient, int... potions) {
        World world = new World();
        TileEntityBrewingStand stand = new TileEntityBrewingStand();
        world.func_72837_a(0, 64, 0, stand);
        // Potions fill slots from 0 up, and slot 3 holds the ingredient, so at most three potions
        // fit.
        for (int slot = 0; slot < potions.length; slot++) stand.func_70299_a(slot, new ItemStack(373, 1, potions[slot]));
        stand.func_70299_a(3, ingredient);
        // The loop runs 401 ticks, 0 through 400 inclusive.
        for (int tick = 0; tick <= 400; tick++) world.func_72835_b();
        int[] brewed = new int[potions.length + 1];
        for (int slot = 0; slot < potions.length; slot++) brewed[slot] = stand.func_70301_a(slot).func_77960_j();
        // The last entry is the ingredient's stack size, or 0 once the slot is empty; one slime
        // block left unused reads 1.
        brewed[potions.length] = stand.func_70301_a(3) == null ? 0 : stand.func_70301_a(3).field_77994_a;
        return brewed;
    }

    @Test
    public void slimeBlockBrewsAwkwardIntoOozingAndGunpowderMakesItSplash() {
        // Two potions brewed with one slime block both change and use it up, while the
        // empty-valued third slot stays 0. The next case brews that result with gunpowder, and the
        // last brews another ingredient from the same starting value 16.
        assertArrayEquals(new int[] { 8207, 8207, 0, 0 }, brew(new ItemStack(SlimeBlockBackport.slimeBlock, 1), 16, 16, 0));
        assertArrayEquals(new int[] { 16399, 0 }, brew(new ItemStack(Item.field_77677_M, 1), 8207));
        assertArrayEquals(new int[] { 8194, 0 }, brew(new ItemStack(Item.field_77747_aY, 1), 16));
    }

    @Test
    @InGame.Config("enableOozing=false")
    public void oozingOffRegistersNoPotionAndASlimeBlockBrewsNothing() {
        // With enableOozing=false, potion slot 24 stays empty and the oozing field is null; the
        // slime block then brews nothing, so the potion keeps 16 and the ingredient count stays 1.
        assertNull(Potion.field_76425_a[24]);
        assertNull(SlimeBlockBackport.oozing);
        assertFalse(Item.field_77698_e[165].func_77632_u());
        assertArrayEquals(new int[] { 16, 1 }, brew(new ItemStack(SlimeBlockBackport.slimeBlock, 1), 16));
    }

    /**
     * Puts a block under the entity so it stands at y 64, adds it to the world, gives it effect 24
     * for 600 ticks when asked, then deals 100 damage.
     */
    private EntityLivingBase killed(EntityLivingBase entity, double x, boolean oozing) {
        // x is cast to int, so x 0.5 gives column 0 and 4.5 gives column 4.
        world.func_72832_d((int) x, 63, 0, 1, 0, 3);
        entity.func_70107_b(x, 64.0D, 0.5D);
        world.func_72838_d(entity);
        if (oozing) entity.func_70690_d(new PotionEffect(24, 600, 0));
        entity.func_70097_a(DamageSource.field_76377_j, 100.0F);
        return entity;
    }

    private List<EntitySlime> slimes() {
        List<EntitySlime> slimes = new ArrayList<EntitySlime>();
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntitySlime) slimes.add((EntitySlime) entity);
        }
        return slimes;
    }

    @Test
    public void deathWithOozingLeavesTwoSlimesWhenTheBodyIsRemoved() {
        // Two of three deaths have effect 24: at x 0.5 and 4.5, with x 2.5 left without it, so no
        // slime should appear near 2.5.
        killed(new EntityLivingBase(world), 0.5D, true);
        killed(new EntityLivingBase(world), 2.5D, false);
        killed(new EntityPlayerMP(world), 4.5D, true);
        // For 19 ticks no slime exists; the 20th tick brings them.
        for (int tick = 0; tick < 19; tick++) world.func_72835_b();
        assertEquals(0, slimes().size());
        world.func_72835_b();

        List<EntitySlime> slimes = slimes();
        assertEquals(4, slimes.size());
        // Each oozing death leaves a pair around the body's x and z 0.5: x shifted by 0.45 either
        // way (0.5 gives 0.05 and 0.95) and z by 0.2 (0.3 and 0.7), at height 64.5. The order
        // checked is the order of the world's entity list.
        double[][] expected = { { 0.05D, 0.3D }, { 0.95D, 0.7D }, { 4.05D, 0.3D }, { 4.95D, 0.7D } };
        for (int index = 0; index < 4; index++) {
            EntitySlime slime = slimes.get(index);
            // Every spawned slime has size 2.
            assertEquals(2, slime.func_70809_q());
            assertEquals(expected[index][0], slime.field_70165_t, 1e-9);
            assertEquals(64.5D, slime.field_70163_u, 1e-9);
            assertEquals(expected[index][1], slime.field_70161_v, 1e-9);
        }
        // Thirty more ticks keep the count at four.
        for (int tick = 0; tick < 30; tick++) world.func_72835_b();
        assertEquals(4, slimes().size());
    }

    @Test
    public void slimesRefuseOozingButTakeOtherEffects() {
        EntitySlime slime = new EntitySlime(world);
        // Effect 24 is refused while the other effect is taken.
        slime.func_70690_d(new PotionEffect(24, 600, 0));
        slime.func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, 600, 0));
        assertFalse(slime.func_70644_a(SlimeBlockBackport.oozing));
        assertTrue(slime.func_70644_a(Potion.field_76428_l));
    }
}
