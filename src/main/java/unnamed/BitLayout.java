/*
 * Defines a set of fixed bit layouts, each pairing a code with a shift amount. Its helpers turn
 * the shift into a one-bit mask, drop the low bits with an unsigned right shift, or keep only the
 * bits below the shift. Both fields are stored multiplied by constants, and every accessor
 * multiplies shift by 512318755 before using it, so any new reader of shift must do the same. The
 * class also holds unrelated static helpers: two script operations on a ScriptFrame's int stack, a
 * separator-character test and a timed model-drawing benchmark.
 */
package unnamed;

import java.awt.Dimension;

public class BitLayout {

	public static final BitLayout Type61;

	public static final BitLayout Type10;

	public static final BitLayout Type8;

	/**
	 * Only this constant is built at its declaration. The rest are built in the static block
	 * below, and the one-argument constructor gives each of them a shift of 0.
	 */
	public static final BitLayout Type1 = new BitLayout(1);

	public static final BitLayout Type32;

	public static final BitLayout Type35;

	public static final BitLayout Type33;

	public static final BitLayout Type26;

	public static final BitLayout Type34;

	public static final BitLayout Type36;

	public static final BitLayout Type67;

	public static final BitLayout Type60;

	public static final BitLayout Type30;

	public static final BitLayout Type65;

	public static final BitLayout Type13;
	static final BitLayout Type47;

	public static final BitLayout Type9;
	static final BitLayout Type44;
	public static final BitLayout Type4;
	static final BitLayout Type73;
	static final BitLayout Type42;
	static final BitLayout Type23;
	public final int code;
	static final BitLayout Type53;
	static final BitLayout Type54;
	static final BitLayout Type74;
	public static final BitLayout Type62;
	static final BitLayout Type25;
	public static final BitLayout Type11;
	public static final BitLayout Type46;
	static final BitLayout Type37;
	static final BitLayout Type50;
	public static final BitLayout Type77;
	public static final BitLayout Type66;
	static final BitLayout Type17;
	public static final BitLayout Type75;
	public static final BitLayout Type6;
	static final BitLayout Type70;
	static final BitLayout Type51;
	static final BitLayout Type52;
	public static final BitLayout Type12;
	public static final BitLayout Type69;
	static final BitLayout Type19;
	static final BitLayout Type14;
	public static final BitLayout Type72;
	static final BitLayout Type2;
	public static final BitLayout Type63;
	public static final BitLayout Type31;
	static final BitLayout Type15;
	public static final BitLayout Type29;
	public static final BitLayout Type3;
	public static final BitLayout Type68;
	static final BitLayout Type81;
	public static final BitLayout Type64;
	static final BitLayout Type43;
	static final BitLayout Type7;
	static final BitLayout Type16;
	static final BitLayout Type18;
	static final BitLayout Type49;
	static final BitLayout Type24;
	static final BitLayout Type22;
	static final BitLayout Type79;
	public static final BitLayout Type80;
	static final BitLayout Type76;
	static final BitLayout Type41;
	static final BitLayout Type28;
	static final BitLayout Type27;
	static final BitLayout Type20;
	static final BitLayout Type78;
	static final BitLayout Type38;
	static final BitLayout Type45;
	static final BitLayout Type48;
	static final BitLayout Type21;
	static final BitLayout Type40;
	static final BitLayout Type39;
	public static final BitLayout Type5;
	static final BitLayout Type82;
	public static int benchSampleCount;
	static int benchResult;

