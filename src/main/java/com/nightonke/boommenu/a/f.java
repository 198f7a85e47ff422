/*
 * Elastic ease-in: exact 0 and 1 at the ends, and between them a sine of period 0.3 whose size
 * grows as 2^(10(t-1)).
 */
package com.nightonke.boommenu.a;

public class f extends a {

    @Override
    public float a(float interpolatedTime) {
        if (interpolatedTime == 0) {
            return 0;
        }

        if ((interpolatedTime /= 1) == 1) {
            return 1;
        }

        return -(1 * (float) Math.pow(2, 10 * (interpolatedTime -= 1))
                * (float) Math.sin((interpolatedTime * 1 - 0.075f) * (2 * (float) Math.PI) / 0.3f));
    }

}
