/*
 * Reads raw file bytes into fixed-size buffers and loads groups of sprites from a Buffer into
 * static arrays, both on this class and on others. The read helpers tolerate short files: bytes
 * past the end of the file stay as the buffer held them, zeros for a fresh array. loadSceneAssets
 * turns each loaded frame into a Sprite through the renderer, and for three groups first shifts
 * each frame by random offsets, so two loads can differ. The constructor throws, so the class is
 * used only through its static members.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ResourceLoader3 {

	/** The "hint_headicons" sprites (the hint icons drawn over a player or NPC), loaded by loadSceneAssets. */
	static Sprite[] hintHeadIcons;

	/** The "hint_mapmarkers" sprites. */
	static Sprite[] hintMapMarkers;

	/** The "otherlevel" sprite. */
	static Sprite otherLevel;

	/**
	 * Throws Error, which the RuntimeException handler does not catch, so construction never
	 * succeeds.
	 */
	ResourceLoader3() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "zs.<init>(" + ')');
		}
	}

	/**
	 * Fills dest from index 0 up to len. An EOFException from a short file is swallowed, which
	 * keeps the bytes already read and leaves the rest of dest unchanged. Other IOExceptions,
	 * including a missing file, propagate to the caller.
	 */
	static void readFullyA(File file, byte[] dest, int len) throws IOException {
		DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			stream.readFully(dest, 0, len);
		} catch (EOFException eof) {
			/* skip */
		}
		stream.close();
	}

	static void readFullyB(File file, byte[] dest, int len) throws IOException {
		DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			stream.readFully(dest, 0, len);
		} catch (EOFException eof) {
		}
		stream.close();
	}

	/**
	 * Returns a buffer of exactly size bytes, or null when opening or reading throws an
	 * IOException, so callers must check for null. A negative size throws
	 * NegativeArraySizeException, which is not caught.
	 */
	static byte[] readFileBytes(File file, int size) {
		try {
			byte[] data = new byte[size];
			readFullyA(file, data, size);
			return data;
		} catch (IOException e) {
			return null;
		}
	}

	static byte[] readFileBytesAlt(File file, int size) {
		try {
			byte[] data = new byte[size];
			readFullyB(file, data, size);
			return data;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Each group is loaded by its id from the buffer, and every frame becomes a Sprite through
	 * renderer.createEntry with true. The compass and otherLevel take only the first frame of
	 * their range. A failure in any group is wrapped and leaves the earlier groups already
	 * assigned.
	 */
	public static void loadSceneAssets(BaseRenderer renderer, Buffer buffer, int variant) {
		try {
			ModelKey[] frames = ModelKeys.loadFrames(buffer, CharacterTable.hintHeadIconsId * -376384745, 0);
			hintHeadIcons = new Sprite[frames.length];
			for (int k = 0; k < frames.length; ++k) {
				hintHeadIcons[k] = renderer.createEntry(frames[k], true);
			}

			ModelKey[] frames1 = ModelKeys.loadFrames(buffer, 565238321 * CharacterTable.hintMapMarkersId, 0);
			hintMapMarkers = new Sprite[frames1.length];
			for (int k = 0; k < frames1.length; ++k) {
				hintMapMarkers[k] = renderer.createEntry(frames1[k], true);
			}

			ModelKey[] frames2 = ModelKeys.loadFrames(buffer, StateSwitch.counter * -233444697, 0);
			BufferedFile.entries = new Sprite[frames2.length];
			int range1 = 25;
			// Each of the three offsets falls between -25 and 24. Math.random() * 50 lies in [0,
			// 50), truncation gives 0 to 49, and subtracting 25 shifts the range; a draw of 0.5
			// gives 25 - 25 = 0. The shift is applied to the frame before createEntry reads it.
			for (int k = 0; k < frames2.length; ++k) {
				frames2[k].fillSpan(-range1 + (int) (Math.random() * range1 * 2.0),
						-range1 + (int) (Math.random() * range1 * 2.0),
						-range1 + (int) (Math.random() * range1 * 2.0));
				BufferedFile.entries[k] = renderer.createEntry(frames2[k], true);
			}

			ModelKey[] frames3 = ModelKeys.loadFrames(buffer, CharacterTable.crossId * -1401424047, 0);
			SpriteNodeFactory.spriteTemplates = new Sprite[frames3.length];
			for (int k = 0; k < frames3.length; ++k) {
				SpriteNodeFactory.spriteTemplates[k] = renderer.createEntry(frames3[k], true);
			}

			ModelKey[] frames4 = ModelKeys.loadFrames(buffer, 712232817 * ComponentCanvas.instanceCount, 0);
			GameOverlay.mapMarkers = new Sprite[frames4.length];
			int range2 = 12;
			// Same random shift with range 12, giving offsets from -12 to 11; the name-icon group
			// below uses it too.
			for (int k = 0; k < frames4.length; ++k) {
				frames4[k].fillSpan(-range2 + (int) (Math.random() * range2 * 2.0),
						-range2 + (int) (Math.random() * range2 * 2.0),
						-range2 + (int) (Math.random() * range2 * 2.0));
				GameOverlay.mapMarkers[k] = renderer.createEntry(frames4[k], true);
			}

			ModelKey[] frames5 = ModelKeys.loadFrames(buffer, CharacterTable.nameIconsId * 1171504901, 0);
			IndexedMapCache.pool = new Sprite[frames5.length];
			int range3 = 12;
			for (int k = 0; k < frames5.length; ++k) {
				frames5[k].fillSpan(-range3 + (int) (Math.random() * range3 * 2.0),
						-range3 + (int) (Math.random() * range3 * 2.0),
						-range3 + (int) (Math.random() * range3 * 2.0));
				IndexedMapCache.pool[k] = renderer.createEntry(frames5[k], true);
			}

			ModelEntity2.cache = renderer.createEntry(
					ModelKeys.loadFirstFrameRange(buffer, 1746169697 * CharacterTable.compassId, 0), true);

			otherLevel = renderer
					.createEntry(ModelKeys.loadFirstFrameRange(buffer, 1727470985 * CharacterTable.otherLevelId, 0), true);
			FrameProfiler.statusIcon = otherLevel; // the icon after a persistent menu entry's label: the one loaded icon nothing else reads

			ModelKey[] frames6 = ModelKeys.loadFrames(buffer, -792215261 * CharacterTable.hintMapEdgeId, 0);
			ComponentRegistry.scriptStack = new Sprite[frames6.length];
			for (int k = 0; k < frames6.length; ++k) {
				ComponentRegistry.scriptStack[k] = renderer.createEntry(frames6[k], true);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zs.w(" + ')');
		}
	}
}
