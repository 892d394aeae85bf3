/*
 * Hooks class_490's method_48472 where field_58169 of class_10017 is read, receiving the method's
 * arguments plus the captured state local. The handler body is empty.
 */
package com.calnevia.hitboxes.mixin;

import net.minecraft.class_10017;
import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_490.class)
public class InventoryScreenMixin {

	/**
	 * With CAPTURE_FAILHARD, the injection fails with an error if the captured locals do not match
	 * the trailing parameters.
	 */
	@Inject(method = "method_48472", at = @At(value = "FIELD", target = "Lnet/minecraft/class_10017;field_58169:Lnet/minecraft/class_10933;"), cancellable = true, locals = LocalCapture.CAPTURE_FAILHARD)
	private static void keepHitbox(class_332 drawer, int x1, int y1, int x2, int y2, float scale, Vector3f translation, Quaternionf rotation, Quaternionf overrideCameraAngle, class_1309 entity, CallbackInfo ci, class_10017 state) {
	}
}
