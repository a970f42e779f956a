/*
 * Produces a four-colour gradient shader for each requested size. C finds the centre, runs a line
 * through it along a fixed direction, and passes the line's end points, the colours and the stops
 * 0, 0.35, 0.65 and 1 to i0.K_2.g.
 */
package app.onboarding;

import android.graphics.Shader;

public final class SweepGradientShaderBrush extends i0.N_2 {
    @Override
    public final Shader C(long size) {
        // Gradient line at 112 degrees through the center, long enough to cover the whole size
        float sinAngle = (float)Math.sin(Math.toRadians(112.0));
        // Negating the cosine makes the y step positive, about 0.375 beside a sine of about 0.927,
        // because cos 112° is negative.
        float cosAngle = -(float)Math.cos(Math.toRadians(112.0));
        
        float widthProjection = Math.abs(h0.f_2.d(size) * sinAngle);
        float heightProjection = Math.abs(h0.f_2.b(size) * cosAngle);
        // Summing the absolute projections of both extents gives the span needed to reach the far
        // corners. With d = 100 and b = 200 it is 92.7 + 74.9 ≈ 167.6, so start ≈ (-27.7, 68.6)
        // and end ≈ (127.7, 131.4).
        float diagonalLength = widthProjection + heightProjection;
        
        float centerX = h0.f_2.d(size) / 2.0f;
        float centerY = h0.f_2.b(size) / 2.0f;
        long center = d2.B_2.c(centerX, centerY);
        
        float x1 = h0.c_2.d(center) - (sinAngle * diagonalLength / 2.0f);
        float y1 = h0.c_2.e(center) - (cosAngle * diagonalLength / 2.0f);
        long start = d2.B_2.c(x1, y1);
        
        float x2 = h0.c_2.d(center) + (sinAngle * diagonalLength / 2.0f);
        float y2 = h0.c_2.e(center) + (cosAngle * diagonalLength / 2.0f);
        long end = d2.B_2.c(x2, y2);

        i0.u_2[] colors = new i0.u_2[4];
        long color1 = i0.K_2.d(4293132224L);
        colors[0] = new i0.u_2(color1);
        long color2 = i0.K_2.d(4290903922L);
        colors[1] = new i0.u_2(color2);
        long color3 = i0.K_2.d(4289058911L);
        colors[2] = new i0.u_2(color3);
        long color4 = i0.K_2.d(4292345764L);
        colors[3] = new i0.u_2(color4);

        return i0.K_2.g(
            start,
            end,
            kotlin.collections.ArraysKt.asList(colors),
            kotlin.collections.ArraysKt.asList(new Float[]{0.0f, 0.35f, 0.65f, 1.0f})
        );
    }
}
