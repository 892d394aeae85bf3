// Stand-in for Minecraft's built-in registries (served by no registry here): a few vanilla entity
// types, living and not, with their hitbox sizes. Two names are still translation keys, as for a
// type whose language entry is missing.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

    static {
        entity("zombie", "Zombie", 0.6f, 1.95f, true);
        entity("skeleton", "Skeleton", 0.6f, 1.99f, true);
        entity("creeper", "Creeper", 0.6f, 1.7f, true);
        entity("spider", "Spider", 1.4f, 0.9f, true);
        entity("enderman", "Enderman", 0.6f, 2.9f, true);
        entity("pig", "Pig", 0.9f, 0.9f, true);
        entity("cow", "Cow", 0.9f, 1.4f, true);
        entity("sheep", "Sheep", 0.9f, 1.3f, true);
        entity("chicken", "Chicken", 0.4f, 0.7f, true);
        entity("villager", "Villager", 0.6f, 1.95f, true);
        entity("armor_stand", "Armor Stand", 0.5f, 1.975f, true);
        entity("oak_boat", "Oak Boat", 1.375f, 0.5625f, false);
        entity("minecart", "Minecart", 0.98f, 0.7f, false);
        entity("arrow", "Arrow", 0.5f, 0.5f, false);
        entity("item", "Item", 0.25f, 0.25f, false);
        entity("tnt", "entity.minecraft.tnt", 0.98f, 0.98f, false);
        entity("experience_orb", "entity.minecraft.experience_orb", 0.5f, 0.5f, false);
    }

    private static void entity(String path, String name, float width, float height, boolean living) {
        field_41177.register(path, new class_1299<>(name, width, height, living));
    }
}
