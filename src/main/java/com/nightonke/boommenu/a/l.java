/*
 * Elastic ease-in-out: t is doubled into the range 0 to 2. Below 1, a growing sine of period 0.45
 * is halved; above 1, a decaying one is added to 1. Inputs 0 and 1 return exact ends.
 */
package com.nightonke.boommenu.a;

public class l extends a {

    @Override
    public float a(float interpolatedTime) {
        if (interpolatedTime == 0) {
            return 0;
        }

        if ((interpolatedTime /= 0.5f) == 2) {
            return 1;
        }

        if (interpolatedTime < 1) {
            return 1 * -0.5f * (float) Math.pow(2, 10 * (interpolatedTime -= 1))
                    * (float) Math.sin((interpolatedTime * 1 - (0.075f * 1.5f)) * (2 * (float) Math.PI)
                    / (0.1f * 4.5f));
        }

        // else
        return 1 + 0.5f * (float) Math.pow(2, -10 * (interpolatedTime -= 1))
                * (float) Math.sin((interpolatedTime * 1 - (0.075f * 1.5f)) * (2 * (float) Math.PI) / (0.1f
                * 4.5f));
    }

}
