package com.scwang.smartrefresh.layout.e;

import android.view.animation.Interpolator;

public class e_2 implements Interpolator {
    private static final float a = 8.0f;
    // Scales the curve so that an input of 1 maps to 1
    private static final float b = 1.0f / a(1.0f);
    private static final float c = 1.0f - (a(1.0f) * b);

    private static float a(float f) {
        float x = 8.0f * f;
        return x < 1.0f ? x - (1.0f - (float) Math.exp((double) (-x))) : ((1.0f - (float) Math.exp((double) (1.0f - x))) * 0.63212055f) + 0.36787945f;
    }

    @Override
    public float getInterpolation(float f) {
        float value = a(f) * b;
        return value > 0.0f ? value + c : value;
    }
}
