// Stand-in for Minecraft's client world (served by no registry here): the world entities are made in.
package net.minecraft;

public class class_638 {
}
