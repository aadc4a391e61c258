/*
 * Converts names to and from base-37 longs. encodeBase37 folds letters and digits into a number,
 * the decoders turn such a number back into a capitalised string, and the normalize methods run a
 * name through encoding and ScriptUtil's decoder to get a canonical form. Encoding ignores case,
 * and any other character counts as digit 0, so case and punctuation are lost in a round trip. The
 * class cannot be instantiated. It also holds unrelated static helpers that start or flag the
 * render worker, fill every tile flag in the world and run two script stack operations.
 */
package unnamed;

// Names packed as base-37 numbers: '_' = 0, letters 1-26, digits 27-36.
public final class NameEncoder {
   /**
    * The static block fills it once with 37 raised to the powers 0 through 11.
    */
   static long[] POWERS_OF_37 = new long[12];
   static final char[] ALPHABET = "_abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

   static {
      for (int power = 0; power < POWERS_OF_37.length; power++) {
         POWERS_OF_37[power] = (long)Math.pow(37.0, power);
      }
   }

   /**
    * A null decode result becomes an empty string, so callers always get a string; an empty name,
    * or one with no letters or digits, encodes to 0.
    */
   public static String normalizeName(CharSequence name) {
      String result = ScriptUtil.decodeBase37Name(NameEncoder.encodeBase37(name, 1197287183));
      if (null == result) {
         result = "";
      }

      return result;
   }

   /**
    * encodeBase37 with the callers' unused check argument.
    */
   static long encodeBase37(CharSequence name, int dummy) {
      return encodeBase37(name);
   }

   static long encodeBase37(CharSequence name) {
      long encoded = 0L;
      int length = name.length();

      for (int index = 0; index < length; index++) {
         // Multiplying before adding means every character, even one that adds nothing, shifts the
         // value one base-37 place: "ab" gives 1*37+2 = 39, and "a b" gives (1*37+0)*37+2 = 1371.
         encoded *= 37L;
         char ch = name.charAt(index);
         if (ch >= 'A' && ch <= 'Z') {
            encoded += (long)(1 + ch - 65);
         } else if (ch >= 'a' && ch <= 'z') {
            encoded += (long)(1 + ch - 97);
         } else if (ch >= '0' && ch <= '9') {
            encoded += (long)(27 + ch - 48);
         }

         // Once the value reaches this limit, no further characters are read, so the rest of an
         // overlong name is dropped.
         if (encoded >= 177917621779460413L) {
            break;
         }
      }

      // strip trailing underscores
      while (0L == encoded % 37L && encoded != 0L) {
         encoded /= 37L;
      }

      return encoded;
   }

   public static String normalizeDisplayName(CharSequence name) {
      String result = ScriptUtil.decodeBase37Name(NameEncoder.encodeBase37(name, -124460959));
      if (null == result) {
         result = "";
      }

      return result;
   }

   static String decodeBase37(long packed) {
      // Values outside the open range from 0 to the upper limit return null, and so does any
      // multiple of 37. That second check also guarantees the first digit read is non-zero, so the
      // underscore branch always has a previous character to capitalise.
      if (packed > 0L && packed < 6582952005840035281L) {
         if (packed % 37L == 0L) {
            return null;
         } else {
            int length = 0;

            // Counts the base-37 digits only to size the builder.
            for (long rest = packed; 0L != rest; rest /= 37L) {
               length++;
            }

            StringBuilder builder = new StringBuilder(length);

            // Digits come out least significant first, so the string is built backwards and
            // reversed at the end.
            while (packed != 0L) {
               long previous = packed;
               packed /= 37L;
               char ch = ALPHABET[(int)(previous - 37L * packed)];
               // A digit 0 becomes a non-breaking space (char 160), and the character already in
               // the builder, which follows it once reversed, is capitalised: 1371 yields "A",
               // char 160, "B".
               if ('_' == ch) {
                  int last = builder.length() - 1;
                  builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                  ch = 160;
               }

               builder.append(ch);
            }

            builder.reverse();
            // The first character is uppercased last, so 39 decodes to "Ab".
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }
      } else {
         return null;
      }
   }

   /**
    * Runs the same algorithm as decodeBase37, statement for statement; keep the two in step when
    * changing either.
    */
   static String decodeBase37Alt(long packed) {
      if (packed > 0L && packed < 6582952005840035281L) {
         if (packed % 37L == 0L) {
            return null;
         } else {
            int length = 0;

            for (long rest = packed; 0L != rest; rest /= 37L) {
               length++;
            }

            StringBuilder builder = new StringBuilder(length);

            while (packed != 0L) {
               long previous = packed;
               packed /= 37L;
               char ch = ALPHABET[(int)(previous - 37L * packed)];
               if ('_' == ch) {
                  int last = builder.length() - 1;
                  builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                  ch = 160;
               }

               builder.append(ch);
            }

            builder.reverse();
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }
      } else {
         return null;
      }
   }

   NameEncoder() throws Throwable {
      try {
         // Always throws Error, which is not a RuntimeException, so it escapes the catch
         // unwrapped.
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xl.<init>(" + ')');
      }
   }

   public static void flushOutput(boolean flush, int ignored) {
      try {
         // Registry.startWorker is called when renderThread is null, and only after that check is
         // the render thread marked dirty, if flush is set.
         if (null == GameLoader.renderThread) {
            Registry.startWorker(-1764731449);
         }

         if (flush) {
            GameLoader.renderThread.markDirty(-50058361);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xl.f(" + ')');
      }
   }

   static final void pushLocal(ScriptFrame frame, int ignored) {
      try {
         // Takes the value from script.values at the scaled program counter and stores it in
         // stringStack after objSp is moved.
         frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = frame.script.values[frame.pc * 2062372493];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xl.a(" + ')');
      }
   }

   static final void fillTileFlags(byte flag, int ignored) {
      try {
         // A missing shape array is created as 4 planes by the world's width and height and stored
         // back before the fill, so the fill always has a target.
         byte[][][] flags = client.world.getTileShapes(-691612696);
         if (null == flags) {
            flags = new byte[4][client.world.getWidth(395689002)][client.world.getHeight(2133602726)];
            client.world.setTileShapes(flags, (byte)-49);
         }

         // Overwrites every entry of all four planes with the same flag; width and height are
         // re-read from the world on each loop test.
         for (int plane = 0; plane < 4; plane++) {
            for (int x = 0; x < client.world.getWidth(1114034893); x++) {
               for (int y = 0; y < client.world.getHeight(2138066540); y++) {
                  flags[plane][x][y] = flag;
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xl.hi(" + ')');
      }
   }

   static final void joinStrings(ScriptFrame frame, int ignored) {
      try {
         // The operand is the number of stack entries to join. objSp is moved back by that count
         // first, so joinObjects starts at the oldest of them, and the joined string then takes
         // their place.
         int count = frame.intOperands[2062372493 * frame.pc];
         frame.objSp -= count * -1703722911;
         String result = StringUtils.joinObjects(frame.stringStack, frame.objSp * 201286561, count, 756967697);
         frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xl.ax(" + ')');
      }
   }

	/** fillTileFlags under the name ObjectDefinition2 calls it by (stamps every tile with the cycle mark). */
	static final void setState(byte flag, int ignored) {
		fillTileFlags(flag, ignored);
	}
}
