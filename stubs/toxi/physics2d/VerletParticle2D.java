// Replacement for toxiclibs' toxi.physics2d.VerletParticle2D, which no registry serves: only the members DataApp uses.
package toxi.physics2d;

import toxi.geom.Vec2D;

public class VerletParticle2D extends Vec2D {

    float prevX, prevY;                      // position before the last step, so the step repeats it
    boolean locked;

    public VerletParticle2D(float x, float y) {
        super(x, y);
        prevX = x;
        prevY = y;
    }

    public VerletParticle2D lock() {
        locked = true;
        return this;
    }

    public VerletParticle2D unlock() {
        locked = false;
        return this;
    }
}
