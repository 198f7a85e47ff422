/*
 * Bounce ease-out on t from 0 to 1: four parabolic pieces split at 1/2.75, 2/2.75 and 2.5/2.75,
 * which all meet at 1. For example, t = 0.2 lies in the first piece and gives 7.5625 × 0.04 =
 * 0.3025.
 */
package com.nightonke.boommenu.a;

public class w extends a {

    @Override
    public float a(float interpolatedTime) {
        if ((interpolatedTime /= 1) < (1 / 2.75f)) {
            return 1 * (7.5625f * interpolatedTime * interpolatedTime) + 0;
        } else if (interpolatedTime < (2 / 2.75f)) {
            float postFix = interpolatedTime -= (1.5f / 2.75f);
            return 1 * (7.5625f * (postFix) * interpolatedTime + .75f) + 0;
        } else if (interpolatedTime < (2.5 / 2.75)) {
            float postFix = interpolatedTime -= (2.25f / 2.75f);
            return 1 * (7.5625f * (postFix) * interpolatedTime + .9375f) + 0;
        } else {
            float postFix = interpolatedTime -= (2.625f / 2.75f);
            return 1 * (7.5625f * (postFix) * interpolatedTime + .984375f) + 0;
        }
    }

}
