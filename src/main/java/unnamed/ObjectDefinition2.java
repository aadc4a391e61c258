package unnamed;

import java.util.Arrays;

/**
 * Implements EventListener: onFrame and handleEvent feed the opcode stream to decodeParam, and
 * onIndex and onClose run the linking step afterwards. Instance fields hold one decoded record;
 * shadowPalette and closeColorTag are static and shared by every instance.
 */
public class ObjectDefinition2 implements EventListener {
	/**
	 * Slots 0 to 4 are written by opcodes 30 to 34. Starts as a clone of context.labels, is
	 * pointed at context.labels itself when onIndex hides the definition, and is shared by
	 * reference with the source definition after a MORPH or TRANSFORM copy.
	 */
	public String[] actions;
	/**
	 * Set by opcode 164; a SECONDARY copy takes the source's nameAlt as this definition's name.
	 * Defaults to the four-letter string "null".
	 */
	String nameAlt;
	/**
	 * Keyed params from opcode 249, each an IntNode or a CacheEntry3 holding a String. Null until
	 * the first 249 opcode; onIndex unlinks entries whose ParamType is excluded and sets the map
	 * back to null when none remain.
	 */
	ModelFactory2 paramMap;
	/**
	 * When this reads back as other than -1 and transformIdB and transformIdD read back as -1,
	 * onIndex copies in TRANSFORM mode with this id's definition as base and transformIdF's as
	 * source, and renderIcon draws transformIdF's icon beneath the model.
	 */
	public int transformIdE;
	/**
	 * Opcode 163; the divisor of the source price in a SECONDARY copy, so a read-back of zero
	 * makes that copy throw ArithmeticException.
	 */
	public int contourIndex;
	/**
	 * Resolves other definition ids to ObjectDefinition2 instances for the four transform links
	 * and the quantity variants.
	 */
	CacheOwner definitionLoader;
	/**
	 * Checked second in onIndex: when this reads back as other than -1 and transformIdB as -1, the
	 * MORPH copy uses this id's definition as base and transformIdC's as source.
	 */
	public int transformIdD;
	/**
	 * Opcode 42. Entry i, masked with 255, picks the shadowPalette colour that replaces
	 * colorsAlt[i] as recolour target in buildModel and renderIcon; vertexRedLevels entries past
	 * its length fall back to colorsAlt.
	 */
	byte[] textureIndices;
	/**
	 * Source definition for the SECONDARY copy that transformOpB selects, and the id whose icon
	 * renderIcon draws over the model.
	 */
	public int transformOpA;
	/**
	 * Five slots from opcodes 150 to 154, created on the first of them and pre-filled with -1;
	 * getExtraValue returns -1 for any index while it is null.
	 */
	int[] extraValues;
	/**
	 * Retexture targets paired index by index with recolorFrom from opcode 41; the composite
	 * builders replace it with transform.retextureTo when the transform has one.
	 */
	short[] recolorTo;
	/**
	 * Checked first in onIndex: a read-back other than -1 selects the DEFAULT copy, with this id's
	 * definition as base and transformIdA's as source, and makes renderIcon draw transformIdA's
	 * icon on top of the model.
	 */
	public int transformIdB;
	/**
	 * Opcode 132 list of unsigned shorts; set to null when onIndex hides the definition.
	 */
	public int[] vertexColors;
	public static final int MODE_TWO = 2;
	/**
	 * Second offset of the alternate composite translate; opcode 126 reads it second, between
	 * tintE and tintF, and the translate takes the three in that same order.
	 */
	int tintD;
	/**
	 * Second model id of the non-alternate pair that hasFlagModels checks and buildCompositeC
	 * joins to the first, unless the ModelTransform supplies pairIds.
	 */
	int spawnHeight;
	/**
	 * Opcode 113 signed byte; its read-back plus 64 is the first lighting argument passed to
	 * createModel for both world models and icons.
	 */
	int ambient;
	/**
	 * 256 entries, so any byte masked with 255 is a valid index; read through textureIndices when
	 * recolouring.
	 */
	public static short[] shadowPalette = new short[256];
	/**
	 * Opcode 4; its read-back, shifted left by 2 and optionally enlarged, is the modelZoom
	 * distance renderIcon uses to place the model.
	 */
	public int heightScale;
	/**
	 * Opcode 14 unsigned byte, taken from the source in MORPH and TRANSFORM copies.
	 */
	public int dimY;
	/**
	 * Second of the three scale factors handed to scale(); a read-back other than 128 sets build
	 * flag 2. Opcode 111.
	 */
	int contrast;
	/**
	 * Recolour sources from opcode 40, paired with colorsAlt of the same length; being non-null
	 * sets build flag 16384 in buildModel.
	 */
	short[] vertexRedLevels;
	public int colorCount;
	/**
	 * Opcode 12 int. DEFAULT copies take the source's price, SECONDARY copies take it divided by
	 * the source's contourIndex, and every other copy mode sets it to zero.
	 */
	public int price;
	/**
	 * Opcode 45 rank table: for a set mask bit b the entry is the number of set bits below b, for
	 * a clear bit it is -1.
	 */
	byte[] alphaMap;
	/**
	 * Set by opcode 65, copied from the source in SECONDARY copies and cleared when onIndex hides
	 * the definition; every write is followed by the same value into flag.
	 */
	public boolean hasInteraction;
	/** hasInteraction under the name the definition-flag script op (LoadingTask.pushBooleanFlag, ok.aeq) reads; kept equal to it. */
	public boolean flag;
	/**
	 * Opcode 115 unsigned byte; zeroed when onIndex hides the definition and taken from the source
	 * in MORPH and TRANSFORM copies.
	 */
	public int stackCount;
	int lightDiffuse;
	/**
	 * Set together with containingColor by opcode 43, so it tells whether containingColor holds a
	 * decoded value.
	 */
	public boolean hasBlend;
	/**
	 * Set by opcode 157, which carries no payload.
	 */
	public boolean hasFlags;
	/**
	 * First of the three non-alternate model ids for buildComposite and hasModelsInCache; a
	 * read-back of -1 means there is no composite.
	 */
	int mapSpriteA;
	/**
	 * Six slots pre-filled with -1; opcodes 142 to 146 fill slots 0 to 4 and no opcode writes slot
	 * 5, so it always reads -1 once the array exists.
	 */
	int[] paramInts;
	/**
	 * Retexture sources from opcode 41; being non-null sets build flag 32768 in buildModel.
	 */
	short[] recolorFrom;
	/**
	 * First id of the non-alternate two-model pair; a read-back of -1 makes hasFlagModels report
	 * true and buildCompositeC return null.
	 */
	int clipFlags;
	public static final int MODE_ONE = 1;
	/**
	 * First offset of the non-alternate composite translate, the first byte of opcode 125
	 * multiplied by 4.
	 */
	int tintA;
	/**
	 * Opcode 13 unsigned byte, taken from the source in MORPH and TRANSFORM copies.
	 */
	public int dimX;
	/**
	 * Opcode 94; taken from the base in SECONDARY copies and from the source in MORPH and
	 * TRANSFORM copies.
	 */
	public int zoom;
	int tintF;
	/**
	 * Source definition for the DEFAULT copy chosen by transformIdB, and the id whose icon
	 * renderIcon draws on top.
	 */
	public int transformIdA;
	/**
	 * Set by opcode 16 and copied from the source in every copy mode; together with a context
	 * whose visible is false it makes onIndex strip interaction data.
	 */
	public boolean interactable;
	/**
	 * Derived from the constructor's id; it is the low part of the primaryCache key in buildModel,
	 * with the renderer slot shifted into the bits from 29 up.
	 */
	int cacheKey;
	/**
	 * Opcode 114 signed byte; its read-back is added to 850 for world models and to 768 for icons
	 * as the second lighting argument.
	 */
	int lightIntensity;
	/**
	 * Checked last in onIndex: selects the SECONDARY copy with this id's definition as base and
	 * transformOpA's as source.
	 */
	public int transformOpB;
	/**
	 * Third scale factor; a read-back other than 128 sets build flag 4. Opcode 112.
	 */
	int shadowOffset;
	/**
	 * Opcode 6; renderIcon rotates the model about the Y axis by its read-back shifted left by 3.
	 */
	public int pitch;
	/**
	 * Third offset of the non-alternate composite translate, the last byte of opcode 125
	 * multiplied by 4.
	 */
	int tintC;
	/**
	 * Amount thresholds matched slot by slot against altParamIds; a threshold of zero never
	 * selects its slot.
	 */
	int[] altParamValues;
	/**
	 * Opcode 1; the model buildModel and renderIcon load, taken from the base in every copy mode.
	 */
	int modelId;
	/**
	 * Slots 0 to 4 are written by opcodes 35 to 39. Copies other than DEFAULT replace it with a
	 * new five-slot array whose slot 4 holds a FontHolder text for the archive.
	 */
	public String[] menuOptions;
	int tintE;
	/**
	 * Opcode 27 unsigned byte, taken from the source in MORPH and TRANSFORM copies.
	 */
	public int ambientBrightness;
	/**
	 * Opcode 96 unsigned byte.
	 */
	public int mapSceneId;
	/**
	 * Opcode 7; renderIcon shifts its read-back left by 2 as the X offset of the model.
	 */
	public int translateX;
	/**
	 * First id of the alternate two-model pair used by hasFlagModels and buildCompositeC.
	 */
	int northSpriteId;
	/**
	 * Opcode 5 angle: shifted left by 3 it indexes the sine and cosine tables for the icon offset
	 * and gives the rotation about the X axis.
	 */
	public int widthScale;
	/**
	 * Second of the three non-alternate composite model ids.
	 */
	int ambientOffset;
	static final int MODE_SIX = 6;
	/**
	 * Closes the tag colorTag opens; formatCount appends it after every amount.
	 */
	static String closeColorTag = "</col>";
	/**
	 * Second id of the alternate two-model pair.
	 */
	int mapSpriteD;
	public static final int MODE_ZERO = 0;
	public String name;
	/**
	 * First scale factor handed to scale(); a read-back other than 128 sets build flag 1. Opcode
	 * 110.
	 */
	int resizeZ;
	/**
	 * Opcode 8; renderIcon adds its read-back, shifted left by 2, to both the Y and the Z offset.
	 */
	public int translateZ;
	/**
	 * Shared state for all definitions of this loader: the default label arrays, the model cache,
	 * the file pipeline, the param store and the visible switch onIndex tests.
	 */
	CachedLoader context;
	/**
	 * Second of the three alternate composite model ids.
	 */
	int mapSpriteC;
	/**
	 * Source definition for the MORPH copy chosen by transformIdD, and the id whose icon
	 * renderIcon draws beneath the model.
	 */
	int transformIdC;
	/**
	 * Opcode 43 int; set only together with hasBlend.
	 */
	public int containingColor;
	/**
	 * First of the three alternate composite model ids; -1 on read-back means no alternate
	 * composite.
	 */
	int mapSpriteB;
	/**
	 * Third of the three non-alternate composite model ids.
	 */
	int ambientDirection;
	/**
	 * Opcode 95; renderIcon rotates about the Z axis by its negated read-back shifted left by 3.
	 */
	public int lightScale;
	static final int MODE_FIVE = 5;
	/**
	 * Opcode 44 rank table, built the same way as alphaMap: set bits get consecutive ranks from 0,
	 * clear bits -1.
	 */
	byte[] bitMaskIndex;
	/**
	 * Set by opcodes 11 and 165 and by copyFromParts; for textMode 2, renderIcon shows a count of
	 * 1 only when this reads back as 1.
	 */
	public int mode;
	/**
	 * Recolour targets paired with vertexRedLevels; the composite builders replace it with
	 * transform.recolorTo when present.
	 */
	short[] colorsAlt;
	/**
	 * Variant definition ids chosen by amount, created with altParamValues on the first opcode 100
	 * to 109; slots never written hold id 0 with threshold 0.
	 */
	int[] altParamIds;
	/**
	 * Opcode 18 unsigned short.
	 */
	public int animSpeed;
	/**
	 * Source definition for the TRANSFORM copy chosen by transformIdE, and the id whose icon
	 * renderIcon draws beneath the model.
	 */
	int transformIdF;
	/**
	 * Second offset of the non-alternate composite translate, the middle byte of opcode 125
	 * multiplied by 4.
	 */
	int tintB;


	/**
	 * Every field gets a default here and decoding overwrites only the fields whose opcodes
	 * appear; id itself is kept only through cacheKey.
	 */
	ObjectDefinition2(int id, CacheOwner definitionLoader, CachedLoader context) {
		try {
			this.zoom = 425278141;
			// The default is the text "null", not a null reference, so a definition without opcode
			// 2 still has a usable name.
			this.name = "null";
			this.heightScale = -1271990128;
			this.widthScale = 0;
			this.pitch = 0;
			this.lightScale = 0;
			this.translateX = 0;
			this.translateZ = 0;
			this.mode = 0;
			this.animSpeed = 55037153;
			this.price = -766621549;
			this.interactable = false;
			this.dimX = -837727841;
			this.dimY = -640678331;
			this.ambientBrightness = 1873612477;
			this.mapSpriteA = 368171069;
			this.ambientOffset = -1511446989;
			this.mapSpriteB = -1781033881;
			this.mapSpriteC = -1504364267;
			this.ambientDirection = -1358251193;
			this.lightDiffuse = 677548833;
			this.tintA = 0;
			this.tintE = 0;
			this.tintB = 0;
			this.tintD = 0;
			this.tintC = 0;
			this.tintF = 0;
			this.clipFlags = -636652055;
			this.spawnHeight = -1127077449;
			this.northSpriteId = 1789511325;
			this.mapSpriteD = -842504321;
			this.transformIdB = 1509492873;
			this.transformIdA = -1410055623;
			this.transformIdC = 1504033715;
			this.transformIdD = -2010978157;
			this.transformOpA = 1710053997;
			this.transformOpB = 110700493;
			this.nameAlt = "null";
			this.contourIndex = 0;
			this.resizeZ = 650802304;
			this.contrast = -1109424000;
			this.shadowOffset = 2123738240;
			this.ambient = 0;
			this.lightIntensity = 0;
			this.stackCount = 0;
			this.hasInteraction = false;
			this.flag = this.hasInteraction;
			this.mapSceneId = 0;
			this.colorCount = 0;
			this.transformIdF = 1032099599;
			this.transformIdE = -712612895;
			this.hasBlend = false;
			this.hasFlags = false;
			// The only place id is stored; buildModel's cache key and nothing else depend on it.
			this.cacheKey = id * -752059899;
			this.definitionLoader = definitionLoader;
			this.context = context;
			// Cloned so opcodes 30 to 39 write into this definition's own arrays and leave
			// context.labels and context.extraLabels, shared by other definitions, unchanged.
			this.actions = this.context.labels.clone();
			this.menuOptions = this.context.extraLabels.clone();
		} catch (RuntimeException ex) {
			// Any runtime failure, for example a null context, is rethrown as whatever
			// ExceptionWrapper.send returns, tagged with this method's label.
			throw ExceptionWrapper.send(ex, "zg.<init>(" + ')');
		}
	}

