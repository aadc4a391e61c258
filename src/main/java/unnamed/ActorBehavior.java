package unnamed;

/**
 * The behavior an ActorBase runs for its current mode: advanced each update, drawn with the controller's render state, and giving a target position once ready.
 */
public abstract class ActorBehavior {

    abstract void update(float delta, int dummy);

    abstract void render(Sender sender, ModelAttachment attachment, int x, int y, Object renderState, int dummy);

    abstract boolean isReady(int dummy);

    abstract Handler getPosition(int dummy);
}
