/*
 * Defines 180 shared instances, ENTRY_0 to ENTRY_179, each built with an id equal to its name's
 * number and an index from -2 to 32, and two methods that return them all in id order. The class
 * also holds static script helpers that touch no instance state. They pop from and push to a
 * ScriptFrame's int stack to set a widget's colour, read a widget field, read an entry's bounds or
 * map a value through PacketSink.shared. Another helper sorts ConfigHolder's entries and rewinds
 * its cursor, and the last is a null-guarded condition test. Each helper passes a RuntimeException
 * to ExceptionWrapper.wrapException with its own label and throws what that returns.
 */
package unnamed;

public class ExceptionWrapper2 {
    /**
     * Declaration order differs from id order, but each field's suffix matches the id it is built
     * with, so find an entry by its suffix, not its place in this list.
     */
    public static final ExceptionWrapper2 ENTRY_27;
    public static final ExceptionWrapper2 ENTRY_1;
    public static final ExceptionWrapper2 ENTRY_2;
    public static final ExceptionWrapper2 ENTRY_101;
    public static final ExceptionWrapper2 ENTRY_177;
    public static final ExceptionWrapper2 ENTRY_91;
    public static final ExceptionWrapper2 ENTRY_95;
    public static final ExceptionWrapper2 ENTRY_7;
    public static final ExceptionWrapper2 ENTRY_121;
    public static final ExceptionWrapper2 ENTRY_9;
    public static final ExceptionWrapper2 ENTRY_10;
    public static final ExceptionWrapper2 ENTRY_47;
    public static final ExceptionWrapper2 ENTRY_79;
    public static final ExceptionWrapper2 ENTRY_160;
    public static final ExceptionWrapper2 ENTRY_14;
    public static final ExceptionWrapper2 ENTRY_15;
    public static final ExceptionWrapper2 ENTRY_16;
    public static final ExceptionWrapper2 ENTRY_17;
    public static final ExceptionWrapper2 ENTRY_105;
    public static final ExceptionWrapper2 ENTRY_5;
    public static final ExceptionWrapper2 ENTRY_20;
    public static final ExceptionWrapper2 ENTRY_21;
    public static final ExceptionWrapper2 ENTRY_22;
    public static final ExceptionWrapper2 ENTRY_54;
    public static final ExceptionWrapper2 ENTRY_57;
    public static final ExceptionWrapper2 ENTRY_25;
    public static final ExceptionWrapper2 ENTRY_26;
    public static final ExceptionWrapper2 ENTRY_4;
    public static final ExceptionWrapper2 ENTRY_28;
    public static final ExceptionWrapper2 ENTRY_19;
    public static final ExceptionWrapper2 ENTRY_30;
    public static final ExceptionWrapper2 ENTRY_31;
    public static final ExceptionWrapper2 ENTRY_32;
    public static final ExceptionWrapper2 ENTRY_33;
    public static final ExceptionWrapper2 ENTRY_34;
    public static final ExceptionWrapper2 ENTRY_35;
    public static final ExceptionWrapper2 ENTRY_36;
    public static final ExceptionWrapper2 ENTRY_37;
    public static final ExceptionWrapper2 ENTRY_38;
    public static final ExceptionWrapper2 ENTRY_39;
    public static final ExceptionWrapper2 ENTRY_40;
    public static final ExceptionWrapper2 ENTRY_175;
    public static final ExceptionWrapper2 ENTRY_42;
    public static final ExceptionWrapper2 ENTRY_43;
    public static final ExceptionWrapper2 ENTRY_149;
    public static final ExceptionWrapper2 ENTRY_45;
    public static final ExceptionWrapper2 ENTRY_46;
    public static final ExceptionWrapper2 ENTRY_131;
    public static final ExceptionWrapper2 ENTRY_104;
    public static final ExceptionWrapper2 ENTRY_150;
    public static final ExceptionWrapper2 ENTRY_152;
    public static final ExceptionWrapper2 ENTRY_51;
    public static final ExceptionWrapper2 ENTRY_18;
    public static final ExceptionWrapper2 ENTRY_53;
    public static final ExceptionWrapper2 ENTRY_120;
    public static final ExceptionWrapper2 ENTRY_111;
    public static final ExceptionWrapper2 ENTRY_56;
    /**
     * The only entry built at its declaration. Java runs static initializers and static blocks in
     * text order, so this one exists before the static block below starts.
     */
    public static final ExceptionWrapper2 ENTRY_0 = new ExceptionWrapper2(0, -2);
    public static final ExceptionWrapper2 ENTRY_118;
    public static final ExceptionWrapper2 ENTRY_99;
    public static final ExceptionWrapper2 ENTRY_60;
    public static final ExceptionWrapper2 ENTRY_61;
    public static final ExceptionWrapper2 ENTRY_63;
    public static final ExceptionWrapper2 ENTRY_11;
    public static final ExceptionWrapper2 ENTRY_3;
    public static final ExceptionWrapper2 ENTRY_65;
    public static final ExceptionWrapper2 ENTRY_66;
    public static final ExceptionWrapper2 ENTRY_67;
    public static final ExceptionWrapper2 ENTRY_68;
    public static final ExceptionWrapper2 ENTRY_69;
    public static final ExceptionWrapper2 ENTRY_70;
    public static final ExceptionWrapper2 ENTRY_23;
    public static final ExceptionWrapper2 ENTRY_72;
    public static final ExceptionWrapper2 ENTRY_73;
    public static final ExceptionWrapper2 ENTRY_123;
    public static final ExceptionWrapper2 ENTRY_8;
    public static final ExceptionWrapper2 ENTRY_76;
    public static final ExceptionWrapper2 ENTRY_77;
    public static final ExceptionWrapper2 ENTRY_78;
    public static final ExceptionWrapper2 ENTRY_106;
    public static final ExceptionWrapper2 ENTRY_75;
    public static final ExceptionWrapper2 ENTRY_122;
    public static final ExceptionWrapper2 ENTRY_82;
    public static final ExceptionWrapper2 ENTRY_83;
    public static final ExceptionWrapper2 ENTRY_84;
    public static final ExceptionWrapper2 ENTRY_159;
    public static final ExceptionWrapper2 ENTRY_86;
    public static final ExceptionWrapper2 ENTRY_87;
    public static final ExceptionWrapper2 ENTRY_88;
    public static final ExceptionWrapper2 ENTRY_89;
    public static final ExceptionWrapper2 ENTRY_90;
    public static final ExceptionWrapper2 ENTRY_146;
    public static final ExceptionWrapper2 ENTRY_92;
    public static final ExceptionWrapper2 ENTRY_93;
    public static final ExceptionWrapper2 ENTRY_13;
    public static final ExceptionWrapper2 ENTRY_127;
    public static final ExceptionWrapper2 ENTRY_96;
    public static final ExceptionWrapper2 ENTRY_97;
    public static final ExceptionWrapper2 ENTRY_98;
    public static final ExceptionWrapper2 ENTRY_143;
    public static final ExceptionWrapper2 ENTRY_50;
    public static final ExceptionWrapper2 ENTRY_29;
    public static final ExceptionWrapper2 ENTRY_102;
    public static final ExceptionWrapper2 ENTRY_85;
    public static final ExceptionWrapper2 ENTRY_103;
    public static final ExceptionWrapper2 ENTRY_130;
    public static final ExceptionWrapper2 ENTRY_62;
    public static final ExceptionWrapper2 ENTRY_107;
    public static final ExceptionWrapper2 ENTRY_108;
    public static final ExceptionWrapper2 ENTRY_71;
    public static final ExceptionWrapper2 ENTRY_110;
    public static final ExceptionWrapper2 ENTRY_80;
    public static final ExceptionWrapper2 ENTRY_112;
    public static final ExceptionWrapper2 ENTRY_113;
    public static final ExceptionWrapper2 ENTRY_114;
    public static final ExceptionWrapper2 ENTRY_115;
    public static final ExceptionWrapper2 ENTRY_116;
    public static final ExceptionWrapper2 ENTRY_117;
    public static final ExceptionWrapper2 ENTRY_48;
    public static final ExceptionWrapper2 ENTRY_119;
    public static final ExceptionWrapper2 ENTRY_74;
    public static final ExceptionWrapper2 ENTRY_59;
    public static final ExceptionWrapper2 ENTRY_168;
    public static final ExceptionWrapper2 ENTRY_81;
    public static final ExceptionWrapper2 ENTRY_124;
    public static final ExceptionWrapper2 ENTRY_125;
    public static final ExceptionWrapper2 ENTRY_126;
    public static final ExceptionWrapper2 ENTRY_58;
    public static final ExceptionWrapper2 ENTRY_128;
    public static final ExceptionWrapper2 ENTRY_129;
    public static final ExceptionWrapper2 ENTRY_170;
    public static final ExceptionWrapper2 ENTRY_163;
    public static final ExceptionWrapper2 ENTRY_132;
    public static final ExceptionWrapper2 ENTRY_133;
    public static final ExceptionWrapper2 ENTRY_134;
    public static final ExceptionWrapper2 ENTRY_52;
    public static final ExceptionWrapper2 ENTRY_136;
    public static final ExceptionWrapper2 ENTRY_137;
    public static final ExceptionWrapper2 ENTRY_138;
    public static final ExceptionWrapper2 ENTRY_139;
    public static final ExceptionWrapper2 ENTRY_140;
    public static final ExceptionWrapper2 ENTRY_141;
    public static final ExceptionWrapper2 ENTRY_6;
    public static final ExceptionWrapper2 ENTRY_158;
    public static final ExceptionWrapper2 ENTRY_144;
    public static final ExceptionWrapper2 ENTRY_145;
    public static final ExceptionWrapper2 ENTRY_41;
    public static final ExceptionWrapper2 ENTRY_147;
    public static final ExceptionWrapper2 ENTRY_148;
    public static final ExceptionWrapper2 ENTRY_55;
    public static final ExceptionWrapper2 ENTRY_172;
    public static final ExceptionWrapper2 ENTRY_151;
    public static final ExceptionWrapper2 ENTRY_94;
    public static final ExceptionWrapper2 ENTRY_153;
    public static final ExceptionWrapper2 ENTRY_64;
    public static final ExceptionWrapper2 ENTRY_155;
    public static final ExceptionWrapper2 ENTRY_156;
    public static final ExceptionWrapper2 ENTRY_157;
    public static final ExceptionWrapper2 ENTRY_109;
    public static final ExceptionWrapper2 ENTRY_49;
    public static final ExceptionWrapper2 ENTRY_135;
    public static final ExceptionWrapper2 ENTRY_161;
    public static final ExceptionWrapper2 ENTRY_162;
    public static final ExceptionWrapper2 ENTRY_12;
    public static final ExceptionWrapper2 ENTRY_164;
    public static final ExceptionWrapper2 ENTRY_165;
    public static final ExceptionWrapper2 ENTRY_166;
    public static final ExceptionWrapper2 ENTRY_167;
    public static final ExceptionWrapper2 ENTRY_142;
    public static final ExceptionWrapper2 ENTRY_169;
    public static final ExceptionWrapper2 ENTRY_24;
    public static final ExceptionWrapper2 ENTRY_171;
    public static final ExceptionWrapper2 ENTRY_100;
    public static final ExceptionWrapper2 ENTRY_173;
    public static final ExceptionWrapper2 ENTRY_174;
    public static final ExceptionWrapper2 ENTRY_44;
    public static final ExceptionWrapper2 ENTRY_176;
    public static final ExceptionWrapper2 ENTRY_154;
    public static final ExceptionWrapper2 ENTRY_178;
    public static final ExceptionWrapper2 ENTRY_179;
    /**
     * Holds the constructor's id times -1583483611, not the id as passed; compare it only against
     * values scaled the same way.
     */
    public final int id;
    /**
     * Holds the index argument times 1482517227, under the same rule as id.
     */
    public final int index;

