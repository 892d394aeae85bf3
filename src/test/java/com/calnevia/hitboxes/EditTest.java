/*
 * Drives the settings screen through the Game helper as a player would, and reads the written
 * config file after each step. It first edits the defaults with no row selected, then the armor
 * stand's own settings, and then checks that the selected row survives closing and reopening the
 * screen.
 */
package com.calnevia.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.Test;

class EditTest {
    @Test
    void editsTheDefaultsThenOneTypeAndKeepsTheSelection() throws Exception {
        Game.start();
        Game.open();

        // nothing selected: the defaults
        assertFalse(Game.widget("Select entity to toggle").field_22763);
        Game.drag(190, 90, 270, 90);
        Game.press("Save");
        assertEquals(5.5, Game.savedConfig().get("defaultLineWidth").getAsFloat(), 0.01);
        // Each Animation press moves to the next value and writes the file at once, so no Save
        // press is needed; the fifth press comes back to NONE.
        for (String animation : List.of("PULSE", "FLICKER", "RAINBOW", "GLOW", "NONE")) {
            Game.press("Animation");
            assertEquals("Animation: " + animation, Game.widget("Animation").getMessage().getString());
            assertEquals(animation, Game.savedConfig().get("defaultAnimation").getAsString());
        }
        Game.press("Fill");
        assertTrue(Game.savedConfig().get("defaultFilled").getAsBoolean());
        Game.press("Reset");
        assertEquals(1.0, Game.savedConfig().get("defaultLineWidth").getAsFloat());
        assertFalse(Game.savedConfig().get("defaultFilled").getAsBoolean());

        // one type: the armor stand, first row
        Game.clickRow(0);
        Game.drag(190, 90, 400, 90);
        Game.press("Save");
        Game.press("Hitbox: ON");
        Game.press("Fill");
        Game.press("Animation");
        JsonObject stand = Game.savedConfig().getAsJsonObject("entitySettings").getAsJsonObject("minecraft:armor_stand");
        assertEquals(10.0, stand.get("lineWidth").getAsFloat());
        assertEquals(1.0, stand.get("red").getAsFloat());
        assertFalse(stand.get("enabled").getAsBoolean());
        assertTrue(stand.get("filled").getAsBoolean());
        assertEquals("PULSE", stand.get("animation").getAsString());
        // The armor stand now has PULSE while the default stays NONE, so edits made with a type
        // selected leave the defaults alone.
        assertEquals("NONE", Game.savedConfig().get("defaultAnimation").getAsString());
        Game.press("Reset");
        // Reset on a selected type removes its whole entry rather than writing default values into
        // it.
        assertFalse(Game.savedConfig().getAsJsonObject("entitySettings").has("minecraft:armor_stand"));

        // the selection is back when the screen opens again, on a full last page
        Game.scroll(-100);
        // The scroll stops at the last page, where row 11 is the zombie; after reopening, row 0 is
        // the enderman, so the scroll position comes back as well.
        Game.clickRow(11);
        Game.client.method_1507(null);
        Game.open();
        assertEquals("minecraft:zombie", Game.selected());
        Game.clickRow(0);
        assertEquals("minecraft:enderman", Game.selected());
    }
}
