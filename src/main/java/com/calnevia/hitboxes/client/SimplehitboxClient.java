/*
 * Loads the hitbox config, registers a key binding and opens a new HitboxScreen at the end of each
 * client tick while presses are pending.
 */
package com.calnevia.hitboxes.client;

import com.calnevia.hitboxes.config.HitboxConfigManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class SimplehitboxClient implements ClientModInitializer {

    public static class_304 openGuiKey;

    @Override
    public void onInitializeClient() {
        HitboxConfigManager.load();
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.simplehitbox.open_gui",
                class_3675.class_307.field_1668,
                72, // tasta H
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 reports true, so each pass opens a new screen.
            while (openGuiKey.method_1436()) {
                client.method_1507(new HitboxScreen());
            }
        });
    }
}
