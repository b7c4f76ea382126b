package cpw.mods.fml.client.registry;

/** Stand-in for FML's RenderingRegistry: hands out render type IDs above the game's own. */
public class RenderingRegistry {
    private static int nextRenderId = 42;

    public static int getNextAvailableRenderId() {
        return nextRenderId++;
    }
}
