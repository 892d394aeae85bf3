// Stand-in for Minecraft's spawn reason (served by no registry here).
package net.minecraft;

/**
 * One constant only, where the game's enum has many.
 */
public enum class_3730 {
    field_16459
}
