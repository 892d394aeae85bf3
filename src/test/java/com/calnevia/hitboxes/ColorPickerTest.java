package com.calnevia.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import com.calnevia.hitboxes.client.ColorPickerScreen;
import com.calnevia.hitboxes.client.HitboxScreen;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

class ColorPickerTest {
    @Test
    void pickedColourIsAppliedAndSavedAndCancelChangesNothing() throws Exception {
        Game.start();
        Game.open();
        Game.clickRow(10); // pig
        Game.press("Color");
        assertInstanceOf(ColorPickerScreen.class, Game.client.screen);
        Game.drag(200, 100, 295, 60);  // square: full saturation and brightness
        Game.drag(315, 70, 315, 110);  // hue bar: a third, green
        Game.drag(150, 227, 235, 227); // alpha bar: half
        Game.press("Apply");
        assertInstanceOf(HitboxScreen.class, Game.client.screen);
        assertPigIsHalfGreen();

        // opened again with that colour, Apply keeps it; Cancel drops a change
        Game.press("Color");
        // Apply with no drag must keep the colour the picker opened with, so the picker starts
        // from the saved colour.
        Game.press("Apply");
        assertPigIsHalfGreen();
        Game.press("Color");
        // Dragging the hue bar changes the colour, but Cancel must leave the saved file as it was.
        Game.drag(315, 70, 315, 200);
        Game.press("Cancel");
        assertInstanceOf(HitboxScreen.class, Game.client.screen);
        assertPigIsHalfGreen();

        // a plain click on each region picks its value
        Game.press("Color");
        Game.click(295, 60);  // square: full saturation and brightness
        Game.click(315, 60);  // hue bar: top, red
        Game.click(325, 227); // alpha bar: right end, opaque
        Game.press("Apply");
        // savedConfig reads the file, so this checks what Apply wrote to disk and not only the
        // config in memory.
        JsonObject pig = Game.savedConfig().getAsJsonObject("entitySettings").getAsJsonObject("minecraft:pig");
        assertEquals(1, pig.get("red").getAsFloat(), 0.01);
        assertEquals(0, pig.get("green").getAsFloat(), 0.01);
        assertEquals(1, pig.get("alpha").getAsFloat(), 0.01);
    }

    /**
     * The tolerance of 0.01 allows for rounding, since each channel comes from a pixel position.
     */
    private static void assertPigIsHalfGreen() throws Exception {
        JsonObject pig = Game.savedConfig().getAsJsonObject("entitySettings").getAsJsonObject("minecraft:pig");
        assertEquals(0, pig.get("red").getAsFloat(), 0.01);
        assertEquals(1, pig.get("green").getAsFloat(), 0.01);
        assertEquals(0, pig.get("blue").getAsFloat(), 0.01);
        assertEquals(0.5, pig.get("alpha").getAsFloat(), 0.01);
    }
}