    static {
        // Every blank final ENTRY field must be assigned exactly once before class initialization
        // ends, so an entry left out of this block fails to compile. Index arguments repeat
        // freely: -2, -1, 0 and small numbers recur many times.
        ENTRY_1 = new ExceptionWrapper2(1, -2);
        ENTRY_2 = new ExceptionWrapper2(2, 12);
        ENTRY_3 = new ExceptionWrapper2(3, -2);
        ENTRY_4 = new ExceptionWrapper2(4, -2);
        ENTRY_5 = new ExceptionWrapper2(5, -2);
        ENTRY_6 = new ExceptionWrapper2(6, -2);
        ENTRY_7 = new ExceptionWrapper2(7, -2);
        ENTRY_8 = new ExceptionWrapper2(8, 25);
        ENTRY_9 = new ExceptionWrapper2(9, 10);
        ENTRY_10 = new ExceptionWrapper2(10, -2);
        ENTRY_11 = new ExceptionWrapper2(11, -2);
        // A zero index stays 0 after scaling, so ENTRY_12 and the other zero-index entries store
        // an index of exactly 0.
        ENTRY_12 = new ExceptionWrapper2(12, 0);
        ENTRY_13 = new ExceptionWrapper2(13, 28);
        // A negative index such as -1 goes through the same scaling as any other; -1 stores
        // -1482517227.
        ENTRY_14 = new ExceptionWrapper2(14, -1);
        ENTRY_15 = new ExceptionWrapper2(15, 8);
        ENTRY_16 = new ExceptionWrapper2(16, 10);
        ENTRY_17 = new ExceptionWrapper2(17, 3);
        ENTRY_18 = new ExceptionWrapper2(18, 3);
        ENTRY_19 = new ExceptionWrapper2(19, 0);
        ENTRY_20 = new ExceptionWrapper2(20, 3);
        ENTRY_21 = new ExceptionWrapper2(21, -1);
        ENTRY_22 = new ExceptionWrapper2(22, 2);
        ENTRY_23 = new ExceptionWrapper2(23, -2);
        ENTRY_24 = new ExceptionWrapper2(24, -1);
        ENTRY_25 = new ExceptionWrapper2(25, 3);
        ENTRY_26 = new ExceptionWrapper2(26, 2);
        ENTRY_27 = new ExceptionWrapper2(27, 2);
        ENTRY_28 = new ExceptionWrapper2(28, 5);
        ENTRY_29 = new ExceptionWrapper2(29, -1);
        ENTRY_30 = new ExceptionWrapper2(30, 3);
        ENTRY_31 = new ExceptionWrapper2(31, 2);
        ENTRY_32 = new ExceptionWrapper2(32, -2);
        ENTRY_33 = new ExceptionWrapper2(33, 9);
        ENTRY_34 = new ExceptionWrapper2(34, -2);
        ENTRY_35 = new ExceptionWrapper2(35, 4);
        ENTRY_36 = new ExceptionWrapper2(36, 14);
        ENTRY_37 = new ExceptionWrapper2(37, 1);
        ENTRY_38 = new ExceptionWrapper2(38, 23);
        ENTRY_39 = new ExceptionWrapper2(39, -1);
        ENTRY_40 = new ExceptionWrapper2(40, 8);
        ENTRY_41 = new ExceptionWrapper2(41, -1);
        ENTRY_42 = new ExceptionWrapper2(42, 20);
        ENTRY_43 = new ExceptionWrapper2(43, 8);
        ENTRY_44 = new ExceptionWrapper2(44, 8);
        ENTRY_45 = new ExceptionWrapper2(45, 10);
        ENTRY_46 = new ExceptionWrapper2(46, 1);
        ENTRY_47 = new ExceptionWrapper2(47, -1);
        ENTRY_48 = new ExceptionWrapper2(48, 5);
        ENTRY_49 = new ExceptionWrapper2(49, -1);
        ENTRY_50 = new ExceptionWrapper2(50, 2);
        ENTRY_51 = new ExceptionWrapper2(51, 3);
        ENTRY_52 = new ExceptionWrapper2(52, 25);
        ENTRY_53 = new ExceptionWrapper2(53, -2);
        ENTRY_54 = new ExceptionWrapper2(54, 2);
        ENTRY_55 = new ExceptionWrapper2(55, 3);
        ENTRY_56 = new ExceptionWrapper2(56, 1);
        ENTRY_57 = new ExceptionWrapper2(57, 4);
        ENTRY_58 = new ExceptionWrapper2(58, 8);
        ENTRY_59 = new ExceptionWrapper2(59, 4);
        ENTRY_60 = new ExceptionWrapper2(60, -1);
        ENTRY_61 = new ExceptionWrapper2(61, 0);
        ENTRY_62 = new ExceptionWrapper2(62, 4);
        ENTRY_63 = new ExceptionWrapper2(63, 0);
        ENTRY_64 = new ExceptionWrapper2(64, -2);
        ENTRY_65 = new ExceptionWrapper2(65, 18);
        ENTRY_66 = new ExceptionWrapper2(66, -2);
        ENTRY_67 = new ExceptionWrapper2(67, -2);
        ENTRY_68 = new ExceptionWrapper2(68, -1);
        ENTRY_69 = new ExceptionWrapper2(69, 4);
        ENTRY_70 = new ExceptionWrapper2(70, -1);
        ENTRY_71 = new ExceptionWrapper2(71, 4);
        ENTRY_72 = new ExceptionWrapper2(72, 11);
        ENTRY_73 = new ExceptionWrapper2(73, -2);
        ENTRY_74 = new ExceptionWrapper2(74, 12);
        ENTRY_75 = new ExceptionWrapper2(75, 0);
        ENTRY_76 = new ExceptionWrapper2(76, 4);
        ENTRY_77 = new ExceptionWrapper2(77, 10);
        ENTRY_78 = new ExceptionWrapper2(78, 7);
        ENTRY_79 = new ExceptionWrapper2(79, -1);
        ENTRY_80 = new ExceptionWrapper2(80, 6);
        ENTRY_81 = new ExceptionWrapper2(81, 0);
        ENTRY_82 = new ExceptionWrapper2(82, -2);
        ENTRY_83 = new ExceptionWrapper2(83, -1);
        ENTRY_84 = new ExceptionWrapper2(84, 6);
        ENTRY_85 = new ExceptionWrapper2(85, 6);
        ENTRY_86 = new ExceptionWrapper2(86, -1);
        ENTRY_87 = new ExceptionWrapper2(87, -2);
        ENTRY_88 = new ExceptionWrapper2(88, 0);
        ENTRY_89 = new ExceptionWrapper2(89, -1);
        ENTRY_90 = new ExceptionWrapper2(90, -2);
        ENTRY_91 = new ExceptionWrapper2(91, 2);
        ENTRY_92 = new ExceptionWrapper2(92, 19);
        ENTRY_93 = new ExceptionWrapper2(93, -2);
        ENTRY_94 = new ExceptionWrapper2(94, 3);
        ENTRY_95 = new ExceptionWrapper2(95, -2);
        ENTRY_96 = new ExceptionWrapper2(96, 6);
        ENTRY_97 = new ExceptionWrapper2(97, 0);
        ENTRY_98 = new ExceptionWrapper2(98, 22);
        ENTRY_99 = new ExceptionWrapper2(99, 0);
        ENTRY_100 = new ExceptionWrapper2(100, 3);
        ENTRY_101 = new ExceptionWrapper2(101, 5);
        ENTRY_102 = new ExceptionWrapper2(102, 8);
        ENTRY_103 = new ExceptionWrapper2(103, 19);
        ENTRY_104 = new ExceptionWrapper2(104, -1);
        ENTRY_105 = new ExceptionWrapper2(105, 7);
        ENTRY_106 = new ExceptionWrapper2(106, 2);
        ENTRY_107 = new ExceptionWrapper2(107, 8);
        ENTRY_108 = new ExceptionWrapper2(108, 1);
        ENTRY_109 = new ExceptionWrapper2(109, -1);
        ENTRY_110 = new ExceptionWrapper2(110, 3);
        ENTRY_111 = new ExceptionWrapper2(111, 6);
        ENTRY_112 = new ExceptionWrapper2(112, 9);
        ENTRY_113 = new ExceptionWrapper2(113, 10);
        ENTRY_114 = new ExceptionWrapper2(114, 4);
        ENTRY_115 = new ExceptionWrapper2(115, 10);
        ENTRY_116 = new ExceptionWrapper2(116, 1);
        ENTRY_117 = new ExceptionWrapper2(117, 5);
        // 32 is the largest index in the table; its product with 1482517227 overflows and wraps in
        // int arithmetic.
        ENTRY_118 = new ExceptionWrapper2(118, 32);
        ENTRY_119 = new ExceptionWrapper2(119, 29);
        ENTRY_120 = new ExceptionWrapper2(120, -2);
        ENTRY_121 = new ExceptionWrapper2(121, -1);
        ENTRY_122 = new ExceptionWrapper2(122, 6);
        ENTRY_123 = new ExceptionWrapper2(123, 4);
        ENTRY_124 = new ExceptionWrapper2(124, 7);
        ENTRY_125 = new ExceptionWrapper2(125, 6);
        ENTRY_126 = new ExceptionWrapper2(126, 0);
        ENTRY_127 = new ExceptionWrapper2(127, 0);
        ENTRY_128 = new ExceptionWrapper2(128, 1);
        ENTRY_129 = new ExceptionWrapper2(129, 8);
        ENTRY_130 = new ExceptionWrapper2(130, 6);
        ENTRY_131 = new ExceptionWrapper2(131, 0);
        ENTRY_132 = new ExceptionWrapper2(132, 6);
        ENTRY_133 = new ExceptionWrapper2(133, -1);
        ENTRY_134 = new ExceptionWrapper2(134, 8);
        ENTRY_135 = new ExceptionWrapper2(135, 6);
        ENTRY_136 = new ExceptionWrapper2(136, 10);
        ENTRY_137 = new ExceptionWrapper2(137, 8);
        ENTRY_138 = new ExceptionWrapper2(138, 9);
        ENTRY_139 = new ExceptionWrapper2(139, -1);
        ENTRY_140 = new ExceptionWrapper2(140, -2);
        ENTRY_141 = new ExceptionWrapper2(141, 6);
        ENTRY_142 = new ExceptionWrapper2(142, -1);
        ENTRY_143 = new ExceptionWrapper2(143, -2);
        ENTRY_144 = new ExceptionWrapper2(144, 2);
        ENTRY_145 = new ExceptionWrapper2(145, -1);
        ENTRY_146 = new ExceptionWrapper2(146, -1);
        ENTRY_147 = new ExceptionWrapper2(147, 0);
        ENTRY_148 = new ExceptionWrapper2(148, 4);
        ENTRY_149 = new ExceptionWrapper2(149, 2);
        ENTRY_150 = new ExceptionWrapper2(150, 5);
        ENTRY_151 = new ExceptionWrapper2(151, -2);
        ENTRY_152 = new ExceptionWrapper2(152, -2);
        ENTRY_153 = new ExceptionWrapper2(153, 4);
        ENTRY_154 = new ExceptionWrapper2(154, 10);
        ENTRY_155 = new ExceptionWrapper2(155, 2);
        ENTRY_156 = new ExceptionWrapper2(156, 0);
        ENTRY_157 = new ExceptionWrapper2(157, 6);
        ENTRY_158 = new ExceptionWrapper2(158, -1);
        ENTRY_159 = new ExceptionWrapper2(159, 2);
        ENTRY_160 = new ExceptionWrapper2(160, -1);
        ENTRY_161 = new ExceptionWrapper2(161, 0);
        ENTRY_162 = new ExceptionWrapper2(162, 6);
        ENTRY_163 = new ExceptionWrapper2(163, 8);
        ENTRY_164 = new ExceptionWrapper2(164, 1);
        ENTRY_165 = new ExceptionWrapper2(165, 1);
        ENTRY_166 = new ExceptionWrapper2(166, 1);
        ENTRY_167 = new ExceptionWrapper2(167, -2);
        ENTRY_168 = new ExceptionWrapper2(168, -2);
        ENTRY_169 = new ExceptionWrapper2(169, 1);
        ENTRY_170 = new ExceptionWrapper2(170, -2);
        ENTRY_171 = new ExceptionWrapper2(171, -2);
        ENTRY_172 = new ExceptionWrapper2(172, 8);
        ENTRY_173 = new ExceptionWrapper2(173, -2);
        ENTRY_174 = new ExceptionWrapper2(174, 6);
        ENTRY_175 = new ExceptionWrapper2(175, 10);
        ENTRY_176 = new ExceptionWrapper2(176, 1);
        ENTRY_177 = new ExceptionWrapper2(177, -1);
        ENTRY_178 = new ExceptionWrapper2(178, 21);
        ENTRY_179 = new ExceptionWrapper2(179, -2);
    }

