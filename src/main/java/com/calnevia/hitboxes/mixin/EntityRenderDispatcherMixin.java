/*
 * Takes over method_73009 of class_11686. For each command from queue.method_73515(), it resolves
 * settings by the id of the render state's field_58171, picks colour, alpha and width, and applies
 * a time-based animation. It then calls class_9974.method_62292 once per pass for each class_10932
 * in the command, optionally adding horizontal slices. HitboxConfigManager.config is read once per
 * call and not written here.
 */
package com.calnevia.hitboxes.mixin;

import com.calnevia.hitboxes.config.HitboxConfig;
import com.calnevia.hitboxes.config.HitboxConfigManager;

import net.minecraft.class_10017;
import net.minecraft.class_10932;
import net.minecraft.class_11661;
import net.minecraft.class_11686;
import net.minecraft.class_11788;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import net.minecraft.class_9974;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_11686.class)
public class EntityRenderDispatcherMixin {

	/**
	 * Injected at HEAD and finished with ci.cancel(), so the target's own body does not run and
	 * the loop below produces all of its output.
	 */
	@Inject(method = "method_73009", at = @At("HEAD"), cancellable = true)
	private void onRender(class_11788 queue, class_4597.class_4598 vertexConsumers, CallbackInfo ci) {
		HitboxConfig config = HitboxConfigManager.config;
		// One timestamp is shared by all commands in this call, so every animated box is in the
		// same phase.
		long time = System.currentTimeMillis();

		for (class_11661.class_11667 cmd : queue.method_73515()) {
			class_10017 renderState = cmd.comp_4496();
			
			String entityId = null;
			if (renderState.field_58171 != null) {
				entityId = class_7923.field_41177.method_10221(renderState.field_58171).toString();
			}

			HitboxConfig.EntityHitboxSettings settings = null;
			// An id that is null or absent from the map falls back to the defaults. A present but
			// disabled entry drops the whole command.
			if (entityId != null && config.entitySettings.containsKey(entityId)) {
				settings = config.entitySettings.get(entityId);
				if (!settings.enabled) continue;
			}

			float r = settings != null ? settings.red : config.defaultRed;
			float g = settings != null ? settings.green : config.defaultGreen;
			float b = settings != null ? settings.blue : config.defaultBlue;
			float a = settings != null ? settings.alpha : config.defaultAlpha;
			float lineWidth = settings != null ? settings.lineWidth : config.defaultLineWidth;
			String animation = settings != null ? settings.animation : config.defaultAnimation;
			boolean filled = settings != null ? settings.filled : config.defaultFilled;
			float fillAlpha = settings != null ? settings.fillAlpha : config.defaultFillAlpha;

			// Apply animations
			float t = (time % 2000) / 2000.0f;
			// t cycles from 0 up to just under 1 every 2000 ms; for example, time ending in 500
			// gives t = 0.25.
			switch (animation) {
				case "PULSE":
					// One sine cycle per 2 s, and the configured alpha is replaced by a value from
					// 0.1 to 1.0; at t = 0.25 it reaches 1.0.
					float pulse = (float) (Math.sin(t * Math.PI * 2) * 0.5 + 0.5);
					a = 0.1f + pulse * 0.9f;
					break;
				case "FLICKER":
					// Three cycles per 2 s, with alpha ranging from 0.2 to 1.0.
					float flicker = (float) (Math.sin(t * Math.PI * 6) * 0.5 + 0.5);
					a = 0.2f + flicker * 0.8f;
					break;
				case "RAINBOW":
					// Hue follows t, so the colour sweeps the full hue circle every 2 s, replacing
					// the configured RGB while keeping alpha.
					float[] rgb = hsvToRgb(t, 1.0f, 1.0f);
					r = rgb[0];
					g = rgb[1];
					b = rgb[2];
					break;
				case "GLOW":
					float glow = (float) (Math.sin(t * Math.PI * 2) * 0.5 + 0.5);
					// Scales the configured colour by a factor from 0.2 to 1.0, keeping its hue;
					// at t = 0.75 the factor is 0.2.
					r *= 0.2f + glow * 0.8f;
					g *= 0.2f + glow * 0.8f;
					b *= 0.2f + glow * 0.8f;
					break;
				default:
					break;
			}

			class_4587 matrices = new class_4587();
			matrices.method_34425(cmd.comp_4495());
			class_4588 lineConsumer = vertexConsumers.method_73477(class_1921.method_23594());
			// Width 3.0 gives 3 passes with e = 0.01, 0.016 and 0.022, each pass enlarging the
			// bounds by e. Any width below 2 gives a single pass at 0.01.
			float expand = (lineWidth - 1.0f) * 0.003f;
			int passes = Math.max(1, (int) lineWidth);

			for (class_10932 hitbox : cmd.comp_4497().comp_3864()) {
				for (int p = 0; p < passes; p++) {
					float e = 0.01f + p * expand;
					matrices.method_22903();
					matrices.method_46416(hitbox.comp_3855(), hitbox.comp_3856(), hitbox.comp_3857());
					class_9974.method_62292(matrices.method_23760(), lineConsumer,
						hitbox.comp_3849() - e, hitbox.comp_3850() - e, hitbox.comp_3851() - e,
						hitbox.comp_3852() + e, hitbox.comp_3853() + e, hitbox.comp_3854() + e,
						r, g, b, a);
					matrices.method_22909();
				}

				if (filled) {
					// Filled highlight: drawn with the same line consumer
					matrices.method_22903();
					matrices.method_46416(hitbox.comp_3855(), hitbox.comp_3856(), hitbox.comp_3857());
					
					// The slices use the unexpanded bounds and fillAlpha instead of the animated
					// alpha.
					float x1 = (float)hitbox.comp_3849(), y1 = (float)hitbox.comp_3850(), z1 = (float)hitbox.comp_3851();
					float x2 = (float)hitbox.comp_3852(), y2 = (float)hitbox.comp_3853(), z2 = (float)hitbox.comp_3854();
					
					// Draw a simple internal grid to simulate "filled" or "internal highlight"
					int steps = 8;
					// s runs from 0 to 8 inclusive, giving nine calls; y1 = 0 and y2 = 2 give fy =
					// 0, 0.25, …, 2. Each call uses the same fy for both corners.
					for (int s = 0; s <= steps; s++) {
						float fy = y1 + (y2 - y1) * s / steps;
						// Draw horizontal slices
						class_9974.method_62292(matrices.method_23760(), lineConsumer, 
							x1, fy, z1, x2, fy, z2, r, g, b, fillAlpha);
					}
					
					matrices.method_22909();
				}
			}
		}
		ci.cancel();
	}

	/**
	 * Splits h into six sectors; h = 0.25 with s = v = 1 gives i = 1 and f = 0.5, returning {0.5,
	 * 1, 0}.
	 */
	private static float[] hsvToRgb(float h, float s, float v) {
		int i = (int) (h * 6);
		float f = h * 6 - i;
		float p = v * (1 - s);
		float q = v * (1 - f * s);
		float t = v * (1 - (1 - f) * s);
		switch (i % 6) {
			case 0: return new float[]{v, t, p};
			case 1: return new float[]{q, v, p};
			case 2: return new float[]{p, v, t};
			case 3: return new float[]{p, q, v};
			case 4: return new float[]{t, p, v};
			default: return new float[]{v, p, q};
		}
	}
}
