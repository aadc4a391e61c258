/*
 * Defines one interface component and the static interface tables that hold it. decode fills the
 * component's layout, its type-specific drawing fields, key bindings, menu options, params and
 * script-argument lists from a definition stream. The getters turn those fields into fonts,
 * sprites, row-span masks, graphics and 3D models, and keep the built objects in four static
 * LruCache instances keyed by packed field values. Each getter sets the shared static missingFlag,
 * so a caller can tell a null that is still loading from a null that means nothing to draw. Int
 * and string params live in nodeTable, which is created on the first store. The static half keeps
 * one ScriptContext per interface in sections, with load flags in SpriteMask.loadedGroups; init or
 * setup must run first, since they set the archives and size both tables.
 */
package unnamed;

public class ColorTable {
    /**
     * The constructor and clearListeners both reset this to the same constant, so after
     * clearListeners a component reads back here as freshly built.
     */
    public int stateToken;
    public boolean mirrored;
    public static int hashMulA;
    public static int hashMulB;
    public static int hashMulC;
    public static int hashMulD;
    /**
     * Script-argument list that decode reads as the ninth readListener call, just before onOp. It
     * is null when the stream gives a count of zero, and clearListeners sets it to null again.
     */
    public Object[] extraArrayA;
    public static int hashMulE;
    public int colorTint;
    /**
     * This class writes it only in clearListeners, which sets it to null along with the other
     * argument lists.
     */
    public Object[] extraData;
    public static int hashMulG;
    public static int hashMulH;
    public static int hashMulI;
    public static int hashMulJ;
    public static int hashMulK;
    public static int hashMulL;
    public static int hashMulM;
    public static int hashMulN;
    public int sceneFlags;
    public int contourO;
    /**
     * The settings Output.readFrameSettings writes from ten script values together with contourO
     * (three values clamped to 0..2816, an RGB colour, three more ints) and lockState, which marks them
     * set (StateSwitch.resetInterface clears it). Nothing in the tree reads them back yet; contourD is
     * also cleared when a model is attached (ArchiveLoader.updateWidgetState, ExceptionWrapper).
     */
    public int contourA;
    public int contourB;
    public int contourC;
    public int contourD;
    public int contourE;
    public int extentX;
    public int animId;
    public boolean lockState;
    /**
     * The item shown on a model component (fadeTime = item id, fadeStep = count): cullDistance is the
     * count display mode (written * -131578717, read * 960139019 by the item sprite lookups) and soundLoop
     * the flag that the sprite is drawn with the local player's font / appearance; both set by
     * ScriptOps3.applyWidgetModel and read by ObjectType and SceneManager.
     */
    public int cullDistance;
    public boolean soundLoop;
    /**
     * One ScriptContext per interface group, indexed by interface id, which is the part of a
     * component id above the low 16 bits (see getInterface). Entries stay null until loadInterface
     * succeeds, and every table allocator rebuilds the array empty.
     */
    public static ScriptContext[] sections;
    /**
     * The sprite archive, set from init's sprites argument. getSprite and the sprite-mask builders
     * load their images from it by spriteId.
     */
    static Buffer archiveStore;

    /** The interface archive (one group per interface), set by init/setup. */
    static Buffer interfaceArchive;

    /** The model archive the component models load from, set by init/setup. */
    static Buffer modelArchive;
    /**
     * In the code shown this holds built Sprites: getSprite and its copies put each one with a
     * weight of width * height * 4. Losing an entry only forces a rebuild from archiveStore.
     */
    public static LruCache lruModels;
    /**
     * Holds SpriteMask row-span outlines keyed by baseX and baseY. A lookup drops an entry when
     * the component's spriteId no longer matches the one the mask was built from.
     */
    static LruCache lruShapes;
    public static int hashMulF;
    /**
     * Holds type-1 component models keyed by renderer slot, model type, model id and the
     * recolor/retexture hash. The ambient-light setters reset it, because its models were built
     * with the previous TextureFormat.pendingTicks value.
     */
    public static LruCache lruTextures;
    /** lruModels and lruShapes under the names the dev console's cache report reads (getCurrent/getMaximum). */
    static LruCache primary;
    static LruCache secondary;
    /**
     * Shared by all components. The sprite and model getters clear it on entry, and the font
     * getters assign it directly; a getter sets it when the data it needs is not available. Read
     * it right after the call it describes, before any other getter runs.
     */
    public static boolean missingFlag;
    public String name;
    public int rawFlags;
    /**
     * Its read value (times 1191272663) supplies the interface bits above the low 16 that decode
     * joins to the parent index in parentId. It is also the upper half of the lruShapes key in
     * getSpriteMask.
     */
    public int baseX = 204369177;
    /**
     * Read times 1416782733, it forms the lower 32 bits of the lruShapes key. Two components with
     * equal baseX and baseY therefore share one cached mask until their spriteIds differ.
     */
    public int baseY = 939550907;
    /**
     * A static that stays 0 unless assigned elsewhere; the constructor derives each new
     * component's dragBehavior from it.
     */
    public static int seedBase = 0;
    public int kind = 0;
    /** Horizontal position mode (0 as is, 1 centred, 2 right-aligned, 3-5 the same as fractions of 16384); LabelRenderer.computeLayout reads it. */
    public byte rotation = 0;
    /** Vertical position mode, the same six modes as rotation against the parent height. */
    public byte surfaceType = 0;
    /** Laid-out x within the parent, from positionX and rotation (written * -765469415, read * -1858195671). */
    public int offsetH;
    /** Laid-out y within the parent, from positionY and surfaceType (written * 234710383, read * 1459329423). */
    public int sizeScale;
    /**
     * decode reads this as a raw signed byte. For a type 6 component, any non-zero value means an
     * extra unsigned short, modelWidthOverride, follows the model fields.
     */
    public byte widthMode = 0;
    /**
     * Works like widthMode but gates modelHeightOverride, which decode reads after the width
     * override.
     */
    public byte heightMode = 0;
    /**
     * Fixed slot count for the recolor pairs. The setters ignore an index of 5 or more and
     * allocate both arrays at this length. The model hash and the recolor loop therefore always
     * run over all five pairs; an unset pair is 0 to 0.
     */
    public static final int MAX_RECOLORS = 5;
    public int positionY;
    public int boxWidth;
    public int boxHeight;
    public int drawX;
    public boolean hidden;
    public int layoutCycle;
    public Object[] onOp;
    public int renderCycle;
    public int mouseOverCursor;
    /**
     * The parent component id, written * -179135111 and read * -1299563319. The constructor stores
     * 179135111 for a top-level component, and decode writes the same value when the stream's
     * parent short is 65535.
     */
    public int parentId;
    /**
     * Source colours of the recolor pairs, matched by index with recolorTo. Both arrays are null
     * until the first setRecolor call, and five long from then on.
     */
    short[] recolorFrom;
    public boolean dirty;
    /**
     * The bit of decode's type-6 model flags byte that sets mirrored. The other three flag bits
     * are tested with literals equal to MODEL_FLAG_OFFSETS, MODEL_FLAG_EXTENDED and
     * MODEL_FLAG_CLIPPED.
     */
    public static final int MODEL_FLAG_MIRRORED = 8;
    public int dragBehavior;
    public boolean hasCollision;
    public int scrollPosX;
    public int positionX = 0;
    public int scrollWidth;
    public int scrollHeight;
    public int modelHeightOverride;
    public boolean filled;
    /**
     * Written * 2024600945 by decode for rectangle (3), text (4) and sprite (5) components. Each
     * type reads it as one unsigned byte, at a different position in its block.
     */
    public int transparency;
    public int lineWidth;
    public int cycleStamp;
    public int modelRotationX;
    /**
     * An unsigned short that decode reads for sprite components, right after the int sprite id.
     */
    public int spriteAngle;
    public boolean spriteTiled;
    /**
     * Read * 1483570603. A positive value pads the sprite by that many pixels; 1 adds one outline
     * pass and 2 or more adds a second. It enters the sprite cache key from bit 36.
     */
    public int outlineThickness;
    /**
     * Read * -1845337289. A non-zero colour makes getSprite pad by one pixel when there is no
     * outline and draw an opaque shadow; the value enters the cache key from bit 40.
     */
    public int shadowColor;
    public boolean flipVertical;
    public boolean clickable;
    public boolean spriteAlpha;
    public int drawY;
    /**
     * Selects the model source in getModel and its copies. It is read * 748170195; 0 means no
     * model, and 1, 2, 3, 4, 6 and 7 each take their own branch. decode stores for type 6
     * components the same value the constructor does.
     */
    public int modelType;
    /**
     * Read * -1330175209. For types 1, 2, 4 and 6 it is one plain id. For type 7 its upper and
     * lower 16 bits go to getHeadModel as two separate arguments. For type 1 it fits the 17 bits
     * the cache key gives it only below 131072.
     */
    public int modelId;
    /**
     * Read * -86120707 and passed as the last value argument of getHeadModel for type 7 models.
     */
    public int headParam;
    public int animationFrame;
    public int frameTimer;
    public int frameLoops;
    public int targetOverCursor;
    public int modelRotationY;
    public Object[] onResize;
    /**
     * Passed to the LocDefinition model builders for model types 2 and 6.
     */
    public MapCache animationState;
    public int modelOffsetY;
    public int modelOffsetZ;
    public int modelZoom;
    /** The model's 2D pan offsets, set by the model-angle script op (read * -1385394567 and * -779913151). */
    public int offsetX;
    public int offsetY;
    /** The item id shown in the component (read * -634445299, -1 when none); fadeStep is its count. */
    public int fadeTime;
    /** The running state of the model animation (colorTint is its sequence id), created on first use. */
    public SpriteState paletteRef;
    /**
     * The text source the component's text was last set from (FrameInterpolator.applyText stores it
     * after setting the text); read nowhere in this tree.
     */
    public InputMode palette;
    public boolean hasShading;
    /**
     * The single colour field shared by rectangles, text, sprites and lines. decode reads it as an
     * int in each of those type blocks.
     */
    public int color;
    public int modelRotationZ;
    /**
     * Key code for each of the 11 key slots, with -1 where the stream gave 4095. decode allocates
     * it only when at least one key entry is present.
     */
    public int[] keyCodes;
    public int lastRenderCycle;
    public String spellName;
    public int scrollPosY;
    /**
     * Retexture sources, matched by index with retextureTo. Both arrays are null until the first
     * retexture setter call, and five long from then on.
     */
    short[] retextureFrom;
    public int textOffset;
    public boolean enabled;
    static LruCache lruGraphics;
    public int contentId;
    public int[] invTriggers;
    public int spriteId;
    public int spriteFrame;
    public static final int MODEL_FLAG_EXTENDED = 2;
    short[] recolorTo;
    public boolean hasLighting;
    public String tooltip;
    public int textWidth;
    public boolean fontMonochrome;
    short[] retextureTo;
    /**
     * Smart id read for text components; the font getters read it * 1513288125.
     */
    public int fontId;
    public int maxLines;
    public String text;
    public int lineHeight;
    public int modelWidthOverride;
    public int verticalAlign;
    public boolean textShadowed;
    public static final int MODEL_FLAG_OFFSETS = 1;
    public Object[] resolvedValue;
    /**
     * Built by decode from the 24-bit server mask and the target param once both are read. Until
     * then it is the shared ComponentSettings.DEFAULT that the constructor sets.
     */
    public ComponentSettings serverFlags;
    public boolean hasKeyModifiers;
    /**
     * One single-byte array per used key slot, holding that entry's modifier byte. Any non-zero
     * modifier also sets hasKeyModifiers.
     */
    public byte[][] keyModifiers;
    /**
     * The fifth of the 11-slot key arrays (with keyModifiers, textureFaces, keyCodes and textureSlots),
     * allocated with them by the script ops (UiHelper.setSubWidgetCount, PlayerSync.setCacheData).
     */
    public int[] textureOffsets;
    public boolean flipHorizontal;
    public int layerIndex;
    public int[] slotIds;
    public int clickCycle;
    /**
     * Component type, written * -595473355 and read * 1150035485. decode branches on 0, 3, 4, 5, 6
     * and 9, and keeps only the low 7 bits of the stream byte.
     */
    public int type;
    public Object[] onLoad;
    public static final int MODEL_FLAG_CLIPPED = 4;
    /**
     * Cursor per op slot, with -1 for an unset slot. decode fills at most two entries; the cursor
     * setters grow the array to index + 1 on demand.
     */
    public int[] opCursors;
    /** The op base: the name shown after the verb in this component's menu entries and by the title script op (decoded before the option strings). */
    public String defaultName;
    public Object[] content;
    /**
     * Null rather than empty when the stream carries an empty string, so callers test it against
     * null.
     */
    public String targetVerb;
    public int height;
    public int dragParentId;
    public ColorTable parentObject;
    public int spawnX;
    public Object[] nameListener;
    public int width;
    public int contourCC;
    public int actionTime;
    /**
     * Together with graphicWidth, graphicHeight and graphicId, its low 16 bits make up the
     * lruGraphics key that getGraphic builds.
     */
    int graphicDepth;
    public Object[] primaryNode;
    public Object[] onClickRepeat;
    public Object[] onRelease;
    public Object[] onHold;
    public Object[] secondaryNode;
    public Object[] handler;
    public Object[] onMouseLeave;
    public Object[] onDrag;
    public Object[] onDragComplete;
    public Object[] onTargetEnter;
    public Object[] onTargetLeave;
    public Object[] textHandler;
    /**
     * First of the five trigger lists decode reads last, in this order: this one, invTriggers,
     * tintTable, shadeTable, lightTable. Each is null for a zero count.
     */
    public int[] sceneIdsA;
    /**
     * Boolean that decode reads for line components (type 9), after lineWidth and color.
     */
    public boolean dataReady;
    public Object[] sceneExtraF;
    public Object[] sceneObjectsH;
    public int[] tintTable;
    public Object[] sceneObjectsR;
    public int[] shadeTable;
    public Object[] sceneObjectsS;
    public int[] lightTable;
    public Object[] sceneExtraC;
    public int[] sceneExtraM;
    public int hoverCycle;
    public int dragDelay;
    public Object[] sceneObjectsG;
    public Object[] sceneObjectsQ;
    public Object[] sceneExtraQ;
    public Object[] selection;

