/*
 * Eases animation progress with a viscous-fluid curve. viscousFluid scales the input by 8 and
 * applies a two-part exponential, and getInterpolation normalises the result so that an input of 1
 * gives 1.
 */
package com.scwang.smartrefresh.layout.e;

import android.view.animation.Interpolator;

public class e_2 implements Interpolator {
    private static final float VISCOUS_FLUID_SCALE = 8.0f;
    // Scales the curve so that an input of 1 maps to 1
    private static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
    /**
     * Needs NORMALIZE to be set first. It is added only to positive values, so an input of 0 gives
     * viscousFluid 0 and returns exactly 0.
     */
    private static final float VISCOUS_FLUID_OFFSET = 1.0f - (viscousFluid(1.0f) * VISCOUS_FLUID_NORMALIZE);

    private static float viscousFluid(float input) {
        float x = VISCOUS_FLUID_SCALE * input;
        return x < 1.0f ? x - (1.0f - (float) Math.exp(-x)) : ((1.0f - (float) Math.exp(1.0f - x)) * 0.63212055f) + 0.36787945f;
    }

    @Override
    public float getInterpolation(float input) {
        float value = viscousFluid(input) * VISCOUS_FLUID_NORMALIZE;
        return value > 0.0f ? value + VISCOUS_FLUID_OFFSET : value;
    }
}