    /**
     * Builds a new 180-element array on each call, with position n holding ENTRY_n. A caller may
     * change the array without touching the fields or another caller's copy. A new entry must be
     * added here and in valuesSnapshot.
     */
    public static ExceptionWrapper2[] valuesCopy() {
        return new ExceptionWrapper2[] { ENTRY_0, ENTRY_1, ENTRY_2, ENTRY_3, ENTRY_4, ENTRY_5, ENTRY_6, ENTRY_7, ENTRY_8,
                ENTRY_9, ENTRY_10, ENTRY_11, ENTRY_12, ENTRY_13, ENTRY_14, ENTRY_15, ENTRY_16, ENTRY_17, ENTRY_18,
                ENTRY_19, ENTRY_20, ENTRY_21, ENTRY_22, ENTRY_23, ENTRY_24, ENTRY_25, ENTRY_26, ENTRY_27, ENTRY_28,
                ENTRY_29, ENTRY_30, ENTRY_31, ENTRY_32, ENTRY_33, ENTRY_34, ENTRY_35, ENTRY_36, ENTRY_37, ENTRY_38,
                ENTRY_39, ENTRY_40, ENTRY_41, ENTRY_42, ENTRY_43, ENTRY_44, ENTRY_45, ENTRY_46, ENTRY_47, ENTRY_48,
                ENTRY_49, ENTRY_50, ENTRY_51, ENTRY_52, ENTRY_53, ENTRY_54, ENTRY_55, ENTRY_56, ENTRY_57, ENTRY_58,
                ENTRY_59, ENTRY_60, ENTRY_61, ENTRY_62, ENTRY_63, ENTRY_64, ENTRY_65, ENTRY_66, ENTRY_67, ENTRY_68,
                ENTRY_69, ENTRY_70, ENTRY_71, ENTRY_72, ENTRY_73, ENTRY_74, ENTRY_75, ENTRY_76, ENTRY_77, ENTRY_78,
                ENTRY_79, ENTRY_80, ENTRY_81, ENTRY_82, ENTRY_83, ENTRY_84, ENTRY_85, ENTRY_86, ENTRY_87, ENTRY_88,
                ENTRY_89, ENTRY_90, ENTRY_91, ENTRY_92, ENTRY_93, ENTRY_94, ENTRY_95, ENTRY_96, ENTRY_97, ENTRY_98,
                ENTRY_99, ENTRY_100, ENTRY_101, ENTRY_102, ENTRY_103, ENTRY_104, ENTRY_105, ENTRY_106, ENTRY_107,
                ENTRY_108, ENTRY_109, ENTRY_110, ENTRY_111, ENTRY_112, ENTRY_113, ENTRY_114, ENTRY_115, ENTRY_116,
                ENTRY_117, ENTRY_118, ENTRY_119, ENTRY_120, ENTRY_121, ENTRY_122, ENTRY_123, ENTRY_124, ENTRY_125,
                ENTRY_126, ENTRY_127, ENTRY_128, ENTRY_129, ENTRY_130, ENTRY_131, ENTRY_132, ENTRY_133, ENTRY_134,
                ENTRY_135, ENTRY_136, ENTRY_137, ENTRY_138, ENTRY_139, ENTRY_140, ENTRY_141, ENTRY_142, ENTRY_143,
                ENTRY_144, ENTRY_145, ENTRY_146, ENTRY_147, ENTRY_148, ENTRY_149, ENTRY_150, ENTRY_151, ENTRY_152,
                ENTRY_153, ENTRY_154, ENTRY_155, ENTRY_156, ENTRY_157, ENTRY_158, ENTRY_159, ENTRY_160, ENTRY_161,
                ENTRY_162, ENTRY_163, ENTRY_164, ENTRY_165, ENTRY_166, ENTRY_167, ENTRY_168, ENTRY_169, ENTRY_170,
                ENTRY_171, ENTRY_172, ENTRY_173, ENTRY_174, ENTRY_175, ENTRY_176, ENTRY_177, ENTRY_178, ENTRY_179 };
    }