    /**
     * The target of the component's spell action (ValueCounter.sendPlayerAction sends its id with
     * spellName); nothing in the tree sets it, so no spell action packet goes out until then. Typed by
     * the one member the sender uses, getId (added by R8).
     */
    public OrdinalProvider actionTarget;
    public ColorTable[] childObjects;
    public Object[] sceneExtraG;
    public Object[] sceneExtraH;
    public int wallSouthAlt;
    public int mapColorCAlt;
    public Object[] sceneExtraK;
    public Object[] sceneExtraL;
    /**
     * Set by readListener and its copies whenever they return a non-null list. Only the
     * constructor sets it to false.
     */
    public boolean hasListeners;
    public Object[] sceneExtraA;
    public Object[] sceneExtraB;
    public int[] textureSlots;
    public Object[] sceneExtraD;
    public Object[] sceneExtraE;
    /**
     * Param table holding IntNode values for int params and CacheEntry3 values for string params,
     * under 24-bit keys. It is created with argument 16 on the first store, so null means the
     * component has no params. Read each key with the same kind it was stored with, because every
     * getter casts the node it finds.
     */
    ModelFactory2 nodeTable;
    /**
     * For each used key slot, a one-element array holding the byte decode reads right after the
     * modifier.
     */
    public byte[][] textureFaces;
    public int fadeStep;
    public static int seedCounter;
    public MapCache prototypeUnused;
    public static int hashMulO;
    public int graphicId;
    public int graphicFrame;
    public int graphicCycle;
    int graphicWidth;
    int graphicHeight;
    public boolean modelClipped;
    public int focusCycle;
    public int hoverTime;
    public Animator animator;
    /**
     * Children addressed by index through getComponent and lookupComponent. An index at or past
     * the array's length gives null.
     */
    public ColorTable[] childSections;
    /**
     * Menu option strings. decode allocates exactly the stream's option count; setOption grows the
     * array to index + 1 and leaves the new gaps null.
     */
    public String[] stringParamsAlt;
    public boolean isPlaying;
    public boolean isPaused;
    public static final int MAX_RETEXTURES = 5;
    public int clipOffset;
    public int clipLength;
    public int clipRate;
    public int clipGain;
    public int mixLevel;
    public int mixGain;
    public int seedA;
    /** Interface id compared with client.currentInterface before seedA's dirty flag is set (TaskWrapper.markVisible), read {@code * 1864078145}. */
    public int seedB;
    /** Set by the component update packet type 13, written {@code value * -1385800505}. */
    public int archiveId;
    /** Set by the component update packet type 15, written {@code value * 1693596305}. */
    public int loaderKey;
    /** Four script-set values (ServiceCall.copyStackToState), written {@code * -1468536271, -1396504303, -1659463635, 10808671}. */
    public int stateA;
    public int stateB;
    public int stateC;
    public int stateD;
    /** Map colour read into client.activeSceneMapColor (ZoneUpdate.applyScriptState), read {@code * 1443872669}. */
    public int mapColorA;
    public int paletteIndex;
    public int[] slotIndices;
    /**
     * Particle state for the component's model. It is created on the first particle update whose
     * model has emitters or effectors, and created again after it is disposed.
     */
    public ObjectPostLoader particleSystem;
    public static int hashMulP = -296159685;
    /**
     * The first of the four colour values Cache.storeColorIfMatch accepts (read {@code * -122235329}): the others
     * are hashMulP, hashMulA and hashMulB, whose stored values read back as 1, 2 and 3; this one is never
     * assigned, so it reads 0.
     */
    public static int DEFAULT;

    static {
        hashMulA = -196371462;
        hashMulB = 1937104541;
        hashMulC = -831580024;
        hashMulD = 2043670543;
        hashMulO = 802442901;
        hashMulE = -386036594;
        hashMulF = 781218439;
        seedCounter = 2008269304;
        hashMulG = -720176757;
        hashMulH = -635693347;
        hashMulI = -1232065366;
        hashMulJ = -384117615;
        hashMulK = -560890496;
        hashMulL = 1360459371;
        hashMulM = -430738642;
        hashMulN = 1306921253;
        // The four caches are built once, when the class loads. Every purge, reset and prune
        // helper acts on these same instances, so clearing through any one of them affects every
        // component.
        lruModels = new LruCache(6000000, 200);
        lruShapes = new LruCache(8);
        lruGraphics = new LruCache(4);
        lruTextures = new LruCache(50);
        primary = lruModels; // the two caches the dev console's command 14 reports
        secondary = lruShapes;
        missingFlag = false;
    }

    /**
     * Stores an int param. With no table yet it builds one and inserts. Otherwise an existing
     * IntNode under key is updated in place (written * 1927780847, which getIntParam reads back *
     * 1021883663), and a missing key gets a new node. A string param already under key fails the
     * IntNode cast.
     */
    public void setIntParam(int key, int value) {
        if (null == nodeTable) {
            nodeTable = new ModelFactory2(16);
            nodeTable.put(new IntNode(value), key);
            return;
        }
        IntNode node = (IntNode) nodeTable.get(key);
        if (node == null) {
            nodeTable.put(new IntNode(value), key);
        } else {
            node.value = 1927780847 * value;
        }
    }

