package unnamed;

/**
 * One particle of a ParticleEmitter: a point moving in world units with its own velocity, size,
 * colour and lifetime. Dead particles go back to the pool in ViewManager.slotArray for reuse.
 */
public class Particle extends ChainNode {

    /** The emitter that spawned the particle. */
    ParticleEmitter emitter;

    /** Position in world units, scaled by 4096 (12 fractional bits). */
    long x;
    long y;
    long z;

    /** Velocity per tick unit, in the same scale as the emitter computes it. */
    int velocityX;
    int velocityY;
    int velocityZ;

    /** Size of the particle, in world units. */
    int size;

    /** Ticks the particle lives. */
    int lifetime;

    /** Packed ARGB colour. */
    int colour;

    /** Speed factor applied to the velocity, in 1/256 steps (256 = as given). */
    int speed;

    /** Base rate of the particle's change of colour or size. */
    int rate;

    /** Alternate rate value. */
    int altRate;

    /** Largest number of ticks the particle may still live, or -1 for no limit. */
    int limit;

    /** Whether the particle takes part in hit tests. */
    boolean interactable;

    /** Whether the particle is drawn. */
    boolean visible;

    /** Ticks lived so far. */
    int age;

    Particle(ParticleEmitter emitter, int x, int y, int z, int velocityX, int velocityY, int velocityZ, int size,
            int lifetime, int colour, int speed, int rate, int altRate, int limit, boolean interactable,
            boolean visible) {
        init(emitter, x, y, z, velocityX, velocityY, velocityZ, size, lifetime, colour, speed, rate, altRate, limit,
                interactable, visible);
    }

    /** Sets every value again; used when a pooled particle is reused, and by the constructor. */
    void init(ParticleEmitter emitter, int x, int y, int z, int velocityX, int velocityY, int velocityZ, int size,
            int lifetime, int colour, int speed, int rate, int altRate, int limit, boolean interactable,
            boolean visible) {
        this.emitter = emitter;
        // Positions keep 12 fractional bits: x = 3 is stored as 12288, so velocity steps smaller
        // than one world unit add up.
        this.x = (long) x << 12;
        this.y = (long) y << 12;
        this.z = (long) z << 12;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
        this.size = size;
        this.lifetime = lifetime;
        this.colour = colour;
        this.speed = speed;
        this.rate = rate;
        this.altRate = altRate;
        this.limit = limit;
        this.interactable = interactable;
        this.visible = visible;
        this.age = 0;
        // A particle made with no emitter, or an emitter without a list, is set up but linked
        // nowhere.
        if (emitter != null && emitter.particles != null) {
            emitter.particles.appendNode(this, (byte) 0);
        }
    }

    /**
     * Advances the particle by delta ticks. A particle past its lifetime, or past its limit when
     * it has one, leaves its emitter's list and goes back to the pool.
     */
    void tick(long time, int delta) {
        // Age rises before the checks, so a particle ending this tick is released without moving.
        // Limit 10 lives through age 10; lifetime 10 ends at age 10.
        age += delta;
        if (age >= lifetime || (limit >= 0 && age > limit)) {
            release();
            return;
        }
        // At speed 256 a particle moves velocity * delta in the 4096 scale, at 128 half that; the
        // long cast keeps the product from overflowing int.
        x += (long) velocityX * speed * delta >> 8;
        y += (long) velocityY * speed * delta >> 8;
        z += (long) velocityZ * speed * delta >> 8;
    }

    /** Unlinks the particle and puts it in the reuse pool when there is room. */
    void release() {
        unlink((byte) 0);
        // The pool is a ring of 1024 slots with one left empty, so a full ring differs from an
        // empty one; when full the particle is simply dropped.
        int tail = ViewManager.poolTail * -2064481489;
        int next = tail + 1 & 1023;
        if (ViewManager.slotArray != null && next != ViewManager.pendingCount * 1533320337) {
            ViewManager.slotArray[tail] = this;
            ViewManager.poolTail = next * -613440561;
        }
    }

    /**
     * Draws the particle as a square of its size around its projected position, fading out over
     * the last quarter of its life.
     */
    void draw(Context2 context, BaseRenderer renderer, long time) {
        if (!visible) {
            return;
        }
        float[] screen = new float[3];
        renderer.projectPoint((float) (x >> 12), (float) (y >> 12), (float) (z >> 12), screen);
        // A non-positive third coordinate is skipped; that value also divides size below.
        if (screen[2] <= 0.0F) {
            return;
        }
        int alpha = colour >>> 24;
        int remaining = lifetime - age;
        // Fades over the last quarter: lifetime 100 with 10 ticks left gives alpha * 10 / 25.
        // max(1, ...) guards lifetimes under 4.
        if (lifetime > 0 && remaining < lifetime / 4) {
            alpha = alpha * remaining / Math.max(1, lifetime / 4);
        }
        // At least 1, so even a distant particle covers 2 by 2 pixels.
        int half = Math.max(1, (int) (size / screen[2]) >> 1);
        renderer.fillRectangleBlended((int) screen[0] - half, (int) screen[1] - half, half * 2, half * 2,
                alpha << 24 | colour & 0xffffff, 1);
    }
}
