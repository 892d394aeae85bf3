// Stand-in for Fabric Loader's main entrypoint type; Fabric Loader is served by no registry here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
