/*
 * Holds a 3x3 rotation as nine floats and converts it to a quaternion. The constructor fills in
 * the identity. toQuaternion and toQuaternionCopy run the same conversion, and each returns a new
 * Quaternion without changing elements.
 */
package unnamed;

public final class RotationMatrix {
    /**
     * Row-major storage: element 3*row+column, so the diagonal is at 0, 4 and 8.
     */
    public float[] elements;

    public RotationMatrix() {
        elements = new float[9];
        setIdentity();
    }

    void setIdentity() {
        elements[0] = 1.0f;
        elements[1] = 0.0f;
        elements[2] = 0.0f;
        elements[3] = 0.0f;
        elements[4] = 1.0f;
        elements[5] = 0.0f;
        elements[6] = 0.0f;
        elements[7] = 0.0f;
        elements[8] = 1.0f;
    }

    // picks the numerically stable branch from the trace and the largest diagonal element
    public Quaternion toQuaternion() {
        Quaternion quaternion = new Quaternion();
        // One plus the diagonal sum, which is 4w²; for the identity it is 4, so s = sqrt(4)*2 = 4,
        // w = 0.25*4 = 1, and x, y, z are 0.
        double trace = 1.0F + this.elements[0] + this.elements[4] + this.elements[8];
        float s;
        // Near a half turn this value falls toward zero and dividing by s would blow up, so the
        // branches below build s from the largest diagonal element instead.
        if (trace > 1e-8) {
            s = (float) (Math.sqrt(trace) * 2.0);
            quaternion.x = (this.elements[7] - this.elements[5]) / s;
            quaternion.y = (this.elements[2] - this.elements[6]) / s;
            quaternion.z = (this.elements[3] - this.elements[1]) / s;
            quaternion.w = 0.25F * s;
        } else if (this.elements[0] > this.elements[4] && this.elements[0] > this.elements[8]) {
            // Here s is 4|x|; for a half turn about x (diagonal 1, -1, -1) the value above is 0,
            // this gives s = 4 and x = 1, and y, z, w are 0.
            s = (float) (Math.sqrt(1.0F + this.elements[0] - this.elements[4] - this.elements[8]) * 2.0);
            quaternion.x = 0.25F * s;
            quaternion.y = (this.elements[3] + this.elements[1]) / s;
            quaternion.z = (this.elements[2] + this.elements[6]) / s;
            quaternion.w = (this.elements[7] - this.elements[5]) / s;
        } else if (this.elements[4] > this.elements[8]) {
            s = (float) (Math.sqrt(1.0F + this.elements[4] - this.elements[0] - this.elements[8]) * 2.0);
            quaternion.x = (this.elements[3] + this.elements[1]) / s;
            quaternion.y = 0.25F * s;
            quaternion.z = (this.elements[7] + this.elements[5]) / s;
            quaternion.w = (this.elements[2] - this.elements[6]) / s;
        } else {
            s = (float) (Math.sqrt(1.0F + this.elements[8] - this.elements[0] - this.elements[4]) * 2.0);
            quaternion.x = (this.elements[2] + this.elements[6]) / s;
            quaternion.y = (this.elements[7] + this.elements[5]) / s;
            quaternion.z = 0.25F * s;
            quaternion.w = (this.elements[3] - this.elements[1]) / s;
        }

        return quaternion;
    }

    /**
     * Runs the same conversion as toQuaternion; each call builds its own new Quaternion.
     */
    public Quaternion toQuaternionCopy() {
        Quaternion quaternion = new Quaternion();
        double trace = 1.0F + this.elements[0] + this.elements[4] + this.elements[8];
        float s;
        if (trace > 1e-8) {
            s = (float) (Math.sqrt(trace) * 2.0);
            quaternion.x = (this.elements[7] - this.elements[5]) / s;
            quaternion.y = (this.elements[2] - this.elements[6]) / s;
            quaternion.z = (this.elements[3] - this.elements[1]) / s;
            quaternion.w = 0.25F * s;
        } else if (this.elements[0] > this.elements[4] && this.elements[0] > this.elements[8]) {
            s = (float) (Math.sqrt(1.0F + this.elements[0] - this.elements[4] - this.elements[8]) * 2.0);
            quaternion.x = 0.25F * s;
            quaternion.y = (this.elements[3] + this.elements[1]) / s;
            quaternion.z = (this.elements[2] + this.elements[6]) / s;
            quaternion.w = (this.elements[7] - this.elements[5]) / s;
        } else if (this.elements[4] > this.elements[8]) {
            s = (float) (Math.sqrt(1.0F + this.elements[4] - this.elements[0] - this.elements[8]) * 2.0);
            quaternion.x = (this.elements[3] + this.elements[1]) / s;
            quaternion.y = 0.25F * s;
            quaternion.z = (this.elements[7] + this.elements[5]) / s;
            quaternion.w = (this.elements[2] - this.elements[6]) / s;
        } else {
            s = (float) (Math.sqrt(1.0F + this.elements[8] - this.elements[0] - this.elements[4]) * 2.0);
            quaternion.x = (this.elements[2] + this.elements[6]) / s;
            quaternion.y = (this.elements[7] + this.elements[5]) / s;
            quaternion.z = 0.25F * s;
            quaternion.w = (this.elements[3] - this.elements[1]) / s;
        }

        return quaternion;
    }
}