    /**
     * Same content and order as valuesCopy, again a fresh array per call, so the two return equal
     * arrays.
     */
    public static ExceptionWrapper2[] valuesSnapshot() {
        return new ExceptionWrapper2[] { ENTRY_0, ENTRY_1, ENTRY_2, ENTRY_3, ENTRY_4, ENTRY_5, ENTRY_6, ENTRY_7, ENTRY_8,
                ENTRY_9, ENTRY_10, ENTRY_11, ENTRY_12, ENTRY_13, ENTRY_14, ENTRY_15, ENTRY_16, ENTRY_17, ENTRY_18,
                ENTRY_19, ENTRY_20, ENTRY_21, ENTRY_22, ENTRY_23, ENTRY_24, ENTRY_25, ENTRY_26, ENTRY_27, ENTRY_28,
                ENTRY_29, ENTRY_30, ENTRY_31, ENTRY_32, ENTRY_33, ENTRY_34, ENTRY_35, ENTRY_36, ENTRY_37, ENTRY_38,
                ENTRY_39, ENTRY_40, ENTRY_41, ENTRY_42, ENTRY_43, ENTRY_44, ENTRY_45, ENTRY_46, ENTRY_47, ENTRY_48,
                ENTRY_49, ENTRY_50, ENTRY_51, ENTRY_52, ENTRY_53, ENTRY_54, ENTRY_55, ENTRY_56, ENTRY_57, ENTRY_58,
                ENTRY_59, ENTRY_60, ENTRY_61, ENTRY_62, ENTRY_63, ENTRY_64, ENTRY_65, ENTRY_66, ENTRY_67, ENTRY_68,
                ENTRY_69, ENTRY_70, ENTRY_71, ENTRY_72, ENTRY_73, ENTRY_74, ENTRY_75, ENTRY_76, ENTRY_77, ENTRY_78,
                ENTRY_79, ENTRY_80, ENTRY_81, ENTRY_82, ENTRY_83, ENTRY_84, ENTRY_85, ENTRY_86, ENTRY_87, ENTRY_88,
                ENTRY_89, ENTRY_90, ENTRY_91, ENTRY_92, ENTRY_93, ENTRY_94, ENTRY_95, ENTRY_96, ENTRY_97, ENTRY_98,
                ENTRY_99, ENTRY_100, ENTRY_101, ENTRY_102, ENTRY_103, ENTRY_104, ENTRY_105, ENTRY_106, ENTRY_107,
                ENTRY_108, ENTRY_109, ENTRY_110, ENTRY_111, ENTRY_112, ENTRY_113, ENTRY_114, ENTRY_115, ENTRY_116,
                ENTRY_117, ENTRY_118, ENTRY_119, ENTRY_120, ENTRY_121, ENTRY_122, ENTRY_123, ENTRY_124, ENTRY_125,
                ENTRY_126, ENTRY_127, ENTRY_128, ENTRY_129, ENTRY_130, ENTRY_131, ENTRY_132, ENTRY_133, ENTRY_134,
                ENTRY_135, ENTRY_136, ENTRY_137, ENTRY_138, ENTRY_139, ENTRY_140, ENTRY_141, ENTRY_142, ENTRY_143,
                ENTRY_144, ENTRY_145, ENTRY_146, ENTRY_147, ENTRY_148, ENTRY_149, ENTRY_150, ENTRY_151, ENTRY_152,
                ENTRY_153, ENTRY_154, ENTRY_155, ENTRY_156, ENTRY_157, ENTRY_158, ENTRY_159, ENTRY_160, ENTRY_161,
                ENTRY_162, ENTRY_163, ENTRY_164, ENTRY_165, ENTRY_166, ENTRY_167, ENTRY_168, ENTRY_169, ENTRY_170,
                ENTRY_171, ENTRY_172, ENTRY_173, ENTRY_174, ENTRY_175, ENTRY_176, ENTRY_177, ENTRY_178, ENTRY_179 };
    }

