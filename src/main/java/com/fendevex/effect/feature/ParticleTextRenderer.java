package com.fendevex.effect.feature;

import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.joml.Vector3f;

/**
 * Floating Text Particles.
 *
 * When GG, KO or REKT is triggered, individual letters are rendered as
 * particles drifting slowly upward — no GUI overlay.
 *
 * Each letter is made of a 4×5 (columns × rows) pixel bitmask. Particles are
 * placed at each "on" pixel position in world space above the given position.
 *
 * Word styles:
 *   GG   → green dust
 *   KO   → gold dust
 *   REKT → red dust
 */
public final class ParticleTextRenderer {

    /**
     * Static-only holder. Unknown words draw nothing.
     */
    private ParticleTextRenderer() {}

    // ── 4×5 block font for each supported letter ──────────────────────────────
    // Each row is {col0, col1, col2, col3}; 1 = filled pixel.

    private static final int[][] LETTER_G = {
        {0,1,1,1},{1,0,0,0},{1,0,1,1},{1,0,0,1},{0,1,1,1}
    };
    private static final int[][] LETTER_K = {
        {1,0,0,1},{1,0,1,0},{1,1,0,0},{1,0,1,0},{1,0,0,1}
    };
    private static final int[][] LETTER_O = {
        {0,1,1,0},{1,0,0,1},{1,0,0,1},{1,0,0,1},{0,1,1,0}
    };
    private static final int[][] LETTER_R = {
        {1,1,1,0},{1,0,0,1},{1,1,1,0},{1,0,1,0},{1,0,0,1}
    };
    private static final int[][] LETTER_E = {
        {1,1,1,1},{1,0,0,0},{1,1,1,0},{1,0,0,0},{1,1,1,1}
    };
    private static final int[][] LETTER_T = {
        {1,1,1,1},{0,1,1,0},{0,1,1,0},{0,1,1,0},{0,1,1,0}
    };

    /**
     * With 0.25 per pixel, a 4-column letter spans 1.0 block and 5 rows reach 1.0 block of height.
     */
    private static final double PIXEL_SIZE  = 0.25; // world blocks per pixel
    private static final double LETTER_GAP  = 0.35; // gap between letters
    private static final int    LETTER_COLS = 4;    // pixel columns per letter
    private static final int    LETTER_ROWS = 5;    // pixel rows
    private static final double BASE_HEIGHT = 1.8;  // blocks above kill pos

    /**
     * Show floating particle text above {@code pos}.
     *
     * @param pos   world position (centre-bottom of text)
     * @param world the client world
     * @param word  GG, KO or REKT (case-insensitive; other words show nothing)
     */
    public static void showText(class_243 pos, class_638 world, String word) {
        // Null, empty or whitespace-only words draw nothing.
        if (world == null || word == null || word.isBlank()) return;
        int[][][] letters = lettersFor(word.toUpperCase());
        // Words other than GG, KO and REKT map to no letters and stop here.
        if (letters.length == 0) return;

        class_2390 dust = dustColorFor(word.toUpperCase());

        // Total width of all letters for centering
        double letterWidth = LETTER_COLS * PIXEL_SIZE;
        // Example: GG gives 2 × 1.0 + 1 × 0.35 = 2.35, so drawing starts 1.175 left of pos. REKT
        // gives 4 × 1.0 + 3 × 0.35 = 5.05.
        double totalWidth  = letterWidth * letters.length + LETTER_GAP * (letters.length - 1);
        double cursorX     = pos.field_1352 - totalWidth / 2.0;
        double baseY       = pos.field_1351 + BASE_HEIGHT;

        for (int[][] bitmap : letters) {
            // All letters share pos's Z, so the text lies in one X–Y plane.
            spawnLetter(world, bitmap, cursorX, baseY, pos.field_1350, dust);
            cursorX += letterWidth + LETTER_GAP;
        }
    }

    // ── Rendering helpers ─────────────────────────────────────────────────────

    private static void spawnLetter(class_638 world, int[][] bitmap,
                                    double originX, double originY, double originZ,
                                    class_2390 dust) {
        // Every bitmap must have at least 5 rows of 4 columns, or indexing throws.
        for (int row = 0; row < LETTER_ROWS; row++) {
            for (int col = 0; col < LETTER_COLS; col++) {
                if (bitmap[row][col] == 1) {
                    double px = originX + col * PIXEL_SIZE;
                    // Row 0 is the top row. It is drawn at 4 × 0.25 = 1.0 above baseY, and row 4
                    // sits at baseY.
                    double py = originY + (LETTER_ROWS - 1 - row) * PIXEL_SIZE;
                    // Small drift so particles don't all stack at same coords
                    world.method_8406(dust,
                            px + jitter(), py + jitter(), originZ + jitter(),
                            0, 0.003, 0);
                }
            }
        }
    }

    private static int[][][] lettersFor(String word) {
        // Keys must be upper case. showText upper-cases the word before calling.
        return switch (word) {
            case "GG"   -> new int[][][]{LETTER_G, LETTER_G};
            case "KO"   -> new int[][][]{LETTER_K, LETTER_O};
            case "REKT" -> new int[][][]{LETTER_R, LETTER_E, LETTER_K, LETTER_T};
            default     -> new int[0][][];
        };
    }

    /**
     * The white default is never shown, because unknown words return before drawing.
     */
    private static class_2390 dustColorFor(String word) {
        return switch (word) {
            case "GG"   -> new class_2390(new Vector3f(0.0f, 1.0f, 0.4f), 1.0f);
            case "KO"   -> new class_2390(new Vector3f(1.0f, 0.84f, 0.0f), 1.0f);
            case "REKT" -> new class_2390(new Vector3f(1.0f, 0.1f, 0.1f), 1.0f);
            default     -> new class_2390(new Vector3f(1.0f, 1.0f, 1.0f), 1.0f);
        };
    }

    /**
     * Offset within ±0.02 blocks.
     */
    private static double jitter() { return (Math.random() - 0.5) * 0.04; }
}
