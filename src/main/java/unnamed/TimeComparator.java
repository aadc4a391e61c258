/*
 * Orders ModeHandlerB objects by their sequence field, scaled by one fixed multiplier, returning
 * 1, -1 or 0. compare and the compareTimes and compareTime variants all apply that rule. The
 * equality helpers all use Object identity. The class also holds a static script operation. It
 * pops a string operand, drops the string's last character when ScriptLookup yields an int array
 * for it, and fills a ColorTable from the result.
 */
package unnamed;

import java.util.Comparator;

class TimeComparator implements Comparator {

    public int compareTimesA(Object o1, Object o2) {
        return compareByTime((ModeHandlerB) o1, (ModeHandlerB) o2, 1027912413);
    }

    int compareByTime(ModeHandlerB a, ModeHandlerB b, int tag) {
        try {
            // Both sides get the same multiplier, and the resulting values are compared as signed
            // longs.
            if (7384019042039476133L * a.sequence > b.sequence * 7384019042039476133L) {
                return 1;
            }
            if (7384019042039476133L * a.sequence < b.sequence * 7384019042039476133L) {
                return -1;
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pm.z(" + ')');
        }
    }

    /**
     * Identity equality as Object.equals gives it. equals below only adds wrapping and hashCode is
     * not overridden, so the two stay consistent.
     */
    public boolean isSameAs(Object object) {
        return super.equals(object);
    }

    @Override
    public boolean equals(Object object) {
        try {
            return super.equals(object);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pm.equals(" + ')');
        }
    }

    public int compareTimesB(Object o1, Object o2) {
        return compareByTime((ModeHandlerB) o1, (ModeHandlerB) o2, 1027912413);
    }

    public int compareTimesC(Object o1, Object o2) {
        return compareByTime((ModeHandlerB) o1, (ModeHandlerB) o2, 1027912413);
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            // Any other type fails the cast with ClassCastException, which comes back wrapped with
            // the pm.compare tag. A null argument fails when sequence is read.
            return compareByTime((ModeHandlerB) o1, (ModeHandlerB) o2, 1027912413);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pm.compare(" + ')');
        }
    }

    final ComponentLookup owner;

    TimeComparator(ComponentLookup owner) {
        this.owner = owner;
    }

    public boolean matchesIdentity(Object object) {
        return super.equals(object);
    }

    public boolean equalsIdentity(Object object) {
        return super.equals(object);
    }

    public boolean sameReference(Object object) {
        return super.equals(object);
    }

    public boolean identityMatch(Object object) {
        return super.equals(object);
    }

    /**
     * Same comparison as compareByTime, without the exception wrapping.
     */
    int compareTimeD(ModeHandlerB a, ModeHandlerB b) {
        if (7384019042039476133L * a.sequence > b.sequence * 7384019042039476133L) {
            return 1;
        }
        if (7384019042039476133L * a.sequence < b.sequence * 7384019042039476133L) {
            return -1;
        }
        return 0;
    }

    /**
     * Same comparison as compareByTime, without the exception wrapping.
     */
    int compareTimeE(ModeHandlerB a, ModeHandlerB b) {
        if (7384019042039476133L * a.sequence > b.sequence * 7384019042039476133L) {
            return 1;
        }
        if (7384019042039476133L * a.sequence < b.sequence * 7384019042039476133L) {
            return -1;
        }
        return 0;
    }

    static final void readStringOperand(ColorTable colorTable, ModelLoader modelLoader, ScriptFrame scriptStack, short unused) {
        try {
            String string = (String) scriptStack.stringStack[(scriptStack.objSp -= -1703722911) * 201286561];
            // When an array comes back, the last character is removed before parsing, so a
            // seven-character operand is parsed as its first six.
            int[] shadeValues = ScriptLookup.readIntArrayIfY(string, scriptStack, 212298313);
            if (null != shadeValues) {
                string = string.substring(0, string.length() - 1);
            }

            // The parsed arguments and the array (null when none was found) are stored first, and
            // dataReady is set only after both are in place.
            colorTable.sceneObjectsR = StringUtils.parseArguments(string, scriptStack, (byte) -89);
            colorTable.shadeTable = shadeValues;
            colorTable.dataReady = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pm.os(" + ')');
        }
    }

    /** The form IntVarSender calls, with the interface section as the second argument; the body never reads it. */
    static final void readStringOperand(ColorTable colorTable, ScriptContext context, ScriptFrame scriptStack, short unused) {
        // The cast on null selects the ModelLoader overload; an uncast null would be ambiguous
        // between the two. The target never reads that argument.
        readStringOperand(colorTable, (ModelLoader) null, scriptStack, unused);
    }
}
