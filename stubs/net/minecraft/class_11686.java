// Stand-in for Minecraft's hitbox command renderer (served by no registry here). Its head calls the
// woven HEAD injections, as the game's woven code does; its own drawing is a plain white box each.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

public class class_11686 {
    public void method_73009(class_11788 queue, class_4597.class_4598 vertexConsumers) {
        if (FabricLoader.injectHead(this, "method_73009", queue, vertexConsumers)) return;
        class_4588 lines = vertexConsumers.method_73477(class_1921.method_23594());
        for (class_11661.class_11667 command : queue.method_73515()) {
            class_4587 matrices = new class_4587();
            matrices.method_34425(command.comp_4495());
            for (class_10932 box : command.comp_4497().comp_3864()) {
                matrices.method_22903();
                matrices.method_46416(box.comp_3855(), box.comp_3856(), box.comp_3857());
                class_9974.method_62292(matrices.method_23760(), lines, box.comp_3849(), box.comp_3850(),
                        box.comp_3851(), box.comp_3852(), box.comp_3853(), box.comp_3854(), 1, 1, 1, 1);
                matrices.method_22909();
            }
        }
    }
}
