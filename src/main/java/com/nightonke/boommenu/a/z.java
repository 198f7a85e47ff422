/*
 * Elastic ease-out: exact 0 and 1 at the ends, otherwise 1 plus a sine of period 0.3 that shrinks
 * as 2^(-10t).
 */
package com.nightonke.boommenu.a;

public class z extends a {

    @Override
    public float a(float interpolatedTime) {
        if (interpolatedTime == 0) {
            return 0;
        }

        if ((interpolatedTime /= 1) == 1) {
            return 1;
        }

        return (1 * (float) Math.pow(2, -10 * interpolatedTime)
                * (float) Math.sin((interpolatedTime * 1 - 0.075f) * (2 * (float) Math.PI) / 0.3f) + 1 + 0);
    }

}
