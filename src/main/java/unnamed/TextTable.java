package unnamed;

public class TextTable extends BaseNode {
   public String name;
   public int[] codes2;
   public char[] chars1;
   public char[] chars2;
   public int[] codes1;

   public int lookupCharA(char c) {
      if(this.codes1 == null) {
         return -1;
      } else {
         for(int i = 0; i < this.codes1.length; ++i) {
            if(this.chars1[i] == c) {
               return this.codes1[i];
            }
         }

         return -1;
      }
   }

   void readAll(ByteReader buffer, int unused) {
      try {
         while(true) {
            int opcode = buffer.getUnsignedByte((short) 5365);
            if(opcode == 0) {
               return;
            }

            this.readEntry(buffer, opcode, (byte) -71);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.z(" + ')');
      }
   }

   void readEntry(ByteReader buffer, int opcode, byte unused) {
      try {
         int count;
         if(1 == opcode) {
            this.name = buffer.getCString5((byte) 95);
         } else if(opcode == 2) {
            count = buffer.getUnsignedByte((short) -2178);
            this.codes2 = new int[count];
            this.chars2 = new char[count];

            for(int i = 0; i < count; ++i) {
               this.codes2[i] = buffer.getUnsignedShortBE(1780791789);
               byte charByte = buffer.getByte((short) 256);
               this.chars2[i] = charByte == 0?'\u0000':toChar(charByte, -402024942);
            }
         } else if(3 == opcode) {
            count = buffer.getUnsignedByte((short) -11261);
            this.codes1 = new int[count];
            this.chars1 = new char[count];

            for(int i = 0; i < count; ++i) {
               this.codes1[i] = buffer.getUnsignedShortBE(1780791789);
               byte charByte = buffer.getByte((short) 256);
               this.chars1[i] = charByte == 0?'\u0000':toChar(charByte, -201563860);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.i(" + ')');
      }
   }

   void setFlags() {
      if(this.codes1 != null) {
         for(int i = 0; i < this.codes1.length; ++i) {
            this.codes1[i] |= '\u8000';
         }
      }

      if(null != this.codes2) {
         for(int i = 0; i < this.codes2.length; ++i) {
            this.codes2[i] |= '\u8000';
         }
      }

   }

   public int lookupCharB(char c, int unused) {
      try {
         if(this.codes1 == null) {
            return -1;
         } else {
            for(int i = 0; i < this.codes1.length; ++i) {
               if(this.chars1[i] == c) {
                  return this.codes1[i];
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.j(" + ')');
      }
   }

   void setFlagsB(int unused) {
      try {
         if(this.codes1 != null) {
            for(int i = 0; i < this.codes1.length; ++i) {
               this.codes1[i] |= '\u8000';
            }
         }

         if(null != this.codes2) {
            for(int i = 0; i < this.codes2.length; ++i) {
               this.codes2[i] |= '\u8000';
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.f(" + ')');
      }
   }

   void readEntryB(ByteReader buffer, int opcode) {
      int count;
      if(1 == opcode) {
         this.name = buffer.getCString5((byte) -20);
      } else if(opcode == 2) {
         count = buffer.getUnsignedByte((short) -8117);
         this.codes2 = new int[count];
         this.chars2 = new char[count];

         for(int i = 0; i < count; ++i) {
            this.codes2[i] = buffer.getUnsignedShortBE(1780791789);
            byte charByte = buffer.getByte((short) 256);
            this.chars2[i] = charByte == 0?'\u0000':toChar(charByte, 151904683);
         }
      } else if(3 == opcode) {
         count = buffer.getUnsignedByte((short) -13959);
         this.codes1 = new int[count];
         this.chars1 = new char[count];

         for(int i = 0; i < count; ++i) {
            this.codes1[i] = buffer.getUnsignedShortBE(1780791789);
            byte charByte = buffer.getByte((short) 256);
            this.chars1[i] = charByte == 0?'\u0000':toChar(charByte, 1009285560);
         }
      }

   }

   void readEntryC(ByteReader buffer, int opcode) {
      int count;
      if(1 == opcode) {
         this.name = buffer.getCString5((byte) 60);
      } else if(opcode == 2) {
         count = buffer.getUnsignedByte((short) 3069);
         this.codes2 = new int[count];
         this.chars2 = new char[count];

         for(int i = 0; i < count; ++i) {
            this.codes2[i] = buffer.getUnsignedShortBE(1780791789);
            byte charByte = buffer.getByte((short) 256);
            this.chars2[i] = charByte == 0?'\u0000':toChar(charByte, 1095678094);
         }
      } else if(3 == opcode) {
         count = buffer.getUnsignedByte((short) 1282);
         this.codes1 = new int[count];
         this.chars1 = new char[count];

         for(int i = 0; i < count; ++i) {
            this.codes1[i] = buffer.getUnsignedShortBE(1780791789);
            byte charByte = buffer.getByte((short) 256);
            this.chars1[i] = charByte == 0?'\u0000':toChar(charByte, 789476830);
         }
      }

   }

   void readEntryD(ByteReader buffer, int opcode) {
      int count;
      if(1 == opcode) {
         this.name = buffer.getCString5((byte) 92);
      } else if(opcode == 2) {
         count = buffer.getUnsignedByte((short) -10122);
         this.codes2 = new int[count];
         this.chars2 = new char[count];

         for(int i = 0; i < count; ++i) {
            this.codes2[i] = buffer.getUnsignedShortBE(1780791789);
            byte charByte = buffer.getByte((short) 256);
            this.chars2[i] = charByte == 0?'\u0000':toChar(charByte, 1173934435);
         }
      } else if(3 == opcode) {
         count = buffer.getUnsignedByte((short) -6354);
         this.codes1 = new int[count];
         this.chars1 = new char[count];

         for(int i = 0; i < count; ++i) {
            this.codes1[i] = buffer.getUnsignedShortBE(1780791789);
            byte charByte = buffer.getByte((short) 256);
            this.chars1[i] = charByte == 0?'\u0000':toChar(charByte, -1299852344);
         }
      }

   }

   TextTable() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.<init>(" + ')');
      }
   }

   public int lookupCharC(char c) {
      if(this.codes1 == null) {
         return -1;
      } else {
         for(int i = 0; i < this.codes1.length; ++i) {
            if(this.chars1[i] == c) {
               return this.codes1[i];
            }
         }

         return -1;
      }
   }

   public int lookupCharD(char c, int unused) {
      try {
         if(this.codes2 == null) {
            return -1;
         } else {
            for(int i = 0; i < this.codes2.length; ++i) {
               if(this.chars2[i] == c) {
                  return this.codes2[i];
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.t(" + ')');
      }
   }

   void setFlagsC() {
      if(this.codes1 != null) {
         for(int i = 0; i < this.codes1.length; ++i) {
            this.codes1[i] |= '\u8000';
         }
      }

      if(null != this.codes2) {
         for(int i = 0; i < this.codes2.length; ++i) {
            this.codes2[i] |= '\u8000';
         }
      }

   }

   void setFlagsD() {
      if(this.codes1 != null) {
         for(int i = 0; i < this.codes1.length; ++i) {
            this.codes1[i] |= '\u8000';
         }
      }

      if(null != this.codes2) {
         for(int i = 0; i < this.codes2.length; ++i) {
            this.codes2[i] |= '\u8000';
         }
      }

   }

   void setFlagsE() {
      if(this.codes1 != null) {
         for(int i = 0; i < this.codes1.length; ++i) {
            this.codes1[i] |= '\u8000';
         }
      }

      if(null != this.codes2) {
         for(int i = 0; i < this.codes2.length; ++i) {
            this.codes2[i] |= '\u8000';
         }
      }

   }

   public static final void sendNamedRequest(String first, String second, int unused) {
      try {
         ClientHandle handle = PacketPool.selectActiveSlot(-354224862);
         PacketBuilder packet = PacketBuilder.createCache(PacketType.namedRequest, handle.cipher, 2111989545);
         if(second.length() > 30) {
            second = second.substring(0, 30);
         }

         packet.buffer.putByte(BitmapFont.terminatedLength(first, (byte) 1) + BitmapFont.terminatedLength(second, (byte) 1), -1143840563);
         packet.buffer.putCStringUnchecked(first, -339860402);
         packet.buffer.putCStringUnchecked(second, -118621213);
         handle.queuePacketChecked(packet, -1797718470);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.lf(" + ')');
      }
   }

   static final void applyCamera(Actor actor, int plane, boolean positionSnapped, boolean rotationSnapped, int height) {
      try {
         int centerX;
         int centerY;
         if(actor instanceof TileSelector && actor instanceof Interactable) {
            TileSelector selector = (TileSelector)actor;
            int width = (1 + (selector.maxX - selector.minX) << 9);
            int depth = (1 + (selector.maxY - selector.minY) << 9);
            centerX = (selector.minX << 9) + width / 2;
            centerY = (selector.minY << 9) + depth / 2;
         } else {
            Handler position = actor.getRenderInfo().position;
            centerX = (int)position.x;
            centerY = (int)position.z;
         }

         ObjectType.applyCameraTranslation(actor.plane, centerX, centerY, 0, plane, positionSnapped, rotationSnapped, -1572806872);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "apa.id(" + ')');
      }
   }

    /** The characters of bytes 128..159 in the CP1252 code page ('\0' where the code page has none). */
    static final char[] CP1252_HIGH = {
        '\u20ac', '\0', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
        '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\0', '\u017d', '\0',
        '\0', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
        '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\0', '\u017e', '\u0178'};

    /**
     * The character of one CP1252 byte: bytes 128..159 map through {@link #CP1252_HIGH} (unmapped
     * ones become '?'), every other byte is the char with the same code. A zero byte is an error.
     */
    public static char toChar(byte b, int dummy) {
        int value = b & 0xff;
        if (value == 0) {
            throw new IllegalArgumentException("Non cp1252 character 0x" + Integer.toString(value, 16) + " provided");
        }
        if (value >= 128 && value < 160) {
            char mapped = CP1252_HIGH[value - 128];
            if (mapped == '\0') {
                mapped = '?';
            }
            return mapped;
        }
        return (char) value;
    }

   /** sendNamedRequest under the name ScriptHelpers calls with the two popped strings. */
   public static final void linkPair(String first, String second, int unused) {
      sendNamedRequest(first, second, unused);
   }

   /** The codes of the table (codes1) under the name the array ops read (values[index]); set by bindLookups. */
   public int[] values;

   /** The characters of the table (chars1) under the name the length ops read (entries.length); set by bindLookups. */
   public char[] entries;

   /** Points values and entries at the decoded codes1 and chars1 (SlotLookup calls it after readAll). */
   void bindLookups() {
      this.values = this.codes1;
      this.entries = this.chars1;
   }

   /** The code of the character, or -1: lookupCharB under the name ScriptBlock's char op calls. */
   public int indexOf(char c, int dummy) {
      return lookupCharB(c, dummy);
   }
}
