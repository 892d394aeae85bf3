/*
 * Builds a settings screen for hitbox appearance, with a searchable, scrollable, alphabetical list
 * of every entity type on the left and colour, line width, save, reset, on/off, animation and fill
 * controls on the right. When no entity is selected, colour, width, animation and fill read and
 * write the default fields of HitboxConfigManager.config. When an entity is selected, they read
 * its entry in entitySettings and fall back to the defaults until an action creates that entry
 * with computeIfAbsent. Each change is persisted with HitboxConfigManager.save(). Selecting an
 * entity refreshes every control and builds a preview, which the render pass draws with a mock
 * outline in the chosen colour and animation. The selection is kept in a static field, so
 * reopening the screen restores it.
 */
package com.calnevia.hitboxes.client;

import com.calnevia.hitboxes.config.HitboxConfig;
import com.calnevia.hitboxes.config.HitboxConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10017;
import net.minecraft.class_11909;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_3730;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_7923;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class HitboxScreen extends class_437 {

    // Lista întreagă de entități
    private List<class_1299<?>> allEntities = new ArrayList<>();
    // Lista filtrată după search (afișată efectiv)
    private List<class_1299<?>> filteredEntities = new ArrayList<>();
    /**
     * Every edit calls onSearchChanged, which rebuilds filteredEntities in place.
     */
    private class_342 searchField;
    /**
     * Index in filteredEntities of the first drawn row, kept within 0..max(0, size -
     * VISIBLE_ITEMS) by the wheel handler and reset to 0 on each search change.
     */
    private int scrollOffset    = 0;
    /**
     * A null value means the defaults are being edited: getEntityId then returns null and every
     * getter falls back to the default fields.
     */
    private class_1299<?> selectedEntity = null;

    // Preview entity si state
    private class_1309 previewEntity = null;
    /**
     * At most one of previewEntity and previewRenderState is set, because spawnPreview clears both
     * before filling one.
     */
    private class_10017 previewRenderState = null;

    /**
     * The colour sliders are built with zero size and never added to the screen. They only hold
     * the 0..1 channels that save(), the outline and the swatch read, and they change through
     * refreshSliders and the colour picker callback.
     */
    private ColorSlider redSlider;
    private ColorSlider greenSlider;
    private ColorSlider blueSlider;
    private ColorSlider alphaSlider;
    /**
     * Stores its position as a 0..1 fraction that maps to a width of 1..10.
     */
    private LineWidthSlider lineWidthSlider;

    private class_4185 saveButton;
    private class_4185 resetButton;
    /**
     * Disabled while nothing is selected; see updateToggleButton.
     */
    private class_4185 toggleButton;
    private class_4185 animButton;
    private class_4185 fillButton;

    private static final int LIST_WIDTH     = 160;
    private static final int ITEM_HEIGHT    = 20;
    /**
     * Rows are 20 pixels tall and 12 are drawn, so the list spans y 55 to 55 + 240 = 295; clicks
     * below that fail the row < VISIBLE_ITEMS test in method_25402.
     */
    private static final int VISIBLE_ITEMS  = 12;
    private static final int LIST_Y         = 55;   // sub search field
    /**
     * Right column layout: Color sits at y 50, the width slider at 80, Save/Reset at 110, Toggle
     * at 135, Animation at 160 and Fill at 185.
     */
    private static final int RIGHT_X        = 180;
    private static final int START_Y        = 50;

    // Persistă selecția după închiderea ecranului
    private static class_1299<?> lastSelectedEntity = null;

    public HitboxScreen() {
        super(class_2561.method_43470("Hitbox Settings"));
    }

    @Override
    protected void method_25426() {
        // ── DATE ────────────────────────────────────────────────────────────
        allEntities.clear();
        // allEntities is cleared first so that a repeated call does not duplicate entries. It is
        // then sorted by display name, so both the full list and the search results appear
        // alphabetically.
        for (class_1299<?> type : class_7923.field_41177) {
            allEntities.add(type);
        }
        allEntities.sort((a, b) -> getEntityName(a).compareTo(getEntityName(b)));
        // A separate copy is needed because onSearchChanged clears and refills filteredEntities in
        // place.
        filteredEntities = new ArrayList<>(allEntities);

        // ── SEARCH FIELD (sus stanga) ────────────────────────────────────────
        // Deasupra listei de entitati
        searchField = new class_342(field_22793, 5, 30, LIST_WIDTH - 10, 18,
                class_2561.method_43470("Search"));
        searchField.method_1863(this::onSearchChanged);
        searchField.method_47404(class_2561.method_43470("Search..."));
        method_37063(searchField);

        // ── SLIDERE ──────────────────────────────────────────────────────────
        redSlider   = new ColorSlider(0, 0, 0, 0, "Red",   getColorValue("red"));
        // selectedEntity is still null at this point on a fresh instance, so the sliders start
        // from the default colour; the restore branch below reloads the selected entity's values.
        greenSlider = new ColorSlider(0, 0, 0, 0, "Green", getColorValue("green"));
        blueSlider  = new ColorSlider(0, 0, 0, 0, "Blue",  getColorValue("blue"));
        alphaSlider = new ColorSlider(0, 0, 0, 0, "Alpha", getColorValue("alpha"));

        // Only this slider is added to the screen; it starts at the default width, like the colour
        // sliders.
        lineWidthSlider = new LineWidthSlider(RIGHT_X, START_Y + 30, 180, 20, getLineWidthValue());
        method_37063(lineWidthSlider);

        // ── BUTOANE drapta ──────────────────────────────────────────────────
        class_4185 colorButton = class_4185.method_46430(
                class_2561.method_43470("Color"),
                btn -> openColorPicker()
        ).method_46434(RIGHT_X, START_Y, 180, 20).method_46431();
        method_37063(colorButton);

        saveButton  = class_4185.method_46430(class_2561.method_43470("Save"),   btn -> save())
                .method_46434(RIGHT_X, START_Y + 60, 85, 20).method_46431();
        resetButton = class_4185.method_46430(class_2561.method_43470("Reset"),  btn -> reset())
                .method_46434(RIGHT_X + 95, START_Y + 60, 85, 20).method_46431();
        toggleButton = class_4185.method_46430(class_2561.method_43470("Toggle"), btn -> toggle())
                .method_46434(RIGHT_X, START_Y + 85, 180, 20).method_46431();
        // These initial labels also show the defaults, because the selection is restored only
        // further down.
        animButton = class_4185.method_46430(class_2561.method_43470("Animation: " + getAnimationValue()), btn -> cycleAnimation(btn))
                .method_46434(RIGHT_X, START_Y + 110, 180, 20).method_46431();
        fillButton = class_4185.method_46430(class_2561.method_43470("Fill: " + (getFilledValue() ? "ON ✔" : "OFF ✘")), btn -> toggleFill(btn))
                .method_46434(RIGHT_X, START_Y + 135, 180, 20).method_46431();

        method_37063(saveButton);
        method_37063(resetButton);
        method_37063(toggleButton);
        method_37063(animButton);
        method_37063(fillButton);
        // Must run after toggleButton exists; it disables the button while nothing is selected.
        updateToggleButton();

        // Dacă avem o entitate selectată anterior, o reselectăm automat
        if (lastSelectedEntity != null) {
            // Repeats the steps of selectEntity, except that lastSelectedEntity is already set.
            selectedEntity = lastSelectedEntity;
            spawnPreview(selectedEntity);
            refreshSliders();
            updateToggleButton();
            if (animButton != null) animButton.method_25355(class_2561.method_43470("Animation: " + getAnimationValue()));
            if (fillButton != null) fillButton.method_25355(class_2561.method_43470("Fill: " + (getFilledValue() ? "ON ✔" : "OFF ✘")));
            // Centres the restored selection by starting the view half a page above it, clamped
            // as the wheel clamps it so the last page stays full; indexOf returns -1 if absent,
            // which the max clamps to 0.
            scrollOffset = Math.max(0, Math.min(filteredEntities.indexOf(selectedEntity) - VISIBLE_ITEMS / 2,
                    filteredEntities.size() - VISIBLE_ITEMS));
        }
    }

    // ── COLOR PICKER ─────────────────────────────────────────────────────────

    private void openColorPicker() {
        // Reads the stored colour, not the slider values. The callback copies the picked RGBA into
        // the sliders and then calls save(), which also stores the current slider width to
        // whichever target is selected when the callback runs.
        float[] currentColor = new float[] {
                getColorValue("red"),
                getColorValue("green"),
                getColorValue("blue"),
                getColorValue("alpha")
        };
        field_22787.method_1507(
            new ColorPickerScreen(this, currentColor, colors -> {
                redSlider.setSliderValue(colors[0]);
                greenSlider.setSliderValue(colors[1]);
                blueSlider.setSliderValue(colors[2]);
                alphaSlider.setSliderValue(colors[3]);
                save();
            })
        );
    }

    // ── SEARCH ───────────────────────────────────────────────────────────────

    private void onSearchChanged(String query) {
        // Matches case-insensitively on the display name, or on the full id string, which is
        // compared without lowering. For example, the query "Zom" becomes "zom" and matches the
        // lowered name "zombie". Results keep the sorted order of allEntities. The scroll resets
        // so the view cannot start past the end of a shorter list, and the current selection is
        // kept even when it is filtered out.
        filteredEntities.clear();
        String lower = query.toLowerCase();
        for (class_1299<?> type : allEntities) {
            String name = getEntityName(type).toLowerCase();
            String id   = class_7923.field_41177.method_10221(type).toString();
            if (name.contains(lower) || id.contains(lower)) {
                filteredEntities.add(type);
            }
        }
        scrollOffset = 0;
    }

    // ── HELPERS ──────────────────────────────────────────────────────────────

    private String getEntityName(class_1299<?> type) {
        String id = class_7923.field_41177.method_10221(type).method_12832();
        String translated = type.method_5897().getString();
        // Dacă traducerea e validă (nu e o cheie), o folosim
        if (!translated.isEmpty() && !translated.contains(".")) return translated;
        // Altfel, generăm numele din id
        String[] parts = id.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1)).append(" ");
            }
        }
        return sb.toString().trim();
    }

    /**
     * The full id string is the key used in entitySettings.
     */
    private String getEntityId() {
        if (selectedEntity == null) return null;
        return class_7923.field_41177.method_10221(selectedEntity).toString();
    }

    /**
     * Returns the selected entity's channel when it has an entry, otherwise the default channel.
     * An unrecognised channel name gives 1.0 in both branches.
     */
    private float getColorValue(String channel) {
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();

        if (id != null && config.entitySettings.containsKey(id)) {
            HitboxConfig.EntityHitboxSettings s = config.entitySettings.get(id);
            return switch (channel) {
                case "red"   -> s.red;
                case "green" -> s.green;
                case "blue"  -> s.blue;
                case "alpha" -> s.alpha;
                default      -> 1.0f;
            };
        }

        return switch (channel) {
            case "red"   -> config.defaultRed;
            case "green" -> config.defaultGreen;
            case "blue"  -> config.defaultBlue;
            case "alpha" -> config.defaultAlpha;
            default      -> 1.0f;
        };
    }

    /**
     * Same lookup order as getColorValue: the entity's entry first, then the default.
     */
    private float getLineWidthValue() {
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();
        if (id != null && config.entitySettings.containsKey(id))
            return config.entitySettings.get(id).lineWidth;
        return config.defaultLineWidth;
    }

    /**
     * Same lookup order: the entity's entry first, then defaultAnimation.
     */
    private String getAnimationValue() {
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();
        if (id != null && config.entitySettings.containsKey(id))
            return config.entitySettings.get(id).animation;
        return config.defaultAnimation;
    }

    /**
     * Same lookup order: the entity's entry first, then defaultFilled.
     */
    private boolean getFilledValue() {
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();
        if (id != null && config.entitySettings.containsKey(id))
            return config.entitySettings.get(id).filled;
        return config.defaultFilled;
    }

    /**
     * Steps through the five modes in order and wraps GLOW back to NONE; for example, FLICKER at
     * index 2 becomes RAINBOW. A stored value missing from the array leaves idx at 0, so the next
     * value is PULSE.
     */
    private void cycleAnimation(class_4185 btn) {
        String[] animations = { "NONE", "PULSE", "FLICKER", "RAINBOW", "GLOW" };
        String current = getAnimationValue();
        int idx = 0;
        for (int i = 0; i < animations.length; i++) if (animations[i].equals(current)) { idx = i; break; }
        String next = animations[(idx + 1) % animations.length];
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();
        if (id == null) {
            config.defaultAnimation = next;
        } else {
            // Once this entry exists, every getter reads it instead of the defaults, so its colour
            // and width come from a fresh EntityHitboxSettings rather than from the current
            // defaults.
            HitboxConfig.EntityHitboxSettings s = config.entitySettings.computeIfAbsent(id, k -> new HitboxConfig.EntityHitboxSettings());
            s.animation = next;
        }
        HitboxConfigManager.save();
        // The label uses next directly, so it matches what was just stored.
        btn.method_25355(class_2561.method_43470("Animation: " + next));
    }

    /**
     * Flips defaultFilled or the entry's filled flag, creating the entry when needed, and relabels
     * the button from the flipped value before persisting.
     */
    private void toggleFill(class_4185 btn) {
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();
        if (id == null) {
            config.defaultFilled = !config.defaultFilled;
            btn.method_25355(class_2561.method_43470("Fill: " + (config.defaultFilled ? "ON ✔" : "OFF ✘")));
        } else {
            HitboxConfig.EntityHitboxSettings s = config.entitySettings.computeIfAbsent(id, k -> new HitboxConfig.EntityHitboxSettings());
            s.filled = !s.filled;
            btn.method_25355(class_2561.method_43470("Fill: " + (s.filled ? "ON ✔" : "OFF ✘")));
        }
        HitboxConfigManager.save();
    }

    /**
     * Copies the four colour sliders and the width slider into the defaults or into the selected
     * entity's entry, creating the entry if absent. Animation, fill and enabled are left as they
     * are.
     */
    private void save() {
        HitboxConfig config = HitboxConfigManager.config;
        float r = (float) redSlider.getValue();
        float g = (float) greenSlider.getValue();
        float b = (float) blueSlider.getValue();
        float a = (float) alphaSlider.getValue();
        float lw = lineWidthSlider.getLineWidth();
        String id = getEntityId();

        if (id == null) {
            config.defaultRed       = r;
            config.defaultGreen     = g;
            config.defaultBlue      = b;
            config.defaultAlpha     = a;
            config.defaultLineWidth = lw;
        } else {
            HitboxConfig.EntityHitboxSettings s = config.entitySettings.computeIfAbsent(
                    id, k -> new HitboxConfig.EntityHitboxSettings());
            s.red       = r;
            s.green     = g;
            s.blue      = b;
            s.alpha     = a;
            s.lineWidth = lw;
        }
        HitboxConfigManager.save();
    }

    /**
     * With a selection, removes its entry so every getter falls back to the defaults. Without one,
     * resets the defaults to white, fully opaque, width 1, animation NONE and fill off. The
     * controls are then refreshed to show the values now in effect.
     */
    private void reset() {
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();
        if (id != null) {
            config.entitySettings.remove(id);
        } else {
            config.defaultRed       = 1.0f;
            config.defaultGreen     = 1.0f;
            config.defaultBlue      = 1.0f;
            config.defaultAlpha     = 1.0f;
            config.defaultLineWidth = 1.0f;
            config.defaultAnimation = "NONE";
            config.defaultFilled    = false;
        }
        HitboxConfigManager.save();
        refreshSliders();
        updateToggleButton();
        if (animButton != null) animButton.method_25355(class_2561.method_43470("Animation: " + getAnimationValue()));
        if (fillButton != null) fillButton.method_25355(class_2561.method_43470("Fill: " + (getFilledValue() ? "ON ✔" : "OFF ✘")));
    }

    /**
     * Does nothing without a selection; otherwise flips enabled in the entity's entry, creating
     * the entry first.
     */
    private void toggle() {
        HitboxConfig config = HitboxConfigManager.config;
        String id = getEntityId();
        if (id == null) return;
        HitboxConfig.EntityHitboxSettings s = config.entitySettings.computeIfAbsent(
                id, k -> new HitboxConfig.EntityHitboxSettings());
        s.enabled = !s.enabled;
        HitboxConfigManager.save();
        updateToggleButton();
    }

    /**
     * Shows the state that getters see: an entity with no entry reads as ON, because enabled
     * starts true when no entry is found.
     */
    private void updateToggleButton() {
        if (selectedEntity == null) {
            toggleButton.method_25355(class_2561.method_43470("Select entity to toggle"));
            toggleButton.field_22763 = false;
            return;
        }
        toggleButton.field_22763 = true;
        String id = getEntityId();
        boolean enabled = true;
        if (HitboxConfigManager.config.entitySettings.containsKey(id))
            enabled = HitboxConfigManager.config.entitySettings.get(id).enabled;
        toggleButton.method_25355(class_2561.method_43470("Hitbox: " + (enabled ? "ON ✔" : "OFF ✘")));
    }

    /**
     * Reloads every slider from the config for the current selection or the defaults; used after
     * selection changes and after reset.
     */
    private void refreshSliders() {
        redSlider.setSliderValue(getColorValue("red"));
        greenSlider.setSliderValue(getColorValue("green"));
        blueSlider.setSliderValue(getColorValue("blue"));
        alphaSlider.setSliderValue(getColorValue("alpha"));
        lineWidthSlider.setLineWidth(getLineWidthValue());
    }

    /**
     * Creates a fresh entity of the type with method_5883 in field_22787.field_1687. A living
     * result is kept and drawn each frame by class_490.method_2486. Any other result is converted
     * once into a render state from its renderer at partial value 1.0. If field_22787 or
     * field_1687 is null, or if an exception is thrown, both previews stay null and render shows
     * "No preview available".
     */
    private void spawnPreview(class_1299<?> type) {
        previewEntity     = null;
        previewRenderState = null;
        if (field_22787 == null || field_22787.field_1687 == null) return;
        try {
            // Folosim drawEntity doar pentru LivingEntity (mobs)
            // Pentru non-living (boats, items, minecarts etc) folosim render state
            class_1297 e = type.method_5883(field_22787.field_1687, class_3730.field_16459);
            if (e instanceof class_1309 living) {
                previewEntity = living;
            } else if (e != null) {
                // Pentru non-living, extragem render state-ul
                // Și îl folosim cu context.draw direct
                var dispatcher = class_310.method_1551().method_1561();
                var renderer = dispatcher.method_3953(e);
                var state = renderer.method_62425(e, 1.0f);
                // Setăm atribute necesare
                state.field_61820 = 0xF000F0;
                state.field_61823.clear();
                state.field_61821 = 0;
                previewRenderState = state;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Updates both the instance and the static selection before refreshing, so the getters read
     * the new entity's entry. The preview is rebuilt last.
     */
    private void selectEntity(class_1299<?> type) {
        selectedEntity = type;
        lastSelectedEntity = type;
        refreshSliders();
        updateToggleButton();
        if (animButton != null) animButton.method_25355(class_2561.method_43470("Animation: " + getAnimationValue()));
        if (fillButton != null) fillButton.method_25355(class_2561.method_43470("Fill: " + (getFilledValue() ? "ON ✔" : "OFF ✘")));
        spawnPreview(type);
    }

    // ── RENDER ───────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw order matters: the backdrop comes first, then the list panel, rows and scroll bar.
        // The super call then draws the added widgets on top, followed by the title and the
        // right-hand preview.
        context.method_25294(0, 0, field_22789, field_22790, 0xCC000000);

        // === LISTA CU FUNDAL ===
        //
        // SEARCH FIELD e la y=30, inaltime 18 → ocupa 30..48
        // LIST_Y = 55, sub search field

        // Fundal lista
        context.method_25294(0, 0, LIST_WIDTH, field_22790, 0xFF111111);

        // Rânduri de la LIST_Y (sincronizat cu search field)
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            // Walks the window from scrollOffset to scrollOffset + 11 and stops early at the end
            // of a short list.
            int idx = i + scrollOffset;
            if (idx >= filteredEntities.size()) break;

            class_1299<?> type = filteredEntities.get(idx);
            int itemY = LIST_Y + i * ITEM_HEIGHT;

            boolean isSelected = type == selectedEntity;
            // A row counts as hovered when the mouse is inside the list column and inside the
            // row's 20-pixel band.
            boolean isHovered  = mouseX >= 0 && mouseX <= LIST_WIDTH
                    && mouseY >= itemY && mouseY < itemY + ITEM_HEIGHT;

            // Fundal item
            if (isSelected) {
                context.method_25294(0, itemY, LIST_WIDTH, itemY + ITEM_HEIGHT, 0xFF3366AA);
            } else if (isHovered) {
                context.method_25294(0, itemY, LIST_WIDTH, itemY + ITEM_HEIGHT, 0xFF333333);
            }

            // Text nume
            String displayName = getEntityName(type);
            // Each row's text sits 6 pixels in from the left edge and 6 pixels down from the row
            // top.
            context.method_27535(field_22793,
                    class_2561.method_43470(displayName), 6, itemY + 6, 0xFFFFFFFF);
        }

        // Scroll-bar
        if (filteredEntities.size() > VISIBLE_ITEMS) {
            // The thumb height is the visible share of the track, at least 20, and its top moves
            // linearly with scrollOffset. For example, a height of 295 gives a 240 track; 48
            // entries give thumbH = 240*12/48 = 60; at scrollOffset 18 of a maximum of 36, thumbY
            // = 55 + 180*18/36 = 145.
            int scrollH = field_22790 - LIST_Y;
            int thumbH  = Math.max(20, scrollH * VISIBLE_ITEMS / filteredEntities.size());
            int thumbY  = LIST_Y + (scrollH - thumbH) * scrollOffset
                    / Math.max(1, filteredEntities.size() - VISIBLE_ITEMS);
            context.method_25294(156, LIST_Y, LIST_WIDTH, field_22790, 0xFF222222);
            context.method_25294(156, thumbY, LIST_WIDTH, thumbY + thumbH, 0xFF888888);
        }

        // === TITLU ===
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 8, 0xFFFFFFFF);

        // === CENTRU ===
        String selectedLabel = selectedEntity == null
                ? "Default (all entities)"
                : getEntityName(selectedEntity);
        // x = 270 is RIGHT_X + 90, the middle of the 180-wide control column.
        context.method_27534(field_22793,
                class_2561.method_43470(selectedLabel),
                270, START_Y - 15, 0xFFFFFFAA);

        // Preview box
        int previewW = 200;
        int previewH = 120;
        // Anchored to the right edge, so the preview stays beside the controls as the width
        // changes.
        int entityX = field_22789 - 120;
        int entityY = 200;

        if (previewEntity != null) {
            try {
                // With entityY 200, the box spans entityX ± 100 horizontally and y 50..250
                // vertically. The mouse position is passed along on each frame.
                class_490.method_2486(
                    context,
                    entityX - previewW / 2,
                    entityY - 150,
                    entityX + previewW / 2,
                    entityY + 50,
                    100, 0.0625f, mouseX, mouseY, previewEntity
                );
            } catch (Exception ignored) {}
        } else if (previewRenderState != null) {
            try {
                // Randăm direct render state-ul, rotit spre cameră
                Quaternionf rotZ = new Quaternionf().rotateZ((float) Math.PI);
                Quaternionf rotX = new Quaternionf().rotateX(0.34906584f);
                rotZ.mul(rotX);
                
                Vector3f translation = new Vector3f(0.0f, previewRenderState.field_53330 / 2.0f, 0.0f);
                
                int contentW = 120;
                // The render-state preview uses a narrower box, 120 wide and spanning y 190..300.
                int x1 = entityX - contentW / 2;
                int y1 = entityY - 10;
                int x2 = entityX + contentW / 2;
                int y2 = entityY + 100;
                
                context.method_70856(
                        previewRenderState,
                        60.0f, // scale
                        translation,
                        rotZ,
                        rotX,
                        x1, y1, x2, y2
                );
            } catch (Exception ignored) {}
        } else if (selectedEntity != null) {
            context.method_27534(field_22793,
                    class_2561.method_43470("No preview available"),
                    entityX, entityY + 40, 0xFF888888);
        }

        // The mock outline is drawn only when a selected entity also has a preview.
        if (selectedEntity != null && (previewEntity != null || previewRenderState != null)) {
            float r = (float) redSlider.getValue();
            float g = (float) greenSlider.getValue();
            float b = (float) blueSlider.getValue();
            float a = (float) alphaSlider.getValue();

            // Efectul de animatie simulat pe UI
            float t = (System.currentTimeMillis() % 2000) / 2000f;
            switch (getAnimationValue()) {
                case "PULSE" -> {
                    float pulse = (float)(Math.sin(t * Math.PI * 2) * 0.5 + 0.5);
                    a = 0.1f + 0.9f * pulse;
                }
                case "FLICKER" -> {
                    float flicker = (float)(Math.sin(t * Math.PI * 6) * 0.5 + 0.5);
                    a = 0.2f + 0.8f * flicker;
                }
                case "RAINBOW" -> {
                    float[] rgb = hsvToRgb(t, 1.0f, 1.0f);
                    r = rgb[0]; g = rgb[1]; b = rgb[2];
                }
                case "GLOW" -> {
                    float glow = (float)(Math.sin(t * Math.PI * 2) * 0.5 + 0.5);
                    r *= (0.2f + 0.8f * glow);
                    g *= (0.2f + 0.8f * glow);
                    b *= (0.2f + 0.8f * glow);
                }
            }

            // Packs ARGB with each channel scaled to 0..255, e.g. a=1, r=1, g=0.5, b=0 gives
            // 0xFFFF0000 plus 0x7F00 = 0xFFFF7F00.
            int color  = ((int)(a * 255) << 24)
                    | ((int)(r * 255) << 16)
                    | ((int)(g * 255) << 8)
                    |  (int)(b * 255);
            // Truncated and at least 1 pixel, so a width of 2.9 draws 2 pixels.
            int lw     = Math.max(1, (int) lineWidthSlider.getLineWidth());
            int bx1    = entityX - 60;
            // With entityY 200 and previewH 120, the box spans y 100..230 and x entityX ± 60.
            int by1    = entityY - previewH + 20;
            int bx2    = entityX + 60;
            int by2    = entityY + 30;

            // Outline
            context.method_25294(bx1, by1, bx2, by1 + lw, color); // Top
            context.method_25294(bx1, by2 - lw, bx2, by2, color); // Bottom
            context.method_25294(bx1, by1, bx1 + lw, by2, color); // Left
            context.method_25294(bx2 - lw, by1, bx2, by2, color); // Right

            if (getFilledValue()) {
                // The fill uses a fifth of the outline alpha, so a = 1 gives (int) 51 = 0x33. It
                // is drawn inside the outline by insetting lw on every side.
                int fillColor = ((int)(a * 0.2f * 255) << 24)
                        | ((int)(r * 255) << 16)
                        | ((int)(g * 255) << 8)
                        |  (int)(b * 255);
                context.method_25294(bx1 + lw, by1 + lw, bx2 - lw, by2 - lw, fillColor);
            }
        }

        // Color swatch (culoarea curenta)
        float r = (float) redSlider.getValue();
        float g = (float) greenSlider.getValue();
        float b = (float) blueSlider.getValue();
        float a = (float) alphaSlider.getValue();
        // The swatch shows the raw slider colour without any animation, as a 176 by 16 fill inside
        // a 180 by 20 grey frame.
        int colorInt = ((int)(a * 255) << 24)
                | ((int)(r * 255) << 16)
                | ((int)(g * 255) << 8)
                |  (int)(b * 255);
        context.method_25294(RIGHT_X, 235, RIGHT_X + 180, 255, 0xFF333333);
        context.method_25294(RIGHT_X + 2, 237, RIGHT_X + 178, 253, colorInt);
        context.method_27534(field_22793,
                class_2561.method_43470("Preview"), 270, 258, 0xFF888888);
    }

    // ── INPUT ────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Claims a click inside the list column below LIST_Y only when it lands on a drawn row;
        // any other click, including one on the search field, goes to super. For example, mouseY
        // 100 gives row (100 - 55) / 20 = 2, so idx = 2 + scrollOffset.
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        if (mouseX <= LIST_WIDTH && mouseY >= LIST_Y) {
            int row = (int)(mouseY - LIST_Y) / ITEM_HEIGHT;
            int idx = row + scrollOffset;
            // Doar rândurile afișate pot fi selectate
            if (row < VISIBLE_ITEMS && idx >= 0 && idx < filteredEntities.size()) {
                selectEntity(filteredEntities.get(idx));
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY,
                                 double horizontalAmount, double verticalAmount) {
        // Positive verticalAmount scrolls toward the top, one row per unit, and the (int) cast
        // drops fractional amounts. The inner max keeps the upper bound at 0 when fewer than 12
        // entries exist; for example, 30 entries allow offsets 0..18.
        if (mouseX <= LIST_WIDTH) {
            scrollOffset -= (int) verticalAmount;
            scrollOffset = Math.max(0, Math.min(scrollOffset,
                    Math.max(0, filteredEntities.size() - VISIBLE_ITEMS)));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * i picks one of six hue sectors and f is the position within that sector, while p, q and t
     * are the low, falling and rising levels. For example, h = 0.5 with s = v = 1 gives i = 3, f =
     * 0, p = 0, q = 1, t = 0, which is {0, 1, 1}. The i % 6 step folds h = 1 back to sector 0.
     */
    private static float[] hsvToRgb(float h, float s, float v) {
        int i = (int) (h * 6);
        float f = h * 6 - i;
        float p = v * (1 - s);
        float q = v * (1 - f * s);
        float t = v * (1 - (1 - f) * s);
        return switch (i % 6) {
            case 0 -> new float[]{v, t, p};
            case 1 -> new float[]{q, v, p};
            case 2 -> new float[]{p, v, t};
            case 3 -> new float[]{p, q, v};
            case 4 -> new float[]{t, p, v};
            default -> new float[]{v, p, q};
        };
    }

    // ── SLIDER: COLOR ────────────────────────────────────────────────────────

    static class ColorSlider extends class_357 {
        /**
         * The 0..1 position stored in field_22753 is used directly as the colour channel, and the
         * label shows it to two decimals.
         */
        private final String label;
        ColorSlider(int x, int y, int width, int height, String label, float initialValue) {
            super(x, y, width, height,
                    class_2561.method_43470(label + ": " + String.format("%.2f", initialValue)),
                    initialValue);
            this.label = label;
        }
        /**
         * Writes the value as given and rebuilds the label, so 0.5 shows "Red: 0.50".
         */
        public void setSliderValue(float value) { this.field_22753 = value; method_25346(); }
    @Override protected void method_25346() {
        method_25355(class_2561.method_43470(label + ": " + String.format("%.2f", field_22753)));
        }
    @Override protected void method_25344() {}
        public double getValue() { return field_22753; }
    }

    // ── SLIDER: LINE WIDTH ───────────────────────────────────────────────────

    static class LineWidthSlider extends class_357 {
        /**
         * field_22753 holds (width - 1) / 9. For example, a width of 4 stores 0.333..., and
         * getLineWidth maps it back to 1 + 0.333... * 9 = 4.
         */
        private static final float MIN = 1.0f;
        private static final float MAX = 10.0f;

        LineWidthSlider(int x, int y, int width, int height, float initialValue) {
            super(x, y, width, height,
                    class_2561.method_43470("Line Width: " + String.format("%.1f", initialValue)),
                    (initialValue - MIN) / (MAX - MIN));
        }
        public float getLineWidth() { return MIN + (float) field_22753 * (MAX - MIN); }
        public void setLineWidth(float lineWidth) {
            this.field_22753 = (lineWidth - MIN) / (MAX - MIN);
            method_25346();
        }
    @Override protected void method_25346() {
        // The label shows the mapped width to one decimal, not the raw 0..1 position.
        method_25355(class_2561.method_43470("Line Width: " + String.format("%.1f", getLineWidth())));
        }
    @Override protected void method_25344() {}
    }
}
