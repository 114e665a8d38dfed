// Replacement for toxiclibs' toxi.physics2d.VerletPhysics2D, which no registry serves: only the members DataApp uses.
package toxi.physics2d;

import java.util.ArrayList;
import java.util.List;

import toxi.geom.Rect;

public class VerletPhysics2D {

    public List<VerletParticle2D> particles = new ArrayList<VerletParticle2D>();
    public List<VerletSpring2D> springs = new ArrayList<VerletSpring2D>();
    Rect worldBounds;

    public VerletPhysics2D addParticle(VerletParticle2D p) {
        particles.add(p);
        return this;
    }

    public VerletPhysics2D addSpring(VerletSpring2D s) {
        springs.add(s);
        return this;
    }

    public VerletPhysics2D setWorldBounds(Rect bounds) {
        worldBounds = bounds;
        return this;
    }

    /**
     * One step: each unlocked particle moves on by its last step, each spring pulls its ends toward
     * its rest length in proportion to its strength, and every particle is kept inside the world bounds.
     * A locked particle stays where it was put and starts from rest once unlocked.
     */
    public void update() {
        for (VerletParticle2D p : particles) {
            float x = p.x, y = p.y;
            if (!p.locked) {
                p.x += x - p.prevX;
                p.y += y - p.prevY;
            }
            p.prevX = x;
            p.prevY = y;
        }
        for (VerletSpring2D s : springs) {
            float dx = s.b.x - s.a.x;
            float dy = s.b.y - s.a.y;
            float dist = (float) Math.sqrt(dx * dx + dy * dy);
            if (dist == 0) {
                continue;
            }
            // Each end takes half of the stretch, scaled by the strength; a locked end does not move.
            float f = (dist - s.restLength) / dist * s.strength * 0.5f;
            if (!s.a.locked) {
                s.a.x += dx * f;
                s.a.y += dy * f;
            }
            if (!s.b.locked) {
                s.b.x -= dx * f;
                s.b.y -= dy * f;
            }
        }
        if (worldBounds != null) {
            for (VerletParticle2D p : particles) {
                p.x = Math.min(Math.max(p.x, worldBounds.x), worldBounds.x + worldBounds.width);
                p.y = Math.min(Math.max(p.y, worldBounds.y), worldBounds.y + worldBounds.height);
            }
        }
    }
}
