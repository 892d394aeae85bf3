/*
 * Checks the preview on the settings screen by reading pixels of a drawn frame: outline and swatch
 * in the type's colour, a black inside until Fill is on, and the label near the top. The zombie
 * and oak boat get red settings before the screen opens.
 */
package com.calnevia.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import com.calnevia.hitboxes.config.HitboxConfig;
import com.calnevia.hitboxes.config.HitboxConfigManager;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PreviewTest {
    private static final int RED = 0xFFFF0000;

    @Test
    void previewShowsOutlineSwatchFillAndLabel() throws Exception {
        Game.start();
        for (String id : new String[] {"minecraft:zombie", "minecraft:oak_boat"}) {
            HitboxConfig.EntityHitboxSettings red = new HitboxConfig.EntityHitboxSettings();
            red.green = 0;
            red.blue = 0;
            HitboxConfigManager.config.entitySettings.put(id, red);
        }
        Game.open();
        Game.scroll(-100);
        Game.clickRow(11); // zombie, a living entity
        BufferedImage image = Game.shot();
        assertEquals(RED, image.getRGB(300, 150), "outline");
        assertEquals(RED, image.getRGB(190, 245), "swatch");
        assertEquals(0xFF000000, image.getRGB(400, 180), "inside, unfilled");
        boolean label = false;
        for (int x = 250; x < 290; x++) for (int y = 33; y < 47; y++) label |= image.getRGB(x, y) == 0xFFFFFFAA;
        assertTrue(label, "the selected type's label is drawn");

        Game.press("Fill");
        // Filling at a fifth of full alpha over black gives a red channel near 255 / 5 = 51.
        assertEquals(51, Game.shot().getRGB(400, 180) >> 16 & 0xFF, 1, "inside, filled at a fifth of the alpha");

        Game.clickRow(4); // oak boat, previewed from its render state
        assertEquals(RED, Game.shot().getRGB(300, 150));
    }
}
