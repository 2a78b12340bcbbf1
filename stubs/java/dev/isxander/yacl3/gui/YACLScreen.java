// Stand-in for YACL 3's YACLScreen: the config screen, holding its config and the screen it returns to.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.List;

import net.minecraft.class_437;

public class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;
    public final class_437 parent;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    /** The save button: applies every changed option and runs the save function; with nothing changed it closes. */
    public void finishOrSave() {
        List<Option<?>> changed = config.categories().stream()
                .flatMap(c -> c.options().stream()).filter(Option::changed).toList();
        if (changed.isEmpty()) {
            field_22787.method_1507(parent);
            return;
        }
        changed.forEach(Option::applyValue);
        config.saveFunction().run();
    }
}
