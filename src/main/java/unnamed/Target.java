package unnamed;

/**
 * A loadable data source (a stored archive or a cached resource) that movement controllers are created for and read from.
 */
public interface Target {
    CheckResult getState(int index);

    boolean isPending(int index);
}
