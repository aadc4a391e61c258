/*
 * Defines 125 fixed Opcode2 instances, each holding its constructor number times -516099383.
 * values, values2 and values3 return them in one shared order, each building a new array on every
 * call. HASH and SLOT alias two of the instances. Three static helpers act on a ScriptFrame:
 * runComponentOpcode takes an id and passes its cached definition and section to
 * Bounds.setVarpBoolean, while pushClientFlag and pushCompareResult each push a 0 or 1.
 */
package unnamed;

public class Opcode2 {
	
	/**
	 * The arrays from values, values2 and values3 list the instances in the same order as these
	 * declarations, starting OP_62, OP_11, OP_59. Those lists are written out by hand, so
	 * reordering declarations here leaves array positions unchanged, and a new instance appears in
	 * no array until it is added to each list.
	 */
	static final Opcode2 OP_62 = new Opcode2(62);
	
	static final Opcode2 OP_11 = new Opcode2(11);
	
	public static final Opcode2 OP_59 = new Opcode2(59);
	
	static final Opcode2 OP_42 = new Opcode2(42);
	
	static final Opcode2 OP_41 = new Opcode2(41);
	
	static final Opcode2 OP_6 = new Opcode2(6);
	
	static final Opcode2 OP_73 = new Opcode2(73);
	
	static final Opcode2 OP_47 = new Opcode2(47);
	
	static final Opcode2 OP_51 = new Opcode2(51);
	
	static final Opcode2 OP_14 = new Opcode2(14);
	
	static final Opcode2 OP_17 = new Opcode2(17);
	
	static final Opcode2 OP_4 = new Opcode2(4);
	
	static final Opcode2 OP_78 = new Opcode2(78);
	
	static final Opcode2 OP_72 = new Opcode2(72);
	
	static final Opcode2 OP_43 = new Opcode2(43);
	
	static final Opcode2 OP_38 = new Opcode2(38);
	
	static final Opcode2 OP_112 = new Opcode2(112);
	
	static final Opcode2 OP_44 = new Opcode2(44);
	
	static final Opcode2 OP_30 = new Opcode2(30);
	
	static final Opcode2 OP_70 = new Opcode2(70);
	
	static final Opcode2 OP_35 = new Opcode2(35);
	
	static final Opcode2 OP_53 = new Opcode2(53);
	
	static final Opcode2 OP_114 = new Opcode2(114);
	
	static final Opcode2 OP_98 = new Opcode2(98);
	
	public static final Opcode2 OP_71 = new Opcode2(71);
	
	public static final Opcode2 OP_91 = new Opcode2(91);
	
	public static final Opcode2 OP_45 = new Opcode2(45);
	
	public static final Opcode2 OP_115 = new Opcode2(115);
	
	static final Opcode2 OP_116 = new Opcode2(116);
	
	static final Opcode2 OP_55 = new Opcode2(55);
	
	static final Opcode2 OP_117 = new Opcode2(117);
	
	static final Opcode2 OP_111 = new Opcode2(111);
	
	static final Opcode2 OP_21 = new Opcode2(21);
	
	static final Opcode2 OP_3 = new Opcode2(3);
	
	static final Opcode2 OP_104 = new Opcode2(104);
	
	static final Opcode2 OP_13 = new Opcode2(13);
	
	static final Opcode2 OP_90 = new Opcode2(90);
	
	static final Opcode2 OP_33 = new Opcode2(33);
	
	static final Opcode2 OP_67 = new Opcode2(67);
	
	static final Opcode2 OP_109 = new Opcode2(109);
	
	static final Opcode2 OP_27 = new Opcode2(27);
	
	public static final Opcode2 OP_110 = new Opcode2(110);
	
	static final Opcode2 OP_60 = new Opcode2(60);
	
	public static final Opcode2 OP_48 = new Opcode2(48);
	
	static final Opcode2 OP_36 = new Opcode2(36);
	
	static final Opcode2 OP_32 = new Opcode2(32);
	
	static final Opcode2 OP_56 = new Opcode2(56);
	
	static final Opcode2 OP_19 = new Opcode2(19);
	
	static final Opcode2 OP_94 = new Opcode2(94);
	
	static final Opcode2 OP_15 = new Opcode2(15);
	
