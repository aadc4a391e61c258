package unnamed;

/**
 * Contract for a toggleable, bounded, stepped value with time-based state checks. All behaviour
 * comes from implementations.
 */
public interface Toggleable {

    void setEnabled(boolean enabled);

    int getState(byte unused);

    int getValue();

    void setState(boolean enabled, int value);

    boolean isReady(long time);

    boolean hasExpired(long time);

    void setVisible(boolean visible);

    void setMode(int mode);

    void reset();

    void toggle();

    int getCount();

    int getValueAt(int index);

    int getMode();

    boolean isActive(long time);

    void setValue(int value);

    boolean isPending(long time);

    boolean isComplete(long time);

    int getMinimum();

    int getMaximum();

    int getStep();

    int getDefaultValue();

    int getIndex();
}