    /**
     * Reads one component definition in a fixed order: version, common layout, type-specific
     * block, key bindings, menu data, cursors, params, then the argument and trigger lists. Any
     * added field must be read exactly where the stream writer puts it. Any RuntimeException, such
     * as a read past the end, is rethrown wrapped by ErrorReporter.
     */
    void decode(ByteReader packet, int dummy) {
        try {
            // A version byte of 255 selects the oldest layout, stored as -1. From version 0 extra
            // fields are read: the collision bit, maxLines, the map colour, params and one more
            // list. Version 2 adds fontMonochrome and version 3 adds hasShading.
            int version = packet.readUnsignedByte((short) -270);
            if (version == 255) {
                version = -1;
            }
            // Bit 0x80 of the type byte says a name string follows. For example, 0x85 becomes type
            // 5 with a name, while 0x05 is type 5 without one.
            type = packet.readUnsignedByte((short) 5374) * -595473355;
            if ((type * 1150035485 & 0x80) != 0) {
                type = -595473355 * (type * 1150035485 & 0x7f);
                this.name = packet.readString((byte) -55);
            }
            // An unsigned kind, then signed positions and unsigned box sizes, each kept in stored
            // form.
            kind = packet.readUnsignedShort(1780791789) * -1059469757;
            positionX = packet.readShort(892091842) * 348540859;
            positionY = packet.readShort(892091842) * -2109713833;
            boxWidth = packet.readUnsignedShort(1780791789) * 680750415;
            boxHeight = packet.readUnsignedShort(1780791789) * 1491863855;
            // The four mode bytes come in the order width, height, horizontal, vertical.
            widthMode = packet.readByte((short) 256);
            heightMode = packet.readByte((short) 256);
            rotation = packet.readByte((short) 256);
            surfaceType = packet.readByte((short) 256);
            // The parent arrives as an index within this interface, and 65535 means no parent.
            // Otherwise the interface bits above the low 16 of baseX's value are joined on. With
            // baseX reading 0x00120007 and a parent of 3, the stored parent is 0x00120003.
            parentId = packet.readUnsignedShort(1780791789) * -179135111;
            if (65535 == -1299563319 * parentId) {
                parentId = 179135111;
            } else {
                parentId = -179135111 * ((this.baseX * 1191272663 & ~0xffff) + -1299563319 * parentId);
            }
            // Bit 0 of this flags byte is hidden and, from version 0, bit 1 is hasCollision; any
            // other bits are ignored.
            int flags = packet.readUnsignedByte((short) 2109);
            hidden = 0 != (flags & 1);
            // For version -1, hasCollision is not in this flags byte. Type 0 reads it from its
            // own byte after the scroll sizes.
            if (version >= 0) {
                hasCollision = (flags & 2) != 0;
            }
            // Container components (type 0) carry their scroll width and height as two unsigned
            // shorts.
            if (type * 1150035485 == 0) {
                scrollWidth = packet.readUnsignedShort(1780791789) * -1131910703;
                scrollHeight = packet.readUnsignedShort(1780791789) * 331069695;
                if (version < 0) {
                    hasCollision = packet.readUnsignedByte((short) -13960) == 1;
                }
            }
            // Sprite components (type 5) carry, in order: an int sprite id, an unsigned-short
            // angle, and a flags byte (bit 0 tiled, bit 1 alpha). Then come transparency, outline
            // thickness, an int shadow colour, two flip bytes where only 1 counts as true, and an
            // int colour.
            if (1150035485 * type == 5) {
                spriteId = packet.readInt(1808048638) * 1130341667;
                spriteAngle = packet.readUnsignedShort(1780791789) * -1996410925;
                int spriteFlags = packet.readUnsignedByte((short) 5812);
                spriteTiled = 0 != (spriteFlags & 1);
                spriteAlpha = 0 != (spriteFlags & 2);
                transparency = packet.readUnsignedByte((short) 1288) * 2024600945;
                outlineThickness = packet.readUnsignedByte((short) -11749) * 1153012995;
                shadowColor = packet.readInt(1713829879) * -1109212537;
                flipVertical = packet.readUnsignedByte((short) -7098) == 1;
                flipHorizontal = packet.readUnsignedByte((short) 1245) == 1;
                color = packet.readInt(1747751891) * 1988086405;
                if (version >= 3) {
                    hasShading = packet.readUnsignedByte((short) -6187) == 1;
                }
            }
            // Model components (type 6) leave modelType at the constructor's value and read the
            // model id as a smart id. A flags byte then decides which transform fields follow, and
            // the animation id comes last as another smart id.
            if (type * 1150035485 == 6) {
                modelType = 734946395;
                modelId = packet.readSmartId((byte) -58) * -533052249;
                int modelFlags = packet.readUnsignedByte((short) -23369);
                int hasOffsets = (modelFlags & 1) == 1 ? 1 : 0;
                hasLighting = (modelFlags & 2) == 2;
                modelClipped = 4 == (modelFlags & 4);
                mirrored = MODEL_FLAG_MIRRORED == (modelFlags & MODEL_FLAG_MIRRORED);
                // With the offsets bit set, two signed offsets, three unsigned rotations and an
                // unsigned zoom follow. The lighting branch is read only when the offsets bit is
                // clear; it adds a third signed offset and reads the zoom as signed.
                if (hasOffsets != 0) {
                    wallSouthAlt = packet.readShort(892091842) * 1445887155;
                    modelOffsetY = packet.readShort(892091842) * 1665780303;
                    modelRotationX = packet.readUnsignedShort(1780791789) * -1255134107;
                    modelRotationY = packet.readUnsignedShort(1780791789) * -1245631211;
                    modelRotationZ = packet.readUnsignedShort(1780791789) * 1632469361;
                    modelZoom = packet.readUnsignedShort(1780791789) * -1323650329;
                } else if (hasLighting) {
                    wallSouthAlt = packet.readShort(892091842) * 1445887155;
                    modelOffsetY = packet.readShort(892091842) * 1665780303;
                    modelOffsetZ = packet.readShort(892091842) * 1843743089;
                    modelRotationX = packet.readUnsignedShort(1780791789) * -1255134107;
                    modelRotationY = packet.readUnsignedShort(1780791789) * -1245631211;
                    modelRotationZ = packet.readUnsignedShort(1780791789) * 1632469361;
                    modelZoom = packet.readShort(892091842) * -1323650329;
                }
                colorTint = packet.readSmartId((byte) -6) * 1077136803;
                // Override sizes follow only when the matching size-mode byte read earlier is
                // non-zero.
                if (0 != widthMode) {
                    modelWidthOverride = packet.readUnsignedShort(1780791789) * 1545449815;
                }
                if (heightMode != 0) {
                    modelHeightOverride = packet.readUnsignedShort(1780791789) * -1029023219;
                }
            }
            // Text components (type 4) carry, in order: font id, the fontMonochrome byte from
            // version 2, and the text. Then come three layout bytes, a shadow byte, colour,
            // transparency and, from version 0, maxLines.
            if (type * 1150035485 == 4) {
                fontId = packet.readSmartId((byte) 34) * -103362155;
                if (version >= 2) {
                    fontMonochrome = packet.readUnsignedByte((short) -31021) == 1;
                }
                text = packet.readString((byte) -102);
                lineHeight = packet.readUnsignedByte((short) -5889) * 1533833807;
                actionTime = packet.readUnsignedByte((short) 7365) * 1111713317;
                verticalAlign = packet.readUnsignedByte((short) -17670) * -2117913255;
                textShadowed = packet.readUnsignedByte((short) -19496) == 1;
                color = packet.readInt(1788568696) * 1988086405;
                transparency = packet.readUnsignedByte((short) 5695) * 2024600945;
                if (version >= 0) {
                    maxLines = packet.readUnsignedByte((short) -754) * -979064081;
                }
            }
            // Rectangles (type 3) carry a colour, a filled byte and transparency; lines (type 9),
            // below, carry a width, a colour and one flag.
            if (3 == type * 1150035485) {
                color = packet.readInt(1997344397) * 1988086405;
                filled = packet.readUnsignedByte((short) 5494) == 1;
                transparency = packet.readUnsignedByte((short) -7438) * 2024600945;
            }
            if (1150035485 * type == 9) {
                lineWidth = packet.readUnsignedByte((short) -28677) * 984010857;
                color = packet.readInt(806543984) * 1988086405;
                dataReady = packet.readUnsignedByte((short) 2076) == 1;
            }
            // A 24-bit server mask. It feeds the target-param test below and, together with the
            // target param, serverFlags.
            int serverMask = packet.readMedium(-710954630);
            int keyEntry = packet.readUnsignedByte((short) -23416);
            // Key entries run until a zero byte. Each entry takes two bytes for slot and code,
            // then a modifier byte and a rate byte; for example, 0x32 0x41 gives slot 2 and code
            // 0x241. A slot nibble of 0 or above 11 indexes outside the 11-slot arrays and ends
            // decoding through the wrapped exception.
            if (keyEntry != 0) {
                keyModifiers = new byte[11][];
                textureFaces = new byte[11][];
                keyCodes = new int[11];
                textureSlots = new int[11];
                // Each entry packs the slot in the high nibble and a 12-bit key code.
                for (; 0 != keyEntry; keyEntry = packet.readUnsignedByte((short) -11743)) {
                    int slot = (keyEntry >> 4) - 1;
                    int keyCode = (keyEntry << 8 | packet.readUnsignedByte((short) -20792)) & 0xfff;
                    if (keyCode == 4095) {
                        keyCode = -1;
                    }
                    byte modifier = packet.readByte((short) 256);
                    if (0 != modifier) {
                        hasKeyModifiers = true;
                    }
                    byte rate = packet.readByte((short) 256);
                    keyCodes[slot] = keyCode;
                    keyModifiers[slot] = new byte[]{modifier};
                    textureFaces[slot] = new byte[]{rate};
                }
            }
            defaultName = packet.readString((byte) 51);
            // The low nibble is the number of option strings that follow and the high nibble is
            // the cursor count, so 0x23 means three options and two cursors. The stream holds
            // entries for at most the first two cursors.
            int optionInfo = packet.readUnsignedByte((short) -26011);
            int optionCount = optionInfo & 0xf;
            int cursorCount = optionInfo >> 4;
            if (optionCount > 0) {
                stringParamsAlt = new String[optionCount];
                for (int index = 0; index < optionCount; index++) {
                    stringParamsAlt[index] = packet.readString((byte) -1);
                }
            }
            // The first cursor's index sizes opCursors to index + 1, all set to -1, before that
            // cursor is stored. The second cursor's index must fall inside that length, or the
            // read fails.
            if (cursorCount > 0) {
                int cursorIndex = packet.readUnsignedByte((short) -13959);
                opCursors = new int[1 + cursorIndex];
                for (int index = 0; index < opCursors.length; index++) {
                    opCursors[index] = -1;
                }
                opCursors[cursorIndex] = packet.readUnsignedShort(1780791789);
            }
            if (cursorCount > 1) {
                int cursorIndex = packet.readUnsignedByte((short) -14837);
                opCursors[cursorIndex] = packet.readUnsignedShort(1780791789);
            }
            targetVerb = packet.readString((byte) 45);
            if (targetVerb.equals("")) {
                targetVerb = null;
            }
            // Three unsigned bytes and then the spell name, read before the server-mask test.
            spawnX = packet.readUnsignedByte((short) 1324) * 2105005713;
            dragDelay = packet.readUnsignedByte((short) -21335) * 558431059;
            dragBehavior = packet.readUnsignedByte((short) -2679) * 1663225195;
            spellName = packet.readString((byte) -80);
            int targetParam = -1;
            // When this mask test is non-zero, a target param and two cursor ids follow as
            // unsigned shorts. A 65535 in any of them means none, which leaves the same stored
            // value the constructor sets. When the test is zero, targetParam stays -1.
            if (ConditionalComponent.extractBits(serverMask, (byte) 1) != 0) {
                targetParam = packet.readUnsignedShort(1780791789);
                if (65535 == targetParam) {
                    targetParam = -1;
                }
                mouseOverCursor = packet.readUnsignedShort(1780791789) * -1879642003;
                if (1546295653 * mouseOverCursor == 65535) {
                    mouseOverCursor = 1879642003;
                }
                targetOverCursor = packet.readUnsignedShort(1780791789) * 910302277;
                if (65535 == -196176243 * targetOverCursor) {
                    targetOverCursor = -910302277;
                }
            }
            // From version 0, one more unsigned short follows; 65535 is stored as the
            // constructor's value.
            if (version >= 0) {
                mapColorCAlt = packet.readUnsignedShort(1780791789) * -1465784683;
                if (65535 == mapColorCAlt * -1560759107) {
                    mapColorCAlt = 1465784683;
                }
            }
            serverFlags = new ComponentSettings(serverMask, targetParam);
            // Params come from version 0 on. First a count byte of int params, each a 24-bit key
            // and an int; then a count byte of string params, each a 24-bit key and a string.
            // nodeTable is created on the first one.
            if (version >= 0) {
                int intParamCount = packet.readUnsignedByte((short) -26430);
                for (int index = 0; index < intParamCount; index++) {
                    int key = packet.readMedium(512192291);
                    int value = packet.readInt(836794259);
                    if (nodeTable == null) {
                        nodeTable = new ModelFactory2(16);
                    }
                    nodeTable.put(new IntNode(value), key);
                }
                int stringParamCount = packet.readUnsignedByte((short) -18942);
                for (int index = 0; index < stringParamCount; index++) {
                    int key = packet.readMedium(1705686416);
                    String value = packet.readParamString(-712473942);
                    if (nodeTable == null) {
                        nodeTable = new ModelFactory2(16);
                    }
                    nodeTable.put(new CacheEntry3(value), key);
                }
            }
            // The definition closes with twenty-one argument lists and five trigger lists. The
            // oldest layout has twenty argument lists, because it lacks sceneExtraF. The order
            // here is the stream order.
            onLoad = readListener(packet, -983752675);
            secondaryNode = readListener(packet, -983752675);
            onMouseLeave = readListener(packet, -983752675);
            onTargetLeave = readListener(packet, -983752675);
            onTargetEnter = readListener(packet, -983752675);
            textHandler = readListener(packet, -983752675);
            sceneObjectsG = readListener(packet, -983752675);
            sceneObjectsH = readListener(packet, -983752675);
            extraArrayA = readListener(packet, -983752675);
            onOp = readListener(packet, -983752675);
            if (version >= 0) {
                sceneExtraF = readListener(packet, -983752675);
            }
            handler = readListener(packet, -983752675);
            primaryNode = readListener(packet, -983752675);
            onClickRepeat = readListener(packet, -983752675);
            onRelease = readListener(packet, -983752675);
            onHold = readListener(packet, -983752675);
            onDrag = readListener(packet, -983752675);
            onDragComplete = readListener(packet, -983752675);
            sceneObjectsQ = readListener(packet, -983752675);
            sceneObjectsR = readListener(packet, -983752675);
            sceneObjectsS = readListener(packet, -983752675);
            sceneIdsA = readTriggers(packet, 462141867);
            invTriggers = readTriggers(packet, -1940410361);
            tintTable = readTriggers(packet, -1423375084);
            shadeTable = readTriggers(packet, 1344880971);
            lightTable = readTriggers(packet, 859629067);
            return;
        } catch (RuntimeException exception) {
            // The tag string only labels the wrapped exception in the error report.
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.x(").append(')').toString());
        }
    }

    /**
     * Calls purgeAvailable on all four component caches: sprites, then models, masks and graphics.
     * resetCaches, flushCaches, emptyCaches, dropCaches and purgeCaches take the same steps.
     */
    public static void clearCaches() {
        lruModels.purgeAvailable(16711935);
        lruTextures.purgeAvailable(16711935);
        lruShapes.purgeAvailable(16711935);
        lruGraphics.purgeAvailable(16711935);
    }

    /**
     * Reads a count byte and then that many ints, so a list holds at most 255 entries. A count of
     * 0 returns null rather than an empty array, so callers must null-check before iterating.
     */
    int[] readTriggers(ByteReader packet, int dummy) {
        try {
            int count = packet.readUnsignedByte((short) 4928);
            if (count == 0) {
                return null;
            }
            int[] triggers = new int[count];
            for (int index = 0; index < count; index++) {
                triggers[index] = packet.readInt(798068629);
            }
            return triggers;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.d(").append(')').toString());
        }
    }

    /**
     * Reads a count byte and then that many typed arguments: type 0 is followed by an int, stored
     * as an Integer, and type 1 by a string. Any other type byte leaves that slot null and reads
     * nothing more for it. A count of 0 returns null and leaves hasListeners as it was; any other
     * count sets it.
     */
    Object[] readListener(ByteReader packet, int dummy) {
        try {
            int count = packet.readUnsignedByte((short) -23324);
            if (count == 0) {
                return null;
            }
            Object[] arguments = new Object[count];
            for (int index = 0; index < count; index++) {
                int argumentType = packet.readUnsignedByte((short) -401);
                if (argumentType == 0) {
                    arguments[index] = new Integer(packet.readInt(1855537034));
                } else if (1 == argumentType) {
                    arguments[index] = packet.readString((byte) -75);
                }
            }
            hasListeners = true;
            return arguments;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.s(").append(')').toString());
        }
    }

    /**
     * Looks the font up in the given ResourceCache by fontId and fontMonochrome, and sets
     * missingFlag to whether the result is null. loadFont and fetchFont take the same steps.
     */
    public WidgetDrawer getFont(ResourceCache fonts, Loader source, byte dummy) {
        try {
            WidgetDrawer font = (WidgetDrawer) fonts.getValue(source, 1513288125 * fontId, false, fontMonochrome, 471109127);
            missingFlag = font == null;
            return font;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.o(").append(')').toString());
        }
    }

    /**
     * Indexes of 5 and above are ignored. Both arrays are created together on first use, so
     * retextureTo is set whenever retextureFrom is. A negative index throws, and the exception is
     * wrapped.
     */
    public void setRetexture(int index, short from, short to, byte dummy) {
        try {
            if (index >= MAX_RETEXTURES) {
                return;
            }
            if (retextureFrom == null) {
                retextureFrom = new short[MAX_RETEXTURES];
                retextureTo = new short[MAX_RETEXTURES];
            }
            retextureFrom[index] = from;
            retextureTo[index] = to;
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.av(").append(')').toString());
        }
    }

    /**
     * Builds this component's model for drawing, choosing the source by modelType; only type 1
     * goes through lruTextures. A null with missingFlag set means the data is not ready. A null
     * with the flag clear means there is nothing to draw, as for type 0, a type-1 id of -1, or a
     * player type with no appearance.
     */
    public FrameSequence getModel(BaseRenderer toolkit, int functions, ClientBufferCache animTypes, CacheOwner kitTypes,
            CacheOwner npcTypes, CacheOwner itemTypes, HeadTypeList headTypes, SceneMap sequences,
            LocationSource variables, Animator modelAnimator, PlayerAppearance appearance, byte dummy) {
        try {
            missingFlag = false;
            if (0 == modelType * 748170195) {
                return null;
            }
            if (748170195 * modelType == 1 && -1 == -1330175209 * modelId) {
                return null;
            }
            if (modelType * 748170195 == 1) {
                // The caller's requested functions are kept so the returned model can be narrowed
                // back to them after caching and animation, which may need more.
                int requestedFunctions = functions;
                if (modelAnimator != null) {
                    functions |= modelAnimator.getRequiredFunctions((byte) -92);
                }
                // CRC-64 over the recolor and retexture pairs forms part of the cache key.
                long hash = -1L;
                long[] crcTable = ByteReader.crc64Table;
                if (null != recolorFrom) {
                    for (int index = 0; index < recolorFrom.length; index++) {
                        // Each pair feeds four bytes into the CRC: the from value's high byte,
                        // then its low byte, then the to value's high and low bytes. The table
                        // index keeps only the low byte of each XOR, so sign extension of negative
                        // shorts does not change the result.
                        long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[index] >> 8) & 0xffL)];
                        long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ recolorFrom[index]) & 0xffL)];
                        long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ recolorTo[index] >> 8) & 0xffL)];
                        hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ recolorTo[index]) & 0xffL)];
                    }
                    // 0x4000 is added whenever recolor pairs exist, and 0x8000 below for
                    // retextures, so the cached model is created with those functions.
                    functions |= 0x4000;
                }
                if (null != retextureFrom) {
                    for (int index = 0; index < retextureFrom.length; index++) {
                        long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[index] >> 8) & 0xffL)];
                        long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ retextureFrom[index]) & 0xffL)];
                        long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ retextureTo[index] >> 8) & 0xffL)];
                        hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ retextureTo[index]) & 0xffL)];
                    }
                    functions |= 0x8000;
                }
                // Key layout: renderer slot from bit 59, modelType at bits 55-58, modelId at bits
                // 38-54, and the low 38 bits of the hash. For slot 1, type 1 and id 100, the key
                // is (1 << 59) | (1 << 55) | (100 << 38) | hash bits.
                long key = (long) (792928775 * toolkit.slotIndex) << 59 | (long) (modelType * 748170195) << 55
                        | (long) (modelId * -1330175209) << 38 | hash & 0x3fffffffffL;
                FrameSequence model = (FrameSequence) lruTextures.get(key);
                // A cached model is reused only if the renderer reports it lacks none of the
                // needed functions. Otherwise the old function mask is merged in, so the rebuilt
                // model keeps what the old one had, and it replaces the old model under the same
                // key.
                if (model == null || toolkit.missingFunctions(model.getFunctionMask(), functions) != 0) {
                    if (model != null) {
                        functions = toolkit.mergeFunctions(functions, model.getFunctionMask());
                    }
                    // A missing model file sets missingFlag and returns null without caching
                    // anything, so the next call tries the load again.
                    Model data = Model.load(modelArchive, modelId * -1330175209, 0);
                    if (data == null) {
                        missingFlag = true;
                        return null;
                    }
                    // Model data below version 13 is upgraded before the renderer builds it.
                    if (data.version < 13) {
                        data.upgrade(2);
                    }
                    // The current TextureFormat.pendingTicks value goes into the build, which is
                    // why changing it through the ambient-light setters resets this cache.
                    model = toolkit.createModel(data, functions, TextureFormat.pendingTicks * 247623591, 64, 768);
                    if (recolorFrom != null) {
                        for (int index = 0; index < recolorFrom.length; index++) {
                            model.recolor(recolorFrom[index], recolorTo[index]);
                        }
                    }
                    if (retextureFrom != null) {
                        for (int index = 0; index < retextureFrom.length; index++) {
                            model.retexture(retextureFrom[index], retextureTo[index]);
                        }
                    }
                    lruTextures.put(model, key);
                }
                // Animation is applied to a copy, so the cached model stays unanimated for the
                // next caller.
                if (modelAnimator != null) {
                    model = model.copy((byte) 1, functions, true);
                    modelAnimator.apply(model, 0, 823105941);
                }
                model.updateFunctions(requestedFunctions);
                return model;
            }
            // Type 2 asks the npcTypes definition for a minimal model, built with this component's
            // animationState.
            if (2 == modelType * 748170195) {
                FrameSequence model = ((LocDefinition) npcTypes.get(-1330175209 * modelId, -491011011)).buildMinimalModel(toolkit, functions,
                        sequences, variables, modelAnimator, animationState, (byte) -91);
                if (model == null) {
                    missingFlag = true;
                    return null;
                }
                return model;
            }
            // Types 3 and 7 need the player appearance; without one they return null and leave
            // missingFlag clear.
            if (modelType * 748170195 == 3) {
                if (appearance == null) {
                    return null;
                }
                FrameSequence model = appearance.getModel(toolkit, functions, kitTypes, npcTypes, itemTypes, sequences,
                        variables, modelAnimator, 2097247117);
                if (model == null) {
                    missingFlag = true;
                    return null;
                }
                return model;
            }
            // Type 4 looks modelId up in itemTypes and builds that definition's model, passing
            // along the appearance, which may be null here.
            if (4 == modelType * 748170195) {
                FrameSequence model = ((ObjectDefinition2) itemTypes.get(-1330175209 * modelId, -1016296185)).getModel(toolkit,
                        functions, 10, appearance, modelAnimator, 0, 0, 0, 0, -917137278);
                if (model == null) {
                    missingFlag = true;
                    return null;
                }
                return model;
            }
            // Type 6 builds a full definition model from npcTypes, using animTypes and
            // animationState.
            if (6 == 748170195 * modelType) {
                FrameSequence model = ((LocDefinition) npcTypes.get(modelId * -1330175209, -1751549957))
                        .getModel(toolkit, functions, animTypes, sequences, variables, modelAnimator, null, null,
                                null, 0, animationState, -328429388);
                if (model == null) {
                    missingFlag = true;
                    return null;
                }
                return model;
            }
            if (7 == 748170195 * modelType) {
                if (appearance == null) {
                    return null;
                }
                // The head model takes modelId's upper and lower 16 bits as two arguments, plus
                // headParam. With modelId reading 0x00050003, those arguments are 5 and 3.
                FrameSequence model = appearance.getHeadModel(toolkit, functions, kitTypes, headTypes, modelAnimator,
                        modelId * -1330175209 >>> 16, -1330175209 * modelId & 0xffff, headParam * -86120707,
                        -1785351983);
                if (null == model) {
                    missingFlag = true;
                    return null;
                }
                return model;
            }
            // Any other modelType value, including 5, returns null with missingFlag clear.
            return null;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.r(").append(')').toString());
        }
    }

    /**
     * Applies matrix to the model, then keeps particleSystem in step with the model's emitters and
     * effectors. A new system is created only when none exists or the old one is disposed, and the
     * model has something to emit. Once a system exists, it is synced on every call, even when
     * both arrays are null. applyParticles and refreshParticles take the same steps.
     */
    public void updateParticles(BaseRenderer toolkit, FrameSequence model, Matrix matrix, int cycle, short dummy) {
        try {
            model.applyTransform(matrix);
            ModelFace[] emitters = model.getEmitters();
            SceneVertex[] effectors = model.getEffectors();
            if ((particleSystem == null || particleSystem.disposed) && (emitters != null || effectors != null)) {
                particleSystem = ObjectPostLoader.create(cycle, false);
            }
            if (particleSystem != null) {
                particleSystem.syncAll(toolkit, cycle, emitters, effectors, false);
            }
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.q(").append(')').toString());
        }
    }

    /**
     * Returns the graphic for graphicId, or null when graphicId reads -1. Width, height, depth and
     * id are each cut to 16 bits for the key, so values that differ only above bit 15 share an
     * entry. For example, width 32, height 32, depth 0 and id 7 give the key (32 << 48) | (32 <<
     * 32) | 7.
     */
    public SceneNode2 getGraphic(CacheOwner sprites, CacheOwner materials, byte dummy) {
        try {
            if (graphicId * 1783193211 == -1) {
                return null;
            }
            long key = (-518910327 * graphicWidth & 0xffffL) << 48 | (1370066553 * graphicHeight & 0xffffL) << 32
                    | (graphicDepth * 1920770689 & 0xffffL) << 16 | 1783193211 * graphicId & 0xffffL;
            SceneNode2 group = (SceneNode2) lruGraphics.get(key);
            if (group == null) {
                group = ClientReset2.buildModelDefinition(1783193211 * graphicId, graphicWidth * -518910327,
                        graphicHeight * 1370066553, graphicDepth * 1920770689, sprites, materials, -1883858776);
                lruGraphics.put(group, key);
            }
            return group;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.b(").append(')').toString());
        }
    }

    /**
     * Drops every argument and trigger list, zeroes the six clip and mix values, and restores
     * stateToken to its constructor value. hasListeners keeps whatever value it had.
     */
    public void clearListeners(byte dummy) {
        try {
            onLoad = null;
            primaryNode = null;
            onClickRepeat = null;
            onRelease = null;
            onHold = null;
            secondaryNode = null;
            handler = null;
            onMouseLeave = null;
            onDrag = null;
            onDragComplete = null;
            onTargetEnter = null;
            onTargetLeave = null;
            textHandler = null;
            sceneIdsA = null;
            clipOffset = 0;
            sceneObjectsG = null;
            invTriggers = null;
            clipLength = 0;
            sceneObjectsH = null;
            tintTable = null;
            clipRate = 0;
            sceneObjectsR = null;
            shadeTable = null;
            clipGain = 0;
            sceneObjectsS = null;
            lightTable = null;
            mixLevel = 0;
            content = null;
            sceneExtraM = null;
            mixGain = 0;
            extraArrayA = null;
            onOp = null;
            sceneExtraF = null;
            sceneObjectsQ = null;
            sceneExtraQ = null;
            selection = null;
            nameListener = null;
            sceneExtraG = null;
            sceneExtraH = null;
            resolvedValue = null;
            onResize = null;
            sceneExtraK = null;
            sceneExtraL = null;
            extraData = null;
            sceneExtraA = null;
            sceneExtraB = null;
            sceneExtraC = null;
            sceneExtraD = null;
            sceneExtraE = null;
            stateToken = -1102745581;
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.l(").append(')').toString());
        }
    }

    /**
     * Same lookup and missingFlag update as getFont.
     */
    public WidgetDrawer loadFont(ResourceCache fonts, Loader source) {
        WidgetDrawer font = (WidgetDrawer) fonts.getValue(source, 1513288125 * fontId, false, fontMonochrome, 471109127);
        missingFlag = font == null;
        return font;
    }

    /**
     * Stores value (written * 100091927, read * 247623591 by the model builder) and resets
     * lruTextures, so every type-1 model is rebuilt with the new value on its next request.
     * applyAmbientLight and changeAmbientLight do the same.
     */
    public static void setAmbientLight(int value) {
        TextureFormat.pendingTicks = value * 100091927;
        lruTextures.reset(-680027608);
    }

    /** The row-span outline of this component's sprite; the same as getSpriteMask, under the name the slot drawing uses. */
    public SpriteMask getRangeTable(BaseRenderer toolkit, byte dummy) {
        return this.getSpriteMask(toolkit, dummy);
    }

    /** Links node into a list right after previous; the same as NodeDeque.linkAfter (span lists of Bounds). */
    public static void linkNode(ChainNode node, ChainNode previous, int dummy) {
        NodeDeque.linkAfter(node, previous);
    }

    /**
     * Builds the row-span outline of the sprite and caches it in lruShapes under baseX and baseY.
     * For each row of the image's inner area it records the first and last non-zero pixels,
     * shifted by the image offsets, and the renderer turns these spans into a PixelMask. It
     * returns null when the sprite is not loaded or the renderer gives no mask, and never touches
     * missingFlag.
     */
    public SpriteMask getSpriteMask(BaseRenderer toolkit, byte dummy) {
        try {
            long key = (long) (baseX * 1191272663) << 32 | 1416782733 * baseY & 0xffffffffL;
            SpriteMask cached = (SpriteMask) lruShapes.get(key);
            if (cached != null) {
                // A cached mask built from another sprite is removed, so changing spriteId
                // rebuilds the mask on the next call.
                if (spriteId * -30035317 != 226546243 * cached.spriteId) {
                    lruShapes.remove(key);
                    cached = null;
                }
                if (cached != null) {
                    return cached;
                }
            }
            ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
            if (image == null) {
                return null;
            }
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            int[] rowStarts = new int[imageHeight];
            int[] rowWidths = new int[imageHeight];
            // Example: an inner row of pixels 0 0 5 7 0 gives start 2, end 4 and width 2. A row
            // with no set pixel keeps start 0 and end at the inner width, so its span covers the
            // whole row. Rows outside the inner area stay at start 0 and width 0.
            for (int row = 0; row < image.getInnerHeight(); row++) {
                int start = 0;
                int end = image.getInnerWidth();
                for (int column = 0; column < image.getInnerWidth(); column++) {
                    if (image.getPixel(column, row) != 0) {
                        start = column;
                        break;
                    }
                }
                for (int column = image.getInnerWidth() - 1; column >= start; column--) {
                    if (image.getPixel(column, row) != 0) {
                        end = 1 + column;
                        break;
                    }
                }
                rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
                rowWidths[row + image.getOffsetY()] = end - start;
            }
            PixelMask maskData = toolkit.createMask(imageWidth, imageHeight, rowStarts, rowWidths);
            if (null == maskData) {
                return null;
            }
            SpriteMask mask = new SpriteMask(imageWidth, imageHeight, rowWidths, rowStarts, maskData, -30035317 * spriteId);
            lruShapes.put(mask, key);
            return mask;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.u(").append(')').toString());
        }
    }

    /**
     * Finds the component by id through BitMask.findCachedDefinition. A child of -1 returns that
     * component itself, and a valid child index returns its entry in childSections. Anything else,
     * or a missing component, gives null. lookupComponent does the same.
     */
    public static ColorTable getComponent(int id, int child) {
        ColorTable component = BitMask.findCachedDefinition(id, -2106617732);
        if (-1 == child) {
            return component;
        }
        if (null != component && component.childSections != null && child < component.childSections.length) {
            return component.childSections[child];
        }
        return null;
    }

    /**
     * Fetches the font's metrics rather than its drawer, by fontId alone, and sets missingFlag
     * from the result. loadFontMetrics matches it.
     */
    public BitmapFont getFontMetrics(ResourceCache fonts, Loader source, int dummy) {
        try {
            BitmapFont metrics = fonts.getModel(source, 1513288125 * fontId, (byte) -90);
            missingFlag = metrics == null;
            return metrics;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.y(").append(')').toString());
        }
    }

    /**
     * Same steps as setIntParam and putIntParam, with any RuntimeException wrapped for the error
     * report.
     */
    public void storeIntParam(int key, int value, int dummy) {
        try {
            if (null == nodeTable) {
                nodeTable = new ModelFactory2(16);
                nodeTable.put(new IntNode(value), key);
                return;
            }
            IntNode node = (IntNode) nodeTable.get(key);
            if (node == null) {
                nodeTable.put(new IntNode(value), key);
            } else {
                node.value = 1927780847 * value;
            }
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.az(").append(')').toString());
        }
    }

    /**
     * An existing string node under key is unlinked first, so the new CacheEntry3 is the only
     * entry for that key. An int param under the same key fails the cast instead. putStringParam,
     * storeStringParam and assignStringParam take the same steps.
     */
    public void setStringParam(int key, String value, int dummy) {
        try {
            if (nodeTable == null) {
                nodeTable = new ModelFactory2(16);
                nodeTable.put(new CacheEntry3(value), key);
                return;
            }
            CacheEntry3 node = (CacheEntry3) nodeTable.get(key);
            if (null != node) {
                node.unlink((byte) 8);
            }
            nodeTable.put(new CacheEntry3(value), key);
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.at(").append(')').toString());
        }
    }

    /**
     * Unlinks the node under key, whether it holds an int or a string. A missing table or key
     * makes this a no-op. deleteParam, dropParam and clearParam match it.
     */
    public void removeParam(int key, byte dummy) {
        try {
            if (nodeTable != null) {
                Node2 node = nodeTable.get(key);
                if (null != node) {
                    node.unlink((byte) 8);
                }
            }
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.aq(").append(')').toString());
        }
    }

    /** setRecolor as CameraX (interface update 17) and MapRotationHelper call it: the int-check form of the pair setters. */
    public void setVertexOffsetsB(int index, short from, short to, int dummy) {
        setRecolor(index, from, to, dummy);
    }

    /** setRetexture as CameraX (interface update 20) calls it: the byte-check form of the pair setters. */
    public void setVertexOffsets(int index, short from, short to, byte dummy) {
        setRetexture(index, from, to, dummy);
    }

    /**
     * Follows the same rules as setRetexture, for the recolor arrays: an index of 5 or above is
     * ignored, and both arrays are created together at length 5.
     */
    public void setRecolor(int index, short from, short to, int dummy) {
        try {
            if (index >= MAX_RECOLORS) {
                return;
            }
            if (null == recolorFrom) {
                recolorFrom = new short[MAX_RECOLORS];
                recolorTo = new short[MAX_RECOLORS];
            }
            recolorFrom[index] = from;
            recolorTo[index] = to;
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.ak(").append(')').toString());
        }
    }

    /**
     * Returns defaultValue when the table or the key is absent; otherwise it returns the node's
     * value read * 1021883663. A string param under key fails the cast. fetchIntParam matches it.
     */
    public int getIntParam(int key, int defaultValue, int dummy) {
        try {
            if (nodeTable == null) {
                return defaultValue;
            }
            IntNode node = (IntNode) nodeTable.get(key);
            if (node == null) {
                return defaultValue;
            }
            return node.value * 1021883663;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.al(").append(')').toString());
        }
    }

    /**
     * Gives every field its default in stored form. This includes the no-parent value for
     * parentId, the no-cursor values that decode also writes for 65535, shading and monochrome
     * fonts switched on, empty text, name and spell name, and the shared
     * ComponentSettings.DEFAULT. New defaults must be written in the same stored form as these
     * constants.
     */
    public ColorTable() {
        positionY = 0;
        boxWidth = 0;
        boxHeight = 0;
        drawX = 0;
        drawY = 0;
        width = 0;
        height = 0;
        renderCycle = -1352643091;
        contourCC = 1473886165;
        parentId = 179135111;
        hidden = false;
        mouseOverCursor = 1879642003;
        targetOverCursor = -910302277;
        mapColorCAlt = 1465784683;
        hasCollision = false;
        scrollPosX = 0;
        scrollPosY = 0;
        scrollWidth = 0;
        scrollHeight = 0;
        color = 0;
        filled = false;
        transparency = 0;
        lineWidth = 984010857;
        dataReady = false;
        spriteId = -1130341667;
        spriteAngle = 0;
        spriteTiled = false;
        outlineThickness = 0;
        shadowColor = 0;
        spriteAlpha = false;
        hasShading = true;
        modelType = 734946395;
        headParam = -862447189;
        frameTimer = 0;
        frameLoops = 0;
        modelRotationX = 0;
        modelRotationY = 0;
        modelRotationZ = 0;
        wallSouthAlt = 0;
        modelOffsetY = 0;
        modelOffsetZ = 0;
        modelZoom = 778953276;
        modelWidthOverride = 0;
        modelHeightOverride = 0;
        modelClipped = false;
        mirrored = false;
        lastRenderCycle = -263157434;
        clickable = false;
        fontId = 103362155;
        fontMonochrome = true;
        text = "";
        lineHeight = 0;
        actionTime = 0;
        verticalAlign = 0;
        textShadowed = false;
        maxLines = 0;
        dirty = false;
        serverFlags = ComponentSettings.DEFAULT;
        hasKeyModifiers = false;
        defaultName = "";
        dragParentId = -1798721343;
        parentObject = null;
        spawnX = 0;
        dragDelay = 0;
        dragBehavior = 794427221 * seedBase;
        spellName = "";
        hasListeners = false;
        hoverTime = 712049467;
        fadeTime = 712049467;
        fadeStep = 0;
        tooltip = null;
        enabled = false;
        graphicId = 1172451149;
        focusCycle = 608005033;
        colorTint = -1077136803;
        isPlaying = false;
        isPaused = false;
        stateToken = -1102745581;
        clipOffset = 0;
        clipLength = 0;
        clipRate = 0;
        clipGain = 0;
        mixLevel = 0;
        mixGain = 0;
        seedA = 2117863175;
        clickCycle = 2134704959;
    }

    /** init with the dummy argument GameLoader's TYPE_10 step passes (interfaces, models, sprites, font metrics). */
    public static void init(Buffer interfaces, Buffer models, Buffer sprites, Buffer extra, int unused) {
        init(interfaces, models, sprites, extra);
    }

    /**
     * Sets the three archives and sizes sections and SpriteMask.loadedGroups to the interface
     * archive's group count. A valid interface id is therefore below that count, and every
     * interface starts unloaded.
     */
    public static void init(Buffer interfaces, Buffer models, Buffer sprites, Buffer extra) {
        interfaceArchive = interfaces;
        modelArchive = models;
        archiveStore = sprites;
        sections = new ScriptContext[interfaceArchive.getGroupCount(-160474030)];
        SpriteMask.loadedGroups = new boolean[interfaceArchive.getGroupCount(-685817092)];
        RangeTable.visited = SpriteMask.loadedGroups; // CacheValueAccessor.tryLoadGroup's flags: one table with loadInterface's, as SocketConnection.initTables makes them
    }

    /**
     * Same as init, except that RangeTable.visited keeps whatever array it held before instead of
     * sharing the new load flags.
     */
    public static void setup(Buffer interfaces, Buffer models, Buffer sprites, Buffer extra) {
        interfaceArchive = interfaces;
        modelArchive = models;
        archiveStore = sprites;
        sections = new ScriptContext[interfaceArchive.getGroupCount(411071582)];
        SpriteMask.loadedGroups = new boolean[interfaceArchive.getGroupCount(1841987025)];
    }

    /**
     * Indexes sections by the id's bits above the low 16, so 0x00120003 selects interface 18. The
     * entry is null until that interface is loaded.
     */
    public static ScriptContext getInterface(int componentId) {
        return sections[componentId >> 16];
    }

    /**
     * Same lookup as getComponent.
     */
    public static ColorTable lookupComponent(int id, int child) {
        ColorTable component = BitMask.findCachedDefinition(id, -1913618824);
        if (-1 == child) {
            return component;
        }
        if (null != component && component.childSections != null && child < component.childSections.length) {
            return component.childSections[child];
        }
        return null;
    }

    /**
     * Grows opCursors to index + 1 when needed, copying the old entries and filling the new slots
     * below index with -1. For example, length 2 and index 4 give length 5, with slots 2 and 3 at
     * -1. Growing from null fills nothing, so the slots below index start at 0. putOpCursor,
     * storeOpCursor and assignOpCursor match it.
     */
    public void setOpCursor(int index, int cursor) {
        if (null == opCursors || opCursors.length <= index) {
            int[] grown = new int[1 + index];
            if (null != opCursors) {
                for (int position = 0; position < opCursors.length; position++) {
                    grown[position] = opCursors[position];
                }
                for (int length = opCursors.length; length < index; length++) {
                    grown[length] = -1;
                }
            }
            opCursors = grown;
        }
        opCursors[index] = cursor;
    }

    /**
     * Returns true at once for an interface already marked loaded. Otherwise it asks
     * InterfaceLoader, passing the keys and the current context, and stores whatever comes back.
     * It marks the interface loaded only when that result is non-null, so after a false result a
     * later call tries again.
     */
    public static boolean loadInterface(int id, int[] keys) {
        if (SpriteMask.loadedGroups[id]) {
            return true;
        }
        sections[id] = InterfaceLoader.load(id, keys, sections[id], false, 1089374061);
        if (sections[id] == null) {
            return false;
        }
        SpriteMask.loadedGroups[id] = true;
        return true;
    }

    /**
     * Same steps as setIntParam.
     */
    public void putIntParam(int key, int value) {
        if (null == nodeTable) {
            nodeTable = new ModelFactory2(16);
            nodeTable.put(new IntNode(value), key);
            return;
        }
        IntNode node = (IntNode) nodeTable.get(key);
        if (node == null) {
            nodeTable.put(new IntNode(value), key);
        } else {
            node.value = 1927780847 * value;
        }
    }

    /**
     * Drops an interface's archive group and context only when the interface is not marked loaded;
     * an id of -1 is ignored. A loaded interface must first have its flag cleared, which
     * resetInterface and invalidateInterface do. releaseInterface matches it.
     */
    static void unloadInterface(int id) {
        if (id == -1) {
            return;
        }
        if (SpriteMask.loadedGroups[id]) {
            return;
        }
        interfaceArchive.unloadGroup(id, (short) 15610);
        sections[id] = null;
    }

    /**
     * Same steps and results as getModel.
     */
    public FrameSequence loadModel(BaseRenderer toolkit, int functions, ClientBufferCache animTypes, CacheOwner kitTypes,
            CacheOwner npcTypes, CacheOwner itemTypes, HeadTypeList headTypes, SceneMap sequences,
            LocationSource variables, Animator modelAnimator, PlayerAppearance appearance) {
        missingFlag = false;
        if (0 == modelType * 748170195) {
            return null;
        }
        if (748170195 * modelType == 1 && -1 == -1330175209 * modelId) {
            return null;
        }
        if (modelType * 748170195 == 1) {
            int requestedFunctions = functions;
            if (modelAnimator != null) {
                functions |= modelAnimator.getRequiredFunctions((byte) -4);
            }
            long hash = -1L;
            long[] crcTable = ByteReader.crc64Table;
            if (null != recolorFrom) {
                for (int index = 0; index < recolorFrom.length; index++) {
                    long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ recolorFrom[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ recolorTo[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ recolorTo[index]) & 0xffL)];
                }
                functions |= 0x4000;
            }
            if (null != retextureFrom) {
                for (int index = 0; index < retextureFrom.length; index++) {
                    long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ retextureFrom[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ retextureTo[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ retextureTo[index]) & 0xffL)];
                }
                functions |= 0x8000;
            }
            long key = (long) (792928775 * toolkit.slotIndex) << 59 | (long) (modelType * 748170195) << 55
                    | (long) (modelId * -1330175209) << 38 | hash & 0x3fffffffffL;
            FrameSequence model = (FrameSequence) lruTextures.get(key);
            if (model == null || toolkit.missingFunctions(model.getFunctionMask(), functions) != 0) {
                if (model != null) {
                    functions = toolkit.mergeFunctions(functions, model.getFunctionMask());
                }
                Model data = Model.load(modelArchive, modelId * -1330175209, 0);
                if (data == null) {
                    missingFlag = true;
                    return null;
                }
                if (data.version < 13) {
                    data.upgrade(2);
                }
                model = toolkit.createModel(data, functions, TextureFormat.pendingTicks * 247623591, 64, 768);
                if (recolorFrom != null) {
                    for (int index = 0; index < recolorFrom.length; index++) {
                        model.recolor(recolorFrom[index], recolorTo[index]);
                    }
                }
                if (retextureFrom != null) {
                    for (int index = 0; index < retextureFrom.length; index++) {
                        model.retexture(retextureFrom[index], retextureTo[index]);
                    }
                }
                lruTextures.put(model, key);
            }
            if (modelAnimator != null) {
                model = model.copy((byte) 1, functions, true);
                modelAnimator.apply(model, 0, -221134957);
            }
            model.updateFunctions(requestedFunctions);
            return model;
        }
        if (2 == modelType * 748170195) {
            FrameSequence model = ((LocDefinition) npcTypes.get(-1330175209 * modelId, -410892462)).buildMinimalModel(toolkit, functions,
                    sequences, variables, modelAnimator, animationState, (byte) -20);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (modelType * 748170195 == 3) {
            if (appearance == null) {
                return null;
            }
            FrameSequence model = appearance.getModel(toolkit, functions, kitTypes, npcTypes, itemTypes, sequences, variables,
                    modelAnimator, 1902671873);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (4 == modelType * 748170195) {
            FrameSequence model = ((ObjectDefinition2) itemTypes.get(-1330175209 * modelId, -211710756)).getModel(toolkit, functions,
                    10, appearance, modelAnimator, 0, 0, 0, 0, 2072881941);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (6 == 748170195 * modelType) {
            FrameSequence model = ((LocDefinition) npcTypes.get(modelId * -1330175209, 53022648))
                    .getModel(toolkit, functions, animTypes, sequences, variables, modelAnimator, null, null, null,
                            0, animationState, 1789526465);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (7 == 748170195 * modelType) {
            if (appearance == null) {
                return null;
            }
            FrameSequence model = appearance.getHeadModel(toolkit, functions, kitTypes, headTypes, modelAnimator,
                    modelId * -1330175209 >>> 16, -1330175209 * modelId & 0xffff, headParam * -86120707, 277010222);
            if (null == model) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Clearing the flag first is what lets unloadInterface drop the group; the next loadInterface
     * call then loads it again.
     */
    public static void resetInterface(int id) {
        SpriteMask.loadedGroups[id] = false;
        unloadInterface(id);
    }

    /**
     * Same format and results as readListener; readScriptArgs matches too.
     */
    Object[] readListenerArgs(ByteReader packet) {
        int count = packet.readUnsignedByte((short) -25933);
        if (count == 0) {
            return null;
        }
        Object[] arguments = new Object[count];
        for (int index = 0; index < count; index++) {
            int argumentType = packet.readUnsignedByte((short) -29053);
            if (argumentType == 0) {
                arguments[index] = new Integer(packet.readInt(1630757733));
            } else if (1 == argumentType) {
                arguments[index] = packet.readString((byte) -9);
            }
        }
        hasListeners = true;
        return arguments;
    }

    Object[] readScriptArgs(ByteReader packet) {
        int count = packet.readUnsignedByte((short) -18092);
        if (count == 0) {
            return null;
        }
        Object[] arguments = new Object[count];
        for (int index = 0; index < count; index++) {
            int argumentType = packet.readUnsignedByte((short) -7994);
            if (argumentType == 0) {
                arguments[index] = new Integer(packet.readInt(498981247));
            } else if (1 == argumentType) {
                arguments[index] = packet.readString((byte) -102);
            }
        }
        hasListeners = true;
        return arguments;
    }

    /**
     * Returns the sprite for spriteId with its flips, outline and shadow applied, cached in
     * lruModels. The key adds flag bits to spriteId: alpha at bit 35, outline thickness from bit
     * 36, flipVertical at bit 38, flipHorizontal at bit 39, and the shadow colour from bit 40.
     * Sprite 10 with outline 1 and nothing else gives 10 + (1 << 36). The parts are added, so keys
     * stay distinct only while the thickness is at most 3.
     */
    public Sprite getSprite(BaseRenderer toolkit, byte dummy) {
        try {
            // The flag is cleared first, so a cache hit reports nothing missing.
            missingFlag = false;
            long key = ((flipHorizontal ? 1L : 0L) << 39) + (-30035317 * spriteId + ((spriteAlpha ? 1L : 0L) << 35)
                    + ((long) (1483570603 * outlineThickness) << 36) + ((flipVertical ? 1L : 0L) << 38))
                    + ((long) (-1845337289 * shadowColor) << 40);
            Sprite cached = (Sprite) lruModels.get(key);
            if (null != cached) {
                return cached;
            }
            ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
            if (null == image) {
                missingFlag = true;
                return null;
            }
            // The image is processed in order: flips first, then padding by the thickness (or by 1
            // when only a shadow is set). Next comes one outline pass for thickness 1 and a second
            // for 2 or more. The shadow comes last, with its alpha byte forced to 0xff.
            if (flipVertical) {
                image.flipVertically();
            }
            if (flipHorizontal) {
                image.flipHorizontally();
            }
            if (1483570603 * outlineThickness > 0) {
                image.pad(outlineThickness * 1483570603);
            } else if (shadowColor * -1845337289 != 0) {
                image.pad(1);
            }
            if (outlineThickness * 1483570603 >= 1) {
                image.outline(1);
            }
            if (1483570603 * outlineThickness >= 2) {
                image.outline(16777215);
            }
            if (shadowColor * -1845337289 != 0) {
                image.shadow(0xff000000 | shadowColor * -1845337289);
            }
            Sprite sprite = toolkit.createSprite(image, true);
            // The weight is width * height * 4, so larger sprites count for more in lruModels.
            lruModels.putSized(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 751691816);
            return sprite;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.c(").append(')').toString());
        }
    }

    /**
     * Same format as readTriggers: a count byte, then that many ints, with null for a count of 0.
     */
    int[] readTriggerList(ByteReader packet) {
        int count = packet.readUnsignedByte((short) -17247);
        if (count == 0) {
            return null;
        }
        int[] triggers = new int[count];
        for (int index = 0; index < count; index++) {
            triggers[index] = packet.readInt(1673483573);
        }
        return triggers;
    }

    /** Sets the cursor of op slot index (0..9); the same as putOpCursor, under the name the script op uses. */
    public void setParamSlotB(int index, int cursor, int dummy) {
        this.putOpCursor(index, cursor, dummy);
    }

    /**
     * Same growth rules as setOpCursor, with any RuntimeException wrapped for the error report.
     */
    public void putOpCursor(int index, int cursor, int dummy) {
        try {
            if (null == opCursors || opCursors.length <= index) {
                int[] grown = new int[1 + index];
                if (null != opCursors) {
                    for (int position = 0; position < opCursors.length; position++) {
                        grown[position] = opCursors[position];
                    }
                    for (int length = opCursors.length; length < index; length++) {
                        grown[length] = -1;
                    }
                }
                opCursors = grown;
            }
            opCursors[index] = cursor;
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.a(").append(')').toString());
        }
    }

    /**
     * Same steps as resetInterface.
     */
    public static void invalidateInterface(int id) {
        SpriteMask.loadedGroups[id] = false;
        unloadInterface(id);
    }

    /**
     * Same steps and cache key as getSprite.
     */
    public Sprite loadSprite(BaseRenderer toolkit) {
        missingFlag = false;
        long key = ((flipHorizontal ? 1L : 0L) << 39)
                + (-30035317 * spriteId + ((spriteAlpha ? 1L : 0L) << 35)
                        + ((long) (1483570603 * outlineThickness) << 36) + ((flipVertical ? 1L : 0L) << 38))
                + ((long) (-1845337289 * shadowColor) << 40);
        Sprite cached = (Sprite) lruModels.get(key);
        if (null != cached) {
            return cached;
        }
        ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
        if (null == image) {
            missingFlag = true;
            return null;
        }
        if (flipVertical) {
            image.flipVertically();
        }
        if (flipHorizontal) {
            image.flipHorizontally();
        }
        if (1483570603 * outlineThickness > 0) {
            image.pad(outlineThickness * 1483570603);
        } else if (shadowColor * -1845337289 != 0) {
            image.pad(1);
        }
        if (outlineThickness * 1483570603 >= 1) {
            image.outline(1);
        }
        if (1483570603 * outlineThickness >= 2) {
            image.outline(16777215);
        }
        if (shadowColor * -1845337289 != 0) {
            image.shadow(0xff000000 | shadowColor * -1845337289);
        }
        Sprite sprite = toolkit.createSprite(image, true);
        lruModels.putSized(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 751691816);
        return sprite;
    }

    /**
     * Same lookup and missingFlag update as getFont.
     */
    public WidgetDrawer fetchFont(ResourceCache fonts, Loader source) {
        WidgetDrawer font = (WidgetDrawer) fonts.getValue(source, 1513288125 * fontId, false, fontMonochrome, 471109127);
        missingFlag = font == null;
        return font;
    }

    /**
     * Same purge of the four caches as clearCaches.
     */
    public static void resetCaches() {
        lruModels.purgeAvailable(16711935);
        lruTextures.purgeAvailable(16711935);
        lruShapes.purgeAvailable(16711935);
        lruGraphics.purgeAvailable(16711935);
    }

    /**
     * Same lookup and missingFlag update as getFontMetrics.
     */
    public BitmapFont loadFontMetrics(ResourceCache fonts, Loader source) {
        BitmapFont metrics = fonts.getModel(source, 1513288125 * fontId, (byte) -55);
        missingFlag = metrics == null;
        return metrics;
    }

    /**
     * Same steps and results as getModel.
     */
    public FrameSequence fetchModel(BaseRenderer toolkit, int functions, ClientBufferCache animTypes, CacheOwner kitTypes,
            CacheOwner npcTypes, CacheOwner itemTypes, HeadTypeList headTypes, SceneMap sequences,
            LocationSource variables, Animator modelAnimator, PlayerAppearance appearance) {
        missingFlag = false;
        if (0 == modelType * 748170195) {
            return null;
        }
        if (748170195 * modelType == 1 && -1 == -1330175209 * modelId) {
            return null;
        }
        if (modelType * 748170195 == 1) {
            int requestedFunctions = functions;
            if (modelAnimator != null) {
                functions |= modelAnimator.getRequiredFunctions((byte) -96);
            }
            long hash = -1L;
            long[] crcTable = ByteReader.crc64Table;
            if (null != recolorFrom) {
                for (int index = 0; index < recolorFrom.length; index++) {
                    long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ recolorFrom[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ recolorTo[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ recolorTo[index]) & 0xffL)];
                }
                functions |= 0x4000;
            }
            if (null != retextureFrom) {
                for (int index = 0; index < retextureFrom.length; index++) {
                    long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ retextureFrom[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ retextureTo[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ retextureTo[index]) & 0xffL)];
                }
                functions |= 0x8000;
            }
            long key = (long) (792928775 * toolkit.slotIndex) << 59 | (long) (modelType * 748170195) << 55
                    | (long) (modelId * -1330175209) << 38 | hash & 0x3fffffffffL;
            FrameSequence model = (FrameSequence) lruTextures.get(key);
            if (model == null || toolkit.missingFunctions(model.getFunctionMask(), functions) != 0) {
                if (model != null) {
                    functions = toolkit.mergeFunctions(functions, model.getFunctionMask());
                }
                Model data = Model.load(modelArchive, modelId * -1330175209, 0);
                if (data == null) {
                    missingFlag = true;
                    return null;
                }
                if (data.version < 13) {
                    data.upgrade(2);
                }
                model = toolkit.createModel(data, functions, TextureFormat.pendingTicks * 247623591, 64, 768);
                if (recolorFrom != null) {
                    for (int index = 0; index < recolorFrom.length; index++) {
                        model.recolor(recolorFrom[index], recolorTo[index]);
                    }
                }
                if (retextureFrom != null) {
                    for (int index = 0; index < retextureFrom.length; index++) {
                        model.retexture(retextureFrom[index], retextureTo[index]);
                    }
                }
                lruTextures.put(model, key);
            }
            if (modelAnimator != null) {
                model = model.copy((byte) 1, functions, true);
                modelAnimator.apply(model, 0, 2030861589);
            }
            model.updateFunctions(requestedFunctions);
            return model;
        }
        if (2 == modelType * 748170195) {
            FrameSequence model = ((LocDefinition) npcTypes.get(-1330175209 * modelId, -2116843503)).buildMinimalModel(toolkit, functions,
                    sequences, variables, modelAnimator, animationState, (byte) -94);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (modelType * 748170195 == 3) {
            if (appearance == null) {
                return null;
            }
            FrameSequence model = appearance.getModel(toolkit, functions, kitTypes, npcTypes, itemTypes, sequences, variables,
                    modelAnimator, 1636141328);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (4 == modelType * 748170195) {
            FrameSequence model = ((ObjectDefinition2) itemTypes.get(-1330175209 * modelId, -804646752)).getModel(toolkit, functions,
                    10, appearance, modelAnimator, 0, 0, 0, 0, 124688777);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (6 == 748170195 * modelType) {
            FrameSequence model = ((LocDefinition) npcTypes.get(modelId * -1330175209, -1476282271))
                    .getModel(toolkit, functions, animTypes, sequences, variables, modelAnimator, null, null, null,
                            0, animationState, 701888815);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (7 == 748170195 * modelType) {
            if (appearance == null) {
                return null;
            }
            FrameSequence model = appearance.getHeadModel(toolkit, functions, kitTypes, headTypes, modelAnimator,
                    modelId * -1330175209 >>> 16, -1330175209 * modelId & 0xffff, headParam * -86120707, 201303178);
            if (null == model) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Same purge of the four caches as clearCaches.
     */
    public static void flushCaches() {
        lruModels.purgeAvailable(16711935);
        lruTextures.purgeAvailable(16711935);
        lruShapes.purgeAvailable(16711935);
        lruGraphics.purgeAvailable(16711935);
    }

    /**
     * Same steps and results as getModel.
     */
    public FrameSequence buildModel(BaseRenderer toolkit, int functions, ClientBufferCache animTypes, CacheOwner kitTypes,
            CacheOwner npcTypes, CacheOwner itemTypes, HeadTypeList headTypes, SceneMap sequences,
            LocationSource variables, Animator modelAnimator, PlayerAppearance appearance) {
        missingFlag = false;
        if (0 == modelType * 748170195) {
            return null;
        }
        if (748170195 * modelType == 1 && -1 == -1330175209 * modelId) {
            return null;
        }
        if (modelType * 748170195 == 1) {
            int requestedFunctions = functions;
            if (modelAnimator != null) {
                functions |= modelAnimator.getRequiredFunctions((byte) -46);
            }
            long hash = -1L;
            long[] crcTable = ByteReader.crc64Table;
            if (null != recolorFrom) {
                for (int index = 0; index < recolorFrom.length; index++) {
                    long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ recolorFrom[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ recolorTo[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ recolorTo[index]) & 0xffL)];
                }
                functions |= 0x4000;
            }
            if (null != retextureFrom) {
                for (int index = 0; index < retextureFrom.length; index++) {
                    long step1 = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[index] >> 8) & 0xffL)];
                    long step2 = step1 >>> 8 ^ crcTable[(int) ((step1 ^ retextureFrom[index]) & 0xffL)];
                    long step3 = step2 >>> 8 ^ crcTable[(int) ((step2 ^ retextureTo[index] >> 8) & 0xffL)];
                    hash = step3 >>> 8 ^ crcTable[(int) ((step3 ^ retextureTo[index]) & 0xffL)];
                }
                functions |= 0x8000;
            }
            long key = (long) (792928775 * toolkit.slotIndex) << 59 | (long) (modelType * 748170195) << 55
                    | (long) (modelId * -1330175209) << 38 | hash & 0x3fffffffffL;
            FrameSequence model = (FrameSequence) lruTextures.get(key);
            if (model == null || toolkit.missingFunctions(model.getFunctionMask(), functions) != 0) {
                if (model != null) {
                    functions = toolkit.mergeFunctions(functions, model.getFunctionMask());
                }
                Model data = Model.load(modelArchive, modelId * -1330175209, 0);
                if (data == null) {
                    missingFlag = true;
                    return null;
                }
                if (data.version < 13) {
                    data.upgrade(2);
                }
                model = toolkit.createModel(data, functions, TextureFormat.pendingTicks * 247623591, 64, 768);
                if (recolorFrom != null) {
                    for (int index = 0; index < recolorFrom.length; index++) {
                        model.recolor(recolorFrom[index], recolorTo[index]);
                    }
                }
                if (retextureFrom != null) {
                    for (int index = 0; index < retextureFrom.length; index++) {
                        model.retexture(retextureFrom[index], retextureTo[index]);
                    }
                }
                lruTextures.put(model, key);
            }
            if (modelAnimator != null) {
                model = model.copy((byte) 1, functions, true);
                modelAnimator.apply(model, 0, 1165162087);
            }
            model.updateFunctions(requestedFunctions);
            return model;
        }
        if (2 == modelType * 748170195) {
            FrameSequence model = ((LocDefinition) npcTypes.get(-1330175209 * modelId, -2006526890)).buildMinimalModel(toolkit, functions,
                    sequences, variables, modelAnimator, animationState, (byte) -81);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (modelType * 748170195 == 3) {
            if (appearance == null) {
                return null;
            }
            FrameSequence model = appearance.getModel(toolkit, functions, kitTypes, npcTypes, itemTypes, sequences, variables,
                    modelAnimator, 1691558065);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (4 == modelType * 748170195) {
            FrameSequence model = ((ObjectDefinition2) itemTypes.get(-1330175209 * modelId, -163845243)).getModel(toolkit, functions,
                    10, appearance, modelAnimator, 0, 0, 0, 0, -16150838);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (6 == 748170195 * modelType) {
            FrameSequence model = ((LocDefinition) npcTypes.get(modelId * -1330175209, -13257099))
                    .getModel(toolkit, functions, animTypes, sequences, variables, modelAnimator, null, null, null,
                            0, animationState, -347833511);
            if (model == null) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        if (7 == 748170195 * modelType) {
            if (appearance == null) {
                return null;
            }
            FrameSequence model = appearance.getHeadModel(toolkit, functions, kitTypes, headTypes, modelAnimator,
                    modelId * -1330175209 >>> 16, -1330175209 * modelId & 0xffff, headParam * -86120707, 592050072);
            if (null == model) {
                missingFlag = true;
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * Same steps and cache key as getSprite.
     */
    public Sprite fetchSprite(BaseRenderer toolkit) {
        missingFlag = false;
        long key = ((flipHorizontal ? 1L : 0L) << 39)
                + (-30035317 * spriteId + ((spriteAlpha ? 1L : 0L) << 35)
                        + ((long) (1483570603 * outlineThickness) << 36) + ((flipVertical ? 1L : 0L) << 38))
                + ((long) (-1845337289 * shadowColor) << 40);
        Sprite cached = (Sprite) lruModels.get(key);
        if (null != cached) {
            return cached;
        }
        ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
        if (null == image) {
            missingFlag = true;
            return null;
        }
        if (flipVertical) {
            image.flipVertically();
        }
        if (flipHorizontal) {
            image.flipHorizontally();
        }
        if (1483570603 * outlineThickness > 0) {
            image.pad(outlineThickness * 1483570603);
        } else if (shadowColor * -1845337289 != 0) {
            image.pad(1);
        }
        if (outlineThickness * 1483570603 >= 1) {
            image.outline(1);
        }
        if (1483570603 * outlineThickness >= 2) {
            image.outline(16777215);
        }
        if (shadowColor * -1845337289 != 0) {
            image.shadow(0xff000000 | shadowColor * -1845337289);
        }
        Sprite sprite = toolkit.createSprite(image, true);
        lruModels.putSized(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 751691816);
        return sprite;
    }

    /**
     * Same steps as updateParticles.
     */
    public void applyParticles(BaseRenderer toolkit, FrameSequence model, Matrix matrix, int cycle) {
        model.applyTransform(matrix);
        ModelFace[] emitters = model.getEmitters();
        SceneVertex[] effectors = model.getEffectors();
        if ((particleSystem == null || particleSystem.disposed) && (emitters != null || effectors != null)) {
            particleSystem = ObjectPostLoader.create(cycle, false);
        }
        if (particleSystem != null) {
            particleSystem.syncAll(toolkit, cycle, emitters, effectors, false);
        }
    }

    /**
     * Same as setAmbientLight: stores the value and resets lruTextures, so type-1 models are
     * rebuilt.
     */
    public static void applyAmbientLight(int value) {
        TextureFormat.pendingTicks = value * 100091927;
        lruTextures.reset(118810457);
    }

    /**
     * Same key and cache use as getGraphic.
     */
    public SceneNode2 loadGraphic(CacheOwner sprites, CacheOwner materials) {
        if (graphicId * 1783193211 == -1) {
            return null;
        }
        long key = (-518910327 * graphicWidth & 0xffffL) << 48 | (1370066553 * graphicHeight & 0xffffL) << 32
                | (graphicDepth * 1920770689 & 0xffffL) << 16 | 1783193211 * graphicId & 0xffffL;
        SceneNode2 group = (SceneNode2) lruGraphics.get(key);
        if (group == null) {
            group = ClientReset2.buildModelDefinition(1783193211 * graphicId, graphicWidth * -518910327,
                    graphicHeight * 1370066553, graphicDepth * 1920770689, sprites, materials, -1832218118);
            lruGraphics.put(group, key);
        }
        return group;
    }

    /**
     * Same rules as unloadInterface.
     */
    static void releaseInterface(int id) {
        if (id == -1) {
            return;
        }
        if (SpriteMask.loadedGroups[id]) {
            return;
        }
        interfaceArchive.unloadGroup(id, (short) 18716);
        sections[id] = null;
    }

    /**
     * Same as setAmbientLight.
     */
    public static void changeAmbientLight(int value) {
        TextureFormat.pendingTicks = value * 100091927;
        lruTextures.reset(-84726402);
    }

    /**
     * Calls reset on all four caches, instead of purgeAvailable; reloadCaches matches it.
     */
    public static void resetAllCaches() {
        lruModels.reset(324243977);
        lruTextures.reset(-853306505);
        lruShapes.reset(1787087886);
        lruGraphics.reset(1942844573);
    }

    public static void reloadCaches() {
        lruModels.reset(1623790535);
        lruTextures.reset(650677281);
        lruShapes.reset(-89762931);
        lruGraphics.reset(1221811017);
    }

    /**
     * Passes maxAge to prune on each of the four caches; trimCaches matches it.
     */
    public static void pruneCaches(int maxAge) {
        lruModels.prune(maxAge, 136503300);
        lruTextures.prune(maxAge, -1344776088);
        lruShapes.prune(maxAge, -1247784788);
        lruGraphics.prune(maxAge, -1029746369);
    }

    public static void trimCaches(int maxAge) {
        lruModels.prune(maxAge, -207635461);
        lruTextures.prune(maxAge, -1293338968);
        lruShapes.prune(maxAge, 902327160);
        lruGraphics.prune(maxAge, -427328418);
    }

    /**
     * Replaces sections and the load flags with fresh tables sized to the interface archive's
     * current group count, discarding every loaded context and flag. interfaceArchive must already
     * be set. createInterfaceTables, resizeInterfaces and rebuildInterfaces match it.
     */
    public static void allocateInterfaces() {
        sections = new ScriptContext[interfaceArchive.getGroupCount(-482747807)];
        SpriteMask.loadedGroups = new boolean[interfaceArchive.getGroupCount(76394005)];
    }

    public static void emptyCaches() {
        lruModels.purgeAvailable(16711935);
        lruTextures.purgeAvailable(16711935);
        lruShapes.purgeAvailable(16711935);
        lruGraphics.purgeAvailable(16711935);
    }

    /**
     * Same growth rules as setOpCursor.
     */
    public void storeOpCursor(int index, int cursor) {
        if (null == opCursors || opCursors.length <= index) {
            int[] grown = new int[1 + index];
            if (null != opCursors) {
                for (int position = 0; position < opCursors.length; position++) {
                    grown[position] = opCursors[position];
                }
                for (int length = opCursors.length; length < index; length++) {
                    grown[length] = -1;
                }
            }
            opCursors = grown;
        }
        opCursors[index] = cursor;
    }

    public static void createInterfaceTables() {
        sections = new ScriptContext[interfaceArchive.getGroupCount(1708864365)];
        SpriteMask.loadedGroups = new boolean[interfaceArchive.getGroupCount(1657776676)];
    }

    public SceneNode2 fetchGraphic(CacheOwner sprites, CacheOwner materials) {
        if (graphicId * 1783193211 == -1) {
            return null;
        }
        long key = (-518910327 * graphicWidth & 0xffffL) << 48 | (1370066553 * graphicHeight & 0xffffL) << 32
                | (graphicDepth * 1920770689 & 0xffffL) << 16 | 1783193211 * graphicId & 0xffffL;
        SceneNode2 group = (SceneNode2) lruGraphics.get(key);
        if (group == null) {
            group = ClientReset2.buildModelDefinition(1783193211 * graphicId, graphicWidth * -518910327,
                    graphicHeight * 1370066553, graphicDepth * 1920770689, sprites, materials, -1624424008);
            lruGraphics.put(group, key);
        }
        return group;
    }

    /**
     * Same steps and cache key as getSprite.
     */
    public Sprite buildSprite(BaseRenderer toolkit) {
        missingFlag = false;
        long key = ((flipHorizontal ? 1L : 0L) << 39)
                + (-30035317 * spriteId + ((spriteAlpha ? 1L : 0L) << 35)
                        + ((long) (1483570603 * outlineThickness) << 36) + ((flipVertical ? 1L : 0L) << 38))
                + ((long) (-1845337289 * shadowColor) << 40);
        Sprite cached = (Sprite) lruModels.get(key);
        if (null != cached) {
            return cached;
        }
        ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
        if (null == image) {
            missingFlag = true;
            return null;
        }
        if (flipVertical) {
            image.flipVertically();
        }
        if (flipHorizontal) {
            image.flipHorizontally();
        }
        if (1483570603 * outlineThickness > 0) {
            image.pad(outlineThickness * 1483570603);
        } else if (shadowColor * -1845337289 != 0) {
            image.pad(1);
        }
        if (outlineThickness * 1483570603 >= 1) {
            image.outline(1);
        }
        if (1483570603 * outlineThickness >= 2) {
            image.outline(16777215);
        }
        if (shadowColor * -1845337289 != 0) {
            image.shadow(0xff000000 | shadowColor * -1845337289);
        }
        Sprite sprite = toolkit.createSprite(image, true);
        lruModels.putSized(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 751691816);
        return sprite;
    }

    /**
     * Same format as readTriggers.
     */
    int[] readTriggerArray(ByteReader packet) {
        int count = packet.readUnsignedByte((short) -10398);
        if (count == 0) {
            return null;
        }
        int[] triggers = new int[count];
        for (int index = 0; index < count; index++) {
            triggers[index] = packet.readInt(873906176);
        }
        return triggers;
    }

    public static void resizeInterfaces() {
        sections = new ScriptContext[interfaceArchive.getGroupCount(1076864225)];
        SpriteMask.loadedGroups = new boolean[interfaceArchive.getGroupCount(348756055)];
    }

    /**
     * Grows stringParamsAlt to index + 1 when needed, copying the old options and leaving the new
     * slots null, then stores option. For example, three options and index 5 give length 6, with
     * slots 3 and 4 null.
     */
    public void setOption(int index, String option, int dummy) {
        try {
            if (stringParamsAlt == null || stringParamsAlt.length <= index) {
                String[] grown = new String[1 + index];
                if (stringParamsAlt != null) {
                    for (int position = 0; position < stringParamsAlt.length; position++) {
                        grown[position] = stringParamsAlt[position];
                    }
                }
                stringParamsAlt = grown;
            }
            stringParamsAlt[index] = option;
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.n(").append(')').toString());
        }
    }

    public static void rebuildInterfaces() {
        sections = new ScriptContext[interfaceArchive.getGroupCount(-1094145195)];
        SpriteMask.loadedGroups = new boolean[interfaceArchive.getGroupCount(436259206)];
    }

    public static void purgeCaches() {
        lruModels.purgeAvailable(16711935);
        lruTextures.purgeAvailable(16711935);
        lruShapes.purgeAvailable(16711935);
        lruGraphics.purgeAvailable(16711935);
    }

    /**
     * Same growth rules as setOpCursor.
     */
    public void assignOpCursor(int index, int cursor) {
        if (null == opCursors || opCursors.length <= index) {
            int[] grown = new int[1 + index];
            if (null != opCursors) {
                for (int position = 0; position < opCursors.length; position++) {
                    grown[position] = opCursors[position];
                }
                for (int length = opCursors.length; length < index; length++) {
                    grown[length] = -1;
                }
            }
            opCursors = grown;
        }
        opCursors[index] = cursor;
    }

    /**
     * Same rules as setRetexture.
     */
    public void putRetexture(int index, short from, short to) {
        if (index >= MAX_RETEXTURES) {
            return;
        }
        if (retextureFrom == null) {
            retextureFrom = new short[MAX_RETEXTURES];
            retextureTo = new short[MAX_RETEXTURES];
        }
        retextureFrom[index] = from;
        retextureTo[index] = to;
    }

    /**
     * Same steps and cache key as getSpriteMask.
     */
    public SpriteMask loadSpriteMask(BaseRenderer toolkit) {
        long key = (long) (baseX * 1191272663) << 32 | 1416782733 * baseY & 0xffffffffL;
        SpriteMask cached = (SpriteMask) lruShapes.get(key);
        if (cached != null) {
            if (spriteId * -30035317 != 226546243 * cached.spriteId) {
                lruShapes.remove(key);
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
        if (image == null) {
            return null;
        }
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int[] rowStarts = new int[imageHeight];
        int[] rowWidths = new int[imageHeight];
        for (int row = 0; row < image.getInnerHeight(); row++) {
            int start = 0;
            int end = image.getInnerWidth();
            for (int column = 0; column < image.getInnerWidth(); column++) {
                if (image.getPixel(column, row) != 0) {
                    start = column;
                    break;
                }
            }
            for (int column = image.getInnerWidth() - 1; column >= start; column--) {
                if (image.getPixel(column, row) != 0) {
                    end = 1 + column;
                    break;
                }
            }
            rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
            rowWidths[row + image.getOffsetY()] = end - start;
        }
        PixelMask maskData = toolkit.createMask(imageWidth, imageHeight, rowStarts, rowWidths);
        if (null == maskData) {
            return null;
        }
        SpriteMask mask = new SpriteMask(imageWidth, imageHeight, rowWidths, rowStarts, maskData, -30035317 * spriteId);
        lruShapes.put(mask, key);
        return mask;
    }

    /**
     * Same steps and cache key as getSpriteMask.
     */
    public SpriteMask fetchSpriteMask(BaseRenderer toolkit) {
        long key = (long) (baseX * 1191272663) << 32 | 1416782733 * baseY & 0xffffffffL;
        SpriteMask cached = (SpriteMask) lruShapes.get(key);
        if (cached != null) {
            if (spriteId * -30035317 != 226546243 * cached.spriteId) {
                lruShapes.remove(key);
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
        if (image == null) {
            return null;
        }
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int[] rowStarts = new int[imageHeight];
        int[] rowWidths = new int[imageHeight];
        for (int row = 0; row < image.getInnerHeight(); row++) {
            int start = 0;
            int end = image.getInnerWidth();
            for (int column = 0; column < image.getInnerWidth(); column++) {
                if (image.getPixel(column, row) != 0) {
                    start = column;
                    break;
                }
            }
            for (int column = image.getInnerWidth() - 1; column >= start; column--) {
                if (image.getPixel(column, row) != 0) {
                    end = 1 + column;
                    break;
                }
            }
            rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
            rowWidths[row + image.getOffsetY()] = end - start;
        }
        PixelMask maskData = toolkit.createMask(imageWidth, imageHeight, rowStarts, rowWidths);
        if (null == maskData) {
            return null;
        }
        SpriteMask mask = new SpriteMask(imageWidth, imageHeight, rowWidths, rowStarts, maskData, -30035317 * spriteId);
        lruShapes.put(mask, key);
        return mask;
    }

    /**
     * Same steps and cache key as getSpriteMask.
     */
    public SpriteMask buildSpriteMask(BaseRenderer toolkit) {
        long key = (long) (baseX * 1191272663) << 32 | 1416782733 * baseY & 0xffffffffL;
        SpriteMask cached = (SpriteMask) lruShapes.get(key);
        if (cached != null) {
            if (spriteId * -30035317 != 226546243 * cached.spriteId) {
                lruShapes.remove(key);
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        ModelKey image = ModelKeys.load(archiveStore, spriteId * -30035317, 0);
        if (image == null) {
            return null;
        }
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int[] rowStarts = new int[imageHeight];
        int[] rowWidths = new int[imageHeight];
        for (int row = 0; row < image.getInnerHeight(); row++) {
            int start = 0;
            int end = image.getInnerWidth();
            for (int column = 0; column < image.getInnerWidth(); column++) {
                if (image.getPixel(column, row) != 0) {
                    start = column;
                    break;
                }
            }
            for (int column = image.getInnerWidth() - 1; column >= start; column--) {
                if (image.getPixel(column, row) != 0) {
                    end = 1 + column;
                    break;
                }
            }
            rowStarts[row + image.getOffsetY()] = start + image.getOffsetX();
            rowWidths[row + image.getOffsetY()] = end - start;
        }
        PixelMask maskData = toolkit.createMask(imageWidth, imageHeight, rowStarts, rowWidths);
        if (null == maskData) {
            return null;
        }
        SpriteMask mask = new SpriteMask(imageWidth, imageHeight, rowWidths, rowStarts, maskData, -30035317 * spriteId);
        lruShapes.put(mask, key);
        return mask;
    }

    /**
     * Same lookup as getIntParam.
     */
    public int fetchIntParam(int key, int defaultValue) {
        if (nodeTable == null) {
            return defaultValue;
        }
        IntNode node = (IntNode) nodeTable.get(key);
        if (node == null) {
            return defaultValue;
        }
        return node.value * 1021883663;
    }

    /**
     * Returns defaultValue when the table or the key is absent, and the stored string otherwise.
     * An int param under key fails the CacheEntry3 cast. fetchStringParam matches it.
     */
    public String getStringParam(int key, String defaultValue) {
        if (null == nodeTable) {
            return defaultValue;
        }
        CacheEntry3 node = (CacheEntry3) nodeTable.get(key);
        if (node == null) {
            return defaultValue;
        }
        return (String) node.value;
    }

    public String fetchStringParam(int key, String defaultValue, byte dummy) {
        try {
            if (null == nodeTable) {
                return defaultValue;
            }
            CacheEntry3 node = (CacheEntry3) nodeTable.get(key);
            if (node == null) {
                return defaultValue;
            }
            return (String) node.value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.as(").append(')').toString());
        }
    }

    public static void dropCaches() {
        lruModels.purgeAvailable(16711935);
        lruTextures.purgeAvailable(16711935);
        lruShapes.purgeAvailable(16711935);
        lruGraphics.purgeAvailable(16711935);
    }

    /**
     * Same steps as setStringParam.
     */
    public void putStringParam(int key, String value) {
        if (nodeTable == null) {
            nodeTable = new ModelFactory2(16);
            nodeTable.put(new CacheEntry3(value), key);
            return;
        }
        CacheEntry3 node = (CacheEntry3) nodeTable.get(key);
        if (null != node) {
            node.unlink((byte) 8);
        }
        nodeTable.put(new CacheEntry3(value), key);
    }

    public void storeStringParam(int key, String value) {
        if (nodeTable == null) {
            nodeTable = new ModelFactory2(16);
            nodeTable.put(new CacheEntry3(value), key);
            return;
        }
        CacheEntry3 node = (CacheEntry3) nodeTable.get(key);
        if (null != node) {
            node.unlink((byte) 8);
        }
        nodeTable.put(new CacheEntry3(value), key);
    }

    public void assignStringParam(int key, String value) {
        if (nodeTable == null) {
            nodeTable = new ModelFactory2(16);
            nodeTable.put(new CacheEntry3(value), key);
            return;
        }
        CacheEntry3 node = (CacheEntry3) nodeTable.get(key);
        if (null != node) {
            node.unlink((byte) 8);
        }
        nodeTable.put(new CacheEntry3(value), key);
    }

    public void deleteParam(int key) {
        if (nodeTable != null) {
            Node2 node = nodeTable.get(key);
            if (null != node) {
                node.unlink((byte) 8);
            }
        }
    }

    public void dropParam(int key) {
        if (nodeTable != null) {
            Node2 node = nodeTable.get(key);
            if (null != node) {
                node.unlink((byte) 8);
            }
        }
    }

    public void clearParam(int key) {
        if (nodeTable != null) {
            Node2 node = nodeTable.get(key);
            if (null != node) {
                node.unlink((byte) 8);
            }
        }
    }

    /**
     * Same rules as setRecolor.
     */
    public void putRecolor(int index, short from, short to) {
        if (index >= MAX_RECOLORS) {
            return;
        }
        if (null == recolorFrom) {
            recolorFrom = new short[MAX_RECOLORS];
            recolorTo = new short[MAX_RECOLORS];
        }
        recolorFrom[index] = from;
        recolorTo[index] = to;
    }

    /**
     * Same rules as setRetexture.
     */
    public void addRetexture(int index, short from, short to) {
        if (index >= MAX_RETEXTURES) {
            return;
        }
        if (retextureFrom == null) {
            retextureFrom = new short[MAX_RETEXTURES];
            retextureTo = new short[MAX_RETEXTURES];
        }
        retextureFrom[index] = from;
        retextureTo[index] = to;
    }

    /**
     * Same steps as updateParticles.
     */
    public void refreshParticles(BaseRenderer toolkit, FrameSequence model, Matrix matrix, int cycle) {
        model.applyTransform(matrix);
        ModelFace[] emitters = model.getEmitters();
        SceneVertex[] effectors = model.getEffectors();
        if ((particleSystem == null || particleSystem.disposed) && (emitters != null || effectors != null)) {
            particleSystem = ObjectPostLoader.create(cycle, false);
        }
        if (particleSystem != null) {
            particleSystem.syncAll(toolkit, cycle, emitters, effectors, false);
        }
    }

    /**
     * Script op that pushes the value ClientInfo.read returns onto the frame's int stack. It bumps
     * intStackSize by its step constant and writes into the slot just below the new size.
     */
    static void pushClientValue(ScriptFrame state, short dummy) {
        try {
            state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1] = ClientInfo.read(-782277393);
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.u(").append(')').toString());
        }
    }

    /**
     * Script op that takes a struct id and a param id from the int stack and pushes that struct's
     * value for the param. String params go on the string stack and all others on the int stack.
     * The param type's default is passed along to the struct lookup.
     */
    static final void pushStructParam(ScriptFrame state, byte dummy) {
        try {
            // intStackSize is moved down first, which leaves the struct id at the new top index
            // and the param id one above it.
            state.intStackSize -= -1210124010;
            int structId = state.intStack[-524809437 * state.intStackSize];
            int paramId = state.intStack[-524809437 * state.intStackSize + 1];
            ParamType paramType = (ParamType) StreamLoader.sharedHolder.get(paramId, -1538782622);
            if (paramType.isString((byte) 0)) {
                state.stringStack[(state.objSp -= 1703722911) * 201286561 - 1] = ((Accessor) SceneModel.accessors
                        .get(structId, -240427668)).getString(paramId, paramType.defaultString, -741627983);
            } else {
                state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1] = ((Accessor) SceneModel.accessors
                        .get(structId, -972227784)).getInt(paramId, paramType.defaultValue * -86227553, -39673343);
            }
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.aed(").append(')').toString());
        }
    }

    /**
     * Splices node into a doubly linked list right after previous. previous.next must be non-null,
     * because that node's prev is rewritten.
     */
    public static void insertAfter(LinkedNode node, LinkedNode previous, int dummy) {
        try {
            // A non-null prev means node is already in a list, so it is unlinked first to keep
            // that list consistent.
            if (null != node.prev) {
                node.unlink((byte) -26);
            }
            node.prev = previous;
            node.next = previous.next;
            node.prev.next = node;
            node.next.prev = node;
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.j(").append(')').toString());
        }
    }

    /**
     * Draws an interface's root components into the given clip and origin. Nothing is drawn while
     * CacheValueAccessor.tryLoadGroup reports the interface unavailable. Nothing is drawn either
     * while a given request is incomplete; in that case the request is first closed through
     * StreamLoader.closeSub. The roots are drawn with -1 as the parent id.
     */
    static final void renderInterface(SubInterface request, int interfaceId, int left, int top, int right, int bottom,
            int originX, int originY, int parentWidth, int parentHeight, short dummy) {
        try {
            if (!CacheValueAccessor.tryLoadGroup(interfaceId, null, 295957201)) {
                return;
            }
            if (null != request && !request.isComplete(1948148676)) {
                StreamLoader.closeSub(request, true, false, (byte) 46);
                return;
            }
            ScriptContext context = sections[interfaceId];
            client.drawInterface(context, context.getRoots(-2111806132), -1, left, top, right, bottom, originX, originY,
                    parentWidth, parentHeight);
            return;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("gv.kk(").append(')').toString());
        }
    }

    /** The ranges of this component by key (RangeTable.pushRegionId looks one up under client.rangeKey); empty until one is stored. */
    java.util.Map ranges = new java.util.HashMap();

    /** The range stored under key, or null. */
    RangeTable findRange(Object key, byte dummy) {
        return (RangeTable) this.ranges.get(key);
    }
}
