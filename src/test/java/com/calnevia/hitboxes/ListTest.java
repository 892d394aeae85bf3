package com.calnevia.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ListTest {
    /**
     * The colour of the scroll bar thumb; x 158 lies on the bar.
     */
    private static final int THUMB = 0xFF888888;

    @Test
    void rowsAreSortedScrolledFilteredAndSelected() throws Exception {
        Game.start();
        Game.open();
        Game.clickRow(1);
        assertEquals("minecraft:arrow", Game.selected());
        // At the top of the list the thumb sits at the top of the bar.
        assertEquals(THUMB, Game.shot().getRGB(158, 60));

        // the wheel scrolls, stops at both ends, and the scroll bar follows
        Game.scroll(-1);
        // One notch moves one row, so arrow, which was row 1, is now row 0.
        Game.clickRow(0);
        assertEquals("minecraft:arrow", Game.selected());
        Game.scroll(-100);
        Game.clickRow(0);
        assertEquals("minecraft:enderman", Game.selected());
        Game.clickRow(9); // a name that is still a translation key is made from the id: "Tnt"
        assertEquals("minecraft:tnt", Game.selected());
        // At the end the thumb sits at the bottom and has left the top.
        assertEquals(THUMB, Game.shot().getRGB(158, 265));
        assertNotEquals(THUMB, Game.shot().getRGB(158, 60));
        Game.scroll(100);
        Game.clickRow(0);
        assertEquals("minecraft:armor_stand", Game.selected());

        // search by name or by id; clearing the text brings every row back
        Game.click(10, 35);
        // The mixed case still finds skeleton, so the search ignores case.
        Game.client.screen.type("sKEL");
        Game.clickRow(0);
        assertEquals("minecraft:skeleton", Game.selected());
        Game.click(10, 35);
        // 259 is Backspace, and four presses clear the four typed letters.
        for (int i = 0; i < 4; i++) Game.client.screen.keyPressed(259);
        Game.client.screen.type("_orb");
        Game.clickRow(0);
        Game.clickRow(1);
        assertEquals("minecraft:experience_orb", Game.selected());
        Game.click(10, 35);
        for (int i = 0; i < 4; i++) Game.client.screen.keyPressed(259);
        Game.scroll(-100);
        Game.clickRow(11);
        assertEquals("minecraft:zombie", Game.selected());
    }
}
