/*
 * Checks that launching registers the open-GUI binding on key code 72, and that a tick opens the
 * settings screen only once the key has been pressed.
 */
package com.calnevia.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import com.calnevia.hitboxes.client.HitboxScreen;

import net.minecraft.class_304;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loaderRegistersHAndEachQueuedPressOpensTheSettingsScreen() throws Exception {
        class_310 client = Game.start();
        class_304 key = class_304.bindings.stream()
                .filter(b -> b.id.equals("key.simplehitbox.open_gui")).findFirst().orElseThrow();
        assertEquals(72, key.code);

        client.tick();
        assertNull(client.screen);

        class_304.press(72);
        class_304.press(72);
        client.tick();
        assertInstanceOf(HitboxScreen.class, client.screen);
        // No press is left over after the one tick.
        assertFalse(key.method_1436());
    }
}
