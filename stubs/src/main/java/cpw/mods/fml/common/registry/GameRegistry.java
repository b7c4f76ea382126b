package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

/** Stand-in for FML's GameRegistry: registers blocks with their item, and keeps the recipes so that a grid can be crafted. */
public class GameRegistry {
    /** Each recipe as {output, item IDs: the 3x3 grid row by row, or sorted when shapeless}. */
    private static final List<Object[]> recipes = new ArrayList<Object[]>();

    public static void registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name) {
        try {
            // Built by its (int) constructor with the ID less 256, as FML does; Item's constructor lists it.
            itemclass.getConstructor(Integer.TYPE).newInstance(Integer.valueOf(block.field_71990_ca - 256));
        } catch (Exception e) {
            throw new RuntimeException("Could not register block " + name, e);
        }
    }

    public static void addRecipe(ItemStack output, Object... params) {
        String shape = "";
        int index = 0;
        for (; params[index] instanceof String; index++) shape += params[index];
        Map<Object, Integer> keys = new HashMap<Object, Integer>();
        for (; index < params.length; index += 2) keys.put(params[index], Integer.valueOf(id(params[index + 1])));
        int[] grid = new int[9];
        for (int cell = 0; cell < shape.length(); cell++) {
            Integer id = keys.get(Character.valueOf(shape.charAt(cell)));
            grid[cell] = id == null ? 0 : id.intValue();
        }
        recipes.add(new Object[] { output, grid });
    }

    public static void addShapelessRecipe(ItemStack output, Object... params) {
        int[] ingredients = new int[params.length];
        for (int index = 0; index < params.length; index++) ingredients[index] = id(params[index]);
        Arrays.sort(ingredients);
        recipes.add(new Object[] { output, ingredients, Boolean.TRUE });
    }

    /** Stand-in: what a crafting grid (nine cells row by row, null when empty) makes, or null. */
    public static ItemStack craft(ItemStack[] cells) {
        int[] grid = new int[9];
        List<Integer> items = new ArrayList<Integer>();
        for (int cell = 0; cell < 9; cell++) {
            if (cells[cell] == null) continue;
            grid[cell] = cells[cell].field_77993_c;
            items.add(Integer.valueOf(grid[cell]));
        }
        int[] sorted = new int[items.size()];
        for (int index = 0; index < sorted.length; index++) sorted[index] = items.get(index).intValue();
        Arrays.sort(sorted);
        for (Object[] recipe : recipes) {
            if (Arrays.equals((int[]) recipe[1], recipe.length > 2 ? sorted : grid)) return (ItemStack) recipe[0];
        }
        return null;
    }

    private static int id(Object ingredient) {
        if (ingredient instanceof Block) return ((Block) ingredient).field_71990_ca;
        if (ingredient instanceof Item) return ((Item) ingredient).field_77779_bT;
        return ((ItemStack) ingredient).field_77993_c;
    }
}
