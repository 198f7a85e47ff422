package com.nightonke.boommenu.a;

import android.graphics.PointF;

/**
 * Cubic bezier easing curve. The x polynomial is inverted with Newton's method
 * and the matching y value is returned.
 */

public abstract class a {

  // first and second control points
  private PointF controlPoint1;
  private PointF controlPoint2;

  // cubic, quadratic and linear polynomial coefficients
  private PointF cubic = new PointF();
  private PointF quadratic = new PointF();
  private PointF linear = new PointF();

  // y of the curve at parameter t
  private float getY(float t) {
    // Coefficients are rebuilt on every call, with the ends fixed at (0,0) and (1,1). Control y
    // values 0.1 and 1 give 0.3, 2.4 and -1.7, which sum to 1 at t=1.
    linear.y = 3 * controlPoint1.y;
    quadratic.y = 3 * (controlPoint2.y - controlPoint1.y) - linear.y;
    cubic.y = 1 - linear.y - quadratic.y;
    return ((cubic.y * t + quadratic.y) * t + linear.y) * t;
  }

  // parameter t at which the curve's x equals time
  private float getTForX(float time) {
    float solution = time;
    final double epsilon = 0.001;
    for (int i = 1; i < 14; ++i) {
      float x = getX(solution) - time;
      if (Math.abs(x) < epsilon) {
        break;
      }
      // getXDerivative() reads the x coefficients left by the getX() call just above, so that
      // call must come first. After 13 steps the last estimate is returned even if it has not
      // converged.
      solution -= x / getXDerivative(solution);
    }
    return solution;
  }

  // derivative of x at parameter t
  private float getXDerivative(float t) {
    return linear.x + (2 * quadratic.x + 3 * cubic.x * t) * t;
  }

  // x of the curve at parameter t
  private float getX(float t) {
    linear.x = 3 * controlPoint1.x;
    quadratic.x = 3 * (controlPoint2.x - controlPoint1.x) - linear.x;
    cubic.x = 1 - linear.x - quadratic.x;
    return ((cubic.x * t + quadratic.x) * t + linear.x) * t;
  }

  /**
   * Both control points must be set first; they start null.
   */
  public float a(float timeFraction) {
    return getY(getTForX(timeFraction));
  }

  public void a(double x1, double y1, double x2, double y2) {
    a((float) x1, (float) y1, (float) x2, (float) y2);
  }

  public void a(float x1, float y1, float x2, float y2) {
    a(new PointF(x1, y1));
    b(new PointF(x2, y2));
  }

  public void a(PointF controlPoint1) {
    this.controlPoint1 = controlPoint1;
  }

  public void b(PointF controlPoint2) {
    this.controlPoint2 = controlPoint2;
  }
}
