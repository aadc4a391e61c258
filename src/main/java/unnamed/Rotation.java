/*
 * Holds a 2D height grid indexed `heights[x][y]`, with cell reads and world-coordinate bilinear
 * reads. A world coordinate is shifted right by `shift` to get its cell, and masked with `tileSize
 * - 1` to get its offset inside that cell. The four corner heights are then blended, first along x
 * and then along y. Many public members only forward to another one under a second name. Static
 * script helpers push to, pop from or overwrite the top of a ScriptFrame's int stack through
 * `intStackSize`. They also reorder widget children.
 */
package unnamed;

/**
 * Abstract base of a grid of heights with nearest and bilinear sampling.
 * Subclasses implement the masking, placement and rendering operations.
 *
 * <p>The size fields are stored multiplied by fixed keys and decoded at
 * each use.
 */
public abstract class Rotation {
	public final int sizeX;
	public final int sizeY;
	public final int tileSize;
	public final int shift;
	public final int[][] heights;

	/**
	 * Stores the grid size and derives {@code shift} as log2 of {@code tileSize}.
	 */
	Rotation(int sizeX, int sizeY, int tileSize, int[][] heights) {
		try {
			this.sizeX = sizeX * -1892342219;
			this.sizeY = sizeY * -1477277827;
			int n = 0;
			// Computes floor(log2). For example, 128 gives n = 7, and 100 gives n = 6, so
			// `tileSize` is rounded down to 64. Any value of 1 or less gives n = 0 and a tile of
			// 1.
			while (tileSize > 1) { tileSize >>= 1; n++; }
			this.tileSize = (1 << n) * -1438208239;
			this.shift = n * 1485475051;
			this.heights = heights;
		} catch (RuntimeException cause) {
			// Any RuntimeException is rethrown through `wrapException` with this method's tag; the
			// other tagged methods do the same.
			throw ExceptionWrapper.wrapException(cause, "cm.<init>(" + ')');
		}
	}

	/**
	 * Clamped cell read.
	 */
	public final int sampleNearest(int worldX, int worldY) {
		// Each coordinate is clamped to [0, size-1], so -5 reads cell 0 and any too-large value
		// reads the last cell. Same result as `getClampedCell`, without the wrapping.
		return this.heights[Math.min(sizeX * -1850377187 - 1, Math.max(0, worldX))][Math.min(sizeY * -1616942635 - 1, Math.max(0, worldY))];
	}

