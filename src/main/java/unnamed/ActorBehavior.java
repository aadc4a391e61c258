package unnamed;

/**
 * The look-at behavior an ActorBase (the camera) runs for its current ModeFlag2: advanced each update, applied to the
 * view matrix with the controller's render state, read from a stream, and giving its current and target point once ready.
 * ZERO is LineEntity, NONE is ModelPart, ALPHA is CameraController; the spline kinds extend Curve.
 */
public abstract class ActorBehavior {

    /** The camera this behavior belongs to. */
    final ActorBase worldInfo;

    /**
     * The camera is fixed at construction; worldInfo is final, so a behavior never moves to
     * another ActorBase.
     */
    ActorBehavior(ActorBase context) {
        this.worldInfo = context;
    }

    /** Advances the behavior by delta seconds. */
    abstract void update(float delta, int dummy);

    /** Points the view matrix at the behavior's target; x and z are the scene origin. */
    abstract void render(ModelBounds bounds, Matrix matrix, int x, int z, float angle, int dummy);

    /** Whether the behavior has a point to look at. */
    abstract boolean isReady(int dummy);

    /** The current (interpolated) look-at point, a pooled copy. */
    abstract Handler getPosition(int dummy);

    /** The target look-at point, a pooled copy. */
    abstract Handler getTarget(int dummy);

    /** Reads the behavior's parameters from a stream. */
    abstract void read(ByteReader reader, int dummy);

    // The forms below without the dummy argument are the same operations; subclasses override them under these names.

    void advanceFrame(float delta) { update(delta, 0); }

    /**
     * Each advance form passes delta on with dummy 0; unless a subclass overrides that form
     * itself, it acts exactly like update.
     */
    void advanceFrameB(float delta) { update(delta, 0); }

    void advanceFrameC(float delta) { update(delta, 0); }

    void advanceBy(float delta) { update(delta, 0); }

    void advanceDistance(float delta) { update(delta, 0); }

    void advanceDistanceAlt(float delta) { update(delta, 0); }

    /**
     * Despite their names, renderShadow, renderOutline and renderHighlight advance the behavior by
     * delta; they draw nothing.
     */
    void renderShadow(float delta) { update(delta, 0); }

    void renderOutline(float delta) { update(delta, 0); }

    void renderHighlight(float delta) { update(delta, 0); }

    void updateCameraFrame(float delta) { update(delta, 0); }

    void updateCameraLate(float delta) { update(delta, 0); }

    void updateCameraPost(float delta) { update(delta, 0); }

    /**
     * The draw forms pass bounds, matrix, origin and angle to render unchanged.
     */
    void drawAttached(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    void drawAttachedB(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    void drawGizmo(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    void drawOutline(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    void drawHover(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    void drawSelection(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    void renderOverlayA(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    void renderOverlayB(ModelBounds bounds, Matrix matrix, int x, int z, float angle) { render(bounds, matrix, x, z, angle, 0); }

    /**
     * All ready forms, including isValid and canRender, give the same answer as isReady(0).
     */
    boolean isReady() { return isReady(0); }

    boolean isValid() { return isReady(0); }

    boolean isLoaded() { return isReady(0); }

    boolean isBuilt() { return isReady(0); }

    boolean isFlagged() { return isReady(0); }

    boolean isTargetValid() { return isReady(0); }

    boolean canRender() { return isReady(0); }

    boolean hasGeometry() { return isReady(0); }

    boolean hasAnchor() { return isReady(0); }

    boolean hasOrigin() { return isReady(0); }

    boolean hasTip() { return isReady(0); }

    boolean hasTargetBounds() { return isReady(0); }

    boolean hasTargetOrientation() { return isReady(0); }

    boolean hasTargetPosition() { return isReady(0); }

    /**
     * These forms give the current, interpolated point from getPosition.
     */
    Handler getAnimPosition() { return getPosition(0); }

    Handler currentPosition() { return getPosition(0); }

    Handler getCameraPosition() { return getPosition(0); }

    Handler getLookPosition() { return getPosition(0); }

    Handler getRightPosition() { return getPosition(0); }

    Handler getUpPosition() { return getPosition(0); }

    Handler getMidPoint() { return getPosition(0); }

    Handler getFirstPoint() { return getPosition(0); }

    Handler getSecondPoint() { return getPosition(0); }

    Handler getThirdPoint() { return getPosition(0); }

    Handler getFourthPoint() { return getPosition(0); }

    Handler getFifthPoint() { return getPosition(0); }

    /**
     * From here on the forms give the target from getTarget, even getCurrentPosition and
     * getOrigin, whose names read like the current point.
     */
    Handler getCurrentPosition() { return getTarget(0); }

    Handler getBasePosition() { return getTarget(0); }

    Handler getCenterPoint() { return getTarget(0); }

    Handler getOrigin() { return getTarget(0); }

    Handler getTargetPoint() { return getTarget(0); }

    Handler getTargetPosition() { return getTarget(0); }

    Handler getStartPoint() { return getTarget(0); }

    Handler getEndPoint() { return getTarget(0); }

    /**
     * Every read form consumes the stream exactly as read does.
     */
    void loadTransform(ByteReader reader) { read(reader, 0); }

    void loadTransformB(ByteReader reader) { read(reader, 0); }

    void loadTransformC(ByteReader reader) { read(reader, 0); }

    void loadTransformD(ByteReader reader) { read(reader, 0); }

    /**
     * The onInput forms also read parameters from a stream; they do not handle input events.
     */
    void onInput(ByteReader reader) { read(reader, 0); }

    void onInputAlt(ByteReader reader) { read(reader, 0); }

    void onKeyInput(ByteReader reader) { read(reader, 0); }

    void onMouseInput(ByteReader reader) { read(reader, 0); }

    void readBody(ByteReader reader) { read(reader, 0); }

    void readConfig(ByteReader reader) { read(reader, 0); }

    void readData(ByteReader reader) { read(reader, 0); }

    void readExtra(ByteReader reader) { read(reader, 0); }

    void readHeader(ByteReader reader) { read(reader, 0); }

    void readModel(ByteReader reader) { read(reader, 0); }

    void readSetup(ByteReader reader) { read(reader, 0); }
}
