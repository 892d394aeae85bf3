// Stand-in for Minecraft's vertex consumer (served by no registry here): keeps each box drawn, with its colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4588 {
    public final List<Box> boxes = new ArrayList<>();

    public record Box(Vector3f min, Vector3f max, float red, float green, float blue, float alpha) {
    }
}
