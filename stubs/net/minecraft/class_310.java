// Stand-in for Minecraft's client (served by no registry here): the world, the window size, the
// open screen, and the tick that fires Fabric's END_CLIENT_TICK.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public final class_638 field_1687;
    public final int width;
    public final int height;
    public class_437 screen;
    private final class_898 dispatcher = new class_898();

    public class_310(class_638 world, int width, int height) {
        this.field_1687 = world;
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_898 method_1561() {
        return dispatcher;
    }

    /** Opens a screen (null closes it); as in the game, the screen is initialised anew each time. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    /**
     * Fires only END_CLIENT_TICK, not START_CLIENT_TICK as well, as the game does.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
