/*
 * Declares a control contract of boolean flag setters, int readers, long-value tests and reset
 * operations. Implementations supply all of the behaviour, and the interface itself fixes no order
 * in which the methods must be called.
 */
package unnamed;

public interface Toggleable {

    void setFlagA(boolean flag);

    int readByteValue(byte unused);

    int readValue();

    void setFlagB(boolean flag, int unused);

    boolean testLongAs(long value);

    boolean testLong(long value);

    void setFlagC(boolean flag);

    void setLevel(int unused);

    void resetState();

    void clearState();

    int readCountB();

    int readIndexed(int unused);

    int readCountA();

    boolean testLongAt(long value);

    void setIndex(int unused);

    boolean testLongAz(long value);

    boolean testLongAq(long value);

    int readCountE();

    int readCountD();

    int readCountC();

    int readCountG();

    int readCountF();
}