	/**
	 * Bilinear interpolation, 0 outside the grid.
	 */
	public final int sampleBilinear(int worldX, int worldY, int bogus) {
		try {
			// Arithmetic shift: with shift 7, world x 300 gives col 2, and a negative world x
			// gives a negative col.
			int col = worldX >> shift * -824853565;
			int row = worldY >> shift * -824853565;
			// Outside the grid the result is 0, not an edge height.
			if (col < 0 || row < 0 || col > sizeX * -1850377187 - 1 || row > sizeY * -1616942635 - 1) {
				return 0;
			}
			// `&` binds looser than `-`, so this is `worldX & (tileSize - 1)`: 300 & 127 = 44.
			int fx = worldX & tileSize * 1889804785 - 1;
			int fy = worldY & tileSize * 1889804785 - 1;
			// `>>` binds looser than `+`, so the weighted sum is shifted. With tile 128, fx 32 and
			// heights 100 and 200: (32·200 + 96·100) >> 7 = 16000 / 128 = 125.
			int a = fx * heights[col + 1][row] + (tileSize * 1889804785 - fx) * heights[col][row] >> shift * -824853565;
			int b = fx * heights[col + 1][row + 1] + (tileSize * 1889804785 - fx) * heights[col][row + 1] >> shift * -824853565;
			// Blends the two row results by fy; fy 0 returns a, and as fy grows, b weighs more.
			return b * fy + a * (tileSize * 1889804785 - fy) >> shift * -824853565;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.w(" + ')');
		}
	}

	/**
	 * Bilinear interpolation with clamped cell indices.
	 */
	public final int interpolateClamped(int worldX, int worldY, int bogus) {
		try {
			int col = worldX >> shift * -824853565;
			int row = worldY >> shift * -824853565;
			// Clamping makes out-of-grid points read the edge heights instead of returning 0.
			int col1 = Math.min(sizeX * -1850377187 - 1, Math.max(0, col));
			int row1 = Math.min(sizeY * -1616942635 - 1, Math.max(0, row));
			// On the last column col2 equals col1: with sizeX 4 and col 10, both are 3, so fx has
			// no effect there.
			int col2 = Math.min(sizeX * -1850377187 - 1, col1 + 1);
			int row2 = Math.min(sizeY * -1616942635 - 1, row1 + 1);
			int fx = worldX & tileSize * 1889804785 - 1;
			int fy = worldY & tileSize * 1889804785 - 1;
			int a = fx * heights[col2][row1] + (tileSize * 1889804785 - fx) * heights[col1][row1] >> shift * -824853565;
			int b = (tileSize * 1889804785 - fx) * heights[col1][row2] + fx * heights[col2][row2] >> shift * -824853565;
			return (tileSize * 1889804785 - fy) * a + b * fy >> shift * -824853565;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.m(" + ')');
		}
	}

	/**
	 * Bilinear interpolation with clamped cell indices.
	 */
	public final int sampleBilinearClamped(int worldX, int worldY) {
		// Same arithmetic as `interpolateClamped`, without exception wrapping.
		int col = worldX >> shift * -824853565;
		int row = worldY >> shift * -824853565;
		int col1 = Math.min(sizeX * -1850377187 - 1, Math.max(0, col));
		int row1 = Math.min(sizeY * -1616942635 - 1, Math.max(0, row));
		int col2 = Math.min(sizeX * -1850377187 - 1, col1 + 1);
		int row2 = Math.min(sizeY * -1616942635 - 1, row1 + 1);
		int fx = worldX & tileSize * 1889804785 - 1;
		int fy = worldY & tileSize * 1889804785 - 1;
		int a = fx * heights[col2][row1] + (tileSize * 1889804785 - fx) * heights[col1][row1] >> shift * -824853565;
		int b = fx * heights[col2][row2] + (tileSize * 1889804785 - fx) * heights[col1][row2] >> shift * -824853565;
		return b * fy + a * (tileSize * 1889804785 - fy) >> shift * -824853565;
	}

	/**
	 * Raw unclamped read.
	 */
	public final int getRaw(int worldX, int worldY) {
		// No clamping: an index below 0 or at or past the size throws
		// ArrayIndexOutOfBoundsException unwrapped. `getCell` does the same read but wraps the
		// exception.
		return this.heights[worldX][worldY];
	}

	/**
	 * Clamped read.
	 */
	public final int getClampedCell(int worldX, int worldY, int bogus) {
		try {
			return heights[Math.min(sizeX * -1850377187 - 1, Math.max(0, worldX))][Math.min(sizeY * -1616942635 - 1, Math.max(0, worldY))];
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.s(" + ')');
		}
	}

	/**
	 * Direct array read.
	 */
	public final int getCell(int worldX, int worldY, int bogus) {
		try {
			return heights[worldX][worldY];
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.x(" + ')');
		}
	}

	/**
	 * Same read as {@link #getRaw}.
	 */
	public final int getValueAt(int tileX, int tileY) {
		return this.heights[tileX][tileY];
	}

	/**
	 * Same interpolation as {@link #sampleBilinear}, 0 outside the grid.
	 */
	public final int sampleBilinearSafe(int worldX, int worldY) {
		// Same arithmetic as `sampleBilinear`, without exception wrapping.
		int col = worldX >> shift * -824853565;
		int row = worldY >> shift * -824853565;
		if (col < 0 || row < 0 || col > sizeX * -1850377187 - 1 || row > sizeY * -1616942635 - 1) {
			return 0;
		}
		int fx = worldX & tileSize * 1889804785 - 1;
		int fy = worldY & tileSize * 1889804785 - 1;
		int a = fx * heights[col + 1][row] + (tileSize * 1889804785 - fx) * heights[col][row] >> shift * -824853565;
		int b = fx * heights[col + 1][row + 1] + (tileSize * 1889804785 - fx) * heights[col][row + 1] >> shift * -824853565;
		return b * fy + a * (tileSize * 1889804785 - fy) >> shift * -824853565;
	}

	/** Other names of the reads above, as the scene code calls them (world coordinates: bilinear). */
	public final int getHeight(int worldX, int worldY, int bogus) {
		// The `bogus` argument is forwarded, but `sampleBilinear` never reads it.
		return sampleBilinear(worldX, worldY, bogus);
	}

	public final int sampleBilinearChecked(int worldX, int worldY, int bogus) {
		return sampleBilinear(worldX, worldY, bogus);
	}

	public final int rotationAt(int worldX, int worldY, int bogus) {
		return sampleBilinear(worldX, worldY, bogus);
	}

	/** Tile-corner reads (SceneRegion averages the four corners of a footprint). */
	public final int heightAt(int tileX, int tileY, int bogus) {
		// `heightAt` does not clamp and `baseHeightAt` does; they differ only for indices outside
		// the grid.
		return getCell(tileX, tileY, bogus);
	}

	public final int baseHeightAt(int tileX, int tileY, int bogus) {
		return getClampedCell(tileX, tileY, bogus);
	}

	/** Same as setShade (the name SceneRegion's shadow pass uses). */
	public void setShadow(int col, int row, int flags) {
		setShade(col, row, flags);
	}

	/** Same as testPlacement. */
	public boolean canPlaceObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
		return testPlacement(marker, col, row, layer, kind, canOverlap);
	}

	/** Same as removeObjectCheck (Context2 calls it for its effect only). */
	public boolean removeObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
		return removeObjectCheck(marker, col, row, layer, kind, canOverlap);
	}

	public abstract boolean testPlacement(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);
	public abstract boolean hasObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);
	public abstract AbstractMarker getObjectAt(int col, int row, AbstractMarker def);
	public abstract void addDecor(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);
	public abstract void placeObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);
	public abstract void insertObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);
	public abstract void addObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);
	public abstract boolean removeObjectCheck(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);
	public abstract boolean checkPlacement(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);

	public abstract AbstractMarker getObjectOr(int col, int row, AbstractMarker marker);
	public abstract AbstractMarker getObjectAlt(int col, int row, AbstractMarker marker);
	public abstract AbstractMarker getObjectAtSlot(int col, int row, AbstractMarker marker);
	public abstract AbstractMarker getObjectSlot(int col, int row, AbstractMarker marker);

	public abstract void addWall(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap);

	public abstract void saveChunk(Tile tile, int[] data);
	public abstract void loadChunk(Tile tile, int[] data);
	public abstract void readChunk(Tile tile, int[] data);

	public abstract void reset();
	public abstract void markBlocked(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus);
	public abstract void markRegion(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus);

	public abstract void markWalls(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus);
	public abstract void markRoof(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus);
	public abstract void clearAll();
	public abstract void markFloor(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus);
	public abstract void markDecor(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus);
	public abstract void markTiles(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus);

	public abstract void applyFloorMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask);

	/**
	 * Draws this plane's part of the minimap (GameOverlay's name): applyFloorMask with the target
	 * position, the scale and the tile window, over the tiles marked visible.
	 */
	public void drawMinimap(int x, int y, int scale, int fromX, int fromZ, int toX, int toZ, boolean[][] visible) {
		// Arguments go to `applyFloorMask` by position, so x lands in `col`, scale in `layer`,
		// fromX in `isWall`, and so on. An implementation must read them by position, not by
		// parameter name.
		applyFloorMask(x, y, scale, fromX, fromZ, toX, toZ, visible);
	}

	/** The same minimap draw under the name RenderUtil's world-map tiles call (same arguments, scale 1024). */
	public void drawTiles(int x, int y, int scale, int fromX, int fromZ, int toX, int toZ, boolean[][] visible) {
		// Identical forward to `drawMinimap`'s; either name reaches the same `applyFloorMask`.
		applyFloorMask(x, y, scale, fromX, fromZ, toX, toZ, visible);
	}
	public abstract void applyWallMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask);
	public abstract void applyRoofMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask);
	public abstract void applyDecorMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask);

	public abstract void applyRegionMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask);
	public abstract void setLevel(int col, int row, int flags);
	public abstract void setSubTile(int col, int row, int flags);
	public abstract void setFlag(int col, int row, int flags);
	public abstract void setOverlay(int col, int row, int flags);
	public abstract void setShade(int col, int row, int flags);

	public abstract void renderWithLights(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, int[] level, int[] biome, int[] level2, IndexKey palette, boolean forceGroup5);
	public abstract void renderShadow(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, IndexKey palette, boolean hasOverlay);
	public abstract void renderPass(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, IndexKey palette, boolean hasOverlay);
	public abstract void renderTiles(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, int[] level, int[] biome, int[] level2, IndexKey palette, boolean hasOverlay);
	public abstract void renderOverlay(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, IndexKey palette, boolean hasOverlay);

	public abstract void flush();

	/**
	 * Replaces the top int of the stack with the flag of the definition it names.
	 */
	static void pushDefinitionFlag(ScriptFrame stack, byte dummy) {
		try {
			// Reads index size-1 without changing the size, so the stack depth stays the same and
			// its top becomes 1 or 0. If the lookup yields null, the field read throws
			// NullPointerException, which is wrapped.
			stack.intStack[stack.intStackSize * -524809437 - 1] = ((ConfigDefinition) TextRenderer.sharedCache.lookup(stack.intStack[-524809437 * stack.intStackSize - 1], -944683733)).membersOnly ? 1 : 0;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.f(" + ')');
		}
	}

	/**
	 * Pushes 1 when key 81 is down, else 0.
	 */
	static final void pushKeyState(ScriptFrame stack, int dummy) {
		try {
			if (InputState.keyboard.isPressed(81, 2072025255)) {
				// Push: the size is raised first, then the value is written at the new size minus
				// 1. Each branch pushes exactly one value.
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1;
			} else {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.agq(" + ')');
		}
	}

	/**
	 * Pushes 1 when the client's current state is active, else 0.
	 */
	static final void pushStateActive(ScriptFrame stack, int dummy) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = StateCheck.isActive(client.gameState * -1805158297, 581201802) ? 1 : 0;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.ajh(" + ')');
		}
	}

	/**
	 * Pops two ints into the widget's scroll width and height.
	 */
	static final void setScrollSize(ColorTable widget, ScriptContext ctx, ScriptFrame stack, int dummy) {
		try {
			// Pop: the size is lowered first, then the slot at the new size is read. The value
			// pushed last lands in `targetOverCursor`.
			widget.targetOverCursor = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] * 910302277;
			widget.mouseOverCursor = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] * -1879642003;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.je(" + ')');
		}
	}

	/**
	 * Moves the widget to the end of its parent's ordering, or of the root
	 * widgets when it has no parent index.
	 */
	static void bringToFront(ScriptContext ctx, ColorTable widget, byte dummy) {
		try {
			// A null widget is a no-op.
			if (null != widget) {
				// A `baseY` other than -1 gives the widget's index in its parent's children. -1
				// sends it to the root list instead.
				if (widget.baseY * 1416782733 != -1) {
					ColorTable parent = ctx.getSlotChecked(widget.parentId * -1299563319, -7817973);
					if (null != parent) {
						// The two fields holding the same array means no separate order exists
						// yet. A new array is built so `childSections` keeps the original order.
						// For example, children [A,B,C,D] with B at index 1 become [A,C,D,B].
						if (parent.childObjects == parent.childSections) {
							// First reorder: copy the children without the widget and append it
							parent.childObjects = new ColorTable[parent.childSections.length];
							parent.childObjects[parent.childObjects.length - 1] = widget;
							System.arraycopy(parent.childSections, 0, parent.childObjects, 0, 1416782733 * widget.baseY);
							System.arraycopy(parent.childSections, 1 + 1416782733 * widget.baseY, parent.childObjects, widget.baseY * 1416782733,
									parent.childSections.length - widget.baseY * 1416782733 - 1);
						} else {
							int i = 0;
							ColorTable[] order = parent.childObjects;
							// Identity search; if the widget is not found, the method returns
							// without a change.
							for (; i < order.length && order[i] != widget; i++) {}
							if (i >= order.length) {
								return;
							}
							// Shifts the later entries left by one and puts the widget last. For
							// example, moving C in [A,C,D,B] gives [A,D,B,C].
							System.arraycopy(order, i + 1, order, i, order.length - i - 1);
							order[parent.childObjects.length - 1] = widget;
						}
					}
				} else {
					ColorTable[] roots = ctx.cloneSlots(525559723);
					int i;
					for (i = 0; i < roots.length && roots[i] != widget; i++) {}
					if (i >= roots.length) {
						return;
					}
					// Same left shift and append as the child case, applied to the array
					// `cloneSlots` returns.
					System.arraycopy(roots, i + 1, roots, i, roots.length - i - 1);
					roots[roots.length - 1] = widget;
				}
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cm.b(" + ')');
		}
	}

	/** bringToFront under the name CacheInit and StackOpcodes call it by. */
	static void unlinkWidget(ScriptContext ctx, ColorTable widget, byte dummy) {
		// Forwards unchanged to `bringToFront`.
		bringToFront(ctx, widget, dummy);
	}

	/** setScrollSize under the name OpcodeHandler calls it (the only member of this signature). */
	static final void handle(ColorTable widget, ScriptContext ctx, ScriptFrame stack, int dummy) {
		// Forwards unchanged to `setScrollSize`.
		setScrollSize(widget, ctx, stack, dummy);
	}
}
