/*
 * Generates 3D gradient noise one z slice at a time into a flat float array, hashing lattice
 * corners through a seeded permutation table. The constructor shuffles 0 to 255 with
 * java.util.Random and mirrors it into a 512-entry table, so the same seed gives the same noise.
 * Each fill call maps slice, row and column to lattice coordinates through the scales, hashes the
 * eight surrounding corners to pick among eight diagonal gradients, and blends their dot products
 * with a quintic fade. fillNoise, fillNoiseB and fillNoiseC perform the same arithmetic in the
 * same order with differently named intermediates.
 */
package unnamed;

import java.util.Random;

public class PerlinNoise extends NoiseGenerator {

	/**
	 * Entries 256 to 511 mirror 0 to 255, so a masked index (at most 255) plus a hash (at most
	 * 255) reaches at most 510 without another mask.
	 */
	int[] permutation = new int[512];
	
    /**
     * Eight vectors, one per sign combination of plus or minus 0.333333 on each axis; a hash
     * masked with 7 selects one.
     */
    static final float[][] gradients = new float[][]{ { -0.333333F, -0.333333F, -0.333333F }, { 0.333333F, -0.333333F, -0.333333F }, { -0.333333F, 0.333333F, -0.333333F }, { 0.333333F, 0.333333F, -0.333333F }, { -0.333333F, -0.333333F, 0.333333F }, { 0.333333F, -0.333333F, 0.333333F }, { -0.333333F, 0.333333F, 0.333333F }, { 0.333333F, 0.333333F, 0.333333F } };
	
    /**
     * Computes 6t^5 - 15t^4 + 10t^3: 0 at t = 0, 1 at t = 1, and 0.5 at t = 0.5 (0.125 × (0.5 ×
     * -12 + 10) = 0.5), with zero slope at both ends so neighbouring cells meet smoothly.
     */
    static final float fade(float t) {
        return t * t * t * (t * (t * 6.0F - 15.0F) + 10.0F);
    }
    
    /**
     * Linear blend: t = 0 gives a, t = 1 gives b.
     */
    static final float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Dot product of the chosen gradient with (x, y, z); index must be 0 to 7.
     */
    static final float dotGradient(int index, float x, float y, float z) {
        float[] g = gradients[index];
        return g[0] * x + g[1] * y + g[2] * z;
    }
    
    public PerlinNoise(int seed) {
        Random random = new Random(seed);
        // Starts from the identity in both halves.
        for (int i = 0; i < 256; ++i) {
            this.permutation[i + 256] = this.permutation[i] = i;
        }
        for (int i = 0; i < 256; ++i) {
            // Masking keeps the swap partner in 0 to 255; each of the 256 positions is swapped
            // once, and both halves get the same writes so the mirror stays intact.
            int point = random.nextInt() & 0xFF;
            int t = this.permutation[point];
            this.permutation[point + 256] = this.permutation[point] = this.permutation[i];
            this.permutation[i + 256] = this.permutation[i] = t;
        }
    }
    
