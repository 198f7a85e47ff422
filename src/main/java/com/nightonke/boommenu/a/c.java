/*
 * Mirrors bounce-out to give a bounce-in easing, a(t) = 1 - bounceOut(1 - t), so t = 0 gives 0 and
 * t = 1 gives 1.
 */
package com.nightonke.boommenu.a;

public class c extends a {

    // bounce-out curve
    private float bounceOut(float t, float b, float c, final float d) {
        if ((t /= d) < (1 / 2.75f)) {
            return c * (7.5625f * t * t) + b;
        } else if (t < (2 / 2.75f)) {
            // t -= shift stores the shifted value in both postFix and t, so the product below is
            // its square.
            float postFix = t -= (1.5f / 2.75f);
            return c * (7.5625f * (postFix) * t + .75f) + b;
        } else if (t < (2.5 / 2.75)) {
            float postFix = t -= (2.25f / 2.75f);
            return c * (7.5625f * (postFix) * t + .9375f) + b;
        } else {
            float postFix = t -= (2.625f / 2.75f);
            return c * (7.5625f * (postFix) * t + .984375f) + b;
        }
    }

    @Override
    public float a(float interpolatedTime) {
        return 1 - bounceOut(1 - interpolatedTime, 0f, 1, 1f);
    }

}
