// Stand-in for Minecraft 1.20.1's ClientWorld: the world the client sees; every entity ever added stays listed in spawned for the host.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public final List<class_1297> spawned = new ArrayList<>();

    public void method_2942(int id, class_1297 entity) {
        entities.put(id, entity);
        spawned.add(entity);
    }

    public Iterable<class_1297> method_18112() {
        return List.copyOf(entities.values());
    }

    @Override
    void add(class_1297 entity) {
        method_2942(entity.method_5628(), entity);
    }
}
