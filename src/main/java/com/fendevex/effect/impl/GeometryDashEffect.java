/*
 * Draws regular polygons of dots around a point 0.5 above the position: triangles, then squares,
 * then hexagons, each pair a smaller shape followed by a larger and higher one. It plays sounds at
 * set schedule values and ends at schedule value 20 with a spherical burst. drawPoly spaces points
 * evenly along the perimeter by walking a fraction t from 0 to 1 and interpolating linearly
 * between neighbouring corners. The point budget pts = scaled(40, density) is split so that each
 * triangle gets a third, each square half, and each hexagon all of it.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5743;

import org.joml.Vector3f;

/**
 * Neon triangle/square/hexagon chain flashes in geometry-dash style.
 */
public final class GeometryDashEffect implements KillEffect {

    private static final Vector3f NEON_CYAN = new Vector3f(0.0F, 1.0F, 0.9F);
    private static final Vector3f NEON_PINK = new Vector3f(1.0F, 0.2F, 0.8F);
    private static final Vector3f NEON_LIME = new Vector3f(0.5F, 1.0F, 0.0F);
    private static final Vector3f NEON_GOLD = new Vector3f(1.0F, 0.9F, 0.0F);

    /**
     * Points are spread by fraction of the perimeter, so with sides 4 and pts 20 each edge gets
     * exactly 5 points. Corners sit on a unit circle scaled by radius, corner 0 is at angle 0, and
     * height is added to centre's y.
     */
    private static void drawPoly(class_310 mc, class_243 centre, int sides,
                                 double radius, double height, Vector3f color, int pts) {
        // Checked here because this method also runs from scheduled tasks.
        if (mc.field_1687 == null) return;
        for (int i = 0; i < pts; i++) {
            double t = (double) i / pts;
            // edge is the corner a point leaves from and edgeFrac how far along that edge it lies;
            // for example sides 3 and t = 0.5 give t·sides = 1.5, so edge is 1 and edgeFrac is
            // 0.5, the midpoint between the corners at 2π/3 and 4π/3.
            int edge = (int) (t * sides);
            double edgeFrac = t * sides - edge;
            double a1 = 2 * Math.PI / sides * edge;
            // Because t < 1, edge is at most sides - 1; on that last edge a2 is 2π, which lands
            // back on corner 0 and closes the shape.
            double a2 = 2 * Math.PI / sides * (edge + 1);
            double x = Math.cos(a1) + (Math.cos(a2) - Math.cos(a1)) * edgeFrac;
            double z = Math.sin(a1) + (Math.sin(a2) - Math.sin(a1)) * edgeFrac;
            mc.field_1687.method_8406(new class_2390(color, 1.2F),
                    centre.field_1352 + x * radius, centre.field_1351 + height, centre.field_1350 + z * radius, 0, 0.02, 0);
        }
    }

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 0.5, 0);
        // Divided with integer division below: pts 40 gives 13 points per triangle and 20 per
        // square, and any pts below 3 leaves the triangles with no points.
        int pts = EffectUtil.scaled(40, density);
        EffectUtil.playSound(class_3417.field_14917, 0.7f, 1.5f);

        // The first triangle is drawn right away; the other shapes follow at schedule values 4, 6,
        // 10, 12 and 16.
        drawPoly(mc, pos, 3, 0.8, 0, NEON_CYAN, pts / 3);
        EffectUtil.scheduleTask(4, () -> drawPoly(mc, pos, 3, 1.5, 0.3f, NEON_CYAN, pts / 3));
        EffectUtil.scheduleTask(6, () -> {
            drawPoly(mc, pos, 4, 1.0, 0.5, NEON_PINK, pts / 2);
            EffectUtil.playSound(class_3417.field_18311.comp_349(), 0.8f, 1.8f);
        });
        EffectUtil.scheduleTask(10, () -> drawPoly(mc, pos, 4, 1.8, 0.8f, NEON_PINK, pts / 2));
        EffectUtil.scheduleTask(12, () -> {
            drawPoly(mc, pos, 6, 1.2, 1.0, NEON_LIME, pts);
            EffectUtil.playSound(class_3417.field_18311.comp_349(), 1.0f, 2.0f);
        });
        EffectUtil.scheduleTask(16, () -> drawPoly(mc, pos, 6, 2.2, 1.3, NEON_LIME, pts));

        EffectUtil.scheduleTask(20, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14917, 0.8f, 1.2f);
            for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
                double theta = Math.random() * Math.PI * 2;
                double phi = Math.acos(2 * Math.random() - 1);
                double speed = 0.2 + Math.random() * 0.3;
                Vector3f color = (i % 2 == 0) ? NEON_GOLD : NEON_CYAN;
                // Even i gets NEON_GOLD and odd i gets NEON_CYAN; directions use uniform sphere
                // sampling with speed 0.2 to 0.5, all starting 0.5 above pos.
                mc.field_1687.method_8406(new class_5743(color, new Vector3f(1, 1, 1), 1.5F),
                        pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                        speed * Math.sin(phi) * Math.cos(theta),
                        speed * Math.sin(phi) * Math.sin(theta), speed * Math.cos(phi));
            }
            // These spawns all start at the same point with zero velocity.
            for (int i = 0; i < EffectUtil.scaled(10, density); i++)
                mc.field_1687.method_8406(class_2398.field_17909, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 0, 0, 0);
        });
    }
}