	// Fills each empty pixel of a 36x32 image that touches a drawn pixel with the given colour.
	int[] outline(int[] pixels, int color, int unused) {
		try {
			// 1152 is 36 columns by 32 rows. A fresh array is filled instead of editing pixels, so
			// pixels coloured in this pass never count as drawn for their neighbours and the ring
			// stays one pixel wide.
			int[] result = new int[1152];
			int index = 0;

			for (int row = 0; row < 32; ++row) {
				for (int column = 0; column < 36; ++column) {
					int pixel = pixels[index];
					// Only pixels equal to zero are candidates; any non-zero value counts as
					// drawn.
					if (pixel == 0) {
						// Left, up, right and down are tested in that order; the column and row
						// guards keep an edge pixel from reading the neighbouring row's end or
						// leaving the array. Diagonal neighbours are not tested.
						if (column > 0 && pixels[index - 1] != 0) {
							pixel = color;
						} else if (row > 0 && pixels[index - 36] != 0) {
							pixel = color;
						} else if (column < 35 && pixels[index + 1] != 0) {
							pixel = color;
						} else if (row < 31 && pixels[index + 36] != 0) {
							pixel = color;
						}
					}

					// Example: one drawn pixel at column 10, row 5 gains coloured pixels at
					// columns 9 and 11 of row 5 and at column 10 of rows 4 and 6.
					result[index++] = pixel;
				}
			}

			return result;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.y(" + ')');
		}
	}

	/**
	 * Post-decode step. Only the first link that reads back as other than -1, in the order
	 * transformIdB, transformIdD, transformIdE, transformOpB, triggers a copy; its definition is
	 * the base and its partner (transformIdA, transformIdC, transformIdF, transformOpA) is the
	 * source.
	 */
	@Override
	public void onIndex(int unused) {
		try {
			if (-1 != this.transformIdB * -278064569) {
				this.copyDefaults((ObjectDefinition2) this.definitionLoader.lookup(this.transformIdB * -278064569, -1482976069), (ObjectDefinition2) this.definitionLoader.lookup(this.transformIdA * -1070009353, -784076729), this.context.loader, 962075733);
			} else if (1134135909 * this.transformIdD != -1) {
				this.copyMorphI((ObjectDefinition2) this.definitionLoader.lookup(this.transformIdD * 1134135909, 233518530), (ObjectDefinition2) this.definitionLoader.lookup(420910213 * this.transformIdC, -1115877848), this.context.loader, (byte) -82);
			} else if (-1934696481 * this.transformIdE != -1) {
				this.copyMorphD((ObjectDefinition2) this.definitionLoader.lookup(this.transformIdE * -1934696481, -246782920), (ObjectDefinition2) this.definitionLoader.lookup(this.transformIdF * 1458472977, -143241028), this.context.loader, (byte) 64);
			} else if (-1 != -461380869 * this.transformOpB) {
				this.copyFromSecond((ObjectDefinition2) this.definitionLoader.lookup(this.transformOpB * -461380869, -1092392422), (ObjectDefinition2) this.definitionLoader.lookup(1342914715 * this.transformOpA, -178207686), this.context.loader, 771282145);
			}

			// When the shared context is not visible, an interactable definition loses its stack
			// count, its own option arrays (replaced by the shared context arrays themselves, not
			// clones), its interaction flags and its vertexColors.
			if (!this.context.visible && this.interactable) {
				this.stackCount = 0;
				this.actions = this.context.labels;
				this.menuOptions = this.context.extraLabels;
				this.hasInteraction = false;
				this.flag = this.hasInteraction;
				this.vertexColors = null;
				if (null != this.paramMap) {
					boolean kept = false;

					// Walks every node; the node key, converted through a long multiplier, is the
					// ParamType id, and nodes whose type is excluded are unlinked.
					for (Node2 node = this.paramMap.first(529408392); node != null; node = this.paramMap.next(849825104)) {
						ParamType field = (ParamType) this.context.store.lookup((int) (2432536641669018133L * node.key), -321873348);
						if (field.excluded) {
							node.unlink((byte) 8);
						} else {
							kept = true;
						}
					}

					// If every entry was unlinked, the empty map becomes null, so the param
					// getters return their defaults without a lookup.
					if (kept == false) {
						this.paramMap = null;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.i(" + ')');
		}
	}

	/**
	 * TRANSFORM copy with transformOption in menu slot 4; it has the same effect as copyTransformP
	 * and copyMorphD.
	 */
	void copyTransformT(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.TRANSFORM, base, source, FontHolder.transformOption, archive, (byte) -87);
	}

	/**
	 * Applies one opcode's payload; the zero terminator is handled by the callers. Opcodes 127 to
	 * 130 read and discard a byte and a short, while 156 and any opcode not listed here read
	 * nothing.
	 */
	void decodeParam(ByteReader reader, int opcode, int unused) {
		try {
			if (1 == opcode) {
				this.modelId = reader.readId((byte) -24) * 802865461;
			} else if (opcode == 2) {
				this.name = reader.readString((byte) -74);
			} else if (4 == opcode) {
				this.heightScale = reader.readUnsignedShort(1780791789) * 1219134717;
			} else if (opcode == 5) {
				this.widthScale = reader.readUnsignedShort(1780791789) * 352928639;
			} else if (opcode == 6) {
				this.pitch = reader.readUnsignedShort(1780791789) * -1307459153;
			} else if (7 == opcode) {
				this.translateX = reader.readUnsignedShort(1780791789) * -427875881;
				// Read-backs above 32767 get a fixed correction subtracted from the stored form;
				// opcode 8 applies the same rule to translateZ.
				if (this.translateX * 561668583 > 32767) {
					this.translateX -= 567738368;
				}
			} else if (8 == opcode) {
				this.translateZ = reader.readUnsignedShort(1780791789) * 1525093443;
				if (this.translateZ * -1438197653 > 32767) {
					this.translateZ -= 339935232;
				}
			} else if (11 == opcode) {
				// Opcode 11 has no payload; it only sets mode, and opcode 165 sets a different
				// constant.
				this.mode = -382665417;
			} else if (12 == opcode) {
				this.price = reader.readInt(993174448) * -766621549;
			} else if (opcode == 13) {
				this.dimX = reader.readUnsignedByte((short) -28870) * 837727841;
			} else if (14 == opcode) {
				this.dimY = reader.readUnsignedByte((short) 3708) * 640678331;
			} else if (opcode == 16) {
				this.interactable = true;
			} else if (18 == opcode) {
				this.animSpeed = reader.readUnsignedShort(1780791789) * -55037153;
			} else if (opcode == 23) {
				this.mapSpriteA = reader.readId((byte) -51) * -368171069;
			} else if (24 == opcode) {
				this.ambientOffset = reader.readId((byte) -79) * 1511446989;
			} else if (25 == opcode) {
				this.mapSpriteB = reader.readId((byte) 74) * 1781033881;
			} else if (26 == opcode) {
				this.mapSpriteC = reader.readId((byte) -35) * 1504364267;
			} else if (27 == opcode) {
				this.ambientBrightness = reader.readUnsignedByte((short) -15385) * -1873612477;
			} else if (opcode >= 30 && opcode < 35) {
				// Opcodes 30 to 34 map to actions slots 0 to 4 and 35 to 39 to menuOptions slots 0
				// to 4, each with one string payload.
				this.actions[opcode - 30] = reader.readString((byte) 16);
			} else if (opcode >= 35 && opcode < 40) {
				this.menuOptions[opcode - 35] = reader.readString((byte) -71);
			} else if (opcode == 40) {
				// count is one unsigned byte, so at most 255 pairs of unsigned shorts, each
				// narrowed to short; a later opcode 40 replaces both arrays instead of appending.
				int count = reader.readUnsignedByte((short) -26762);
				this.vertexRedLevels = new short[count];
				this.colorsAlt = new short[count];

				for (int i = 0; i < count; ++i) {
					this.vertexRedLevels[i] = (short) reader.readUnsignedShort(1780791789);
					this.colorsAlt[i] = (short) reader.readUnsignedShort(1780791789);
				}
			} else if (41 == opcode) {
				// Same layout as opcode 40, filling the retexture pairs; a later opcode 41
				// replaces them.
				int count = reader.readUnsignedByte((short) 6019);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				for (int i = 0; i < count; ++i) {
					this.recolorFrom[i] = (short) reader.readUnsignedShort(1780791789);
					this.recolorTo[i] = (short) reader.readUnsignedShort(1780791789);
				}
			} else if (42 == opcode) {
				int count = reader.readUnsignedByte((short) 7351);
				// One signed byte per entry; readers mask it with 255 before indexing
				// shadowPalette, so -1 selects entry 255.
				this.textureIndices = new byte[count];

				for (int i = 0; i < count; ++i) {
					this.textureIndices[i] = reader.readByte((short) 256);
				}
			} else if (opcode == 43) {
				this.containingColor = reader.readInt(2136789094) * -1055882627;
				this.hasBlend = true;
			} else if (opcode == 44) {
				// length is the position of the highest set bit plus one; each set bit then gets
				// the next rank and each clear bit -1. Example: mask 11 (bits 0, 1, 3) gives
				// length 4 and the table 0, 1, -1, 2; mask 0 gives an empty table.
				int mask = reader.readUnsignedShort(1780791789);
				int length = 0;

				for (int rest = mask; rest > 0; rest >>= 1) {
					++length;
				}

				this.bitMaskIndex = new byte[length];
				byte next = 0;

				for (int bit = 0; bit < length; ++bit) {
					if ((mask & 1 << bit) > 0) {
						this.bitMaskIndex[bit] = next;
						++next;
					} else {
						this.bitMaskIndex[bit] = -1;
					}
				}
			} else if (45 == opcode) {
				// Same rank-table construction as opcode 44, stored in alphaMap.
				int mask = reader.readUnsignedShort(1780791789);
				int length = 0;

				for (int rest = mask; rest > 0; rest >>= 1) {
					++length;
				}

				this.alphaMap = new byte[length];
				byte next = 0;

				for (int bit = 0; bit < length; ++bit) {
					if ((mask & 1 << bit) > 0) {
						this.alphaMap[bit] = next;
						++next;
					} else {
						this.alphaMap[bit] = -1;
					}
				}
			} else if (opcode == 65) {
				// flag is written after every change to hasInteraction, so both names always read
				// the same value.
				this.hasInteraction = true;
				this.flag = this.hasInteraction;
			} else if (78 == opcode) {
				this.ambientDirection = reader.readId((byte) 31) * 1358251193;
			} else if (opcode == 79) {
				this.lightDiffuse = reader.readId((byte) 59) * -677548833;
			} else if (opcode == 90) {
				this.clipFlags = reader.readId((byte) 37) * 636652055;
			} else if (opcode == 91) {
				this.northSpriteId = reader.readId((byte) 19) * -1789511325;
			} else if (92 == opcode) {
				this.spawnHeight = reader.readId((byte) 7) * 1127077449;
			} else if (opcode == 93) {
				this.mapSpriteD = reader.readId((byte) -21) * 842504321;
			} else if (opcode == 94) {
				this.zoom = reader.readUnsignedShort(1780791789) * -425278141;
			} else if (95 == opcode) {
				this.lightScale = reader.readUnsignedShort(1780791789) * 995607917;
			} else if (96 == opcode) {
				this.mapSceneId = reader.readUnsignedByte((short) 5144) * -1538793877;
			} else if (opcode == 97) {
				this.transformIdA = reader.readUnsignedShort(1780791789) * 1410055623;
			} else if (opcode == 98) {
				this.transformIdB = reader.readUnsignedShort(1780791789) * -1509492873;
			} else if (opcode >= 100 && opcode < 110) {
				// Both arrays are created on the first opcode in 100 to 109, so slots never
				// written keep id 0 with threshold 0, which the variant scan skips.
				if (null == this.altParamIds) {
					this.altParamIds = new int[10];
					this.altParamValues = new int[10];
				}

				// The opcode picks the slot directly: opcode 103 writes slot 3 with an id and then
				// a threshold.
				this.altParamIds[opcode - 100] = reader.readUnsignedShort(1780791789);
				this.altParamValues[opcode - 100] = reader.readUnsignedShort(1780791789);
			} else if (opcode == 110) {
				this.resizeZ = reader.readUnsignedShort(1780791789) * -464677655;
			} else if (opcode == 111) {
				this.contrast = reader.readUnsignedShort(1780791789) * 1669054225;
			} else if (112 == opcode) {
				this.shadowOffset = reader.readUnsignedShort(1780791789) * -1526912167;
			} else if (opcode == 113) {
				this.ambient = reader.readByte((short) 256) * 160987025;
			} else if (opcode == 114) {
				this.lightIntensity = reader.readByte((short) 256) * -128810759;
			} else if (opcode == 115) {
				this.stackCount = reader.readUnsignedByte((short) -26769) * -67948453;
			} else if (121 == opcode) {
				this.transformIdC = reader.readUnsignedShort(1780791789) * -1504033715;
			} else if (opcode == 122) {
				this.transformIdD = reader.readUnsignedShort(1780791789) * 2010978157;
			} else if (opcode == 125) {
				// The shift multiplies each signed byte by 4 before storing; a byte of -3 becomes
				// -12.
				this.tintA = (reader.readByte((short) 256) << 2) * 895256121;
				this.tintB = (reader.readByte((short) 256) << 2) * 1404899339;
				this.tintC = (reader.readByte((short) 256) << 2) * 1790859395;
			} else if (opcode == 126) {
				this.tintE = (reader.readByte((short) 256) << 2) * -363545643;
				this.tintD = (reader.readByte((short) 256) << 2) * -601652013;
				this.tintF = (reader.readByte((short) 256) << 2) * 1310329051;
			} else if (127 != opcode && opcode != 128 && opcode != 129 && opcode != 130) {
				if (opcode == 132) {
					int count = reader.readUnsignedByte((short) -15235);
					this.vertexColors = new int[count];

					for (int i = 0; i < count; ++i) {
						this.vertexColors[i] = reader.readUnsignedShort(1780791789);
					}
				} else if (opcode == 134) {
					this.colorCount = reader.readUnsignedByte((short) -13492) * 751693281;
				} else if (opcode == 139) {
					this.transformIdF = reader.readUnsignedShort(1780791789) * -1032099599;
				} else if (opcode == 140) {
					this.transformIdE = reader.readUnsignedShort(1780791789) * 712612895;
				} else if (opcode >= 142 && opcode < 147) {
					// Pre-filled with -1 so getParamValue can tell a slot never written from a
					// decoded 0.
					if (this.paramInts == null) {
						this.paramInts = new int[6];
						Arrays.fill(this.paramInts, -1);
					}

					this.paramInts[opcode - 142] = reader.readUnsignedShort(1780791789);
				} else if (opcode >= 150 && opcode < 155) {
					// Same pre-fill as paramInts, with five slots for opcodes 150 to 154.
					if (null == this.extraValues) {
						this.extraValues = new int[5];
						Arrays.fill(this.extraValues, -1);
					}

					this.extraValues[opcode - 150] = reader.readUnsignedShort(1780791789);
				} else if (156 != opcode) {
					if (157 == opcode) {
						this.hasFlags = true;
					} else if (161 == opcode) {
						this.transformOpA = reader.readUnsignedShort(1780791789) * -1710053997;
					} else if (opcode == 162) {
						this.transformOpB = reader.readUnsignedShort(1780791789) * -110700493;
					} else if (opcode == 163) {
						this.contourIndex = reader.readUnsignedShort(1780791789) * -1962351181;
					} else if (164 == opcode) {
						this.nameAlt = reader.readString((byte) 17);
					} else if (opcode == 165) {
						this.mode = -765330834;
					} else if (opcode == 249) {
						int count = reader.readUnsignedByte((short) -15785);
						// The map is sized from the first 249 block's count through
						// Category.roundUpPow2; a later 249 block adds to the same map without
						// resizing it.
						if (null == this.paramMap) {
							int size = Category.roundUpPow2(count, (short) 31971);
							this.paramMap = new ModelFactory2(size);
						}

						for (int i = 0; i < count; ++i) {
							// Per entry: one byte that is 1 for a string value, a three-byte key
							// from readMedium, then either a string or a four-byte int.
							boolean isString = reader.readUnsignedByte((short) -23878) == 1;
							int key = reader.readMedium(-1159131072);
							Node2 entry;
							if (isString) {
								entry = new CacheEntry3(reader.readString((byte) -60));
							} else {
								entry = new IntNode(reader.readInt(1965574608));
							}

							// Keys are handed to put in stream order, including any key that
							// repeats.
							this.paramMap.put(entry, key);
						}
					}
				}
			} else {
				// The payload is consumed so the next byte read is the next opcode.
				reader.readUnsignedByte((short) 5262);
				reader.readUnsignedShort(1780791789);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.f(" + ')');
		}
	}

	/**
	 * Merges two linked definitions into this one. Shape and pose (modelId, heightScale,
	 * widthScale, pitch, lightScale, translateX, translateZ) always come from base, colour and
	 * texture tables come from base in DEFAULT mode and from source otherwise, and name and
	 * interactable come from source before the mode branch, which may replace name. Arrays are
	 * assigned by reference, so this definition shares them with the definition they came from.
	 */
	void copyFromParts(CopyMode copyMode, ObjectDefinition2 base, ObjectDefinition2 source, FontHolder option, Archive archive, byte unused) {
		try {
			this.modelId = base.modelId * 1;
			this.heightScale = base.heightScale * 1;
			this.widthScale = base.widthScale * 1;
			this.pitch = 1 * base.pitch;
			this.lightScale = 1 * base.lightScale;
			this.translateX = base.translateX * 1;
			this.translateZ = base.translateZ * 1;
			ObjectDefinition2 colorSource = CopyMode.DEFAULT == copyMode ? base : source;
			this.vertexRedLevels = colorSource.vertexRedLevels;
			this.colorsAlt = colorSource.colorsAlt;
			this.textureIndices = colorSource.textureIndices;
			this.recolorFrom = colorSource.recolorFrom;
			this.recolorTo = colorSource.recolorTo;
			this.name = source.name;
			this.interactable = source.interactable;
			// DEFAULT takes only the price from source and sets mode; option is never read here,
			// which is why the DEFAULT wrappers pass null.
			if (CopyMode.DEFAULT == copyMode) {
				this.price = 1 * source.price;
				this.mode = -382665417;
			} else if (copyMode == CopyMode.SECONDARY) {
				this.name = source.nameAlt;
				this.price = ((int) Math.floor(-1937631845 * source.price / (source.contourIndex * -406564485))) * -766621549;
				this.mode = -382665417;
				this.hasInteraction = source.hasInteraction;
				this.flag = this.hasInteraction;
				this.zoom = 1 * base.zoom;
				this.paramInts = base.paramInts;
				this.extraValues = base.extraValues;
				// A new array, so filling slots 0 and 4 leaves other definitions' menus alone;
				// slots 1 to 3 stay null.
				this.menuOptions = new String[5];
				this.menuOptions[0] = FontHolder.firstOption.get(archive, 173119916);
				this.menuOptions[4] = option.get(archive, 1819218852);
			} else {
				this.price = 0;
				this.mode = source.mode * 1;
				this.dimX = 1 * source.dimX;
				this.dimY = 1 * source.dimY;
				this.ambientBrightness = 1 * source.ambientBrightness;
				this.mapSpriteA = 1 * source.mapSpriteA;
				this.ambientOffset = 1 * source.ambientOffset;
				this.ambientDirection = source.ambientDirection * 1;
				this.mapSpriteB = source.mapSpriteB * 1;
				this.mapSpriteC = 1 * source.mapSpriteC;
				this.lightDiffuse = 1 * source.lightDiffuse;
				this.tintA = source.tintA * 1;
				this.tintE = source.tintE * 1;
				this.tintB = 1 * source.tintB;
				this.tintD = source.tintD * 1;
				this.tintC = 1 * source.tintC;
				this.tintF = source.tintF * 1;
				this.clipFlags = source.clipFlags * 1;
				this.spawnHeight = 1 * source.spawnHeight;
				this.northSpriteId = 1 * source.northSpriteId;
				this.mapSpriteD = 1 * source.mapSpriteD;
				this.zoom = source.zoom * 1;
				this.stackCount = 1 * source.stackCount;
				this.actions = source.actions;
				this.paramMap = source.paramMap;
				this.menuOptions = new String[5];
				// Slots 0 to 3 come from source.menuOptions when it exists; slot 4 is then always
				// the option text, so the source's own fifth entry is never used.
				if (source.menuOptions != null) {
					for (int i = 0; i < 4; ++i) {
						this.menuOptions[i] = source.menuOptions[i];
					}
				}

				this.menuOptions[4] = option.get(archive, 1762678502);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.g(" + ')');
		}
	}

	/**
	 * DEFAULT copy with runtime failures wrapped; onIndex and onClose call it for transformIdB.
	 */
	void copyDefaults(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive, int unused) {
		try {
			this.copyFromParts(CopyMode.DEFAULT, base, source, null, archive, (byte) -118);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.w(" + ')');
		}
	}

	/**
	 * MORPH copy with morphOption in menu slot 4; onIndex and onClose call it for transformIdD.
	 */
	void copyMorphI(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive, byte unused) {
		try {
			this.copyFromParts(CopyMode.MORPH, base, source, FontHolder.morphOption, archive, (byte) -60);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.m(" + ')');
		}
	}

	/**
	 * Same opcode table and byte layout as decodeParam, without the exception wrapping; a change
	 * to the stream format needs the same edit here, in decodeOpcodeB and decodeOpcodeC, and in
	 * decodeParam.
	 */
	void decodeOpcodeA(ByteReader reader, int opcode) {
		if (1 == opcode) {
			this.modelId = reader.readId((byte) 77) * 802865461;
		} else if (opcode == 2) {
			this.name = reader.readString((byte) 105);
		} else if (4 == opcode) {
			this.heightScale = reader.readUnsignedShort(1780791789) * 1219134717;
		} else if (opcode == 5) {
			this.widthScale = reader.readUnsignedShort(1780791789) * 352928639;
		} else if (opcode == 6) {
			this.pitch = reader.readUnsignedShort(1780791789) * -1307459153;
		} else if (7 == opcode) {
			this.translateX = reader.readUnsignedShort(1780791789) * -427875881;
			if (this.translateX * 561668583 > 32767) {
				this.translateX -= 567738368;
			}
		} else if (8 == opcode) {
			this.translateZ = reader.readUnsignedShort(1780791789) * 1525093443;
			if (this.translateZ * -1438197653 > 32767) {
				this.translateZ -= 339935232;
			}
		} else if (11 == opcode) {
			this.mode = -382665417;
		} else if (12 == opcode) {
			this.price = reader.readInt(1220040715) * -766621549;
		} else if (opcode == 13) {
			this.dimX = reader.readUnsignedByte((short) 2536) * 837727841;
		} else if (14 == opcode) {
			this.dimY = reader.readUnsignedByte((short) -13631) * 640678331;
		} else if (opcode == 16) {
			this.interactable = true;
		} else if (18 == opcode) {
			this.animSpeed = reader.readUnsignedShort(1780791789) * -55037153;
		} else if (opcode == 23) {
			this.mapSpriteA = reader.readId((byte) -18) * -368171069;
		} else if (24 == opcode) {
			this.ambientOffset = reader.readId((byte) 30) * 1511446989;
		} else if (25 == opcode) {
			this.mapSpriteB = reader.readId((byte) -16) * 1781033881;
		} else if (26 == opcode) {
			this.mapSpriteC = reader.readId((byte) -66) * 1504364267;
		} else if (27 == opcode) {
			this.ambientBrightness = reader.readUnsignedByte((short) 142) * -1873612477;
		} else if (opcode >= 30 && opcode < 35) {
			// The constructor's clones make actions and menuOptions non-null before decoding
			// starts.
			this.actions[opcode - 30] = reader.readString((byte) -18);
		} else if (opcode >= 35 && opcode < 40) {
			this.menuOptions[opcode - 35] = reader.readString((byte) 25);
		} else if (opcode == 40) {
			int count = reader.readUnsignedByte((short) -31153);
			this.vertexRedLevels = new short[count];
			this.colorsAlt = new short[count];

			for (int i = 0; i < count; ++i) {
				this.vertexRedLevels[i] = (short) reader.readUnsignedShort(1780791789);
				this.colorsAlt[i] = (short) reader.readUnsignedShort(1780791789);
			}
		} else if (41 == opcode) {
			int count = reader.readUnsignedByte((short) -23157);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int i = 0; i < count; ++i) {
				this.recolorFrom[i] = (short) reader.readUnsignedShort(1780791789);
				this.recolorTo[i] = (short) reader.readUnsignedShort(1780791789);
			}
		} else if (42 == opcode) {
			int count = reader.readUnsignedByte((short) -5759);
			this.textureIndices = new byte[count];

			for (int i = 0; i < count; ++i) {
				this.textureIndices[i] = reader.readByte((short) 256);
			}
		} else if (opcode == 43) {
			this.containingColor = reader.readInt(1226178774) * -1055882627;
			this.hasBlend = true;
		} else if (opcode == 44) {
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;

			// The loop counts shifts until the mask empties: mask 8 needs four shifts, so length
			// is 4 and only entry 3 gets rank 0.
			for (int rest = mask; rest > 0; rest >>= 1) {
				++length;
			}

			this.bitMaskIndex = new byte[length];
			byte next = 0;

			for (int bit = 0; bit < length; ++bit) {
				if ((mask & 1 << bit) > 0) {
					this.bitMaskIndex[bit] = next;
					++next;
				} else {
					this.bitMaskIndex[bit] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;

			for (int rest = mask; rest > 0; rest >>= 1) {
				++length;
			}

			this.alphaMap = new byte[length];
			byte next = 0;

			for (int bit = 0; bit < length; ++bit) {
				if ((mask & 1 << bit) > 0) {
					this.alphaMap[bit] = next;
					++next;
				} else {
					this.alphaMap[bit] = -1;
				}
			}
		} else if (opcode == 65) {
			this.hasInteraction = true;
			this.flag = this.hasInteraction;
		} else if (78 == opcode) {
			this.ambientDirection = reader.readId((byte) 55) * 1358251193;
		} else if (opcode == 79) {
			this.lightDiffuse = reader.readId((byte) 12) * -677548833;
		} else if (opcode == 90) {
			this.clipFlags = reader.readId((byte) -2) * 636652055;
		} else if (opcode == 91) {
			this.northSpriteId = reader.readId((byte) 76) * -1789511325;
		} else if (92 == opcode) {
			this.spawnHeight = reader.readId((byte) 67) * 1127077449;
		} else if (opcode == 93) {
			this.mapSpriteD = reader.readId((byte) -125) * 842504321;
		} else if (opcode == 94) {
			this.zoom = reader.readUnsignedShort(1780791789) * -425278141;
		} else if (95 == opcode) {
			this.lightScale = reader.readUnsignedShort(1780791789) * 995607917;
		} else if (96 == opcode) {
			this.mapSceneId = reader.readUnsignedByte((short) -16418) * -1538793877;
		} else if (opcode == 97) {
			this.transformIdA = reader.readUnsignedShort(1780791789) * 1410055623;
		} else if (opcode == 98) {
			this.transformIdB = reader.readUnsignedShort(1780791789) * -1509492873;
		} else if (opcode >= 100 && opcode < 110) {
			// Slots not written by any opcode in 100 to 109 stay at zero and never match a
			// variant.
			if (null == this.altParamIds) {
				this.altParamIds = new int[10];
				this.altParamValues = new int[10];
			}

			this.altParamIds[opcode - 100] = reader.readUnsignedShort(1780791789);
			this.altParamValues[opcode - 100] = reader.readUnsignedShort(1780791789);
		} else if (opcode == 110) {
			this.resizeZ = reader.readUnsignedShort(1780791789) * -464677655;
		} else if (opcode == 111) {
			this.contrast = reader.readUnsignedShort(1780791789) * 1669054225;
		} else if (112 == opcode) {
			this.shadowOffset = reader.readUnsignedShort(1780791789) * -1526912167;
		} else if (opcode == 113) {
			this.ambient = reader.readByte((short) 256) * 160987025;
		} else if (opcode == 114) {
			this.lightIntensity = reader.readByte((short) 256) * -128810759;
		} else if (opcode == 115) {
			this.stackCount = reader.readUnsignedByte((short) -4187) * -67948453;
		} else if (121 == opcode) {
			this.transformIdC = reader.readUnsignedShort(1780791789) * -1504033715;
		} else if (opcode == 122) {
			this.transformIdD = reader.readUnsignedShort(1780791789) * 2010978157;
		} else if (opcode == 125) {
			this.tintA = (reader.readByte((short) 256) << 2) * 895256121;
			this.tintB = (reader.readByte((short) 256) << 2) * 1404899339;
			this.tintC = (reader.readByte((short) 256) << 2) * 1790859395;
		} else if (opcode == 126) {
			this.tintE = (reader.readByte((short) 256) << 2) * -363545643;
			this.tintD = (reader.readByte((short) 256) << 2) * -601652013;
			this.tintF = (reader.readByte((short) 256) << 2) * 1310329051;
		} else if (127 != opcode && opcode != 128 && opcode != 129 && opcode != 130) {
			if (opcode == 132) {
				int count = reader.readUnsignedByte((short) -9858);
				this.vertexColors = new int[count];

				for (int i = 0; i < count; ++i) {
					this.vertexColors[i] = reader.readUnsignedShort(1780791789);
				}
			} else if (opcode == 134) {
				this.colorCount = reader.readUnsignedByte((short) 3724) * 751693281;
			} else if (opcode == 139) {
				this.transformIdF = reader.readUnsignedShort(1780791789) * -1032099599;
			} else if (opcode == 140) {
				this.transformIdE = reader.readUnsignedShort(1780791789) * 712612895;
			} else if (opcode >= 142 && opcode < 147) {
				if (this.paramInts == null) {
					this.paramInts = new int[6];
					Arrays.fill(this.paramInts, -1);
				}

				this.paramInts[opcode - 142] = reader.readUnsignedShort(1780791789);
			} else if (opcode >= 150 && opcode < 155) {
				if (null == this.extraValues) {
					this.extraValues = new int[5];
					Arrays.fill(this.extraValues, -1);
				}

				this.extraValues[opcode - 150] = reader.readUnsignedShort(1780791789);
			} else if (156 != opcode) {
				if (157 == opcode) {
					this.hasFlags = true;
				} else if (161 == opcode) {
					this.transformOpA = reader.readUnsignedShort(1780791789) * -1710053997;
				} else if (opcode == 162) {
					this.transformOpB = reader.readUnsignedShort(1780791789) * -110700493;
				} else if (opcode == 163) {
					this.contourIndex = reader.readUnsignedShort(1780791789) * -1962351181;
				} else if (164 == opcode) {
					this.nameAlt = reader.readString((byte) -36);
				} else if (opcode == 165) {
					this.mode = -765330834;
				} else if (opcode == 249) {
					// A string entry here becomes a CacheEntry3 and an int entry an IntNode, which
					// is what getStringParam and getIntParam cast to.
					int count = reader.readUnsignedByte((short) -30580);
					if (null == this.paramMap) {
						int size = Category.roundUpPow2(count, (short) 28236);
						this.paramMap = new ModelFactory2(size);
					}

					for (int i = 0; i < count; ++i) {
						boolean isString = reader.readUnsignedByte((short) -25640) == 1;
						int key = reader.readMedium(33698254);
						Node2 entry;
						if (isString) {
							entry = new CacheEntry3(reader.readString((byte) -53));
						} else {
							entry = new IntNode(reader.readInt(1046868291));
						}

						this.paramMap.put(entry, key);
					}
				}
			}
		} else {
			reader.readUnsignedByte((short) -13269);
			reader.readUnsignedShort(1780791789);
		}
	}

	/**
	 * SECONDARY copy with secondaryOption in menu slot 4; onIndex and onClose call it for
	 * transformOpB.
	 */
	void copyFromSecond(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive, int unused) {
		try {
			this.copyFromParts(CopyMode.SECONDARY, base, source, FontHolder.secondaryOption, archive, (byte) -11);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.s(" + ')');
		}
	}

	/**
	 * buildModel for a player's appearance, as ColorTable builds a model-type-4 component (the item recoloured with
	 * the player's colours): the appearance's ten body colour indices are the colour set buildModel applies.
	 */
	public final FrameSequence getModel(BaseRenderer renderer, int flags, int amount, PlayerAppearance appearance, Animator animator, int hue, int saturation, int lightness, int tintAmount, int unused) {
		// Without an appearance, colorSet stays null, so buildModel skips the player recolour pass
		// and does not set flag 16384 for it.
		ModelColorSet colorSet = null;
		if (null != appearance) {
			colorSet = new ModelColorSet();
			colorSet.colorIndices = appearance.colors;
		}
		return buildModel(renderer, flags, amount, colorSet, animator, hue, saturation, lightness, tintAmount, unused);
	}

	/**
	 * Returns a model for this definition at the given amount, or null while the base model file
	 * is not loaded. Built models are stored in context.primaryCache per definition and renderer
	 * slot and reused while they carry every requested flag; animation and tint go onto a copy.
	 */
	public final FrameSequence buildModel(BaseRenderer renderer, int flags, int amount, ModelColorSet colorSet, Animator animator, int hue, int saturation, int lightness, int tintAmount, int unused) {
		try {
			// Only amounts above 1 can switch. All ten slots are scanned and the last one whose
			// non-zero threshold is at most amount wins: thresholds 10 and 100 with amount 50 pick
			// slot 0, with amount 200 slot 1.
			if (null != this.altParamIds && amount > 1) {
				int variantId = -1;

				for (int i = 0; i < 10; ++i) {
					if (amount >= this.altParamValues[i] && 0 != this.altParamValues[i]) {
						variantId = this.altParamIds[i];
					}
				}

				if (variantId != -1) {
					// The variant is built with amount 1, so it cannot choose a variant of its
					// own.
					return ((ObjectDefinition2) this.definitionLoader.lookup(variantId, -525945714)).buildModel(renderer, flags, 1, colorSet, animator, hue, saturation, lightness, tintAmount, -740363585);
				}
			}

			int cacheFlags = flags;
			if (animator != null) {
				// Animator flags join the requirement, so a cached model built without them gets
				// rebuilt.
				cacheFlags = flags | animator.collectFlagsChecked((byte) -93);
			}

			FrameSequence model;
			// Only the get and put hold the cache lock; the build in between runs unlocked.
			synchronized (this.context.primaryCache) {
				model = (FrameSequence) this.context.primaryCache.get(this.cacheKey * 550060749 | renderer.slotIndex * 792928775 << 29);
			}

			// Rebuild when nothing is cached or the cached model lacks a requested flag; the
			// cached model's flags are then merged in through renderer.mergeFlags before building.
			if (model == null || 0 != renderer.missingFlags(model.getFlags(), cacheFlags)) {
				if (null != model) {
					cacheFlags = renderer.mergeFlags(cacheFlags, model.getFlags());
				}

				// buildFlags only goes to createModel; the stored and compared flags are
				// cacheFlags, without the recolour and scale bits added below.
				int buildFlags = cacheFlags;
				if (this.recolorFrom != null) {
					buildFlags = cacheFlags | 32768;
				}

				if (this.vertexRedLevels != null || colorSet != null) {
					buildFlags |= 16384;
				}

				// A factor of 128 on read-back means that axis is unscaled; each factor that
				// differs sets its own bit, and scale is called when any of the three differs.
				if (716473177 * this.resizeZ != 128) {
					buildFlags |= 1;
				}

				if (this.contrast * -977202703 != 128) {
					buildFlags |= 2;
				}

				if (this.shadowOffset * -631608087 != 128) {
					buildFlags |= 4;
				}

				// A null load means the file is not available yet; null is returned and nothing is
				// cached, so a later call tries again.
				Model base = Model.load(this.context.pipeline, this.modelId * -358594275, 0);
				if (base == null) {
					return null;
				}

				if (base.version < 13) {
					base.upgrade(2);
				}

				// Lighting arguments are ambient plus 64 and lightIntensity plus 850; renderIcon
				// uses 768 instead of 850.
				model = renderer.createModel(base, buildFlags, this.context.sequence * 1759596717, this.ambient * -1422055055 + 64, this.lightIntensity * 607340141 + 850);
				if (this.resizeZ * 716473177 != 128 || 128 != -977202703 * this.contrast || 128 != this.shadowOffset * -631608087) {
					model.scale(this.resizeZ * 716473177, this.contrast * -977202703, this.shadowOffset * -631608087);
				}

				int i;
				if (this.vertexRedLevels != null) {
					for (i = 0; i < this.vertexRedLevels.length; ++i) {
						// A textureIndices entry overrides colorsAlt at the same index: with
						// textureIndices holding one entry 5 and two recolour pairs, pair 0 takes
						// shadowPalette[5] and pair 1 takes colorsAlt[1].
						if (this.textureIndices != null && i < this.textureIndices.length) {
							model.recolor(this.vertexRedLevels[i], shadowPalette[this.textureIndices[i] & 255]);
						} else {
							model.recolor(this.vertexRedLevels[i], this.colorsAlt[i]);
						}
					}
				}

				if (this.recolorFrom != null) {
					for (i = 0; i < this.recolorFrom.length; ++i) {
						model.retexture(this.recolorFrom[i], this.recolorTo[i]);
					}
				}

				// Player recolour: for each of the ten colour slots, every source colour of that
				// slot is replaced by the entry the slot's chosen index picks; an index past a
				// row's length leaves that source colour unchanged.
				if (colorSet != null) {
					for (i = 0; i < 10; ++i) {
						for (int j = 0; j < ComponentUpdateTask.sourceColors[i].length; ++j) {
							if (colorSet.colorIndices[i] < ComponentUpdateTask.collisionGrid[i][j].length) {
								model.recolor(ComponentUpdateTask.sourceColors[i][j], ComponentUpdateTask.collisionGrid[i][j][colorSet.colorIndices[i]]);
							}
						}
					}
				}

				// The cached model records cacheFlags so the next call can tell which flags it was
				// built with.
				model.setFlags(cacheFlags);
				synchronized (this.context.primaryCache) {
					this.context.primaryCache.put(model, this.cacheKey * 550060749 | renderer.slotIndex * 792928775 << 29);
				}
			}

			// Copied first so the cached instance keeps its pose and colours.
			if (null != animator || tintAmount != 0) {
				model = model.copy((byte) 1, cacheFlags, true);
				if (animator != null) {
					animator.draw(model, 0, -1450660237);
				}

				if (tintAmount != 0) {
					model.tint(hue, saturation, lightness, tintAmount);
				}
			}

			// Without animator or tint this sets flags on the cached instance itself.
			model.setFlags(flags);
			return model;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.d(" + ')');
		}
	}

	/**
	 * Returns the definition buildModel would use for amount: the variant of the last matching
	 * threshold, or this definition when amount is 1 or less, no thresholds were decoded, or none
	 * match.
	 */
	public ObjectDefinition2 variantFor(int amount, int unused) {
		try {
			if (null != this.altParamIds && amount > 1) {
				int variantId = -1;

				for (int i = 0; i < 10; ++i) {
					if (amount >= this.altParamValues[i] && 0 != this.altParamValues[i]) {
						variantId = this.altParamIds[i];
					}
				}

				if (variantId != -1) {
					return (ObjectDefinition2) this.definitionLoader.lookup(variantId, -1054755406);
				}
			}

			return this;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.c(" + ')');
		}
	}

	/**
	 * Renders this definition into a 36x32 pixel array for an icon, or returns null when the model
	 * or a needed overlay icon is not ready, so the caller can retry. The model is drawn offscreen
	 * with its own projection, then outlined, shadowed, combined with any overlay icon and count
	 * text, and read back with alpha set on drawn pixels.
	 */
	int[] renderIcon(BaseRenderer renderer, BaseRenderer secondary, int quantity, int outlineMode, int shadowColor, boolean enlarged, int textMode, WidgetDrawer drawer, ModelColorSet colorSet, AreaDefinition area, int unused) {
		try {
			// The recolours below act on the Model that load returns, not on a copy.
			Model base = Model.load(this.context.pipeline, this.modelId * -358594275, 0);
			if (base == null) {
				return null;
			} else {
				if (base.version < 13) {
					base.upgrade(2);
				}

				int i;
				if (null != this.vertexRedLevels) {
					for (i = 0; i < this.vertexRedLevels.length; ++i) {
						if (this.textureIndices != null && i < this.textureIndices.length) {
							base.recolor(this.vertexRedLevels[i], shadowPalette[this.textureIndices[i] & 255]);
						} else {
							base.recolor(this.vertexRedLevels[i], this.colorsAlt[i]);
						}
					}
				}

				if (this.recolorFrom != null) {
					for (i = 0; i < this.recolorFrom.length; ++i) {
						base.retexture(this.recolorFrom[i], this.recolorTo[i]);
					}
				}

				if (colorSet != null) {
					for (i = 0; i < 10; ++i) {
						for (int j = 0; j < ComponentUpdateTask.sourceColors[i].length; ++j) {
							if (colorSet.colorIndices[i] < ComponentUpdateTask.collisionGrid[i][j].length) {
								base.recolor(ComponentUpdateTask.sourceColors[i][j], ComponentUpdateTask.collisionGrid[i][j][colorSet.colorIndices[i]]);
							}
						}
					}
				}

				// Icons use flag 2048, plus the three scale bits together when any factor differs
				// from 128.
				int flags = 2048;
				boolean scaled = false;
				if (128 != this.resizeZ * 716473177 || this.contrast * -977202703 != 128 || this.shadowOffset * -631608087 != 128) {
					scaled = true;
					flags |= 7;
				}

				FrameSequence frame = renderer.createModel(base, flags, 64, this.ambient * -1422055055 + 64, this.lightIntensity * 607340141 + 768);
				// An unready frame gives null before any renderer state is changed.
				if (!frame.isReady()) {
					return null;
				} else {
					if (scaled) {
						frame.scale(this.resizeZ * 716473177, this.contrast * -977202703, this.shadowOffset * -631608087);
					}

					Sprite overlay = null;
					// The overlay is the linked definition's own icon from context.loadAndCache:
					// transformIdB and transformOpB links ask for amount 10, outline 1 and no
					// shadow, while transformIdD and transformIdE links pass on this call's
					// amount, outline and shadow.
					if (this.transformIdB * -278064569 != -1) {
						overlay = this.context.loadAndCache(renderer, secondary, -1070009353 * this.transformIdA, 10, 1, 0, true, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
						if (null == overlay) {
							return null;
						}
					} else if (-1 != 1134135909 * this.transformIdD) {
						overlay = this.context.loadAndCache(renderer, secondary, 420910213 * this.transformIdC, quantity, outlineMode, shadowColor, false, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
						if (overlay == null) {
							return null;
						}
					} else if (-1 != this.transformIdE * -1934696481) {
						overlay = this.context.loadAndCache(renderer, secondary, this.transformIdF * 1458472977, quantity, outlineMode, shadowColor, false, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
						if (overlay == null) {
							return null;
						}
					} else if (this.transformOpB * -461380869 != -1) {
						overlay = this.context.loadAndCache(renderer, secondary, 1342914715 * this.transformOpA, 10, 1, 0, true, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
						if (null == overlay) {
							return null;
						}
					}

					int modelZoom;
					// Example: a heightScale read-back of 1000 gives modelZoom 6000 when enlarged,
					// 4160 for outline mode 2 and 4000 otherwise.
					if (enlarged) {
						modelZoom = (int) (1.5D * (double) (this.heightScale * 515684437)) << 2;
					} else if (outlineMode == 2) {
						modelZoom = (int) (1.04D * (double) (this.heightScale * 515684437)) << 2;
					} else {
						modelZoom = this.heightScale * 515684437 << 2;
					}

					// The current projection is saved and put back right after the model is drawn,
					// before the 2D passes.
					Canvas2 savedProjection = renderer.getProjection();
					int originX = 16;
					int originY = 16;
					int extentX = 512;
					int extentY = 512;
					// A fresh projection and a new camera Matrix are used, so the icon's framing
					// does not depend on the scene's current view.
					Canvas2 projection = renderer.createProjection();
					projection.setPerspective((float) originX, (float) originY, (float) extentX, (float) extentY, 50.0F, 2.1474836E9F, renderer.getTarget(-138255855).getWidth(), renderer.getTarget(-577294111).getHeight());
					renderer.setProjection(projection);
					renderer.setViewport(0, 0, renderer.getTarget(-167483668).getWidth(), renderer.getTarget(-231900415).getHeight());
					renderer.setCamera(new Matrix());
					// Ambient and both sun intensities are each 0.95 plus a random amount below
					// 0.1, so two renders of the same item can differ slightly in brightness.
					renderer.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
					renderer.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);
					Matrix matrix = renderer.getModelMatrix();
					// Rotate about Z by the negated lightScale, then about Y by pitch, each
					// read-back shifted left by 3 before conversion.
					matrix.setRotation(0.0F, 0.0F, 1.0F, AngleTable.toRadians(-(819334245 * this.lightScale) << 3));
					matrix.rotate(0.0F, 1.0F, 0.0F, AngleTable.toRadians(this.pitch * -833342129 << 3));
					// X is translateX times 4; Y is the sine term of the widthScale angle times
					// modelZoom shifted right by 14, minus half the frame height, plus translateZ
					// times 4; Z is translateZ times 4 plus the matching cosine term.
					matrix.translate(561668583 * this.translateX << 2, (AngleTable.sine[-280331137 * this.widthScale << 3] * modelZoom >> 14) - frame.getHeight() / 2 + (-1438197653 * this.translateZ << 2), (this.translateZ * -1438197653 << 2) + (AngleTable.cosine[this.widthScale * -280331137 << 3] * modelZoom >> 14));
					matrix.rotate(1.0F, 0.0F, 0.0F, AngleTable.toRadians(-280331137 * this.widthScale << 3));
					// Clip to the icon area, clear it to zero and reset depth so the model lands
					// on an empty 36x32 region.
					renderer.setClip(0, 0, 36, 32);
					renderer.setDepthMode(2, 0);
					renderer.fillRect(0, 0, 36, 32, 0, 0);
					renderer.clearDepth(0, -1, 0);
					frame.render(matrix, null, 1);
					renderer.setProjection(savedProjection);
					int[] pixels = renderer.readPixels(0, 0, 36, 32);
					// Mode 1 adds one ring; mode 2 adds a second ring of colour -1 outside the
					// first, because the second pass sees the first ring as drawn.
					if (outlineMode >= 1) {
						pixels = this.outline(pixels, -16777214, -1870411672);
						if (outlineMode >= 2) {
							pixels = this.outline(pixels, -1, -893214798);
						}
					}

					// The shadow runs after the outlines, so it falls from the outline as well as
					// from the model.
					if (0 != shadowColor) {
						this.drawBorder(pixels, shadowColor, -1515194003);
					}

					// Draw order: a transformIdD or transformIdE overlay first, under the item;
					// then the item pixels; then a transformIdB or transformOpB overlay on top.
					if (this.transformIdD * 1134135909 != -1) {
						overlay.draw(0, 0);
					} else if (-1 != -1934696481 * this.transformIdE) {
						overlay.draw(0, 0);
					}

					renderer.createSprite(pixels, 0, 36, 36, 32, -1415318777).draw(0, 0);
					if (-278064569 * this.transformIdB != -1) {
						overlay.draw(0, 0);
					}

					if (-1 != this.transformOpB * -461380869) {
						overlay.draw(0, 0);
					}

					// textMode 1 draws the count for any quantity, even -1; textMode 2 draws it
					// only when quantity is not -1 and either quantity is not 1 or mode reads back
					// as 1.
					if (1 == textMode || 2 == textMode && (287656071 * this.mode == 1 || 1 != quantity) && -1 != quantity) {
						drawer.drawText(formatCount(quantity, this.context.loader, area), 0, 9, -256, -16777215, -1291793350);
					}

					// Read after the 2D draws, so overlays and text are part of the result.
					int[] result = renderer.readPixels(0, 0, 36, 32);

					// Pixels with zero RGB become 0 and all others get their top eight bits set,
					// so a black pixel in the render ends up transparent.
					for (int index = 0; index < result.length; ++index) {
						if (0 == (result[index] & 16777215)) {
							result[index] = 0;
						} else {
							result[index] |= -16777216;
						}
					}

					return result;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.o(" + ')');
		}
	}

	/**
	 * TRANSFORM copy with transformOption in menu slot 4, like copyTransformT.
	 */
	void copyTransformP(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.TRANSFORM, base, source, FontHolder.transformOption, archive, (byte) -45);
	}

	// Colours each empty pixel whose upper-left neighbour is drawn, giving a drop shadow.
	void drawBorder(int[] pixels, int color, int unused) {
		try {
			// Runs from the bottom-right backwards, so each test reads the upper-left neighbour
			// before that pixel can itself be shadowed; the shadow stays one pixel offset and
			// never chains. Row 0 and column 0 are never changed. Example: a drawn pixel at column
			// 3, row 2 shadows column 4, row 3 when that pixel is empty.
			for (int row = 31; row > 0; --row) {
				int rowStart = row * 36;

				for (int column = 35; column > 0; --column) {
					if (0 == pixels[rowStart + column] && 0 != pixels[rowStart + column - 1 - 36]) {
						pixels[column + rowStart] = color;
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.r(" + ')');
		}
	}

	/**
	 * Reports whether every model buildComposite would load for the same arguments is in the
	 * pipeline: true at once when the first id is -1, otherwise each id other than -1 is checked.
	 */
	public final boolean hasModelsInCache(boolean alternate, ModelTransform transform, int unused) {
		try {
			int firstId;
			int secondId;
			int thirdId;
			// Ids from a transform's altModelIds or modelIds win when present; otherwise the three
			// fields of the chosen set are used.
			if (alternate) {
				if (transform != null && null != transform.altModelIds) {
					firstId = transform.altModelIds[0];
					secondId = transform.altModelIds[1];
					thirdId = transform.altModelIds[2];
				} else {
					firstId = this.mapSpriteB * -223102807;
					secondId = this.mapSpriteC * 698790339;
					thirdId = this.lightDiffuse * 1955155743;
				}
			} else if (null != transform && null != transform.modelIds) {
				firstId = transform.modelIds[0];
				secondId = transform.modelIds[1];
				thirdId = transform.modelIds[2];
			} else {
				firstId = -1201635093 * this.mapSpriteA;
				secondId = this.ambientOffset * 894024453;
				thirdId = this.ambientDirection * -377126519;
			}

			if (firstId == -1) {
				return true;
			} else {
				boolean loaded = true;
				// All three checks run even after one fails, so every id is queried on each call.
				if (!this.context.pipeline.isFileLoaded(firstId, 0, 2131692705)) {
					loaded = false;
				}

				if (-1 != secondId && !this.context.pipeline.isFileLoaded(secondId, 0, 2131692705)) {
					loaded = false;
				}

				if (thirdId != -1 && !this.context.pipeline.isFileLoaded(thirdId, 0, 2131692705)) {
					loaded = false;
				}

				return loaded;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.e(" + ')');
		}
	}

	/**
	 * Loads up to three models, merges them, then offsets and recolours the result. null comes
	 * back when the first id is -1 or the first model is not loaded; the second and third loads
	 * are used directly, so they rely on the files being present, which hasModelsInCache reports
	 * using the same id choice.
	 */
	public final Model buildComposite(boolean alternate, ModelTransform transform, int unused) {
		try {
			int firstId;
			int secondId;
			int thirdId;
			if (alternate) {
				if (transform != null && null != transform.altModelIds) {
					firstId = transform.altModelIds[0];
					secondId = transform.altModelIds[1];
					thirdId = transform.altModelIds[2];
				} else {
					firstId = this.mapSpriteB * -223102807;
					secondId = this.mapSpriteC * 698790339;
					thirdId = this.lightDiffuse * 1955155743;
				}
			} else if (null != transform && null != transform.modelIds) {
				firstId = transform.modelIds[0];
				secondId = transform.modelIds[1];
				thirdId = transform.modelIds[2];
			} else {
				firstId = this.mapSpriteA * -1201635093;
				secondId = this.ambientOffset * 894024453;
				thirdId = this.ambientDirection * -377126519;
			}

			if (-1 == firstId) {
				return null;
			} else {
				Model model = Model.load(this.context.pipeline, firstId, 0);
				if (null == model) {
					return null;
				} else {
					if (model.version < 13) {
						model.upgrade(2);
					}

					// A third id is used only when a second exists: ids first, -1, third give a
					// single-model result.
					if (secondId != -1) {
						Model second = Model.load(this.context.pipeline, secondId, 0);
						if (second.version < 13) {
							second.upgrade(2);
						}

						if (-1 != thirdId) {
							Model third = Model.load(this.context.pipeline, thirdId, 0);
							if (third.version < 13) {
								third.upgrade(2);
							}

							Model[] parts = new Model[]{model, second, third};
							model = new Model(parts, 3);
						} else {
							Model[] parts = new Model[]{model, second};
							model = new Model(parts, 2);
						}
					}

					// Non-alternate builds shift by tintA, tintB, tintC and alternate builds by
					// tintE, tintD, tintF; the translate is skipped when all three are zero.
					if (!alternate && (this.tintA * -1007056887 != 0 || 0 != 1781332899 * this.tintB || 0 != -1788955093 * this.tintC)) {
						model.translate(this.tintA * -1007056887, this.tintB * 1781332899, this.tintC * -1788955093);
					}

					if (alternate && (this.tintE * -1320114819 != 0 || 0 != 1566012251 * this.tintD || 326808403 * this.tintF != 0)) {
						model.translate(this.tintE * -1320114819, this.tintD * 1566012251, this.tintF * 326808403);
					}

					int i;
					short[] colors;
					if (this.vertexRedLevels != null) {
						// A transform's recolorTo replaces colorsAlt as targets, indexed by this
						// definition's vertexRedLevels, so it must be at least that long; the same
						// holds for retextureTo below.
						if (null != transform && transform.recolorTo != null) {
							colors = transform.recolorTo;
						} else {
							colors = this.colorsAlt;
						}

						for (i = 0; i < this.vertexRedLevels.length; ++i) {
							model.recolor(this.vertexRedLevels[i], colors[i]);
						}
					}

					if (null != this.recolorFrom) {
						if (transform != null && transform.retextureTo != null) {
							colors = transform.retextureTo;
						} else {
							colors = this.recolorTo;
						}

						for (i = 0; i < this.recolorFrom.length; ++i) {
							model.retexture(this.recolorFrom[i], colors[i]);
						}
					}

					return model;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.p(" + ')');
		}
	}

	/**
	 * Example: 16711680 gives "<col=ff0000>"; a negative colour gives eight hex digits.
	 */
	static String colorTag(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	/**
	 * -1 when opcodes 142 to 146 never appeared; otherwise the slot, which stays -1 unless its
	 * opcode was decoded. index must be 0 to 5.
	 */
	public int getParamValue(int index, int unused) {
		try {
			return this.paramInts == null ? -1 : this.paramInts[index];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.n(" + ')');
		}
	}

	/**
	 * defaultValue when there is no map or no entry for key; an entry decoded as a string fails
	 * the IntNode cast, which is wrapped like other runtime failures.
	 */
	public int getIntParam(int key, int defaultValue, int unused) {
		try {
			if (this.paramMap == null) {
				return defaultValue;
			} else {
				IntNode entry = (IntNode) this.paramMap.get(key);
				if (null == entry) {
					return defaultValue;
				} else {
					return 1021883663 * entry.value;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.h(" + ')');
		}
	}

	/**
	 * defaultValue when there is no map or no entry; an entry decoded as an int fails the
	 * CacheEntry3 cast.
	 */
	public String getStringParam(int key, String defaultValue, short unused) {
		try {
			if (this.paramMap == null) {
				return defaultValue;
			} else {
				CacheEntry3 entry = (CacheEntry3) this.paramMap.get(key);
				return null == entry ? defaultValue : (String) entry.value;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.l(" + ')');
		}
	}

	/**
	 * -1 when opcodes 150 to 154 never appeared; index must be 0 to 4.
	 */
	public int getExtraValue(int index, byte unused) {
		try {
			return this.extraValues == null ? -1 : this.extraValues[index];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.a(" + ')');
		}
	}

	/**
	 * Reads opcodes until the zero terminator; decodeParam consumes each payload, so the next byte
	 * read is always the next opcode.
	 */
	@Override
	public void onFrame(ByteReader reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((short) -11119);
			if (0 == opcode) {
				return;
			}

			this.decodeParam(reader, opcode, 49135212);
		}
	}

	/**
	 * Same linking and hiding steps as onIndex, without the exception wrapping.
	 */
	@Override
	public void onClose() {
		if (-1 != this.transformIdB * -278064569) {
			this.copyDefaults((ObjectDefinition2) this.definitionLoader.lookup(-278064569 * this.transformIdB, -1513510333), (ObjectDefinition2) this.definitionLoader.lookup(this.transformIdA * -1070009353, -830636960), this.context.loader, 962075733);
		} else if (1134135909 * this.transformIdD != -1) {
			this.copyMorphI((ObjectDefinition2) this.definitionLoader.lookup(1134135909 * this.transformIdD, -2106887359), (ObjectDefinition2) this.definitionLoader.lookup(420910213 * this.transformIdC, -551167702), this.context.loader, (byte) -21);
		} else if (-1934696481 * this.transformIdE != -1) {
			this.copyMorphD((ObjectDefinition2) this.definitionLoader.lookup(this.transformIdE * -1934696481, -287351200), (ObjectDefinition2) this.definitionLoader.lookup(this.transformIdF * 1458472977, -960719127), this.context.loader, (byte) -26);
		} else if (-1 != -461380869 * this.transformOpB) {
			this.copyFromSecond((ObjectDefinition2) this.definitionLoader.lookup(this.transformOpB * -461380869, 276977359), (ObjectDefinition2) this.definitionLoader.lookup(1342914715 * this.transformOpA, -1139533335), this.context.loader, 771282145);
		}

		if (!this.context.visible && this.interactable) {
			this.stackCount = 0;
			// Unlike the constructor's clones, these are the shared context arrays, so a later
			// write into them would reach every definition using them.
			this.actions = this.context.labels;
			this.menuOptions = this.context.extraLabels;
			this.hasInteraction = false;
			this.flag = this.hasInteraction;
			this.vertexColors = null;
			if (null != this.paramMap) {
				boolean kept = false;

				for (Node2 node = this.paramMap.first(-942869473); node != null; node = this.paramMap.next(849825104)) {
					ParamType field = (ParamType) this.context.store.lookup((int) (2432536641669018133L * node.key), 212838296);
					if (field.excluded) {
						node.unlink((byte) 8);
					} else {
						kept = true;
					}
				}

				if (kept == false) {
					this.paramMap = null;
				}
			}

		}
	}

	/**
	 * buildComposite without the exception wrapping; the same id choice and null results apply.
	 */
	public final Model buildCompositeA(boolean alternate, ModelTransform transform) {
		int firstId;
		int secondId;
		int thirdId;
		if (alternate) {
			if (transform != null && null != transform.altModelIds) {
				firstId = transform.altModelIds[0];
				secondId = transform.altModelIds[1];
				thirdId = transform.altModelIds[2];
			} else {
				firstId = this.mapSpriteB * -223102807;
				secondId = this.mapSpriteC * 698790339;
				thirdId = this.lightDiffuse * 1955155743;
			}
		} else if (null != transform && null != transform.modelIds) {
			firstId = transform.modelIds[0];
			secondId = transform.modelIds[1];
			thirdId = transform.modelIds[2];
		} else {
			firstId = this.mapSpriteA * -1201635093;
			secondId = this.ambientOffset * 894024453;
			thirdId = this.ambientDirection * -377126519;
		}

		if (-1 == firstId) {
			return null;
		} else {
			Model model = Model.load(this.context.pipeline, firstId, 0);
			if (null == model) {
				return null;
			} else {
				if (model.version < 13) {
					model.upgrade(2);
				}

				if (secondId != -1) {
					Model second = Model.load(this.context.pipeline, secondId, 0);
					if (second.version < 13) {
						second.upgrade(2);
					}

					if (-1 != thirdId) {
						Model third = Model.load(this.context.pipeline, thirdId, 0);
						if (third.version < 13) {
							third.upgrade(2);
						}

						Model[] parts = new Model[]{model, second, third};
						model = new Model(parts, 3);
					} else {
						Model[] parts = new Model[]{model, second};
						model = new Model(parts, 2);
					}
				}

				// Only the set of offsets matching alternate is applied; the other set is ignored
				// for this build.
				if (!alternate && (this.tintA * -1007056887 != 0 || 0 != 1781332899 * this.tintB || 0 != -1788955093 * this.tintC)) {
					model.translate(this.tintA * -1007056887, this.tintB * 1781332899, this.tintC * -1788955093);
				}

				if (alternate && (this.tintE * -1320114819 != 0 || 0 != 1566012251 * this.tintD || 326808403 * this.tintF != 0)) {
					model.translate(this.tintE * -1320114819, this.tintD * 1566012251, this.tintF * 326808403);
				}

				int i;
				short[] colors;
				if (this.vertexRedLevels != null) {
					if (null != transform && transform.recolorTo != null) {
						colors = transform.recolorTo;
					} else {
						colors = this.colorsAlt;
					}

					for (i = 0; i < this.vertexRedLevels.length; ++i) {
						model.recolor(this.vertexRedLevels[i], colors[i]);
					}
				}

				if (null != this.recolorFrom) {
					if (transform != null && transform.retextureTo != null) {
						colors = transform.retextureTo;
					} else {
						colors = this.recolorTo;
					}

					for (i = 0; i < this.recolorFrom.length; ++i) {
						model.retexture(this.recolorFrom[i], colors[i]);
					}
				}

				return model;
			}
		}
	}

	/**
	 * Same as getExtraValue without the wrapping: -1 while extraValues is null.
	 */
	public int getExtraValueB(int index) {
		return this.extraValues == null ? -1 : this.extraValues[index];
	}

	/**
	 * Third copy of the opcode table; its layout has to stay identical to decodeParam's.
	 */
	void decodeOpcodeB(ByteReader reader, int opcode) {
		if (1 == opcode) {
			this.modelId = reader.readId((byte) 37) * 802865461;
		} else if (opcode == 2) {
			this.name = reader.readString((byte) 105);
		} else if (4 == opcode) {
			this.heightScale = reader.readUnsignedShort(1780791789) * 1219134717;
		} else if (opcode == 5) {
			this.widthScale = reader.readUnsignedShort(1780791789) * 352928639;
		} else if (opcode == 6) {
			this.pitch = reader.readUnsignedShort(1780791789) * -1307459153;
		} else if (7 == opcode) {
			this.translateX = reader.readUnsignedShort(1780791789) * -427875881;
			if (this.translateX * 561668583 > 32767) {
				this.translateX -= 567738368;
			}
		} else if (8 == opcode) {
			this.translateZ = reader.readUnsignedShort(1780791789) * 1525093443;
			if (this.translateZ * -1438197653 > 32767) {
				this.translateZ -= 339935232;
			}
		} else if (11 == opcode) {
			this.mode = -382665417;
		} else if (12 == opcode) {
			this.price = reader.readInt(1647457036) * -766621549;
		} else if (opcode == 13) {
			this.dimX = reader.readUnsignedByte((short) -16773) * 837727841;
		} else if (14 == opcode) {
			this.dimY = reader.readUnsignedByte((short) 3022) * 640678331;
		} else if (opcode == 16) {
			this.interactable = true;
		} else if (18 == opcode) {
			this.animSpeed = reader.readUnsignedShort(1780791789) * -55037153;
		} else if (opcode == 23) {
			this.mapSpriteA = reader.readId((byte) -2) * -368171069;
		} else if (24 == opcode) {
			this.ambientOffset = reader.readId((byte) -16) * 1511446989;
		} else if (25 == opcode) {
			this.mapSpriteB = reader.readId((byte) -116) * 1781033881;
		} else if (26 == opcode) {
			this.mapSpriteC = reader.readId((byte) 76) * 1504364267;
		} else if (27 == opcode) {
			this.ambientBrightness = reader.readUnsignedByte((short) -26971) * -1873612477;
		} else if (opcode >= 30 && opcode < 35) {
			// Slot index is opcode minus 30, so opcode 32 writes actions[2].
			this.actions[opcode - 30] = reader.readString((byte) -15);
		} else if (opcode >= 35 && opcode < 40) {
			this.menuOptions[opcode - 35] = reader.readString((byte) -28);
		} else if (opcode == 40) {
			int count = reader.readUnsignedByte((short) -6795);
			this.vertexRedLevels = new short[count];
			this.colorsAlt = new short[count];

			for (int i = 0; i < count; ++i) {
				this.vertexRedLevels[i] = (short) reader.readUnsignedShort(1780791789);
				this.colorsAlt[i] = (short) reader.readUnsignedShort(1780791789);
			}
		} else if (41 == opcode) {
			int count = reader.readUnsignedByte((short) -32101);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int i = 0; i < count; ++i) {
				this.recolorFrom[i] = (short) reader.readUnsignedShort(1780791789);
				this.recolorTo[i] = (short) reader.readUnsignedShort(1780791789);
			}
		} else if (42 == opcode) {
			int count = reader.readUnsignedByte((short) -16742);
			this.textureIndices = new byte[count];

			for (int i = 0; i < count; ++i) {
				this.textureIndices[i] = reader.readByte((short) 256);
			}
		} else if (opcode == 43) {
			this.containingColor = reader.readInt(1356400353) * -1055882627;
			this.hasBlend = true;
		} else if (opcode == 44) {
			// Example: mask 5 gives length 3 and the table 0, -1, 1.
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;

			for (int rest = mask; rest > 0; rest >>= 1) {
				++length;
			}

			this.bitMaskIndex = new byte[length];
			byte next = 0;

			for (int bit = 0; bit < length; ++bit) {
				if ((mask & 1 << bit) > 0) {
					this.bitMaskIndex[bit] = next;
					++next;
				} else {
					this.bitMaskIndex[bit] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;

			for (int rest = mask; rest > 0; rest >>= 1) {
				++length;
			}

			this.alphaMap = new byte[length];
			byte next = 0;

			for (int bit = 0; bit < length; ++bit) {
				if ((mask & 1 << bit) > 0) {
					this.alphaMap[bit] = next;
					++next;
				} else {
					this.alphaMap[bit] = -1;
				}
			}
		} else if (opcode == 65) {
			this.hasInteraction = true;
			this.flag = this.hasInteraction;
		} else if (78 == opcode) {
			this.ambientDirection = reader.readId((byte) 58) * 1358251193;
		} else if (opcode == 79) {
			this.lightDiffuse = reader.readId((byte) -50) * -677548833;
		} else if (opcode == 90) {
			this.clipFlags = reader.readId((byte) -6) * 636652055;
		} else if (opcode == 91) {
			this.northSpriteId = reader.readId((byte) 4) * -1789511325;
		} else if (92 == opcode) {
			this.spawnHeight = reader.readId((byte) -71) * 1127077449;
		} else if (opcode == 93) {
			this.mapSpriteD = reader.readId((byte) 11) * 842504321;
		} else if (opcode == 94) {
			this.zoom = reader.readUnsignedShort(1780791789) * -425278141;
		} else if (95 == opcode) {
			this.lightScale = reader.readUnsignedShort(1780791789) * 995607917;
		} else if (96 == opcode) {
			this.mapSceneId = reader.readUnsignedByte((short) -26652) * -1538793877;
		} else if (opcode == 97) {
			this.transformIdA = reader.readUnsignedShort(1780791789) * 1410055623;
		} else if (opcode == 98) {
			this.transformIdB = reader.readUnsignedShort(1780791789) * -1509492873;
		} else if (opcode >= 100 && opcode < 110) {
			if (null == this.altParamIds) {
				this.altParamIds = new int[10];
				this.altParamValues = new int[10];
			}

			this.altParamIds[opcode - 100] = reader.readUnsignedShort(1780791789);
			this.altParamValues[opcode - 100] = reader.readUnsignedShort(1780791789);
		} else if (opcode == 110) {
			this.resizeZ = reader.readUnsignedShort(1780791789) * -464677655;
		} else if (opcode == 111) {
			this.contrast = reader.readUnsignedShort(1780791789) * 1669054225;
		} else if (112 == opcode) {
			this.shadowOffset = reader.readUnsignedShort(1780791789) * -1526912167;
		} else if (opcode == 113) {
			this.ambient = reader.readByte((short) 256) * 160987025;
		} else if (opcode == 114) {
			this.lightIntensity = reader.readByte((short) 256) * -128810759;
		} else if (opcode == 115) {
			this.stackCount = reader.readUnsignedByte((short) -29652) * -67948453;
		} else if (121 == opcode) {
			this.transformIdC = reader.readUnsignedShort(1780791789) * -1504033715;
		} else if (opcode == 122) {
			this.transformIdD = reader.readUnsignedShort(1780791789) * 2010978157;
		} else if (opcode == 125) {
			this.tintA = (reader.readByte((short) 256) << 2) * 895256121;
			this.tintB = (reader.readByte((short) 256) << 2) * 1404899339;
			this.tintC = (reader.readByte((short) 256) << 2) * 1790859395;
		} else if (opcode == 126) {
			this.tintE = (reader.readByte((short) 256) << 2) * -363545643;
			this.tintD = (reader.readByte((short) 256) << 2) * -601652013;
			this.tintF = (reader.readByte((short) 256) << 2) * 1310329051;
		} else if (127 != opcode && opcode != 128 && opcode != 129 && opcode != 130) {
			if (opcode == 132) {
				int count = reader.readUnsignedByte((short) -11285);
				this.vertexColors = new int[count];

				for (int i = 0; i < count; ++i) {
					this.vertexColors[i] = reader.readUnsignedShort(1780791789);
				}
			} else if (opcode == 134) {
				this.colorCount = reader.readUnsignedByte((short) -25876) * 751693281;
			} else if (opcode == 139) {
				this.transformIdF = reader.readUnsignedShort(1780791789) * -1032099599;
			} else if (opcode == 140) {
				this.transformIdE = reader.readUnsignedShort(1780791789) * 712612895;
			} else if (opcode >= 142 && opcode < 147) {
				if (this.paramInts == null) {
					this.paramInts = new int[6];
					Arrays.fill(this.paramInts, -1);
				}

				this.paramInts[opcode - 142] = reader.readUnsignedShort(1780791789);
			} else if (opcode >= 150 && opcode < 155) {
				if (null == this.extraValues) {
					this.extraValues = new int[5];
					Arrays.fill(this.extraValues, -1);
				}

				this.extraValues[opcode - 150] = reader.readUnsignedShort(1780791789);
			} else if (156 != opcode) {
				if (157 == opcode) {
					this.hasFlags = true;
				} else if (161 == opcode) {
					this.transformOpA = reader.readUnsignedShort(1780791789) * -1710053997;
				} else if (opcode == 162) {
					this.transformOpB = reader.readUnsignedShort(1780791789) * -110700493;
				} else if (opcode == 163) {
					this.contourIndex = reader.readUnsignedShort(1780791789) * -1962351181;
				} else if (164 == opcode) {
					this.nameAlt = reader.readString((byte) 56);
				} else if (opcode == 165) {
					this.mode = -765330834;
				} else if (opcode == 249) {
					// The count byte sizes the map only when no earlier 249 block created it.
					int count = reader.readUnsignedByte((short) -6450);
					if (null == this.paramMap) {
						int size = Category.roundUpPow2(count, (short) 22902);
						this.paramMap = new ModelFactory2(size);
					}

					for (int i = 0; i < count; ++i) {
						boolean isString = reader.readUnsignedByte((short) 429) == 1;
						int key = reader.readMedium(-912059403);
						Node2 entry;
						if (isString) {
							entry = new CacheEntry3(reader.readString((byte) -88));
						} else {
							entry = new IntNode(reader.readInt(787366777));
						}

						this.paramMap.put(entry, key);
					}
				}
			}
		} else {
			reader.readUnsignedByte((short) -9361);
			reader.readUnsignedShort(1780791789);
		}
	}

	/**
	 * Same loop as onFrame, with runtime failures rethrown through ExceptionWrapper.send.
	 */
	@Override
	public void handleEvent(ByteReader reader, byte unused) {
		try {
			while (true) {
				int opcode = reader.readUnsignedByte((short) -14169);
				if (0 == opcode) {
					return;
				}

				this.decodeParam(reader, opcode, 230451711);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.z(" + ')');
		}
	}

	/**
	 * DEFAULT copy without the wrapping; option is passed as null because DEFAULT never reads it.
	 */
	void copyDefaultsA(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.DEFAULT, base, source, null, archive, (byte) -39);
	}

	/**
	 * Fourth copy of the opcode table; any format change must be repeated here.
	 */
	void decodeOpcodeC(ByteReader reader, int opcode) {
		if (1 == opcode) {
			this.modelId = reader.readId((byte) -6) * 802865461;
		} else if (opcode == 2) {
			this.name = reader.readString((byte) 7);
		} else if (4 == opcode) {
			this.heightScale = reader.readUnsignedShort(1780791789) * 1219134717;
		} else if (opcode == 5) {
			this.widthScale = reader.readUnsignedShort(1780791789) * 352928639;
		} else if (opcode == 6) {
			this.pitch = reader.readUnsignedShort(1780791789) * -1307459153;
		} else if (7 == opcode) {
			this.translateX = reader.readUnsignedShort(1780791789) * -427875881;
			if (this.translateX * 561668583 > 32767) {
				this.translateX -= 567738368;
			}
		} else if (8 == opcode) {
			this.translateZ = reader.readUnsignedShort(1780791789) * 1525093443;
			if (this.translateZ * -1438197653 > 32767) {
				this.translateZ -= 339935232;
			}
		} else if (11 == opcode) {
			this.mode = -382665417;
		} else if (12 == opcode) {
			this.price = reader.readInt(1927523132) * -766621549;
		} else if (opcode == 13) {
			this.dimX = reader.readUnsignedByte((short) -28766) * 837727841;
		} else if (14 == opcode) {
			this.dimY = reader.readUnsignedByte((short) -2745) * 640678331;
		} else if (opcode == 16) {
			this.interactable = true;
		} else if (18 == opcode) {
			this.animSpeed = reader.readUnsignedShort(1780791789) * -55037153;
		} else if (opcode == 23) {
			this.mapSpriteA = reader.readId((byte) 53) * -368171069;
		} else if (24 == opcode) {
			this.ambientOffset = reader.readId((byte) -26) * 1511446989;
		} else if (25 == opcode) {
			this.mapSpriteB = reader.readId((byte) -5) * 1781033881;
		} else if (26 == opcode) {
			this.mapSpriteC = reader.readId((byte) 104) * 1504364267;
		} else if (27 == opcode) {
			this.ambientBrightness = reader.readUnsignedByte((short) -12591) * -1873612477;
		} else if (opcode >= 30 && opcode < 35) {
			this.actions[opcode - 30] = reader.readString((byte) -44);
		} else if (opcode >= 35 && opcode < 40) {
			// Opcode 37 writes menuOptions[2].
			this.menuOptions[opcode - 35] = reader.readString((byte) 93);
		} else if (opcode == 40) {
			int count = reader.readUnsignedByte((short) 2342);
			this.vertexRedLevels = new short[count];
			this.colorsAlt = new short[count];

			for (int i = 0; i < count; ++i) {
				this.vertexRedLevels[i] = (short) reader.readUnsignedShort(1780791789);
				this.colorsAlt[i] = (short) reader.readUnsignedShort(1780791789);
			}
		} else if (41 == opcode) {
			int count = reader.readUnsignedByte((short) 1302);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int i = 0; i < count; ++i) {
				this.recolorFrom[i] = (short) reader.readUnsignedShort(1780791789);
				this.recolorTo[i] = (short) reader.readUnsignedShort(1780791789);
			}
		} else if (42 == opcode) {
			int count = reader.readUnsignedByte((short) -1485);
			this.textureIndices = new byte[count];

			for (int i = 0; i < count; ++i) {
				this.textureIndices[i] = reader.readByte((short) 256);
			}
		} else if (opcode == 43) {
			this.containingColor = reader.readInt(1244490124) * -1055882627;
			this.hasBlend = true;
		} else if (opcode == 44) {
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;

			for (int rest = mask; rest > 0; rest >>= 1) {
				++length;
			}

			this.bitMaskIndex = new byte[length];
			byte next = 0;

			for (int bit = 0; bit < length; ++bit) {
				if ((mask & 1 << bit) > 0) {
					this.bitMaskIndex[bit] = next;
					++next;
				} else {
					this.bitMaskIndex[bit] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = reader.readUnsignedShort(1780791789);
			int length = 0;

			for (int rest = mask; rest > 0; rest >>= 1) {
				++length;
			}

			this.alphaMap = new byte[length];
			byte next = 0;

			for (int bit = 0; bit < length; ++bit) {
				if ((mask & 1 << bit) > 0) {
					this.alphaMap[bit] = next;
					++next;
				} else {
					this.alphaMap[bit] = -1;
				}
			}
		} else if (opcode == 65) {
			this.hasInteraction = true;
			this.flag = this.hasInteraction;
		} else if (78 == opcode) {
			this.ambientDirection = reader.readId((byte) -37) * 1358251193;
		} else if (opcode == 79) {
			this.lightDiffuse = reader.readId((byte) 3) * -677548833;
		} else if (opcode == 90) {
			this.clipFlags = reader.readId((byte) -60) * 636652055;
		} else if (opcode == 91) {
			this.northSpriteId = reader.readId((byte) -72) * -1789511325;
		} else if (92 == opcode) {
			this.spawnHeight = reader.readId((byte) 36) * 1127077449;
		} else if (opcode == 93) {
			this.mapSpriteD = reader.readId((byte) 110) * 842504321;
		} else if (opcode == 94) {
			this.zoom = reader.readUnsignedShort(1780791789) * -425278141;
		} else if (95 == opcode) {
			this.lightScale = reader.readUnsignedShort(1780791789) * 995607917;
		} else if (96 == opcode) {
			this.mapSceneId = reader.readUnsignedByte((short) -25569) * -1538793877;
		} else if (opcode == 97) {
			this.transformIdA = reader.readUnsignedShort(1780791789) * 1410055623;
		} else if (opcode == 98) {
			this.transformIdB = reader.readUnsignedShort(1780791789) * -1509492873;
		} else if (opcode >= 100 && opcode < 110) {
			if (null == this.altParamIds) {
				this.altParamIds = new int[10];
				this.altParamValues = new int[10];
			}

			this.altParamIds[opcode - 100] = reader.readUnsignedShort(1780791789);
			this.altParamValues[opcode - 100] = reader.readUnsignedShort(1780791789);
		} else if (opcode == 110) {
			this.resizeZ = reader.readUnsignedShort(1780791789) * -464677655;
		} else if (opcode == 111) {
			this.contrast = reader.readUnsignedShort(1780791789) * 1669054225;
		} else if (112 == opcode) {
			this.shadowOffset = reader.readUnsignedShort(1780791789) * -1526912167;
		} else if (opcode == 113) {
			this.ambient = reader.readByte((short) 256) * 160987025;
		} else if (opcode == 114) {
			this.lightIntensity = reader.readByte((short) 256) * -128810759;
		} else if (opcode == 115) {
			this.stackCount = reader.readUnsignedByte((short) -3445) * -67948453;
		} else if (121 == opcode) {
			this.transformIdC = reader.readUnsignedShort(1780791789) * -1504033715;
		} else if (opcode == 122) {
			this.transformIdD = reader.readUnsignedShort(1780791789) * 2010978157;
		} else if (opcode == 125) {
			// The three bytes are read in the order tintA, tintB, tintC, the same order translate
			// takes them.
			this.tintA = (reader.readByte((short) 256) << 2) * 895256121;
			this.tintB = (reader.readByte((short) 256) << 2) * 1404899339;
			this.tintC = (reader.readByte((short) 256) << 2) * 1790859395;
		} else if (opcode == 126) {
			this.tintE = (reader.readByte((short) 256) << 2) * -363545643;
			this.tintD = (reader.readByte((short) 256) << 2) * -601652013;
			this.tintF = (reader.readByte((short) 256) << 2) * 1310329051;
		} else if (127 != opcode && opcode != 128 && opcode != 129 && opcode != 130) {
			if (opcode == 132) {
				int count = reader.readUnsignedByte((short) 5722);
				this.vertexColors = new int[count];

				for (int i = 0; i < count; ++i) {
					this.vertexColors[i] = reader.readUnsignedShort(1780791789);
				}
			} else if (opcode == 134) {
				this.colorCount = reader.readUnsignedByte((short) -7132) * 751693281;
			} else if (opcode == 139) {
				this.transformIdF = reader.readUnsignedShort(1780791789) * -1032099599;
			} else if (opcode == 140) {
				this.transformIdE = reader.readUnsignedShort(1780791789) * 712612895;
			} else if (opcode >= 142 && opcode < 147) {
				if (this.paramInts == null) {
					this.paramInts = new int[6];
					Arrays.fill(this.paramInts, -1);
				}

				this.paramInts[opcode - 142] = reader.readUnsignedShort(1780791789);
			} else if (opcode >= 150 && opcode < 155) {
				if (null == this.extraValues) {
					this.extraValues = new int[5];
					Arrays.fill(this.extraValues, -1);
				}

				this.extraValues[opcode - 150] = reader.readUnsignedShort(1780791789);
			} else if (156 != opcode) {
				if (157 == opcode) {
					this.hasFlags = true;
				} else if (161 == opcode) {
					this.transformOpA = reader.readUnsignedShort(1780791789) * -1710053997;
				} else if (opcode == 162) {
					this.transformOpB = reader.readUnsignedShort(1780791789) * -110700493;
				} else if (opcode == 163) {
					this.contourIndex = reader.readUnsignedShort(1780791789) * -1962351181;
				} else if (164 == opcode) {
					this.nameAlt = reader.readString((byte) -2);
				} else if (opcode == 165) {
					this.mode = -765330834;
				} else if (opcode == 249) {
					int count = reader.readUnsignedByte((short) 1093);
					if (null == this.paramMap) {
						int size = Category.roundUpPow2(count, (short) 9505);
						this.paramMap = new ModelFactory2(size);
					}

					for (int i = 0; i < count; ++i) {
						boolean isString = reader.readUnsignedByte((short) -371) == 1;
						int key = reader.readMedium(416327489);
						Node2 entry;
						if (isString) {
							entry = new CacheEntry3(reader.readString((byte) -12));
						} else {
							entry = new IntNode(reader.readInt(830445880));
						}

						this.paramMap.put(entry, key);
					}
				}
			}
		} else {
			// Payload of 127 to 130, read and dropped.
			reader.readUnsignedByte((short) 7079);
			reader.readUnsignedShort(1780791789);
		}
	}

	/**
	 * DEFAULT copy, option null.
	 */
	void copyDefaultsC(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.DEFAULT, base, source, null, archive, (byte) -31);
	}

	/**
	 * DEFAULT copy, option null.
	 */
	void copyDefaultsD(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.DEFAULT, base, source, null, archive, (byte) -100);
	}

	/**
	 * Same one-pixel outline as outline, without the wrapping; returns a new 1152-entry array and
	 * leaves pixels unchanged.
	 */
	int[] addOutlineA(int[] pixels, int color) {
		int[] result = new int[1152];
		int index = 0;

		for (int row = 0; row < 32; ++row) {
			for (int column = 0; column < 36; ++column) {
				int pixel = pixels[index];
				if (pixel == 0) {
					if (column > 0 && pixels[index - 1] != 0) {
						pixel = color;
					} else if (row > 0 && pixels[index - 36] != 0) {
						pixel = color;
					} else if (column < 35 && pixels[index + 1] != 0) {
						pixel = color;
					} else if (row < 31 && pixels[index + 36] != 0) {
						pixel = color;
					}
				}

				result[index++] = pixel;
			}
		}

		return result;
	}

	/**
	 * MORPH copy with morphOption in menu slot 4.
	 */
	void copyMorphA(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.MORPH, base, source, FontHolder.morphOption, archive, (byte) -99);
	}

	/**
	 * MORPH copy with morphOption in menu slot 4.
	 */
	void copyMorphB(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.MORPH, base, source, FontHolder.morphOption, archive, (byte) -53);
	}

	/**
	 * MORPH copy with morphOption in menu slot 4.
	 */
	void copyMorphC(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.MORPH, base, source, FontHolder.morphOption, archive, (byte) -90);
	}

	/**
	 * Same result as getParamValue, without the wrapping.
	 */
	public int getArgValue(int index) {
		return this.paramInts == null ? -1 : this.paramInts[index];
	}

	/**
	 * getParamValue under the name the ground-item menu (GameOverlay) calls for each of its six options: the cursor of
	 * ground option 0 to 4 (opcodes 142 to 146), -1 for none; slot 5, the examine option, stays -1. The six-slot array
	 * is the one the six ground options (actions, 30 to 34 and examine) need, where the inventory cursors (opcodes 150
	 * to 154) have five.
	 */
	public int getGroundActionCursor(int option, int unused) {
		return getParamValue(option, unused);
	}

	/**
	 * Same selection as variantFor: last matching threshold's definition, else this one.
	 */
	public ObjectDefinition2 selectVariant(int amount) {
		if (null != this.altParamIds && amount > 1) {
			int variantId = -1;

			for (int i = 0; i < 10; ++i) {
				if (amount >= this.altParamValues[i] && 0 != this.altParamValues[i]) {
					variantId = this.altParamIds[i];
				}
			}

			if (variantId != -1) {
				return (ObjectDefinition2) this.definitionLoader.lookup(variantId, -1332845734);
			}
		}

		return this;
	}

	/**
	 * SECONDARY copy with secondaryOption, like copyFromSecond.
	 */
	void copyTransformS(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.SECONDARY, base, source, FontHolder.secondaryOption, archive, (byte) -112);
	}

	/**
	 * buildModel without the exception wrapping; a selected variant is still built through the
	 * wrapped buildModel.
	 */
	public final FrameSequence buildModelB(BaseRenderer renderer, int flags, int amount, ModelColorSet colorSet, Animator animator, int hue, int saturation, int lightness, int tintAmount) {
		if (null != this.altParamIds && amount > 1) {
			int variantId = -1;

			for (int i = 0; i < 10; ++i) {
				if (amount >= this.altParamValues[i] && 0 != this.altParamValues[i]) {
					variantId = this.altParamIds[i];
				}
			}

			if (variantId != -1) {
				return ((ObjectDefinition2) this.definitionLoader.lookup(variantId, 424107011)).buildModel(renderer, flags, 1, colorSet, animator, hue, saturation, lightness, tintAmount, -233817314);
			}
		}

		int cacheFlags = flags;
		if (animator != null) {
			cacheFlags = flags | animator.collectFlagsChecked((byte) -33);
		}

		FrameSequence model;
		synchronized (this.context.primaryCache) {
			model = (FrameSequence) this.context.primaryCache.get(this.cacheKey * 550060749 | renderer.slotIndex * 792928775 << 29);
		}

		if (model == null || 0 != renderer.missingFlags(model.getFlags(), cacheFlags)) {
			if (null != model) {
				cacheFlags = renderer.mergeFlags(cacheFlags, model.getFlags());
			}

			int buildFlags = cacheFlags;
			if (this.recolorFrom != null) {
				buildFlags = cacheFlags | 32768;
			}

			if (this.vertexRedLevels != null || colorSet != null) {
				buildFlags |= 16384;
			}

			if (716473177 * this.resizeZ != 128) {
				buildFlags |= 1;
			}

			if (this.contrast * -977202703 != 128) {
				buildFlags |= 2;
			}

			if (this.shadowOffset * -631608087 != 128) {
				buildFlags |= 4;
			}

			Model base = Model.load(this.context.pipeline, this.modelId * -358594275, 0);
			if (base == null) {
				return null;
			}

			if (base.version < 13) {
				base.upgrade(2);
			}

			model = renderer.createModel(base, buildFlags, this.context.sequence * 1759596717, this.ambient * -1422055055 + 64, this.lightIntensity * 607340141 + 850);
			if (this.resizeZ * 716473177 != 128 || 128 != -977202703 * this.contrast || 128 != this.shadowOffset * -631608087) {
				model.scale(this.resizeZ * 716473177, this.contrast * -977202703, this.shadowOffset * -631608087);
			}

			int i;
			if (this.vertexRedLevels != null) {
				for (i = 0; i < this.vertexRedLevels.length; ++i) {
					if (this.textureIndices != null && i < this.textureIndices.length) {
						model.recolor(this.vertexRedLevels[i], shadowPalette[this.textureIndices[i] & 255]);
					} else {
						model.recolor(this.vertexRedLevels[i], this.colorsAlt[i]);
					}
				}
			}

			if (this.recolorFrom != null) {
				for (i = 0; i < this.recolorFrom.length; ++i) {
					model.retexture(this.recolorFrom[i], this.recolorTo[i]);
				}
			}

			if (colorSet != null) {
				for (i = 0; i < 10; ++i) {
					for (int j = 0; j < ComponentUpdateTask.sourceColors[i].length; ++j) {
						if (colorSet.colorIndices[i] < ComponentUpdateTask.collisionGrid[i][j].length) {
							model.recolor(ComponentUpdateTask.sourceColors[i][j], ComponentUpdateTask.collisionGrid[i][j][colorSet.colorIndices[i]]);
						}
					}
				}
			}

			model.setFlags(cacheFlags);
			synchronized (this.context.primaryCache) {
				this.context.primaryCache.put(model, this.cacheKey * 550060749 | renderer.slotIndex * 792928775 << 29);
			}
		}

		// Copy before animating or tinting so the cached model stays unchanged.
		if (null != animator || tintAmount != 0) {
			model = model.copy((byte) 1, cacheFlags, true);
			if (animator != null) {
				animator.draw(model, 0, -1681256201);
			}

			if (tintAmount != 0) {
				model.tint(hue, saturation, lightness, tintAmount);
			}
		}

		model.setFlags(flags);
		return model;
	}

	/**
	 * Another buildModel without the wrapping; behaviour, caching and the variant hand-off are the
	 * same.
	 */
	public final FrameSequence buildModelC(BaseRenderer renderer, int flags, int amount, ModelColorSet colorSet, Animator animator, int hue, int saturation, int lightness, int tintAmount) {
		if (null != this.altParamIds && amount > 1) {
			int variantId = -1;

			for (int i = 0; i < 10; ++i) {
				if (amount >= this.altParamValues[i] && 0 != this.altParamValues[i]) {
					variantId = this.altParamIds[i];
				}
			}

			if (variantId != -1) {
				return ((ObjectDefinition2) this.definitionLoader.lookup(variantId, -1647165391)).buildModel(renderer, flags, 1, colorSet, animator, hue, saturation, lightness, tintAmount, -351016155);
			}
		}

		int cacheFlags = flags;
		if (animator != null) {
			cacheFlags = flags | animator.collectFlagsChecked((byte) -86);
		}

		FrameSequence model;
		synchronized (this.context.primaryCache) {
			model = (FrameSequence) this.context.primaryCache.get(this.cacheKey * 550060749 | renderer.slotIndex * 792928775 << 29);
		}

		// A cache hit is reused only when renderer.missingFlags reports nothing missing.
		if (model == null || 0 != renderer.missingFlags(model.getFlags(), cacheFlags)) {
			if (null != model) {
				cacheFlags = renderer.mergeFlags(cacheFlags, model.getFlags());
			}

			int buildFlags = cacheFlags;
			if (this.recolorFrom != null) {
				buildFlags = cacheFlags | 32768;
			}

			if (this.vertexRedLevels != null || colorSet != null) {
				buildFlags |= 16384;
			}

			if (716473177 * this.resizeZ != 128) {
				buildFlags |= 1;
			}

			if (this.contrast * -977202703 != 128) {
				buildFlags |= 2;
			}

			if (this.shadowOffset * -631608087 != 128) {
				buildFlags |= 4;
			}

			Model base = Model.load(this.context.pipeline, this.modelId * -358594275, 0);
			if (base == null) {
				return null;
			}

			if (base.version < 13) {
				base.upgrade(2);
			}

			model = renderer.createModel(base, buildFlags, this.context.sequence * 1759596717, this.ambient * -1422055055 + 64, this.lightIntensity * 607340141 + 850);
			if (this.resizeZ * 716473177 != 128 || 128 != -977202703 * this.contrast || 128 != this.shadowOffset * -631608087) {
				model.scale(this.resizeZ * 716473177, this.contrast * -977202703, this.shadowOffset * -631608087);
			}

			int i;
			if (this.vertexRedLevels != null) {
				for (i = 0; i < this.vertexRedLevels.length; ++i) {
					if (this.textureIndices != null && i < this.textureIndices.length) {
						model.recolor(this.vertexRedLevels[i], shadowPalette[this.textureIndices[i] & 255]);
					} else {
						model.recolor(this.vertexRedLevels[i], this.colorsAlt[i]);
					}
				}
			}

			if (this.recolorFrom != null) {
				for (i = 0; i < this.recolorFrom.length; ++i) {
					model.retexture(this.recolorFrom[i], this.recolorTo[i]);
				}
			}

			if (colorSet != null) {
				for (i = 0; i < 10; ++i) {
					for (int j = 0; j < ComponentUpdateTask.sourceColors[i].length; ++j) {
						if (colorSet.colorIndices[i] < ComponentUpdateTask.collisionGrid[i][j].length) {
							model.recolor(ComponentUpdateTask.sourceColors[i][j], ComponentUpdateTask.collisionGrid[i][j][colorSet.colorIndices[i]]);
						}
					}
				}
			}

			model.setFlags(cacheFlags);
			synchronized (this.context.primaryCache) {
				this.context.primaryCache.put(model, this.cacheKey * 550060749 | renderer.slotIndex * 792928775 << 29);
			}
		}

		if (null != animator || tintAmount != 0) {
			model = model.copy((byte) 1, cacheFlags, true);
			if (animator != null) {
				animator.draw(model, 0, -984317210);
			}

			if (tintAmount != 0) {
				model.tint(hue, saturation, lightness, tintAmount);
			}
		}

		model.setFlags(flags);
		return model;
	}

	/**
	 * Same variant selection as variantFor.
	 */
	public ObjectDefinition2 selectVariantB(int amount) {
		if (null != this.altParamIds && amount > 1) {
			int variantId = -1;

			for (int i = 0; i < 10; ++i) {
				if (amount >= this.altParamValues[i] && 0 != this.altParamValues[i]) {
					variantId = this.altParamIds[i];
				}
			}

			if (variantId != -1) {
				return (ObjectDefinition2) this.definitionLoader.lookup(variantId, -411642120);
			}
		}

		return this;
	}

	/**
	 * Same variant selection as variantFor.
	 */
	public ObjectDefinition2 selectVariantC(int amount) {
		if (null != this.altParamIds && amount > 1) {
			int variantId = -1;

			for (int i = 0; i < 10; ++i) {
				if (amount >= this.altParamValues[i] && 0 != this.altParamValues[i]) {
					variantId = this.altParamIds[i];
				}
			}

			if (variantId != -1) {
				return (ObjectDefinition2) this.definitionLoader.lookup(variantId, 330890020);
			}
		}

		return this;
	}

	/**
	 * Same lookup as getStringParam without the wrapping.
	 */
	public String getStringParamOr(int key, String defaultValue) {
		if (this.paramMap == null) {
			return defaultValue;
		} else {
			CacheEntry3 entry = (CacheEntry3) this.paramMap.get(key);
			return null == entry ? defaultValue : (String) entry.value;
		}
	}

	/**
	 * Returns the 36x32 icon pixels exactly as renderIcon does, without the exception wrapping;
	 * null again means the model or an overlay is not ready.
	 */
	int[] buildCompositeCheck(BaseRenderer renderer, BaseRenderer secondary, int quantity, int outlineMode, int shadowColor, boolean enlarged, int textMode, WidgetDrawer drawer, ModelColorSet colorSet, AreaDefinition area) {
		Model base = Model.load(this.context.pipeline, this.modelId * -358594275, 0);
		if (base == null) {
			return null;
		} else {
			if (base.version < 13) {
				base.upgrade(2);
			}

			int i;
			if (null != this.vertexRedLevels) {
				for (i = 0; i < this.vertexRedLevels.length; ++i) {
					if (this.textureIndices != null && i < this.textureIndices.length) {
						base.recolor(this.vertexRedLevels[i], shadowPalette[this.textureIndices[i] & 255]);
					} else {
						base.recolor(this.vertexRedLevels[i], this.colorsAlt[i]);
					}
				}
			}

			if (this.recolorFrom != null) {
				for (i = 0; i < this.recolorFrom.length; ++i) {
					base.retexture(this.recolorFrom[i], this.recolorTo[i]);
				}
			}

			if (colorSet != null) {
				for (i = 0; i < 10; ++i) {
					for (int j = 0; j < ComponentUpdateTask.sourceColors[i].length; ++j) {
						if (colorSet.colorIndices[i] < ComponentUpdateTask.collisionGrid[i][j].length) {
							base.recolor(ComponentUpdateTask.sourceColors[i][j], ComponentUpdateTask.collisionGrid[i][j][colorSet.colorIndices[i]]);
						}
					}
				}
			}

			int flags = 2048;
			boolean scaled = false;
			if (128 != this.resizeZ * 716473177 || this.contrast * -977202703 != 128 || this.shadowOffset * -631608087 != 128) {
				scaled = true;
				flags |= 7;
			}

			FrameSequence frame = renderer.createModel(base, flags, 64, this.ambient * -1422055055 + 64, this.lightIntensity * 607340141 + 768);
			if (!frame.isReady()) {
				return null;
			} else {
				if (scaled) {
					frame.scale(this.resizeZ * 716473177, this.contrast * -977202703, this.shadowOffset * -631608087);
				}

				Sprite overlay = null;
				if (this.transformIdB * -278064569 != -1) {
					overlay = this.context.loadAndCache(renderer, secondary, -1070009353 * this.transformIdA, 10, 1, 0, true, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
					if (null == overlay) {
						return null;
					}
				} else if (-1 != 1134135909 * this.transformIdD) {
					overlay = this.context.loadAndCache(renderer, secondary, 420910213 * this.transformIdC, quantity, outlineMode, shadowColor, false, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
					if (overlay == null) {
						return null;
					}
				} else if (-1 != this.transformIdE * -1934696481) {
					overlay = this.context.loadAndCache(renderer, secondary, this.transformIdF * 1458472977, quantity, outlineMode, shadowColor, false, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
					if (overlay == null) {
						return null;
					}
				} else if (this.transformOpB * -461380869 != -1) {
					overlay = this.context.loadAndCache(renderer, secondary, 1342914715 * this.transformOpA, 10, 1, 0, true, true, 0, drawer, colorSet, area, this.definitionLoader, (short) 8192);
					if (null == overlay) {
						return null;
					}
				}

				int modelZoom;
				if (enlarged) {
					modelZoom = (int) (1.5D * (double) (this.heightScale * 515684437)) << 2;
				} else if (outlineMode == 2) {
					modelZoom = (int) (1.04D * (double) (this.heightScale * 515684437)) << 2;
				} else {
					modelZoom = this.heightScale * 515684437 << 2;
				}

				Canvas2 savedProjection = renderer.getProjection();
				int originX = 16;
				int originY = 16;
				int extentX = 512;
				int extentY = 512;
				Canvas2 projection = renderer.createProjection();
				projection.setPerspective((float) originX, (float) originY, (float) extentX, (float) extentY, 50.0F, 2.1474836E9F, renderer.getTarget(-558288880).getWidth(), renderer.getTarget(-1546090288).getHeight());
				renderer.setProjection(projection);
				renderer.setViewport(0, 0, renderer.getTarget(-1471460821).getWidth(), renderer.getTarget(506417809).getHeight());
				renderer.setCamera(new Matrix());
				renderer.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
				renderer.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);
				Matrix matrix = renderer.getModelMatrix();
				matrix.setRotation(0.0F, 0.0F, 1.0F, AngleTable.toRadians(-(819334245 * this.lightScale) << 3));
				matrix.rotate(0.0F, 1.0F, 0.0F, AngleTable.toRadians(this.pitch * -833342129 << 3));
				matrix.translate(561668583 * this.translateX << 2, (AngleTable.sine[-280331137 * this.widthScale << 3] * modelZoom >> 14) - frame.getHeight() / 2 + (-1438197653 * this.translateZ << 2), (this.translateZ * -1438197653 << 2) + (AngleTable.cosine[this.widthScale * -280331137 << 3] * modelZoom >> 14));
				matrix.rotate(1.0F, 0.0F, 0.0F, AngleTable.toRadians(-280331137 * this.widthScale << 3));
				renderer.setClip(0, 0, 36, 32);
				renderer.setDepthMode(2, 0);
				renderer.fillRect(0, 0, 36, 32, 0, 0);
				renderer.clearDepth(0, -1, 0);
				frame.render(matrix, null, 1);
				renderer.setProjection(savedProjection);
				int[] pixels = renderer.readPixels(0, 0, 36, 32);
				if (outlineMode >= 1) {
					// Two passes chain: the second ring is built from the first pass's output.
					pixels = this.outline(pixels, -16777214, -1427187486);
					if (outlineMode >= 2) {
						pixels = this.outline(pixels, -1, -858059692);
					}
				}

				if (0 != shadowColor) {
					this.drawBorder(pixels, shadowColor, 1584589883);
				}

				if (this.transformIdD * 1134135909 != -1) {
					overlay.draw(0, 0);
				} else if (-1 != -1934696481 * this.transformIdE) {
					overlay.draw(0, 0);
				}

				renderer.createSprite(pixels, 0, 36, 36, 32, -773926558).draw(0, 0);
				if (-278064569 * this.transformIdB != -1) {
					overlay.draw(0, 0);
				}

				if (-1 != this.transformOpB * -461380869) {
					overlay.draw(0, 0);
				}

				// && binds tighter than ||, so the quantity test belongs to the textMode 2 branch
				// only.
				if (1 == textMode || 2 == textMode && (287656071 * this.mode == 1 || 1 != quantity) && -1 != quantity) {
					drawer.drawText(formatCount(quantity, this.context.loader, area), 0, 9, -256, -16777215, -1022217239);
				}

				int[] result = renderer.readPixels(0, 0, 36, 32);

				for (int index = 0; index < result.length; ++index) {
					if (0 == (result[index] & 16777215)) {
						result[index] = 0;
					} else {
						result[index] |= -16777216;
					}
				}

				return result;
			}
		}
	}

	/**
	 * Same check as hasModelsInCache without the wrapping.
	 */
	public final boolean hasModelsFlagged(boolean alternate, ModelTransform transform) {
		int firstId;
		int secondId;
		int thirdId;
		if (alternate) {
			if (transform != null && null != transform.altModelIds) {
				firstId = transform.altModelIds[0];
				secondId = transform.altModelIds[1];
				thirdId = transform.altModelIds[2];
			} else {
				firstId = this.mapSpriteB * -223102807;
				secondId = this.mapSpriteC * 698790339;
				thirdId = this.lightDiffuse * 1955155743;
			}
		} else if (null != transform && null != transform.modelIds) {
			firstId = transform.modelIds[0];
			secondId = transform.modelIds[1];
			thirdId = transform.modelIds[2];
		} else {
			firstId = -1201635093 * this.mapSpriteA;
			secondId = this.ambientOffset * 894024453;
			thirdId = this.ambientDirection * -377126519;
		}

		if (firstId == -1) {
			return true;
		} else {
			boolean loaded = true;
			if (!this.context.pipeline.isFileLoaded(firstId, 0, 2131692705)) {
				loaded = false;
			}

			if (-1 != secondId && !this.context.pipeline.isFileLoaded(secondId, 0, 2131692705)) {
				loaded = false;
			}

			if (thirdId != -1 && !this.context.pipeline.isFileLoaded(thirdId, 0, 2131692705)) {
				loaded = false;
			}

			return loaded;
		}
	}

	/**
	 * Same one-pixel outline as outline.
	 */
	int[] addOutlineB(int[] pixels, int color) {
		int[] result = new int[1152];
		int index = 0;

		for (int row = 0; row < 32; ++row) {
			for (int column = 0; column < 36; ++column) {
				int pixel = pixels[index];
				if (pixel == 0) {
					if (column > 0 && pixels[index - 1] != 0) {
						pixel = color;
					} else if (row > 0 && pixels[index - 36] != 0) {
						pixel = color;
					} else if (column < 35 && pixels[index + 1] != 0) {
						pixel = color;
					} else if (row < 31 && pixels[index + 36] != 0) {
						pixel = color;
					}
				}

				result[index++] = pixel;
			}
		}

		return result;
	}

	/**
	 * Same one-pixel outline as outline.
	 */
	int[] addOutlineC(int[] pixels, int color) {
		int[] result = new int[1152];
		int index = 0;

		for (int row = 0; row < 32; ++row) {
			for (int column = 0; column < 36; ++column) {
				int pixel = pixels[index];
				if (pixel == 0) {
					if (column > 0 && pixels[index - 1] != 0) {
						pixel = color;
					} else if (row > 0 && pixels[index - 36] != 0) {
						pixel = color;
					} else if (column < 35 && pixels[index + 1] != 0) {
						pixel = color;
					} else if (row < 31 && pixels[index + 36] != 0) {
						pixel = color;
					}
				}

				result[index++] = pixel;
			}
		}

		return result;
	}

	// Formats a stack amount, abbreviating thousands and millions.
	static String formatCount(int amount, Archive archive, AreaDefinition colors) {
		// Below 100000 the full amount in the colour from colors.animSpeed; below 10000000 whole
		// thousands plus the thousands suffix in the colors.animDelay colour; otherwise whole
		// millions plus the millions suffix in the colors.animPhase colour. Example: 250000 gives
		// 250 with the thousands suffix, 12345678 gives 12 with the millions suffix; negative
		// amounts take the first branch.
		return amount < 100000 ? colorTag(190971341 * colors.animSpeed) + amount + closeColorTag : (amount < 10000000 ? colorTag(-862487073 * colors.animDelay) + amount / 1000 + FontHolder.thousandsSuffix.get(archive, 1862180535) + closeColorTag : colorTag(colors.animPhase * -2024085589) + amount / 1000000 + FontHolder.millionsSuffix.get(archive, -1332369420) + closeColorTag);
	}

	/**
	 * Same formatting as formatCount.
	 */
	static String formatCountB(int amount, Archive archive, AreaDefinition colors) {
		return amount < 100000 ? colorTag(190971341 * colors.animSpeed) + amount + closeColorTag : (amount < 10000000 ? colorTag(-862487073 * colors.animDelay) + amount / 1000 + FontHolder.thousandsSuffix.get(archive, 1414254493) + closeColorTag : colorTag(colors.animPhase * -2024085589) + amount / 1000000 + FontHolder.millionsSuffix.get(archive, 921086835) + closeColorTag);
	}

	/**
	 * Same tag as colorTag.
	 */
	static String colorTagHex(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	/**
	 * Same lookup as getIntParam without the wrapping.
	 */
	public int getIntParamOr(int key, int defaultValue) {
		if (this.paramMap == null) {
			return defaultValue;
		} else {
			IntNode entry = (IntNode) this.paramMap.get(key);
			return null == entry ? defaultValue : 1021883663 * entry.value;
		}
	}

	/**
	 * Despite the name this is a TRANSFORM copy with transformOption in menu slot 4; onIndex and
	 * onClose call it for transformIdE.
	 */
	void copyMorphD(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive, byte unused) {
		try {
			this.copyFromParts(CopyMode.TRANSFORM, base, source, FontHolder.transformOption, archive, (byte) -54);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.x(" + ')');
		}
	}

	/**
	 * Same as buildComposite without the wrapping.
	 */
	public final Model buildCompositeB(boolean alternate, ModelTransform transform) {
		int firstId;
		int secondId;
		int thirdId;
		if (alternate) {
			if (transform != null && null != transform.altModelIds) {
				firstId = transform.altModelIds[0];
				secondId = transform.altModelIds[1];
				thirdId = transform.altModelIds[2];
			} else {
				firstId = this.mapSpriteB * -223102807;
				secondId = this.mapSpriteC * 698790339;
				thirdId = this.lightDiffuse * 1955155743;
			}
		} else if (null != transform && null != transform.modelIds) {
			firstId = transform.modelIds[0];
			secondId = transform.modelIds[1];
			thirdId = transform.modelIds[2];
		} else {
			firstId = this.mapSpriteA * -1201635093;
			secondId = this.ambientOffset * 894024453;
			thirdId = this.ambientDirection * -377126519;
		}

		if (-1 == firstId) {
			return null;
		} else {
			Model model = Model.load(this.context.pipeline, firstId, 0);
			if (null == model) {
				return null;
			} else {
				if (model.version < 13) {
					model.upgrade(2);
				}

				if (secondId != -1) {
					Model second = Model.load(this.context.pipeline, secondId, 0);
					if (second.version < 13) {
						second.upgrade(2);
					}

					if (-1 != thirdId) {
						Model third = Model.load(this.context.pipeline, thirdId, 0);
						if (third.version < 13) {
							third.upgrade(2);
						}

						Model[] parts = new Model[]{model, second, third};
						model = new Model(parts, 3);
					} else {
						Model[] parts = new Model[]{model, second};
						model = new Model(parts, 2);
					}
				}

				if (!alternate && (this.tintA * -1007056887 != 0 || 0 != 1781332899 * this.tintB || 0 != -1788955093 * this.tintC)) {
					model.translate(this.tintA * -1007056887, this.tintB * 1781332899, this.tintC * -1788955093);
				}

				if (alternate && (this.tintE * -1320114819 != 0 || 0 != 1566012251 * this.tintD || 326808403 * this.tintF != 0)) {
					model.translate(this.tintE * -1320114819, this.tintD * 1566012251, this.tintF * 326808403);
				}

				int i;
				short[] colors;
				if (this.vertexRedLevels != null) {
					if (null != transform && transform.recolorTo != null) {
						colors = transform.recolorTo;
					} else {
						colors = this.colorsAlt;
					}

					for (i = 0; i < this.vertexRedLevels.length; ++i) {
						model.recolor(this.vertexRedLevels[i], colors[i]);
					}
				}

				if (null != this.recolorFrom) {
					if (transform != null && transform.retextureTo != null) {
						colors = transform.retextureTo;
					} else {
						colors = this.recolorTo;
					}

					for (i = 0; i < this.recolorFrom.length; ++i) {
						model.retexture(this.recolorFrom[i], colors[i]);
					}
				}

				return model;
			}
		}
	}

	/**
	 * The copyFromParts steps without the exception wrapping; the same base and source rules and
	 * shared arrays apply.
	 */
	void copyParts(CopyMode copyMode, ObjectDefinition2 base, ObjectDefinition2 source, FontHolder option, Archive archive) {
		this.modelId = base.modelId * 1;
		this.heightScale = base.heightScale * 1;
		this.widthScale = base.widthScale * 1;
		this.pitch = 1 * base.pitch;
		this.lightScale = 1 * base.lightScale;
		this.translateX = base.translateX * 1;
		this.translateZ = base.translateZ * 1;
		ObjectDefinition2 colorSource = CopyMode.DEFAULT == copyMode ? base : source;
		this.vertexRedLevels = colorSource.vertexRedLevels;
		this.colorsAlt = colorSource.colorsAlt;
		this.textureIndices = colorSource.textureIndices;
		this.recolorFrom = colorSource.recolorFrom;
		this.recolorTo = colorSource.recolorTo;
		this.name = source.name;
		this.interactable = source.interactable;
		if (CopyMode.DEFAULT == copyMode) {
			this.price = 1 * source.price;
			this.mode = -382665417;
		} else if (copyMode == CopyMode.SECONDARY) {
			this.name = source.nameAlt;
			// A source contourIndex reading back as zero throws ArithmeticException here.
			this.price = ((int) Math.floor(-1937631845 * source.price / (source.contourIndex * -406564485))) * -766621549;
			this.mode = -382665417;
			this.hasInteraction = source.hasInteraction;
			this.flag = this.hasInteraction;
			this.zoom = 1 * base.zoom;
			this.paramInts = base.paramInts;
			this.extraValues = base.extraValues;
			this.menuOptions = new String[5];
			this.menuOptions[0] = FontHolder.firstOption.get(archive, -91380230);
			this.menuOptions[4] = option.get(archive, 236347496);
		} else {
			this.price = 0;
			this.mode = source.mode * 1;
			this.dimX = 1 * source.dimX;
			this.dimY = 1 * source.dimY;
			this.ambientBrightness = 1 * source.ambientBrightness;
			this.mapSpriteA = 1 * source.mapSpriteA;
			this.ambientOffset = 1 * source.ambientOffset;
			this.ambientDirection = source.ambientDirection * 1;
			this.mapSpriteB = source.mapSpriteB * 1;
			this.mapSpriteC = 1 * source.mapSpriteC;
			this.lightDiffuse = 1 * source.lightDiffuse;
			this.tintA = source.tintA * 1;
			this.tintE = source.tintE * 1;
			this.tintB = 1 * source.tintB;
			this.tintD = source.tintD * 1;
			this.tintC = 1 * source.tintC;
			this.tintF = source.tintF * 1;
			this.clipFlags = source.clipFlags * 1;
			this.spawnHeight = 1 * source.spawnHeight;
			this.northSpriteId = 1 * source.northSpriteId;
			this.mapSpriteD = 1 * source.mapSpriteD;
			this.zoom = source.zoom * 1;
			this.stackCount = 1 * source.stackCount;
			this.actions = source.actions;
			this.paramMap = source.paramMap;
			this.menuOptions = new String[5];
			if (source.menuOptions != null) {
				for (int i = 0; i < 4; ++i) {
					this.menuOptions[i] = source.menuOptions[i];
				}
			}

			this.menuOptions[4] = option.get(archive, -1147052265);
		}
	}

	/**
	 * Two-id check: ids from the transform's altPairIds or pairIds, else northSpriteId and
	 * mapSpriteD for alternate or clipFlags and spawnHeight otherwise; true at once when the first
	 * id is -1.
	 */
	public final boolean hasFlagModels(boolean alternate, ModelTransform transform) {
		int firstId;
		int secondId;
		if (alternate) {
			if (null != transform && transform.altPairIds != null) {
				firstId = transform.altPairIds[0];
				secondId = transform.altPairIds[1];
			} else {
				firstId = this.northSpriteId * -278065077;
				secondId = this.mapSpriteD * -1384077439;
			}
		} else if (transform != null && null != transform.pairIds) {
			firstId = transform.pairIds[0];
			secondId = transform.pairIds[1];
		} else {
			firstId = this.clipFlags * 152653223;
			secondId = this.spawnHeight * -1194722311;
		}

		if (firstId == -1) {
			return true;
		} else {
			boolean loaded = true;
			if (!this.context.pipeline.isFileLoaded(firstId, 0, 2131692705)) {
				loaded = false;
			}

			if (secondId != -1 && !this.context.pipeline.isFileLoaded(secondId, 0, 2131692705)) {
				loaded = false;
			}

			return loaded;
		}
	}

	/**
	 * hasFlagModels with runtime failures wrapped.
	 */
	public final boolean hasFlagModelsChecked(boolean alternate, ModelTransform transform, int unused) {
		try {
			int firstId;
			int secondId;
			if (alternate) {
				if (null != transform && transform.altPairIds != null) {
					firstId = transform.altPairIds[0];
					secondId = transform.altPairIds[1];
				} else {
					firstId = this.northSpriteId * -278065077;
					secondId = this.mapSpriteD * -1384077439;
				}
			} else if (transform != null && null != transform.pairIds) {
				firstId = transform.pairIds[0];
				secondId = transform.pairIds[1];
			} else {
				firstId = this.clipFlags * 152653223;
				secondId = this.spawnHeight * -1194722311;
			}

			if (firstId == -1) {
				return true;
			} else {
				boolean loaded = true;
				if (!this.context.pipeline.isFileLoaded(firstId, 0, 2131692705)) {
					loaded = false;
				}

				if (secondId != -1 && !this.context.pipeline.isFileLoaded(secondId, 0, 2131692705)) {
					loaded = false;
				}

				return loaded;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.v(" + ')');
		}
	}

	/**
	 * MORPH copy with morphOption in menu slot 4.
	 */
	void copyMorphE(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.MORPH, base, source, FontHolder.morphOption, archive, (byte) -125);
	}

	/**
	 * Same lookup as getIntParam without the wrapping.
	 */
	public int getIntParamAlt(int key, int defaultValue) {
		if (this.paramMap == null) {
			return defaultValue;
		} else {
			IntNode entry = (IntNode) this.paramMap.get(key);
			return null == entry ? defaultValue : 1021883663 * entry.value;
		}
	}

	/**
	 * Same lookup as getStringParam without the wrapping.
	 */
	public String getStringParamAlt(int key, String defaultValue) {
		if (this.paramMap == null) {
			return defaultValue;
		} else {
			CacheEntry3 entry = (CacheEntry3) this.paramMap.get(key);
			return null == entry ? defaultValue : (String) entry.value;
		}
	}

	/**
	 * Two-model composite using the same ids as hasFlagModels; there is no translate step, and
	 * both loads are used directly, so the pair should report loaded first. null only when the
	 * first id is -1.
	 */
	public final Model buildCompositeC(boolean alternate, ModelTransform transform, byte unused) {
		try {
			int firstId;
			int secondId;
			if (alternate) {
				if (null != transform && null != transform.altPairIds) {
					firstId = transform.altPairIds[0];
					secondId = transform.altPairIds[1];
				} else {
					firstId = this.northSpriteId * -278065077;
					secondId = this.mapSpriteD * -1384077439;
				}
			} else if (transform != null && null != transform.pairIds) {
				firstId = transform.pairIds[0];
				secondId = transform.pairIds[1];
			} else {
				firstId = this.clipFlags * 152653223;
				secondId = this.spawnHeight * -1194722311;
			}

			if (firstId == -1) {
				return null;
			} else {
				Model model = Model.load(this.context.pipeline, firstId, 0);
				if (model.version < 13) {
					model.upgrade(2);
				}

				if (-1 != secondId) {
					Model second = Model.load(this.context.pipeline, secondId, 0);
					if (second.version < 13) {
						second.upgrade(2);
					}

					Model[] parts = new Model[]{model, second};
					model = new Model(parts, 2);
				}

				if (null != this.vertexRedLevels) {
					short[] colors;
					if (transform != null && null != transform.recolorTo) {
						colors = transform.recolorTo;
					} else {
						colors = this.colorsAlt;
					}

					for (int i = 0; i < this.vertexRedLevels.length; ++i) {
						model.recolor(this.vertexRedLevels[i], colors[i]);
					}
				}

				if (null != this.recolorFrom) {
					short[] textures;
					if (transform != null && transform.retextureTo != null) {
						textures = transform.retextureTo;
					} else {
						textures = this.recolorTo;
					}

					for (int i = 0; i < this.recolorFrom.length; ++i) {
						model.retexture(this.recolorFrom[i], textures[i]);
					}
				}

				return model;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.k(" + ')');
		}
	}

	/**
	 * DEFAULT copy, option null.
	 */
	void copyDefaults2(ObjectDefinition2 base, ObjectDefinition2 source, Archive archive) {
		this.copyFromParts(CopyMode.DEFAULT, base, source, null, archive, (byte) 1);
	}

	/**
	 * Same result as getExtraValue without the wrapping.
	 */
	public int getExtraValueAlt(int index) {
		return this.extraValues == null ? -1 : this.extraValues[index];
	}

	/**
	 * buildCompositeC without the wrapping.
	 */
	public final Model buildCompositeD(boolean alternate, ModelTransform transform) {
		int firstId;
		int secondId;
		if (alternate) {
			if (null != transform && null != transform.altPairIds) {
				firstId = transform.altPairIds[0];
				secondId = transform.altPairIds[1];
			} else {
				firstId = this.northSpriteId * -278065077;
				secondId = this.mapSpriteD * -1384077439;
			}
		} else if (transform != null && null != transform.pairIds) {
			firstId = transform.pairIds[0];
			secondId = transform.pairIds[1];
		} else {
			firstId = this.clipFlags * 152653223;
			secondId = this.spawnHeight * -1194722311;
		}

		if (firstId == -1) {
			return null;
		} else {
			Model model = Model.load(this.context.pipeline, firstId, 0);
			if (model.version < 13) {
				model.upgrade(2);
			}

			if (-1 != secondId) {
				Model second = Model.load(this.context.pipeline, secondId, 0);
				if (second.version < 13) {
					second.upgrade(2);
				}

				Model[] parts = new Model[]{model, second};
				model = new Model(parts, 2);
			}

			if (null != this.vertexRedLevels) {
				short[] colors;
				if (transform != null && null != transform.recolorTo) {
					colors = transform.recolorTo;
				} else {
					colors = this.colorsAlt;
				}

				for (int i = 0; i < this.vertexRedLevels.length; ++i) {
					model.recolor(this.vertexRedLevels[i], colors[i]);
				}
			}

			if (null != this.recolorFrom) {
				short[] textures;
				if (transform != null && transform.retextureTo != null) {
					textures = transform.retextureTo;
				} else {
					textures = this.recolorTo;
				}

				for (int i = 0; i < this.recolorFrom.length; ++i) {
					model.retexture(this.recolorFrom[i], textures[i]);
				}
			}

			return model;
		}
	}

	/**
	 * Picks a scene mode from Display.uiState.modelB's status: 0 loads the world with no data and
	 * sets mode 0, 1 or 3 set mode 512 and count placed tiles when world data exists, and any
	 * other status sets mode 2. Afterwards the state cycle is recorded.
	 */
	public static final void updateClientState(byte unused) {
		try {
			int status = Display.uiState.modelB.getStatus((byte) 88);
			if (status == 0) {
				client.world.load((byte[][][]) null, (byte) -30);
				SceneState.setMode(0, -1459026059);
			} else if (status != 1 && 3 != status) {
				// The state is the tick read-back minus 4, masked to 0 to 255 and cast to byte; a
				// tick of 2 gives 254, stored as -2.
				NameEncoder.setState((byte) (client.tickCount * 1776488601 - 4 & 255), -524809437);
				SceneState.setMode(2, -1817286826);
			} else {
				NameEncoder.setState((byte) 0, -524809437);
				SceneState.setMode(512, -1567977942);
				if (client.world.getData((byte) -37) != null) {
					NetTask.countPlacedTiles(1629651156);
				}
			}

			// Runs for every status, after the branch has set the scene mode.
			client.stateCycle = 2036326945 * Container2.spareCount;
			client.sessionMode = client.stateCycle; // the plane the state was updated for, as ScriptOps2.syncState compares it (same constants)
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.ho(" + ')');
		}
	}

	// Maps punctuation key codes to the client's internal key indices.
	static void initKeyTable(byte unused) {
		try {
			// Index 520 is written, so keyCodes must hold at least 521 entries.
			ComponentInputImpl.keyCodes[44] = 71;
			ComponentInputImpl.keyCodes[45] = 26;
			ComponentInputImpl.keyCodes[46] = 72;
			ComponentInputImpl.keyCodes[47] = 73;
			ComponentInputImpl.keyCodes[59] = 57;
			ComponentInputImpl.keyCodes[61] = 27;
			ComponentInputImpl.keyCodes[91] = 42;
			ComponentInputImpl.keyCodes[92] = 74;
			ComponentInputImpl.keyCodes[93] = 43;
			ComponentInputImpl.keyCodes[192] = 28;
			ComponentInputImpl.keyCodes[222] = 58;
			ComponentInputImpl.keyCodes[520] = 59;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.k(" + ')');
		}
	}

	static final void pushLookupResult(ScriptFrame stack, int unused) {
		try {
			// Pops the top int as the key; the pop and the push move intStackSize by the same
			// stored step, so the found entry's value lands in the slot the key came from and the
			// stack depth is unchanged.
			int key = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.findEntry(key, 792945643).getValue(1573671073);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.zu(" + ')');
		}
	}

	static void initArrays(int size, int unused) {
		try {
			// A negative size makes the pool allocation throw NegativeArraySizeException, which is
			// wrapped like other runtime failures; otherwise the pool starts with size empty slots
			// and used at zero.
			ChainIterator.instances = size * 1359617799;
			PooledEntry.pool = new PooledEntry[size];
			PoolState.used = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.send(ex, "zg.h(" + ')');
		}
	}

	/**
	 * Looks the definition of id up, so the loader reads and caches it (MapCache.select hands on to
	 * this; requested by H4).
	 */
	static void select(int id, int dummy) {
		// The returned definition is discarded; dummy is passed straight through as the cache's
		// second argument.
		BoostableStat.definitionCache.get(id, dummy);
	}
}