    @Override
    void fillNoise(int slice, int width, int height, int depth, float xScale, float yScale, float zScale, float amplitude, float[] out, int offset) {
        // The lattice wraps with this mask: width 64 and xScale 0.0625 give (int)(4 - 1) & 255 =
        // 3, so column 63 has x0 = 3 and x1 = 4 & 3 = 0, and the pattern repeats every 4 cells.
        // The mask acts as a modulo only when width × xScale is a power of two up to 256.
        int xMask = (int)((float)width * xScale - 1.0F) & 255;
        int yMask = (int)((float)height * yScale - 1.0F) & 255;
        int zMask = (int)((float)depth * zScale - 1.0F) & 255;
        // One z plane per call; the cast truncates toward zero, so zFrac lies in [0, 1) only when
        // slice × zScale is non-negative.
        float zPos = (float)slice * zScale;
        int z0 = (int)zPos;
        int z1 = z0 + 1;
        float zFrac = zPos - (float)z0;
        float zInv = 1.0F - zFrac;
        float zFade = fadeCurve(zFrac);
        int zIndex0 = z0 & zMask;
        int zIndex1 = z1 & zMask;
        // The z hashes are fixed for the whole slice, so they are looked up once here rather than
        // per pixel.
        int zHash0 = this.permutation[zIndex0];
        int zHash1 = this.permutation[zIndex1];
        for (int row = 0; row < height; ++row) {
            float yPos = (float)row * yScale;
            int y0 = (int)yPos;
            int y1 = y0 + 1;
            float yFrac = yPos - (float)y0;
            float yInv = 1.0F - yFrac;
            float yFade = fadeCurve(yFrac);
            int yIndex0 = y0 & yMask;
            int yIndex1 = y1 & yMask;
            // Second hashing level: one hash per (y, z) corner pair, reused along the whole row.
            int hash00 = this.permutation[yIndex0 + zHash0];
            int hash10 = this.permutation[yIndex1 + zHash0];
            int hash01 = this.permutation[yIndex0 + zHash1];
            int hash11 = this.permutation[yIndex1 + zHash1];
            for (int column = 0; column < width; ++column) {
                float xPos = (float)column * xScale;
                int x0 = (int)xPos;
                int x1 = x0 + 1;
                float xFrac = xPos - (float)x0;
                float xInv = 1.0F - xFrac;
                float xFade = fadeCurve(xFrac);
                int xIndex0 = x0 & xMask;
                int xIndex1 = x1 & xMask;
                // The lower lattice corner on each axis gets xInv, yInv or zInv and the upper gets
                // xFrac, yFrac or zFrac; the eight dot products are blended along x, then y, then
                // z.
                float value = lerp(lerp(lerp(dotGradientG(this.permutation[xIndex0 + hash00] & 0x7, xInv, yInv, zInv), dotGradientG(this.permutation[xIndex1 + hash00] & 0x7, xFrac, yInv, zInv), xFade), lerp(dotGradientG(this.permutation[xIndex0 + hash10] & 0x7, xInv, yFrac, zInv), dotGradientG(this.permutation[xIndex1 + hash10] & 0x7, xFrac, yFrac, zInv), xFade), yFade), lerp(lerp(dotGradientG(this.permutation[xIndex0 + hash01] & 0x7, xInv, yInv, zFrac), dotGradientG(this.permutation[xIndex1 + hash01] & 0x7, xFrac, yInv, zFrac), xFade), lerp(dotGradientG(this.permutation[xIndex0 + hash11] & 0x7, xInv, yFrac, zFrac), dotGradientG(this.permutation[xIndex1 + hash11] & 0x7, xFrac, yFrac, zFrac), xFade), yFade), zFade);
                // Output is row-major from offset, so out needs offset + width × height entries;
                // amplitude scales the result linearly.
                out[offset++] = amplitude * value;
            }
        }
    }

    /**
     * Same result as fillNoise, with the x, y and z blends split into named steps.
     */
    @Override
    void fillNoiseB(int slice, int width, int height, int depth, float xScale, float yScale, float zScale, float amplitude, float[] out, int offset) {
        int xMask = (int)((float)width * xScale - 1.0F) & 255;
        int yMask = (int)((float)height * yScale - 1.0F) & 255;
        int zMask = (int)((float)depth * zScale - 1.0F) & 255;
        float zPos = (float)slice * zScale;
        int z0 = (int)zPos;
        int z1 = z0 + 1;
        float zFrac = zPos - (float)z0;
        float zInv = 1.0F - zFrac;
        float fade = fadeCurve(zFrac);
        int zIndex0 = z0 & zMask;
        int zIndex1 = z1 & zMask;
        int zHash0 = this.permutation[zIndex0];
        int zHash1 = this.permutation[zIndex1];
        for (int row = 0; row < height; ++row) {
            float yPos = (float)row * yScale;
            int y0 = (int)yPos;
            int y1 = y0 + 1;
            float yFrac = yPos - (float)y0;
            float yInv = 1.0F - yFrac;
            float fade2 = fadeCurve(yFrac);
            int yIndex0 = y0 & yMask;
            int yIndex1 = y1 & yMask;
            int hash00 = this.permutation[yIndex0 + zHash0];
            int hash10 = this.permutation[yIndex1 + zHash0];
            int hash01 = this.permutation[yIndex0 + zHash1];
            int hash11 = this.permutation[yIndex1 + zHash1];
            for (int column = 0; column < width; ++column) {
                float xPos = (float)column * xScale;
                int x0 = (int)xPos;
                int x1 = x0 + 1;
                float xFrac = xPos - (float)x0;
                float xInv = 1.0F - xFrac;
                float fade3 = fadeCurve(xFrac);
                int xIndex0 = x0 & xMask;
                int xIndex1 = x1 & xMask;
                float grad1 = dotGradientG(this.permutation[xIndex0 + hash00] & 7, xInv, yInv, zInv);
                float grad2 = dotGradientG(this.permutation[xIndex1 + hash00] & 7, xFrac, yInv, zInv);
                float mix1 = lerp(grad1, grad2, fade3);
                float grad3 = dotGradientG(this.permutation[xIndex0 + hash10] & 7, xInv, yFrac, zInv);
                float grad4 = dotGradientG(this.permutation[xIndex1 + hash10] & 7, xFrac, yFrac, zInv);
                float mix2 = lerp(grad3, grad4, fade3);
                float mix3 = lerp(mix1, mix2, fade2);
                grad1 = dotGradientG(this.permutation[xIndex0 + hash01] & 7, xInv, yInv, zFrac);
                grad2 = dotGradientG(this.permutation[xIndex1 + hash01] & 7, xFrac, yInv, zFrac);
                mix1 = lerp(grad1, grad2, fade3);
                grad3 = dotGradientG(this.permutation[xIndex0 + hash11] & 7, xInv, yFrac, zFrac);
                grad4 = dotGradientG(this.permutation[xIndex1 + hash11] & 7, xFrac, yFrac, zFrac);
                mix2 = lerp(grad3, grad4, fade3);
                float mix4 = lerp(mix1, mix2, fade2);
                // Final blend across the two z planes, weighted by the z fade.
                float result = lerp(mix3, mix4, fade);
                out[offset++] = result * amplitude;
            }
        }
    }
    
