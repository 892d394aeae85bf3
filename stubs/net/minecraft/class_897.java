// Stand-in for Minecraft's entity renderer (served by no registry here): fills a render state, draws no model.
package net.minecraft;

public class class_897 {
    public class_10017 method_62425(class_1297 entity, float tickDelta) {
        class_10017 state = new class_10017();
        state.field_58171 = entity.type;
        state.field_53330 = entity.type.height;
        return state;
    }
}
