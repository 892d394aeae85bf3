// Stand-in for Minecraft's text renderer (served by no registry here): the draw context draws the text.
package net.minecraft;

public class class_327 {
}
