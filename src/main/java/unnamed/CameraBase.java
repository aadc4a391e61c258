/*
 * Abstract camera state. It creates and owns Handler nodes, a Quaternion, a Matrix, a Canvas2 and
 * two 16-float arrays, keeps the RenderContext it was built with, and leaves every angle,
 * position, zoom and view update to subclasses. Its only concrete behaviour is a pair of identical
 * zoom presets, which set zoomTarget and put zoomCurrent back to 0.
 */
package unnamed;

public abstract class CameraBase {

    static final int LEVEL_COUNT = 4;
    public final Handler pitchNode;
    public final Quaternion rotationNode;
    public final Canvas2 scratchBuffer = new Canvas2();
    public final Handler yawNode;
    public final Handler distanceNode;
    public final Handler positionNode;
    public final Handler heightNode;
    public final Handler lookNode;
    public final Handler speedNode;
    public final Handler zoomNode;
    public final Matrix tempBuffer;
    public Model2 shakeEffect;
    /**
     * Each array holds sixteen floats, enough for a 4x4 matrix, and both start zeroed.
     */
    public float[] viewMatrix = new float[16];
    public float[] projectionMatrix = new float[16];
    public Stream2 targetEntity;
    public int modeIndex;
    protected float zoomTarget;
    public int lockIndex;
    public int xOffset;
    public int yOffset;
    protected RenderContext viewport;
    protected float zoomCurrent;

    public abstract void setYawStep(int yaw);

    /**
     * Mode 1 sets the target to 32, mode 2 to 4 and mode 3 to 1. Any other mode leaves both zoom
     * fields as they were. Each preset also sets zoomCurrent to 0 whatever it held before.
     */
    public void applyZoomPreset(byte mode) {
        switch (mode) {
            case 1:
                zoomTarget = 32.0F;
                zoomCurrent = 0.0F;
                break;
            case 2:
                zoomTarget = 4.0F;
                zoomCurrent = 0.0F;
                break;
            case 3:
                zoomTarget = 1.0F;
                // Case 3 has no break, but as the last case it cannot fall into anything.
                zoomCurrent = 0.0F;
        }
    }

    public abstract void applyMatrix(Matrix matrix);

    public abstract void setInverted(boolean inverted);

    public abstract void updateAngles();

    public abstract void updatePosition();

    public abstract void setShake(int intensity);

    public abstract void setLocked(boolean locked);

    /**
     * The final node fields are created once here and cannot be replaced; only viewport comes from
     * the caller.
     */
    CameraBase(RenderContext context) {
        pitchNode = new Handler();
        rotationNode = new Quaternion();
        distanceNode = new Handler();
        positionNode = new Handler();
        heightNode = new Handler();
        zoomNode = new Handler();
        lookNode = new Handler();
        speedNode = new Handler();
        yawNode = new Handler();
        tempBuffer = new Matrix();
        viewport = context;
    }

    public abstract void setTargetMatrix(Matrix matrix);

    public abstract void setLookMatrix(Matrix matrix);

    public abstract void resetView();

    public abstract void setZoom(int zoom);

    public abstract void setPitch(int pitch);

    public abstract void setSmooth(boolean smooth);

    public abstract void setSpeed(int speed);

    public abstract void updateLook();

    public abstract void updateSpeed();

    public abstract void setDistance(int distance);

    public abstract void resetCamera();

    public abstract void updateView();

    /**
     * Gives the same three presets as applyZoomPreset, value for value. When a preset changes,
     * both methods need the same change.
     */
    public void applyZoomPresetAlt(byte mode) {
        switch (mode) {
            case 1:
                zoomTarget = 32.0F;
                zoomCurrent = 0.0F;
                break;
            case 2:
                zoomTarget = 4.0F;
                zoomCurrent = 0.0F;
                break;
            case 3:
                zoomTarget = 1.0F;
                zoomCurrent = 0.0F;
        }
    }

    public abstract void setHeight(int height);

    public abstract void setLock(int lockIndex);

    public abstract void setYawOffset(int offset);
}
