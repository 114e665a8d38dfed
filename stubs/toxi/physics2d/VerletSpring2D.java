// Replacement for toxiclibs' toxi.physics2d.VerletSpring2D, which no registry serves: only the members DataApp uses.
package toxi.physics2d;

public class VerletSpring2D {

    public VerletParticle2D a, b;
    public float restLength, strength;

    public VerletSpring2D(VerletParticle2D a, VerletParticle2D b, float restLength, float strength) {
        this.a = a;
        this.b = b;
        this.restLength = restLength;
        this.strength = strength;
    }

    public VerletSpring2D setStrength(float strength) {
        this.strength = strength;
        return this;
    }

    public VerletSpring2D setRestLength(float restLength) {
        this.restLength = restLength;
        return this;
    }
}
