// Stand-in for Minecraft 1.20.1's ParentElement.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();
}
