/*
 * Registers a Fabric mod entry point whose initialization does nothing.
 */
package com.calnevia.hitboxes;

import net.fabricmc.api.ModInitializer;

public class Simplehitbox implements ModInitializer {
	
	@Override
	public void onInitialize() {
	}
}