	static final Opcode2 OP_7 = new Opcode2(7);
	
	static final Opcode2 OP_99 = new Opcode2(99);
	
	static final Opcode2 OP_31 = new Opcode2(31);
	
	static final Opcode2 OP_120 = new Opcode2(120);
	
	static final Opcode2 OP_1 = new Opcode2(1);
	
	static final Opcode2 OP_64 = new Opcode2(64);
	
	static final Opcode2 OP_86 = new Opcode2(86);
	
	static final Opcode2 OP_10 = new Opcode2(10);
	
	static final Opcode2 OP_103 = new Opcode2(103);
	
	static final Opcode2 OP_39 = new Opcode2(39);
	
    static final Opcode2 OP_106 = new Opcode2(106);
    
    static final Opcode2 OP_63 = new Opcode2(63);
	
	static final Opcode2 OP_87 = new Opcode2(87);
	
	static final Opcode2 OP_9 = new Opcode2(9);
	
	static final Opcode2 OP_69 = new Opcode2(69);
	
	static final Opcode2 OP_54 = new Opcode2(54);
	
	static final Opcode2 OP_57 = new Opcode2(57);
	
	static final Opcode2 OP_84 = new Opcode2(84);
	
	static final Opcode2 OP_18 = new Opcode2(18);
	
	static final Opcode2 OP_23 = new Opcode2(23);
	
	public static final Opcode2 OP_0 = new Opcode2(0);
	
	static final Opcode2 OP_20 = new Opcode2(20);
	
	static final Opcode2 OP_40 = new Opcode2(40);
	
	static final Opcode2 OP_2 = new Opcode2(2);
	
	static final Opcode2 OP_119 = new Opcode2(119);
	
	static final Opcode2 OP_65 = new Opcode2(65);
	
	static final Opcode2 OP_5 = new Opcode2(5);
	
	static final Opcode2 OP_25 = new Opcode2(25);
	
	static final Opcode2 OP_113 = new Opcode2(113);
	
	static final Opcode2 OP_76 = new Opcode2(76);
	
	static final Opcode2 OP_92 = new Opcode2(92);
	
	static final Opcode2 OP_121 = new Opcode2(121);
	
	static final Opcode2 OP_28 = new Opcode2(28);
	
	static final Opcode2 OP_122 = new Opcode2(122);
	
	static final Opcode2 OP_105 = new Opcode2(105);
	
	static final Opcode2 OP_97 = new Opcode2(97);
	
	static final Opcode2 OP_89 = new Opcode2(89);
	
	static final Opcode2 OP_88 = new Opcode2(88);
	
	static final Opcode2 OP_8 = new Opcode2(8);
	
	static final Opcode2 OP_85 = new Opcode2(85);
	
	static final Opcode2 OP_26 = new Opcode2(26);
	
	static final Opcode2 OP_74 = new Opcode2(74);
	
	static final Opcode2 OP_79 = new Opcode2(79);
	
	static final Opcode2 OP_68 = new Opcode2(68);
	
	static final Opcode2 OP_50 = new Opcode2(50);
	
	static final Opcode2 OP_81 = new Opcode2(81);
	
	static final Opcode2 OP_80 = new Opcode2(80);
	
	static final Opcode2 OP_61 = new Opcode2(61);
	
	static final Opcode2 OP_22 = new Opcode2(22);
	
	static final Opcode2 OP_107 = new Opcode2(107);
	
	static final Opcode2 OP_75 = new Opcode2(75);
	
	static final Opcode2 OP_95 = new Opcode2(95);
	
	static final Opcode2 OP_108 = new Opcode2(108);
	
	static final Opcode2 OP_52 = new Opcode2(52);
	
	static final Opcode2 OP_93 = new Opcode2(93);
	
	static final Opcode2 OP_34 = new Opcode2(34);
	
	static final Opcode2 OP_24 = new Opcode2(24);
	
	static final Opcode2 OP_101 = new Opcode2(101);
	
	static final Opcode2 OP_77 = new Opcode2(77);
	
	static final Opcode2 OP_12 = new Opcode2(12);
	
	static final Opcode2 OP_29 = new Opcode2(29);
	
	static final Opcode2 OP_124 = new Opcode2(124);
	
