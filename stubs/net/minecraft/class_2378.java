// Stand-in for Minecraft's registry (served by no registry here): entries in registration order, each with its id.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    /**
     * The namespace is always minecraft, and a duplicate entry is re-keyed rather than rejected as
     * in the game.
     */
    public void register(String path, T entry) {
        ids.put(entry, new class_2960("minecraft", path));
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    @Override
    public Iterator<T> iterator() {
        return ids.keySet().iterator();
    }
}
