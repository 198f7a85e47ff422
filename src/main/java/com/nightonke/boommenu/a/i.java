/*
 * Bounce ease-in-out. The first half of t runs bounceIn on 2t and the second half runs bounceOut
 * on 2t - 1; each is scaled to half height, and the second is raised by 0.5.
 */
package com.nightonke.boommenu.a;

public class i extends a {

    // bounce-in curve
    private float bounceIn(float t, float b, float c, final float d) {
        // With c = d = 1 this is 1 - bounceOut(1 - t), the bounce curve reversed in both time and
        // value.
        return c - bounceOut(d - t, 0f, c, d) + b;
    }

    // bounce-out curve
    private float bounceOut(float t, float b, float c, final float d) {
        if ((t /= d) < (1 / 2.75f)) {
            return c * (7.5625f * t * t) + b;
        } else if (t < (2 / 2.75f)) {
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
        float result;

        // At t = 0.5 both halves give 0.5, because bounceIn(1) = 1 and bounceOut(0) = 0.
        if (interpolatedTime < 0.5) {
            result = bounceIn(interpolatedTime * 2, 0f, 1, 1f) * .5f;
        } else {
            result = bounceOut(interpolatedTime * 2 - 1, 0f, 1, 1f) * .5f + .5f;
        }

        return result;
    }

}