	static {
		// The layouts built with a second argument (Type6, 8, 9, 10, 12, 13, 14 and 26) get a
		// nonzero shift. Every other layout keeps shift 0, which makes its mask 1, leaves the
		// shift helpers returning the value unchanged and makes the keep-bits helpers return 0.
		Type2 = new BitLayout(2);
		Type3 = new BitLayout(3);
		Type4 = new BitLayout(4);
		Type5 = new BitLayout(5);
		Type6 = new BitLayout(6, 8);
		Type7 = new BitLayout(7);
		Type8 = new BitLayout(8, 8);
		Type9 = new BitLayout(9, 7);
		Type10 = new BitLayout(10, 8);
		Type11 = new BitLayout(11);
		Type12 = new BitLayout(12, 7);
		Type13 = new BitLayout(13, 8);
		Type14 = new BitLayout(14, 10);
		Type15 = new BitLayout(15);
		Type16 = new BitLayout(16);
		Type17 = new BitLayout(17);
		Type18 = new BitLayout(18);
		Type19 = new BitLayout(19);
		Type20 = new BitLayout(20);
		Type21 = new BitLayout(21);
		Type22 = new BitLayout(22);
		Type23 = new BitLayout(23);
		Type24 = new BitLayout(24);
		Type25 = new BitLayout(25);
		Type26 = new BitLayout(26, 5);
		Type27 = new BitLayout(27);
		Type28 = new BitLayout(28);
		Type29 = new BitLayout(29);
		Type30 = new BitLayout(30);
		Type31 = new BitLayout(31);
		Type32 = new BitLayout(32);
		Type33 = new BitLayout(33);
		Type34 = new BitLayout(34);
		Type35 = new BitLayout(35);
		Type36 = new BitLayout(36);
		Type37 = new BitLayout(37);
		Type38 = new BitLayout(38);
		Type39 = new BitLayout(39);
		Type40 = new BitLayout(40);
		Type41 = new BitLayout(41);
		Type42 = new BitLayout(42);
		Type43 = new BitLayout(43);
		Type44 = new BitLayout(44);
		Type45 = new BitLayout(45);
		Type46 = new BitLayout(46);
		Type47 = new BitLayout(47);
		Type48 = new BitLayout(48);
		Type49 = new BitLayout(49);
		Type50 = new BitLayout(50);
		Type51 = new BitLayout(51);
		Type52 = new BitLayout(52);
		Type53 = new BitLayout(53);
		Type54 = new BitLayout(54);
		Type60 = new BitLayout(60);
		Type61 = new BitLayout(61);
		Type62 = new BitLayout(62);
		Type63 = new BitLayout(63);
		Type64 = new BitLayout(64);
		Type65 = new BitLayout(65);
		Type66 = new BitLayout(66);
		Type67 = new BitLayout(67);
		Type68 = new BitLayout(68);
		Type69 = new BitLayout(69);
		Type70 = new BitLayout(70);
		Type72 = new BitLayout(72);
		Type73 = new BitLayout(73);
		Type74 = new BitLayout(74);
		Type75 = new BitLayout(75);
		Type76 = new BitLayout(76);
		Type77 = new BitLayout(77);
		Type78 = new BitLayout(78);
		Type79 = new BitLayout(79);
		Type80 = new BitLayout(80);
		Type81 = new BitLayout(81);
		Type82 = new BitLayout(82);
	}

	static void executeConvert(ScriptFrame frame, byte mode) {
        try {
            // Replaces the top int-stack entry in place: the entry is used as a key into the
            // shared cache, and the entry is overwritten with the found ConfigDefinition's scaled
            // weight. The stack size does not change.
            frame.intStack[frame.intStackSize * -524809437 - 1] = ((ConfigDefinition) TextRenderer.sharedCache.lookup(frame.intStack[-524809437 * frame.intStackSize - 1], -1907114442)).weight * -1968906599;
        } catch (RuntimeException r) {
            // Wraps any runtime failure with a short tag before rethrowing, the same pattern each
            // wrapped method here follows.
            throw ExceptionWrapper.wrapException(r, "abf.g(" + ')');
        }
	}