	static final Opcode2 OP_123 = new Opcode2(123);
	
	static final Opcode2 OP_100 = new Opcode2(100);
	
	static final Opcode2 OP_83 = new Opcode2(83);
	
	static final Opcode2 OP_58 = new Opcode2(58);
	
	static final Opcode2 OP_16 = new Opcode2(16);
	
	static final Opcode2 OP_118 = new Opcode2(118);
	
	static final Opcode2 OP_66 = new Opcode2(66);
	
	static final Opcode2 OP_102 = new Opcode2(102);
	
	static final Opcode2 OP_96 = new Opcode2(96);
	
	static final Opcode2 OP_82 = new Opcode2(82);
	
	static final Opcode2 OP_37 = new Opcode2(37);
	
	static final Opcode2 OP_46 = new Opcode2(46);
	
	static final Opcode2 OP_49 = new Opcode2(49);

	/**
	 * The kind whose entries carry a hash (AbstractMenuItem.requireHash) and the category whose config entries carry a
	 * subcategory and an offset (ConfigDefinition2). Both are read from the stream by index into the 125 kinds above,
	 * so each must be one of them; nothing tells which, and they take the first two declared.
	 */
	static final Opcode2 HASH = OP_62;

	/**
	 * SLOT is declared after every OP_ constant, so by textual static initialization order it,
	 * like HASH, gets an already built instance rather than null. SLOT == OP_11 holds by
	 * reference.
	 */
	static final Opcode2 SLOT = OP_11;
	
	/**
	 * Holds the constructor value times -516099383 with int wraparound: OP_0 holds 0 and OP_1
	 * holds -516099383. Code comparing against the number in a name must apply the same product.
	 */
	public final int id;

    /**
     * Returns a new array on each call, so a caller may change its copy without affecting other
     * callers. Positions follow the list below, and an index outside 0 to 124 throws
     * ArrayIndexOutOfBoundsException.
     */
    static Opcode2[] values() {
        return new Opcode2[]{OP_62, OP_11, OP_59, OP_42, OP_41, OP_6, OP_73, OP_47, OP_51, OP_14, OP_17, OP_4, OP_78, OP_72, OP_43, OP_38, OP_112, OP_44, OP_30, OP_70, OP_35, OP_53, OP_114, OP_98, OP_71, OP_91, OP_45, OP_115, OP_116, OP_55, OP_117, OP_111, OP_21, OP_3, OP_104, OP_13, OP_90, OP_33, OP_67, OP_109, OP_27, OP_110, OP_60, OP_48, OP_36, OP_32, OP_56, OP_19, OP_94, OP_15, OP_7, OP_99, OP_31, OP_120, OP_1, OP_64, OP_86, OP_10, OP_103, OP_39, OP_106, OP_63, OP_87, OP_9, OP_69, OP_54, OP_57, OP_84, OP_18, OP_23, OP_0, OP_20, OP_40, OP_2, OP_119, OP_65, OP_5, OP_25, OP_113, OP_76, OP_92, OP_121, OP_28, OP_122, OP_105, OP_97, OP_89, OP_88, OP_8, OP_85, OP_26, OP_74, OP_79, OP_68, OP_50, OP_81, OP_80, OP_61, OP_22, OP_107, OP_75, OP_95, OP_108, OP_52, OP_93, OP_34, OP_24, OP_101, OP_77, OP_12, OP_29, OP_124, OP_123, OP_100, OP_83, OP_58, OP_16, OP_118, OP_66, OP_102, OP_96, OP_82, OP_37, OP_46, OP_49};
    }

