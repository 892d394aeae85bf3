/*
 * Plain data holder for hitbox drawing: global colour, line width, animation and fill defaults,
 * plus per-entity overrides.
 */
package com.calnevia.hitboxes.config;

import java.util.HashMap;
import java.util.Map;

public class HitboxConfig {
    public float defaultRed = 1.0f;
    public float defaultGreen = 1.0f;
    public float defaultBlue = 1.0f;
    public float defaultAlpha = 1.0f;
    public float defaultLineWidth = 1.0f;
    public String defaultAnimation = "NONE"; // NONE, PULSE, FLICKER, RAINBOW, GLOW
    public boolean defaultFilled = false;
    public float defaultFillAlpha = 0.2f;

    /**
     * Keys must equal the string form of the id that method_10221 returns for the entity. A
     * matching entry supplies every value, with no per-field fallback to the defaults.
     */
    public Map<String, EntityHitboxSettings> entitySettings = new HashMap<>();

    public static class EntityHitboxSettings {
        public float red = 1.0f;
        public float green = 1.0f;
        public float blue = 1.0f;
        public float alpha = 1.0f;
        public float lineWidth = 1.0f;
        /**
         * False skips drawing that entity's boxes entirely.
         */
        public boolean enabled = true;
        public String animation = "NONE";
        public boolean filled = false;
        public float fillAlpha = 0.2f;
    }
}