	public int bitMask(int unused) {
        try {
            // Java uses only the low five bits of an int shift count, so the result is always a
            // single set bit. For a layout with shift 0 the product is 0 and the mask is 1.
            return 1 << shift * 512318755;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abf.z(" + ')');
        }
	}

	public int shiftValue(int value, int unused) {
        try {
            // Unsigned shift, so high bits fill with zeros even for negative values. unitMask's
            // sibling helpers extractBits and extractField give the same result without the
            // wrapper.
            return value >>> shift * 512318755;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abf.i(" + ')');
        }
    }

	public int maskValue(int value, int unused) {
        try {
            // Subtracting 1 from the one-bit mask leaves all bits below it set, so only the low
            // bits survive. With shift 0 the mask is 0 and the result is always 0. keepBits,
            // clipBits and applyMask compute the same value.
            return value & (1 << 512318755 * shift) - 1;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abf.t(" + ')');
        }
	}

	/**
	 * Same result as bitMask, without the exception wrapper or the ignored argument.
	 */
	public int unitMask() {
		return 1 << shift * 512318755;
	}

	BitLayout(int code, int shift) {
        try {
            // Both values are kept only in this scaled form, so they must always be read through
            // the matching multiplier.
            this.code = code * 2017711109;
            this.shift = shift * 1823849099;
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abf.<init>(" + ')');
        }
    }

	public int extractBits(int value) {
		return value >>> shift * 512318755;
	}

	public int extractField(int value) {
		return value >>> shift * 512318755;
	}

	/**
	 * Read only after multiplying by 512318755; using the raw field as a shift count gives the
	 * wrong amount.
	 */
	final int shift;

	public int keepBits(int value) {
		return value & (1 << 512318755 * shift) - 1;
	}

	BitLayout(int code) {
        this(code, 0);
    }

	public int clipBits(int value) {
		return value & (1 << 512318755 * shift) - 1;
	}

	public int applyMask(int value) {
		return value & (1 << 512318755 * shift) - 1;
	}

	/**
	 * True for exactly four characters: the non-breaking space, the ordinary space, the underscore
	 * and the hyphen.
	 */
	static final boolean isSeparatorChar(char ch, int unused) {
        try {
            return '\u00a0' == ch || ' ' == ch || '_' == ch || ch == '-';
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abf.t(" + ')');
        }
	}

	// Draws rows of the benchmark model until the time limit passes and returns models drawn per second.
	public static int measureFillRate(int mode, int timeLimit, int unused) {
        try {
            // A model id of -1 means there is nothing to draw, so the benchmark reports 1 without
            // drawing anything.
            if (Actor.settings.rotation * -1215251675 == -1) {
                return 1;
            }
            // If the toolkit is not in the requested mode, the client is reset into that mode
            // first. If it still differs afterwards, -1 signals that the benchmark could not run.
            if (mode != Display.uiState.activeToolkit.getMode(-569976194)) {
                ResourceCache.resetClientState(mode, FontHolder.loadingMessage.getText(client.language, 1223032609), true, (byte) 16);
                if (Display.uiState.activeToolkit.getMode(-577693084) != mode) {
                    return -1;
                }
            }
            try {
                Dimension size = client.canvas.getSize();
                TextRenderer.drawTextBox(FontHolder.loadingMessage.getText(client.language, -1667256993), true, client.toolkit, SceneEntity.p12Font, SceneEntity.p12Metrics, 524726139);
                Model model = Model.load(ColorTable.modelArchive, -1215251675 * Actor.settings.rotation, 0);
                long startTime = client.currentTime(1914984615);
                client.toolkit.resetScissor();
                client.cameraTransform.setTranslation(0.0F, 256.0F, 0.0F);
                client.toolkit.setCamera(client.cameraTransform);
                Canvas2 projection = client.toolkit.createProjection();
                projection.setPerspective(size.width / 2, size.height / 2, 512.0F, 512.0F, ItemLookup.sceneRenderer.getMinLimit(-1601471249), ItemLookup.sceneRenderer.getMaxLimit(-455335930), size.width, size.height);
                client.toolkit.setProjectionState(projection);
                client.toolkit.setFogDensity(1.0F);
                client.toolkit.setLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
                FrameSequence renderTarget = client.toolkit.createRenderTarget(model, 2048, 64, 64, 768);
                int i = 0;
                // Each outer pass clears the buffers and draws a triangle of rows: row k holds k+1
                // models, so one pass draws 16+15+…+1 = 136 models and at most 500 passes run,
                // which is 68000 draws.
                for (int j = 0; j < 500; j++) {
                    client.toolkit.clearBuffers(3, 0);
                    for (int k = 15; k >= 0; k--) {
                        for (int m = 0; m <= k; m++) {
                            // Centres each row on x and pushes rows farther away as k grows. For
                            // example, k=15 and m=0 gives x=(0-7.5)*512=-3840 and z=16*512=8192.
                            client.modelTransform.setTranslation((int) ((m - k / 2.0F) * 512.0F), 0.0F, (k + 1) * 512);
                            renderTarget.draw(client.modelTransform, null, 0);
                            i++;
                            // The time is checked after every single draw, so the count stops
                            // within one model of the limit.
                            if (client.currentTime(-2069087439) - startTime >= timeLimit) {
                                client.toolkit.finishFrame();
                                // Draws scaled to a per-1000-time-unit rate. For example, 1360
                                // draws over an elapsed 2000 give 1360*1000/2000 = 680.
                                long rate = i * 1000 / (client.currentTime(365136071) - startTime);
                                client.toolkit.clearBuffers(3, 0);
                                return (int) rate;
                            }
                        }
                    }
                }
                // Reached only when all 500 passes end before the limit, and computed the same way
                // as the early return.
                client.toolkit.finishFrame();
                long rate = i * 1000 / (client.currentTime(365136071) - startTime);
                client.toolkit.clearBuffers(3, 0);
                return (int) rate;
            } catch (Throwable t) {
                // Any failure while setting up or drawing, including a model that fails to load,
                // is printed and reported as -1 instead of being rethrown.
                t.printStackTrace();
                return -1;
            }
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abf.ft(" + ')');
        }
    }

    // Pops an array id and an index, pushes the array element.
    static final void arrayLoad(ScriptFrame frame, int b) {
        try {
            // The stack size is kept scaled, so it is moved by constants and multiplied by
            // -524809437 before it is used as an index.
            frame.intStackSize -= -1210124010;
            int arrayId = frame.intStack[frame.intStackSize * -524809437];
            int index = frame.intStack[1 + frame.intStackSize * -524809437];
            // The element is written into the lower of the two slots just read, and the stack size
            // is advanced to sit above it.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = SlotKind.lookupTable.getEntry(arrayId, -2034659078).values[index];
        } catch (RuntimeException r) {
            throw ExceptionWrapper.wrapException(r, "abf.afy(" + ')');
        }
    }


}
