/*
 * Declares three int functions: one combines two ints, and two map one int.
 */
package unnamed;

public interface IntPairMapper {

    int combinePair(int a, int b);

    int transformValue(int in);

    int inverseValue(int in);
}
