/*
 * Plane geometry helpers for points around a circle. lineCircleIntersection solves where a line
 * through the origin meets a circle and leaves NaN markers when there is no real solution;
 * findPointByAngle or its offset variant then picks the point lying in the quadrant of a given
 * angle, using rangeCompare to classify the angle. Both pickers round near-zero coordinates in the
 * caller's array. dampedCosine returns an·e^(b_w·t)·cos(a·t) with t = lastTime, so b_w is the
 * exponent rate and a the cosine frequency, and at t = 0 it returns an.
 */
package com.garvifen.mobile.common;

import android.graphics.PointF;

public class GeometryUtils {
    /**
     * Mind the order: the result is the second argument over the first, so ratio(2, 6) = 3.0; x =
     * 0 gives an infinity or NaN rather than an exception.
     */
    public static double ratio(double x, double y) {
        return y / x;
    }

    /**
     * Slope of the line through the origin and {@code pf}, i.e. y / x.
     */
    public static double slope(PointF pf) {
        return pf.y / pf.x;
    }

    /**
     * Tangent of an angle given in degrees.
     */
    public static double tanDegrees(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }

    /**
     * init point as invalid
     *
     * @param point
     */
    public static void markInvalid(PointF point) {
        // NaN is the invalid marker; test for it with Float.isNaN, since NaN never equals itself.
        point.x = Float.NaN;
        point.y = Float.NaN;
    }

    public static void markAllInvalid(PointF[] points) {
        for (PointF point : points) {
            markInvalid(point);
        }
    }

    /**
     * 算出直线和圆的交叉点，最坏的情况有两个。
     */
    public static PointF[] lineCircleIntersection(double kLine, PointF circlePoint, double radius, PointF[] points) {
        // Arrays check
        if (points == null || points.length < 2 || points[0] == null || points[1] == null) {
            // The caller's array is reused when it has two non-null points; otherwise a new one is
            // made, so always use the returned array.
            points = new PointF[]{new PointF(), new PointF()};
        }
        markAllInvalid(points);

        // Substituting y = kLine·x into (x − cx)² + (y − cy)² = r² gives a·x² + b·x + c = 0; for
        // kLine = 0, center (0, 0) and r = 5: a = 1, b = 0, c = −25, delta = 100, so the points
        // are (5, 0) and (−5, 0).
        double a = 1d + Math.pow(kLine, 2), b = -2d * (circlePoint.x + circlePoint.y * kLine), c = Math.pow(circlePoint.x, 2) + Math.pow(circlePoint.y, 2) - Math.pow(radius, 2), delta
                = Math.pow(b, 2) - 4d * a * c;

        // When delta < 0 the square root is NaN, so both points come out NaN, matching the invalid
        // marker; delta = 0 gives two equal points.
        points[0].x = (float) ((-1d * b + Math.sqrt(delta)) / (2d * a));
        points[0].y = (float) (points[0].x * kLine);

        points[1].x = (float) ((-1d * b - Math.sqrt(delta)) / (2d * a));
        points[1].y = (float) (points[1].x * kLine);

        return points;
    }

    /**
     * 整数范围的比较，#0 表示value是否在from 与 to的范围中
     */
    public static Integer rangeCompare(int value, int from, int to) {
        double min, max;
        if (from > to) {
            min = to;
            max = from;
        } else {
            min = from;
            max = to;
        }
        // The factors have opposite signs only strictly between min and max, and the product is
        // computed in double so extreme ints cannot overflow; (45, 0, 90) gives 0, while (90, 0,
        // 90) gives a zero product and falls to the max branch, returning 1.
        if ((value - min) * (value - max) < 0) {
            // in range
            return 0;
        } else if (value == min) {
            // equals min
            return -1;
        } else if (value == max) {
            // equals max
            return 1;
        } else if (value < min) {
            return Integer.MIN_VALUE;
        } else if (value > max) {
            return Integer.MAX_VALUE;
        } else {
            // If it program was run to here, it must be an error.
            return null;
        }
    }