    ExceptionWrapper2(int id, int index) {
        try {
            // Int multiplication wraps instead of failing: id 1 stores -1583483611, id 0 stores 0,
            // and larger ids wrap to other ints.
            this.id = -1583483611 * id;
            // Index 1 stores 1482517227. Index 2 already overflows and wraps, since 2 * 1482517227
            // is more than the largest int.
            this.index = 1482517227 * index;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException( ex, "nj.<init>(" + ')' );
        }
    }

    /** updateWidgetState as the active-component script op calls it. */
    static final void dispatchFrame(ColorTable widget, ScriptContext context, ScriptFrame frame, int guard) {
        // Passes all four arguments on unchanged, so the result and any wrapped exception are
        // updateWidgetState's.
        updateWidgetState(widget, context, frame, guard);
    }

    /**
     * Pops one int, scales it into widget.color and has TaskWrapper.markVisible act on the widget.
     * If the widget's scaled baseY equals -1 and the context is not shared, it also queues an
     * event carrying the scaled baseX. The stack ends shorter by the one popped value and nothing
     * is pushed.
     */
    static final void updateWidgetState(ColorTable widget, ScriptContext context, ScriptFrame frame, int guard) {
        try {
            // The pop happens inside the index expression: intStackSize is stepped down first,
            // then the slot at the new derived index is read and multiplied by 1988086405.
            widget.color = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * 1988086405;
            // Runs after color is assigned, so markVisible sees the new colour.
            TaskWrapper.markVisible( widget, (byte)109 );
            // && stops early, so context.shared is read only when the baseY test passes.
            // queueEvent6 gets baseX scaled by 1191272663.
            if (widget.baseY * 1416782733 == -1 && !context.shared) {
                Packet.queueEvent6(1191272663 * widget.baseX);
            }

        } catch (RuntimeException ex) {
            // Failures from the stack access, markVisible or queueEvent6 all arrive here and carry
            // the same label.
            throw ExceptionWrapper.wrapException(ex, "nj.cf(" + ')');
        }
    }

