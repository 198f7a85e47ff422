package com.nightonke.boommenu.a;

import android.graphics.PointF;

/**
 * Cubic bezier easing curve. The x polynomial is inverted with Newton's method
 * and the matching y value is returned.
 */

public abstract class a {

  // first and second control points
  private PointF a;
  private PointF b;

  // cubic, quadratic and linear polynomial coefficients
  private PointF c = new PointF();
  private PointF d = new PointF();
  private PointF e = new PointF();

  // y of the curve at parameter t
  private float b(float t) {
    // Coefficients are rebuilt on every call, with the ends fixed at (0,0) and (1,1). Control y
    // values 0.1 and 1 give 0.3, 2.4 and -1.7, which sum to 1 at t=1.
    e.y = 3 * a.y;
    d.y = 3 * (b.y - a.y) - e.y;
    c.y = 1 - e.y - d.y;
    return ((c.y * t + d.y) * t + e.y) * t;
  }

  // parameter t at which the curve's x equals time
  private float c(float time) {
    float solution = time;
    final double epsilon = 0.001;
    for (int i = 1; i < 14; ++i) {
      float x = e(solution) - time;
      if (Math.abs(x) < epsilon) {
        break;
      }
      // d() reads the x coefficients left by the e() call just above, so that call must come
      // first. After 13 steps the last estimate is returned even if it has not converged.
      solution -= x / d(solution);
    }
    return solution;
  }

  // derivative of x at parameter t
  private float d(float t) {
    return e.x + (2 * d.x + 3 * c.x * t) * t;
  }

  // x of the curve at parameter t
  private float e(float t) {
    e.x = 3 * a.x;
    d.x = 3 * (b.x - a.x) - e.x;
    c.x = 1 - e.x - d.x;
    return ((c.x * t + d.x) * t + e.x) * t;
  }

  /**
   * Both control points must be set first; they start null.
   */
  public float a(float timeFraction) {
    return b(c(timeFraction));
  }

  public void a(double x1, double y1, double x2, double y2) {
    a((float) x1, (float) y1, (float) x2, (float) y2);
  }

  public void a(float x1, float y1, float x2, float y2) {
    a(new PointF(x1, y1));
    b(new PointF(x2, y2));
  }

  public void a(PointF controlPoint1) {
    this.a = controlPoint1;
  }

  public void b(PointF controlPoint2) {
    this.b = controlPoint2;
  }
}
