/*
 * Converts a tagged Cartesian point to polar form, the angle in degrees from 0 up to 360.
 */
package app.ui;

public final class PolarConverter {

    public static PolarPoint toPolar(CartesianPoint point) {
        double r = Math.hypot(point.x, point.y);
        double theta = Math.toDegrees(r == 0 ? 0 : Math.atan2(point.y, point.x));
        // atan2 gives -180 to 180 degrees; for example (0, -1) gives -90, shifted here to 270.
        if (theta < 0) {
            theta += 360;
        }
        return new PolarPoint(point.tag, r, theta);
    }
}
