/*
 * Turns a long value into text four ways, each given a TextKind and int arguments.
 */
package unnamed;

public interface TextProvider {

    String formatLong(TextKind kind, int[] args, long value);

    String formatShort(TextKind kind, int[] args, long value);

    String formatFull(TextKind kind, int[] args, long value);

    String formatCompact(TextKind kind, int[] args, long value);
}
