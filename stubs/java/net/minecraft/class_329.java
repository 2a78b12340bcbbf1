// Stand-in for Minecraft 1.20.1's InGameHud: keeps the title, subtitle and title times for the host to read.
package net.minecraft;

public class class_329 {
    public class_2561 title;
    public class_2561 subtitle;
    public int[] titleTimes;

    public void method_34004(class_2561 title) {
        this.title = title;
    }

    public void method_34002(class_2561 subtitle) {
        this.subtitle = subtitle;
    }

    public void method_34001(int fadeIn, int stay, int fadeOut) {
        this.titleTimes = new int[]{fadeIn, stay, fadeOut};
    }
}