    /**
     * Same formula as lerp.
     */
    static final float mix(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Same polynomial as fade; the fill methods call this one.
     */
    static final float fadeCurve(float t) {
        return t * t * t * (t * (t * 6.0F - 15.0F) + 10.0F);
    }

    /**
     * Same dot product as dotGradient and dotGradientG.
     */
    static final float dotGradientS(int index, float x, float y, float z) {
        float[] g = gradients[index];
        return g[0] * x + g[1] * y + g[2] * z;
    }
    
    /**
     * The gradient lookup all three fill methods use; they mask the hash with 7 to stay within the
     * eight gradients.
     */
    static final float dotGradientG(int index, float x, float y, float z) {
        float[] g = gradients[index];
        return g[0] * x + g[1] * y + g[2] * z;
    }

    /**
     * Same arithmetic as fillNoiseB, reusing grad1, grad2, lerp1 and lerp2 for the upper z plane.
     */
    @Override
    void fillNoiseC(int slice, int width, int height, int depth, float xScale, float yScale, float zScale, float amplitude, float[] out, int offset) {
        int xMask = (int)((float)width * xScale - 1.0F) & 255;
        int yMask = (int)((float)height * yScale - 1.0F) & 255;
        int zMask = (int)((float)depth * zScale - 1.0F) & 255;
        float zPos = (float)slice * zScale;
        int z0 = (int)zPos;
        int z1 = z0 + 1;
        float zFrac = zPos - (float)z0;
        float zInv = 1.0F - zFrac;
        float fade = fadeCurve(zFrac);
        int zIndex0 = z0 & zMask;
        int zIndex1 = z1 & zMask;
        int zHash0 = this.permutation[zIndex0];
        int zHash1 = this.permutation[zIndex1];
        for (int row = 0; row < height; ++row) {
            float yPos = (float)row * yScale;
            int y0 = (int)yPos;
            int y1 = y0 + 1;
            float yFrac = yPos - (float)y0;
            float yInv = 1.0F - yFrac;
            float fade2 = fadeCurve(yFrac);
            int yIndex0 = y0 & yMask;
            int yIndex1 = y1 & yMask;
            int hash00 = this.permutation[yIndex0 + zHash0];
            int hash10 = this.permutation[yIndex1 + zHash0];
            int hash01 = this.permutation[yIndex0 + zHash1];
            int hash11 = this.permutation[yIndex1 + zHash1];
            for (int column = 0; column < width; ++column) {
                float xPos = (float)column * xScale;
                int x0 = (int)xPos;
                int x1 = x0 + 1;
                float xFrac = xPos - (float)x0;
                float xInv = 1.0F - xFrac;
                float fade3 = fadeCurve(xFrac);
                int xIndex0 = x0 & xMask;
                int xIndex1 = x1 & xMask;
                float grad1 = dotGradientG(this.permutation[xIndex0 + hash00] & 7, xInv, yInv, zInv);
                float grad2 = dotGradientG(this.permutation[xIndex1 + hash00] & 7, xFrac, yInv, zInv);
                float lerp1 = lerp(grad1, grad2, fade3);
                grad1 = dotGradientG(this.permutation[xIndex0 + hash10] & 7, xInv, yFrac, zInv);
                grad2 = dotGradientG(this.permutation[xIndex1 + hash10] & 7, xFrac, yFrac, zInv);
                float lerp2 = lerp(grad1, grad2, fade3);
                float lerp3 = lerp(lerp1, lerp2, fade2);
                grad1 = dotGradientG(this.permutation[xIndex0 + hash01] & 7, xInv, yInv, zFrac);
                grad2 = dotGradientG(this.permutation[xIndex1 + hash01] & 7, xFrac, yInv, zFrac);
                lerp1 = lerp(grad1, grad2, fade3);
                grad1 = dotGradientG(this.permutation[xIndex0 + hash11] & 7, xInv, yFrac, zFrac);
                grad2 = dotGradientG(this.permutation[xIndex1 + hash11] & 7, xFrac, yFrac, zFrac);
                lerp2 = lerp(grad1, grad2, fade3);
                float lerp4 = lerp(lerp1, lerp2, fade2);
                float result = lerp(lerp3, lerp4, fade);
                out[offset++] = result * amplitude;
            }
        }
    }
}