    /**
     * Chooses the primary or secondary block by useSecondary, then pushes that block's table
     * fadeTime multiplied by -634445299. Exactly one value is pushed.
     */
    static final void pushWidgetField(ScriptFrame frame, int guard) {
        try {
            // The chosen block's currentFile must be non-null, or the read below throws a
            // NullPointerException that the catch wraps.
            ColorTable opWidget = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;

            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -634445299 * opWidget.fadeTime;

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nj.qk(" + ')');
        }
    }

    /**
     * Pops one key and then pushes two values, so the stack ends one push deeper than it started
     * whether or not the lookup finds an entry.
     */
    static final void pushWidgetBounds(ScriptFrame frame, int guard) {
        try {
            // The popped int is the key passed to ItemTable.getRegionEntry, which may return null.
            Entity item = ItemTable.getRegionEntry( frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]);

            // A missing entry pushes 0 and 0 rather than nothing, so the caller pops two values in
            // both cases.
            if(item == null) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
                // The second zero fills the slot the worldBottom and worldY value takes when an
                // entry is found.
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            } else {
                // The first value pushed comes from worldRight and worldX, the second from worldBottom and worldY,
                // each field scaled by its own constant. Swapping these two lines swaps the order
                // in which the caller pops them.
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = item.worldRight * -1714345247 - item.worldX * -1266587837;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1350255497 * item.worldBottom - 632136621 * item.worldY;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nj.ahq(" + ')');
        }
    }

    /**
     * Maps one stack value through PacketSink.shared.lookupValue and writes the result in its
     * place, leaving the depth unchanged.
     */
    static final void pushConvertedValue(ScriptFrame frame, int guard) {
        try {
            // The pop finishes before the push below steps intStackSize up again, so the result
            // goes to the slot the argument was read from.
            int arg = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];

            // Only the popped argument and the constant 1346813720 are passed; the lookup's result
            // is pushed as returned.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = PacketSink.shared.lookupValue(arg, 1346813720);

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nj.uj(" + ')');
        }
    }

    /**
     * Sorts ConfigHolder.entries from index 0 to length - 1 through
     * SyncedListenerPair.quickSortSprites, passing the primary key and direction and the secondary
     * key and direction. It then sets cursor to 0 and clears loadingHandle.
     */
    public static void resetState(int primaryKey, boolean primaryAscending, int secondaryKey, boolean secondaryAscending, byte guard) {
        try {
            SyncedListenerPair.quickSortSprites( 0, ConfigHolder.entries.length - 1, primaryKey, primaryAscending, secondaryKey, secondaryAscending, 1973173156);
            // Runs after the sort, so the cursor restarts at the first entry of the new order.
            ConfigHolder.cursor = 0;
            // From here loadingHandle is null until something assigns it again, so its readers
            // must allow for null.
            ConfigHolder.loadingHandle = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nj.s(" + ')');
        }
    }

    /**
     * A null condition gives false without calling matches. Otherwise the result is whatever
     * matches returns for the level, the key events, their count and the keyboard. pendingEventCount is
     * passed multiplied by -587029069.
     */
    static boolean isVisible(Condition condition, RenderLevel level, int arg) {
        try {
            // && stops early, so a null condition never reaches matches; client.clientModeA and
            // InputState.keyboard are read only when the condition is present.
            return condition != null && condition.matches(level, client.clientModeA, client.pendingEventCount * -587029069, InputState.keyboard, -2063621635);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nj.f(" + ')');
        }
    }
}