    /**
     * Returns the first point in the angle's quadrant, or null if none matches; NaN points fail
     * every test and are never picked.
     */
    public static PointF findPointByAngle(PointF[] points, double angle) {
        PointF candidate = null;
        // Reduce degrees modulo 360
        angle = (((angle % 360d) + 360d) % 360d);
        // Snaps coordinates within 0.01 of zero to exactly 0, writing into the caller's points, so
        // a point on an axis matches the quadrant tests below.
        for (PointF pf : points) {
            if (Math.abs(pf.x) < 0.01f) {
                pf.x = 0;
            }

            if (Math.abs(pf.y) < 0.01f) {
                pf.y = 0;
            }
        }
        // The angle, already in [0, 360) (−30 becomes 330), is truncated to an int, and the <= 0
        // test accepts the start of each range but not its end: 90 gives 1 for (0, 90) and −1 for
        // (90, 180), so it falls in the second quadrant.
        if (rangeCompare((int) angle, 0, 90) <= 0) {
            for (PointF pf : points) {
                if (pf.x > 0 && pf.y >= 0) {
                    // got candidate here!
                    candidate = pf;
                    break;
                }
            }
        } else if (rangeCompare((int) angle, 90, 180) <= 0) {
            for (PointF pf : points) {
                if (pf.x <= 0 && pf.y > 0) {
                    // got candidate here!
                    candidate = pf;
                    break;
                }
            }
        } else if (rangeCompare((int) angle, 180, 270) <= 0) {
            for (PointF pf : points) {
                if (pf.x < 0 && pf.y <= 0) {
                    // got candidate here!
                    candidate = pf;
                    break;
                }
            }
        } else if (rangeCompare((int) angle, 270, 360) <= 0) {
            for (PointF pf : points) {
                if (pf.x >= 0 && pf.y < 0) {
                    // got candidate here!
                    candidate = pf;
                    break;
                }
            }
        }

        return candidate;
    }

    /**
     * Pick point by angle, with offset(rectangle), x,y will offset {@code paddingPixel}
     */
    public static PointF findPointByAngleWithOffset(PointF[] points, double angle, PointF offset, int paddingPixel) {
        PointF candidate = null;
        // Reduce degrees modulo 360
        angle = (((angle % 360d) + 360d) % 360d);
        for (PointF pf : points) {
            if (Math.abs(pf.x) < 0.01f) {
                pf.x = 0;
            }

            if (Math.abs(pf.y) < 0.01f) {
                pf.y = 0;
            }
        }
        // The chosen point is moved in place: outward by paddingPixel, and on the negative side of
        // an axis also by offset; for example (−10, 20) with offset (30, 15) and padding 4 becomes
        // (−44, 24). Calling again on the same array shifts it further.
        if (rangeCompare((int) angle, 0, 90) <= 0) {
            for (PointF pf : points) {
                if (pf.x > 0 && pf.y >= 0) {
                    // got candidate here!
                    candidate = pf;
                    candidate.set(candidate.x + paddingPixel, candidate.y + paddingPixel);
                    break;
                }
            }
        } else if (rangeCompare((int) angle, 90, 180) <= 0) {
            for (PointF pf : points) {
                if (pf.x <= 0 && pf.y > 0) {
                    // got candidate here!
                    candidate = pf;
                    candidate.set(pf.x - offset.x - paddingPixel, pf.y + paddingPixel);
                    break;
                }
            }
        } else if (rangeCompare((int) angle, 180, 270) <= 0) {
            for (PointF pf : points) {
                if (pf.x < 0 && pf.y <= 0) {
                    // got candidate here!
                    candidate = pf;
                    candidate.set(pf.x - offset.x - paddingPixel, pf.y - offset.y - paddingPixel);
                    break;
                }
            }
        } else if (rangeCompare((int) angle, 270, 360) <= 0) {
            for (PointF pf : points) {
                if (pf.x >= 0 && pf.y < 0) {
                    // got candidate here!
                    candidate = pf;
                    candidate.set(pf.x + paddingPixel, pf.y - offset.y - paddingPixel);
                    break;
                }
            }
        }

        return candidate;
    }

    /**
     * 阻尼余弦运动衰减函数
     */
    public static double dampedCosine(long lastTime, float an, double b_w, double a) {
        // Damping oscillation function. f(x) = A ·e^ ax · cos(wx)
        return an * Math.exp(b_w * lastTime) * Math.cos(a * lastTime);
    }
}
