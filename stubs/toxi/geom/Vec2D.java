// Replacement for toxiclibs' toxi.geom.Vec2D, which no registry serves: only the members DataApp uses.
package toxi.geom;

public class Vec2D {

    public float x, y;

    public Vec2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float distanceToSquared(Vec2D v) {
        float dx = x - v.x;
        float dy = y - v.y;
        return dx * dx + dy * dy;
    }

    public Vec2D set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