    Opcode2(int value) {
        try {
            this.id = -516099383 * value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hh.<init>(" + ')');
        }
    }

	
	/**
	 * Same instances in the same order as values, also built fresh per call, so a given index
	 * means the same instance in all three arrays.
	 */
	static Opcode2[] values2() {
		return new Opcode2[] { OP_62, OP_11, OP_59, OP_42, OP_41, OP_6, OP_73, OP_47, OP_51, OP_14, OP_17, OP_4, OP_78, OP_72, OP_43, OP_38, OP_112, OP_44, OP_30, OP_70, OP_35, OP_53, OP_114, OP_98, OP_71, OP_91, OP_45, OP_115, OP_116, OP_55, OP_117, OP_111, OP_21, OP_3, OP_104, OP_13, OP_90, OP_33, OP_67, OP_109, OP_27, OP_110, OP_60, OP_48, OP_36, OP_32, OP_56, OP_19, OP_94, OP_15, OP_7, OP_99, OP_31, OP_120, OP_1, OP_64, OP_86, OP_10, OP_103, OP_39, OP_106, OP_63, OP_87, OP_9, OP_69, OP_54, OP_57, OP_84, OP_18, OP_23, OP_0, OP_20, OP_40, OP_2, OP_119, OP_65, OP_5, OP_25, OP_113, OP_76, OP_92, OP_121, OP_28, OP_122, OP_105, OP_97, OP_89, OP_88, OP_8, OP_85, OP_26, OP_74, OP_79, OP_68, OP_50, OP_81, OP_80, OP_61, OP_22, OP_107, OP_75, OP_95, OP_108, OP_52, OP_93, OP_34, OP_24, OP_101, OP_77, OP_12, OP_29, OP_124, OP_123, OP_100, OP_83, OP_58, OP_16, OP_118, OP_66, OP_102, OP_96, OP_82, OP_37, OP_46, OP_49 };
	}
	/**
	 * Same instances in the same order as values and values2, built fresh per call.
	 */
	static Opcode2[] values3() {
		return new Opcode2[] { OP_62, OP_11, OP_59, OP_42, OP_41, OP_6, OP_73, OP_47, OP_51, OP_14, OP_17, OP_4, OP_78, OP_72, OP_43, OP_38, OP_112, OP_44, OP_30, OP_70, OP_35, OP_53, OP_114, OP_98, OP_71, OP_91, OP_45, OP_115, OP_116, OP_55, OP_117, OP_111, OP_21, OP_3, OP_104, OP_13, OP_90, OP_33, OP_67, OP_109, OP_27, OP_110, OP_60, OP_48, OP_36, OP_32, OP_56, OP_19, OP_94, OP_15, OP_7, OP_99, OP_31, OP_120, OP_1, OP_64, OP_86, OP_10, OP_103, OP_39, OP_106, OP_63, OP_87, OP_9, OP_69, OP_54, OP_57, OP_84, OP_18, OP_23, OP_0, OP_20, OP_40, OP_2, OP_119, OP_65, OP_5, OP_25, OP_113, OP_76, OP_92, OP_121, OP_28, OP_122, OP_105, OP_97, OP_89, OP_88, OP_8, OP_85, OP_26, OP_74, OP_79, OP_68, OP_50, OP_81, OP_80, OP_61, OP_22, OP_107, OP_75, OP_95, OP_108, OP_52, OP_93, OP_34, OP_24, OP_101, OP_77, OP_12, OP_29, OP_124, OP_123, OP_100, OP_83, OP_58, OP_16, OP_118, OP_66, OP_102, OP_96, OP_82, OP_37, OP_46, OP_49 };
	}

	static final void runComponentOpcode(ScriptFrame frame, int v) {
	  try {
	     // The full id is the definition key, and its high 16 bits pick the section: 0x00010000
	     // selects ColorTable.sections[1].
	     int panelId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
	      ColorTable definition = BitMask.findCachedDefinition(panelId, -1726705684);
	      Bounds.setVarpBoolean(definition, ColorTable.sections[panelId >> 16], frame, (byte) -45);
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hh.eu(" + ')');
	 }
	}

	static final void pushClientFlag(ScriptFrame frame, int v) {
	  try {
	     // Raises intStackSize before the write. The value is 1 only when client.connected is true
	     // and client.disconnecting is false; any other combination pushes 0.
	     frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.connected && !client.disconnecting ? 1 : 0;
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hh.asj(" + ')');
	 }
	}

	static final void pushCompareResult(ScriptFrame frame, byte v) {
	  try {
	     // Pushes 1 when client.cameraAngleOffset times 1544409649 equals
	     // frame.activeObject.getAnimSequence(1), else 0. A null activeObject throws
	     // NullPointerException, which the catch wraps.
	     frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1544409649 * client.cameraAngleOffset == frame.activeObject.getAnimSequence((byte) 1) ? 1 : 0;
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hh.avj(" + ')');
	 }
	}
}
