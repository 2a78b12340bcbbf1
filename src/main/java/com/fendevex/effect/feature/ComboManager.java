package com.fendevex.effect.feature;

/**
 * Combo system stub.
 */
public final class ComboManager {

    /**
     * Holds no state; reset() has no effect.
     */
    private ComboManager() {}

    /** Reset transient combo state between world joins. */
    public static void reset() {
        // Nothing to clear here.
    }
}
