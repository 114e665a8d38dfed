// Replacement for toxiclibs' toxi.geom.Rect, which no registry serves: only the members DataApp uses.
package toxi.geom;

public class Rect {

    public float x, y, width, height;

    private Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The rectangle reaching extent.x and extent.y from centre on each side. */
    public static Rect fromCenterExtent(Vec2D centre, Vec2D extent) {
        return new Rect(centre.x - extent.x, centre.y - extent.y, extent.x * 2, extent.y * 2);
    }
}
