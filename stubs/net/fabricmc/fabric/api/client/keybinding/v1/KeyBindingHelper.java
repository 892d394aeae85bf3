// Stand-in for Fabric API's key binding helper: a registered binding takes the presses of its key.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.bindings.add(binding);
        return binding;
    }
}
