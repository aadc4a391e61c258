/*
 * Orders Channel objects by gain, highest first. compare and the three rank methods all call
 * compareByValue, and every equality method falls back to Object identity. The static methods push
 * a random power of two onto a ScriptFrame, open a location, or reset StreamLoader's session
 * strings.
 */
package unnamed;

import java.util.Comparator;

class ValueComparator implements Comparator {

    final ThreadedResourceLoader loader;

    public boolean isSameAs(Object other) {
        return super.equals(other);
    }

    // Orders channels by descending gain.
    int compareByValue(Channel first, Channel second, int dummy) {
        // With gains 0.5 and 0.8 the result is 1, so first sorts after second; equal gains, or NaN
        // on either side, give 0.
        try {
            float firstGain = first.getGain((byte)-107);
            float secondGain = second.getGain((byte)-67);
            return secondGain > firstGain ? 1 : (secondGain < firstGain ? -1 : 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "cq.z(" + ')');
        }
    }

    @Override
    public int compare(Object first, Object second) {
       try {
           // An argument that is not a Channel fails the cast, and the ClassCastException is
           // wrapped.
           return this.compareByValue((Channel)first, (Channel)second, -696008930);
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrapException(e, "cq.compare(" + ')');
       }
    }

    public int rankFirst(Object first, Object second) {
        return compareByValue((Channel)first, (Channel)second, 1878234480);
    }

    @Override
    public boolean equals(Object other) {
        try {
           return super.equals(other);
        } catch (RuntimeException e) {
           throw ExceptionWrapper.wrapException(e, "cq.equals(" + ')');
        }
    }

    public int rankSecond(Object first, Object second) {
        return compareByValue((Channel)first, (Channel)second, 1055667779);
    }

    public boolean matchesIdentity(Object other) {
        return super.equals(other);
    }

    public int rankThird(Object first, Object second) {
        return compareByValue((Channel)first, (Channel)second, 1305834337);
    }

    public boolean referenceEquals(Object other) {
        return super.equals(other);
    }

    ValueComparator(ThreadedResourceLoader loader) {
        this.loader = loader;
    }

    public boolean sameReference(Object other) {
        return super.equals(other);
    }

    public boolean identityMatch(Object other) {
        return super.equals(other);
    }

    static final void pushRandomPower(ScriptFrame frame, short dummy) {
        try {
           // Pops two values: low comes from the lower slot and high from the slot above it.
           frame.intStackSize -= -1210124010;
           int low = frame.intStack[-524809437 * frame.intStackSize];
           int high = frame.intStack[1 + -524809437 * frame.intStackSize];
           // If either value is above 700 the result is 256, which is also what the formula gives
           // when both values are 0.
           if(low > 700 || high > 700) {
              frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 256;
              return;
           }

           // With low 100 and high 100 the exponent runs from 7 up to just under 9, so after
           // rounding by adding 0.5 the pushed value lies between 128 and 512.
           double exponent = (Math.random() * (double)(low + high) - (double)low + 800.0D) / 100.0D;
           frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)(Math.pow(2.0D, exponent) + 0.5D);
        } catch (RuntimeException e) {
           throw ExceptionWrapper.wrapException(e, "cq.ace(" + ')');
        }
    }

    public static final void launchDefaultUrl(int dummy) {
        try {
           // MathUtil.cacheKey is used when it is set, otherwise the host prefix from
           // BufferedInputPump.
           ResourceLoader2.open(null != MathUtil.cacheKey?MathUtil.cacheKey:BufferedInputPump.getHostPrefix((byte)58), false, client.clientFlag, -145181941);
        } catch (RuntimeException e) {
           throw ExceptionWrapper.wrapException(e, "cq.ei(" + ')');
        }
    }

    static void resetSessionFields(int dummy) {
       try {
           // The three strings are cleared to empty and broadcast is turned back on.
           StreamLoader.inputCode = "";
           StreamLoader.authToken = "";
           StreamLoader.username = "";
           StreamLoader.broadcast = true;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrapException(e, "cq.o(" + ')');
       }
    }
}
