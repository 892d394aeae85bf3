// Stand-in for Minecraft's input utilities (served by no registry here): the kind of key.
package net.minecraft;

public class class_3675 {
    /**
     * One constant only, where the game's enum has several.
     */
    public enum class_307 {
        field_1668
    }
}
