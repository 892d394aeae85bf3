// Stand-in for Minecraft's mouse click (served by no registry here): where the mouse is.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) {
}
