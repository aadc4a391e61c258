/*
 * Keeps a byte coverage map with a one-cell border and a grid of Tile2 objects over it, and draws
 * those tiles through a RenderContext. Sprite pixels from a ByteCanvas are clipped to the map's
 * interior, added into or subtracted from the coverage bytes by the span helpers, and then
 * markDirty flags the non-null tiles the clipped rectangle touches. The cover tests clip the same
 * way but only read coverage, sampling it on an 8-cell grid for a zero byte. markDirty flags
 * nothing until a rebuild method has filled tiles. The draw methods either draw whole tiles or
 * pack the index lists of masked cells into the renderer's shared index buffer and draw a range
 * per tile.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TerrainTileGrid {

	/**
	 * Allocated as [tilesY][tilesX] by the rebuild methods and null before the first rebuild;
	 * entries stay null for tiles that reported no elements, and every draw loop skips those.
	 */
	Tile2[][]			tiles;
	final MapData			mapData;
	/**
	 * Row length of coverage in cells, counting the left and right border cells; horizontal
	 * clipping keeps the last written column at stride - 2.
	 */
	final int			stride;
	final int			tilesX;
	/**
	 * One byte per cell, stride * height in all; blends wrap on overflow because Java narrows each
	 * compound sum to a byte, and the cover tests look for zero bytes.
	 */
	final byte[]			coverage;
	/**
	 * Row count of coverage, counting the top and bottom border rows; vertical clipping keeps the
	 * last written row at height - 2.
	 */
	final int			height;
	final RenderContext		renderer;
	final int			tilesY;
	/**
	 * Turns tile indices into world-cell ranges in the draw methods (tileX << tileShift), while
	 * markDirty uses a fixed shift of 7 on coverage coordinates.
	 */
	final int			tileShift;

	/**
	 * Adds a columns-by-rows block of src into dest one row at a time. Counters run from a
	 * negative count up to zero, and each row does groups of four and then the leftover columns:
	 * columns = 10 gives quads = -2 (eight bytes) and tailCount = -2 (two bytes). Each sum is
	 * narrowed to a byte, so 100 + 100 stores -56. Zero rows or columns write nothing.
	 */
	static final void addSpanBytes(byte[] dest, byte[] src, int srcOffset, int destOffset, int columns, int rows, int destSkip, int srcSkip) {
	    int quads = -(columns >> 2);
	    int tailCount = -(columns & 3);
	    for (int row = -rows; row < 0; row++) {
	        for (int quad = quads; quad < 0; quad++) {
	            dest[destOffset++] += src[srcOffset++];
	            dest[destOffset++] += src[srcOffset++];
	            dest[destOffset++] += src[srcOffset++];
	            dest[destOffset++] += src[srcOffset++];
	        }
	        for (int tail = tailCount; tail < 0; tail++) {
	            dest[destOffset++] += src[srcOffset++];
	        }
	        // destSkip must be the dest row length minus the columns written, so destOffset lands
	        // on the same starting column one row down; srcSkip does the same for src.
	        destOffset += destSkip;
	        srcOffset += srcSkip;
	    }
	}

	/**
	 * Replaces the whole grid with fresh Tile2 objects, discarding earlier tiles and their dirty
	 * flags. Each tile gets its indices, tileShift and the coverage origin of its 128-cell block;
	 * the +1 skips the border, so tile (0, 0) starts at coverage cell (1, 1).
	 */
	void rebuildTiles() {
		tiles = new Tile2[tilesY][tilesX];
		for(int tileX = 0; tileX < tilesX; tileX++) {
			for(int tileY = 0; tileY < tilesY; tileY++) {
				tiles[tileY][tileX] = new Tile2(renderer, this, mapData, tileY, tileX, tileShift, tileY * 128 + 1, tileX * 128 + 1);
				// Empty tiles are dropped so that the draw loops and markDirty pass over them.
				if(tiles[tileY][tileX].elementCount == 0) {
					tiles[tileY][tileX] = null;
				}
			}
		}
	}

	/**
	 * Adds sprite pixels into coverage at (x, y), shifted by the sprite's left and top offsets and
	 * by one more cell for the border. The rectangle is clipped to interior rows 1..height-2 and
	 * columns 1..stride-2, then the touched tiles are flagged. Nothing changes when clipping
	 * leaves no width or height.
	 */
	void blendAddSprite(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		// Linear coverage index of the first destination cell; each clip below moves it along with
		// the origin.
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		// skipStride is added after each dest row to get back under the first column. srcSkip
		// starts at zero because unclipped sprite rows are packed back to back.
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		// Top clip: originY = -3 gives clip = 4, so four sprite rows are skipped in both buffers
		// and writing starts at row 1, the first row past the border.
		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		// Bottom clip keeps the last row at height - 2: with height 100, originY 95 and
		// spriteHeight 10, clip is 6 and rows 95 to 98 remain.
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		// Left clip drops clip columns from every row, so both skips grow by clip to land on the
		// next row's first kept column.
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		// Right clip keeps the last column at stride - 2. The dropped columns are added to both
		// skips because each row now advances fewer cells.
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		// A sprite that is clipped away entirely, or has no size, writes nothing and marks no
		// tiles; the test also rejects negative sizes left by clipping.
		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.addSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			// Dirty marking takes the clipped origin and size, so only tiles that the written
			// rectangle overlaps are flagged.
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Same clipping, addition and dirty marking as blendAddSprite.
	 */
	void blendAddSpriteTiles(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.addSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Subtracts sprite pixels from coverage through subtractSpanBytes, with the same clipping and
	 * dirty marking as blendAddSprite. Because both directions wrap modulo 256, subtracting the
	 * same sprite at the same position undoes an earlier add exactly.
	 */
	void blendSubSprite(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.subtractSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Clips the sprite rectangle the way the blend methods do but only reads coverage. Returns
	 * true if any sampled cell under the rectangle is zero, and false when clipping leaves
	 * nothing; sprite pixels are never read.
	 */
	boolean testSpriteCover(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		// No source offsets are tracked here because only coverage cells are read.
		int skipStride = stride - spriteWidth;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			index += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			// sample every 8th cell in each direction
			int blockSize = 8;
			// Added after each sampled row: skipStride returns to the first column of the next row
			// and 7 * stride skips the rows between samples, so sampled rows lie 8 apart.
			int lastRow = skipStride + (blockSize - 1) * stride;
			return TerrainTileGrid.scanZeroAlpha(coverage, index, spriteWidth, spriteHeight, lastRow, blockSize);
		}
		return false;
	}

	/**
	 * Removes the one-cell border and divides by 128 with >> 7 to turn a coverage rectangle into
	 * an inclusive range of tile indices, then sets dirty on each non-null tile in it. Example:
	 * originX 130 with spanWidth 10 gives cells 129 to 138 after the border shift, both in tile 1.
	 */
	void markDirty(int originX, int originY, int spanWidth, int spanHeight) {
		if(tiles == null) {
			return;
		}
		// The extra -1 on the far edge keeps a span that ends exactly on a 128 boundary out of the
		// next tile: originX 1 with width 128 gives 0 >> 7 and 127 >> 7, both tile 0.
		int tileX0 = (originX - 1) >> 7;
		int tileX1 = (originX - 1 + spanWidth - 1) >> 7;
		int tileY0 = (originY - 1) >> 7;
		int tileY1 = (originY - 1 + spanHeight - 1) >> 7;

		for(int tileX = tileX0; tileX <= tileX1; tileX++) {
			Tile2[] row = tiles[tileX];
			for(int tileY = tileY0; tileY <= tileY1; tileY++) {
				if(row[tileY] != null) {
					row[tileY].dirty = true;
				}
			}
		}
	}

	/**
	 * Same clipping and sampled zero test as testSpriteCover.
	 */
	boolean testSpriteCoverAlt(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			index += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			int blockSize = 8;
			int lastRow = skipStride + (blockSize - 1) * stride;
			return TerrainTileGrid.scanZeroAlpha(coverage, index, spriteWidth, spriteHeight, lastRow, blockSize);
		}
		return false;
	}

	/**
	 * Subtracts a columns-by-rows block of src from dest with the same counting, unrolling and row
	 * skips as addSpanBytes; each difference is narrowed to a byte, so 0 - 1 stores -1.
	 */
	static final void subtractSpanBytes(byte[] dest, byte[] src, int srcOffset, int destOffset, int columns, int rows, int destSkip, int srcSkip) {
		int quads = -(columns >> 2);
		int tailCount = -(columns & 3);

		for (int row = -rows; row < 0; row++) {
			for (int quad = quads; quad < 0; quad++) {
				dest[destOffset++] -= src[srcOffset++];
				dest[destOffset++] -= src[srcOffset++];
				dest[destOffset++] -= src[srcOffset++];
				dest[destOffset++] -= src[srcOffset++];
			}
			for (int tail = tailCount; tail < 0; tail++) {
				dest[destOffset++] -= src[srcOffset++];
			}
			destOffset += destSkip;
			srcOffset += srcSkip;
		}
	}

	/**
	 * Same clipping, subtraction and dirty marking as blendSubSprite.
	 */
	void blendSubSpriteTiles(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.subtractSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Rebuilds the tile grid in the same way as rebuildTiles.
	 */
	void rebuildTilesAlt() {
		tiles = new Tile2[tilesY][tilesX];
		for(int tileX = 0; tileX < tilesX; tileX++) {
			for(int tileY = 0; tileY < tilesY; tileY++) {
				tiles[tileY][tileX] = new Tile2(renderer, this, mapData, tileY, tileX, tileShift, tileY * 128 + 1, tileX * 128 + 1);
				if(tiles[tileY][tileX].elementCount == 0) {
					tiles[tileY][tileX] = null;
				}
			}
		}
	}

	/**
	 * Rebuilds the tile grid in the same way as rebuildTiles.
	 */
	void rebuildTilesLayer() {
		tiles = new Tile2[tilesY][tilesX];
		for(int tileX = 0; tileX < tilesX; tileX++) {
			for(int tileY = 0; tileY < tilesY; tileY++) {
				tiles[tileY][tileX] = new Tile2(renderer, this, mapData, tileY, tileX, tileShift, tileY * 128 + 1, tileX * 128 + 1);
				if(tiles[tileY][tileX].elementCount == 0) {
					tiles[tileY][tileX] = null;
				}
			}
		}
	}

	/**
	 * Draws tiles that have at least one cell inside the square window of side 2 * radius + 1
	 * around (centerX, centerY) whose mask entry is true. The mask is indexed [worldY - centerY +
	 * radius][worldX - centerX + radius], so it needs at least 2 * radius + 1 rows and columns.
	 * With direct set, each such tile is drawn whole; otherwise only the index lists of the masked
	 * cells are drawn. setRenderState(false) is called first and setRenderState(true) after either
	 * path.
	 */
	void drawMaskedTiles(CameraBase camera, int centerY, int centerX, int radius, boolean[][] mask, boolean direct) {
		renderer.setRenderState(false);
		// Scale written into the camera's scratch buffer for each tile; with tileScale 2 it is
		// 1/256.
		float scale = 1.0f / (renderer.tileScale * 128);

		if (direct) {
			for (int tileX = 0; tileX < tilesX; tileX++) {
				// World-cell columns of this tile run from tileX << tileShift up to, but not
				// including, (tileX + 1) << tileShift.
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					if (tiles[tileY][tileX] == null) {
						continue;
					}
					int tileTop = tileY << tileShift;
					int tileBottom = (tileY + 1) << tileShift;
					outer: for (int worldY = tileTop; worldY < tileBottom; worldY++) {
						// Rows outside the window are rejected before the mask lookup, which keeps
						// the mask indices in range.
						if (worldY - centerY < -radius || worldY - centerY > radius) {
							continue;
						}
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX < -radius || worldX - centerX > radius)
								continue;
							if (!mask[worldY - centerY + radius][worldX - centerX + radius]) {
								continue;
							}
							// Entries 12 and 13 of the scratch buffer get the negated tile
							// indices, tileY in 12 and tileX in 13, matching the writes in the
							// batched path.
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							tiles[tileY][tileX].draw(camera);
							// Leaving both loops on the first masked-in cell draws each tile at
							// most once per call.
							break outer;
						}
					}
				}
			}
		} else {
			// gather the index lists of all visible cells, then draw each tile's range
			int[] counts = new int[tilesX * tilesY];
			// indexBytes belongs to the renderer and is reused. clear() resets its position so
			// this pass writes from zero, and position() afterwards is the byte count of every
			// gathered index.
			ByteBuffer byteBuf = renderer.indexBytes;
			byteBuf.clear();
			// counts gets one slot per tile in tileX-major, tileY-minor order, so slot = tileX *
			// tilesY + tileY; the drawing loop below must walk the tiles in this same order.
			int countIndex = 0;
			for (int tileX = 0; tileX < tilesX; tileX++) {
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					Tile2 tile = tiles[tileY][tileX];
					int count = 0;
					if (tile != null) {
						int tileTop = tileY << tileShift;
						int tileBottom = (tileY + 1) << tileShift;
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX >= -radius && worldX - centerX <= radius) {
								// The cellIndices base is worldX times a value derived from
								// mapData.sizeX, plus the tile's first row; index then steps by
								// one per worldY.
								int index = worldX * (mapData.sizeX * -1850377187) + tileTop;
								for (int worldY = tileTop; worldY < tileBottom; worldY++) {
									if (!(worldY - centerY < -radius) && !(worldY - centerY > radius)) {
										if (mask[worldY - centerY + radius][worldX - centerX + radius]) {
											short[] indices = mapData.cellIndices[index];
											if (indices != null) {
												for (int k = 0; k < indices.length; k++) {
													byteBuf.putShort(indices[k]);
													count++;
												}
											}
										}
									}
									// index advances for every worldY, including rows outside the
									// window or mask, so it stays aligned with worldY.
									index++;
								}
							}
						}
					}
					// Null tiles still take a slot, with count zero, so slot numbering stays
					// fixed.
					counts[countIndex] = count;
					countIndex++;
				}
			}
			// When no cell contributed an index, no buffer is created and nothing is drawn.
			if(byteBuf.position() != 0) {
				int position = byteBuf.position();
				// Each index is a two-byte short, so position / 2 is the index count; the upload
				// then copies position bytes from renderer.indexSource.
				VertexBuffer2 vertexBuf = renderer.createIndexBuffer(position / 2);
				vertexBuf.upload(0, position, renderer.indexSource);
				// offset is the running index position in the uploaded buffer. Tiles were written
				// in slot order, so each tile's indices begin where the previous tile's ended.
				int offset = 0;
				int slot = 0;
				for(int tileX = 0; tileX < tilesX; tileX++) {
					for(int tileY = 0; tileY < tilesY; tileY++) {
						if(counts[slot] != 0) {
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							// Each tile gets its first index and its index count divided by three,
							// so its indices are taken in groups of three.
							tiles[tileY][tileX].drawRange(camera, vertexBuf, offset, counts[slot] / 3);
							offset += counts[slot];
						}
						slot++;
					}
				}
			}
		}
		// Runs after either the direct or the batched path has finished.
		renderer.setRenderState(true);
	}

	/**
	 * Same sampled zero test as scanZeroAlpha.
	 */
	static final boolean scanZeroAlphaRows(byte[] data, int offset, int width, int height, int rowSkip, int step) {
		int remainder = width % step;
		int padding;
		if(remainder != 0) {
			padding = step - remainder;
		} else {
			padding = 0;
		}

		int negRows = -((height + step - 1) / step);
		int negCols = -((width + step - 1) / step);

		for(int row = negRows; row < 0; row++) {
			for(int col = negCols; col < 0; col++) {
				if(data[offset] == 0) {
					return true;
				}
				offset += step;
			}
			int rowStart = offset - padding;
			if(data[rowStart - 1] == 0) {
				return true;
			}
			offset = rowStart + rowSkip;
		}
		return false;
	}

	/**
	 * Same window, mask test and two drawing paths as drawMaskedTiles, including the shared index
	 * buffer and the slot order.
	 */
	void drawMaskedTilesAlt(CameraBase camera, int centerY, int centerX, int radius, boolean[][] mask, boolean direct) {
		renderer.setRenderState(false);
		float scale = 1.0f / (renderer.tileScale * 128);

		if (direct) {
			for (int tileX = 0; tileX < tilesX; tileX++) {
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					if (tiles[tileY][tileX] == null) {
						continue;
					}
					int tileTop = tileY << tileShift;
					int tileBottom = (tileY + 1) << tileShift;
					outer: for (int worldY = tileTop; worldY < tileBottom; worldY++) {
						if (worldY - centerY < -radius || worldY - centerY > radius) {
							continue;
						}
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX < -radius || worldX - centerX > radius)
								continue;
							if (!mask[worldY - centerY + radius][worldX - centerX + radius]) {
								continue;
							}
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							tiles[tileY][tileX].draw(camera);
							break outer;
						}
					}
				}
			}
		} else {
			int[] counts = new int[tilesX * tilesY];
			ByteBuffer byteBuf = renderer.indexBytes;
			byteBuf.clear();
			int countIndex = 0;
			for (int tileX = 0; tileX < tilesX; tileX++) {
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					Tile2 tile = tiles[tileY][tileX];
					int count = 0;
					if (tile != null) {
						int tileTop = tileY << tileShift;
						int tileBottom = (tileY + 1) << tileShift;
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX >= -radius && worldX - centerX <= radius) {
								int index = worldX * (mapData.sizeX * -1850377187) + tileTop;
								for (int worldY = tileTop; worldY < tileBottom; worldY++) {
									if (!(worldY - centerY < -radius) && !(worldY - centerY > radius)) {
										if (mask[worldY - centerY + radius][worldX - centerX + radius]) {
											short[] indices = mapData.cellIndices[index];
											if (indices != null) {
												for (int k = 0; k < indices.length; k++) {
													byteBuf.putShort(indices[k]);
													count++;
												}
											}
										}
									}
									index++;
								}
							}
						}
					}
					counts[countIndex] = count;
					countIndex++;
				}
			}
			if(byteBuf.position() != 0) {
				int position = byteBuf.position();
				VertexBuffer2 vertexBuf = renderer.createIndexBuffer(position / 2);
				vertexBuf.upload(0, position, renderer.indexSource);
				int offset = 0;
				int slot = 0;
				for(int tileX = 0; tileX < tilesX; tileX++) {
					for(int tileY = 0; tileY < tilesY; tileY++) {
						if(counts[slot] != 0) {
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							tiles[tileY][tileX].drawRange(camera, vertexBuf, offset, counts[slot] / 3);
							offset += counts[slot];
						}
						slot++;
					}
				}
			}
		}
		renderer.setRenderState(true);
	}

	/**
	 * Same clipping, addition and dirty marking as blendAddSprite.
	 */
	void blendAddSpriteCells(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.addSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Same unrolled, row-skipping byte addition as addSpanBytes.
	 */
	static final void addSpanBytesC(byte[] dest, byte[] src, int srcOffset, int destOffset, int columns, int rows, int destSkip, int srcSkip) {
		int quads = -(columns >> 2);
		int tailCount = -(columns & 3);

		for (int row = -rows; row < 0; row++) {
			for (int quad = quads; quad < 0; quad++) {
				dest[destOffset++] += src[srcOffset++];
				dest[destOffset++] += src[srcOffset++];
				dest[destOffset++] += src[srcOffset++];
				dest[destOffset++] += src[srcOffset++];
			}
			for (int tail = tailCount; tail < 0; tail++) {
				dest[destOffset++] += src[srcOffset++];
			}
			destOffset += destSkip;
			srcOffset += srcSkip;
		}
	}

	/**
	 * Same clipping, subtraction and dirty marking as blendSubSprite.
	 */
	void blendSubSpriteCells(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.subtractSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Same clipping, subtraction and dirty marking as blendSubSprite.
	 */
	void blendSubSpriteLayer(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.subtractSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Same window, mask test and two drawing paths as drawMaskedTiles.
	 */
	void drawMaskedTilesLayer(CameraBase camera, int centerY, int centerX, int radius, boolean[][] mask, boolean direct) {
		renderer.setRenderState(false);
		float scale = 1.0f / (renderer.tileScale * 128);

		if (direct) {
			for (int tileX = 0; tileX < tilesX; tileX++) {
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					if (tiles[tileY][tileX] == null) {
						continue;
					}
					int tileTop = tileY << tileShift;
					int tileBottom = (tileY + 1) << tileShift;
					outer: for (int worldY = tileTop; worldY < tileBottom; worldY++) {
						if (worldY - centerY < -radius || worldY - centerY > radius) {
							continue;
						}
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX < -radius || worldX - centerX > radius)
								continue;
							if (!mask[worldY - centerY + radius][worldX - centerX + radius]) {
								continue;
							}
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							tiles[tileY][tileX].draw(camera);
							break outer;
						}
					}
				}
			}
		} else {
			int[] counts = new int[tilesX * tilesY];
			ByteBuffer byteBuf = renderer.indexBytes;
			byteBuf.clear();
			int countIndex = 0;
			for (int tileX = 0; tileX < tilesX; tileX++) {
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					Tile2 tile = tiles[tileY][tileX];
					int count = 0;
					if (tile != null) {
						int tileTop = tileY << tileShift;
						int tileBottom = (tileY + 1) << tileShift;
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX >= -radius && worldX - centerX <= radius) {
								int index = worldX * (mapData.sizeX * -1850377187) + tileTop;
								for (int worldY = tileTop; worldY < tileBottom; worldY++) {
									if (!(worldY - centerY < -radius) && !(worldY - centerY > radius)) {
										if (mask[worldY - centerY + radius][worldX - centerX + radius]) {
											short[] indices = mapData.cellIndices[index];
											if (indices != null) {
												for (int k = 0; k < indices.length; k++) {
													byteBuf.putShort(indices[k]);
													count++;
												}
											}
										}
									}
									index++;
								}
							}
						}
					}
					counts[countIndex] = count;
					countIndex++;
				}
			}
			if(byteBuf.position() != 0) {
				int position = byteBuf.position();
				VertexBuffer2 vertexBuf = renderer.createIndexBuffer(position / 2);
				vertexBuf.upload(0, position, renderer.indexSource);
				int offset = 0;
				int slot = 0;
				for(int tileX = 0; tileX < tilesX; tileX++) {
					for(int tileY = 0; tileY < tilesY; tileY++) {
						if(counts[slot] != 0) {
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							tiles[tileY][tileX].drawRange(camera, vertexBuf, offset, counts[slot] / 3);
							offset += counts[slot];
						}
						slot++;
					}
				}
			}
		}
		renderer.setRenderState(true);
	}

	/**
	 * Same window, mask test and two drawing paths as drawMaskedTiles.
	 */
	void drawMaskedTilesCell(CameraBase camera, int centerY, int centerX, int radius, boolean[][] mask, boolean direct) {
		renderer.setRenderState(false);
		float scale = 1.0f / (renderer.tileScale * 128);

		if (direct) {
			for (int tileX = 0; tileX < tilesX; tileX++) {
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					if (tiles[tileY][tileX] == null) {
						continue;
					}
					int tileTop = tileY << tileShift;
					int tileBottom = (tileY + 1) << tileShift;
					outer: for (int worldY = tileTop; worldY < tileBottom; worldY++) {
						if (worldY - centerY < -radius || worldY - centerY > radius) {
							continue;
						}
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX < -radius || worldX - centerX > radius)
								continue;
							if (!mask[worldY - centerY + radius][worldX - centerX + radius]) {
								continue;
							}
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							tiles[tileY][tileX].draw(camera);
							break outer;
						}
					}
				}
			}
		} else {
			int[] counts = new int[tilesX * tilesY];
			ByteBuffer byteBuf = renderer.indexBytes;
			byteBuf.clear();
			int countIndex = 0;
			for (int tileX = 0; tileX < tilesX; tileX++) {
				int tileLeft = tileX << tileShift;
				int tileRight = (tileX + 1) << tileShift;
				for (int tileY = 0; tileY < tilesY; tileY++) {
					Tile2 tile = tiles[tileY][tileX];
					int count = 0;
					if (tile != null) {
						int tileTop = tileY << tileShift;
						int tileBottom = (tileY + 1) << tileShift;
						for (int worldX = tileLeft; worldX < tileRight; worldX++) {
							if (worldX - centerX >= -radius && worldX - centerX <= radius) {
								int index = worldX * (mapData.sizeX * -1850377187) + tileTop;
								for (int worldY = tileTop; worldY < tileBottom; worldY++) {
									if (!(worldY - centerY < -radius) && !(worldY - centerY > radius)) {
										if (mask[worldY - centerY + radius][worldX - centerX + radius]) {
											short[] indices = mapData.cellIndices[index];
											if (indices != null) {
												for (int k = 0; k < indices.length; k++) {
													byteBuf.putShort(indices[k]);
													count++;
												}
											}
										}
									}
									index++;
								}
							}
						}
					}
					counts[countIndex] = count;
					countIndex++;
				}
			}
			if(byteBuf.position() != 0) {
				int position = byteBuf.position();
				VertexBuffer2 vertexBuf = renderer.createIndexBuffer(position / 2);
				vertexBuf.upload(0, position, renderer.indexSource);
				int offset = 0;
				int slot = 0;
				for(int tileX = 0; tileX < tilesX; tileX++) {
					for(int tileY = 0; tileY < tilesY; tileY++) {
						if(counts[slot] != 0) {
							camera.scratchBuffer.setScale(scale, scale, 1.0f, 1.0f);
							camera.scratchBuffer.values[12] = -tileY;
							camera.scratchBuffer.values[13] = -tileX;
							tiles[tileY][tileX].drawRange(camera, vertexBuf, offset, counts[slot] / 3);
							offset += counts[slot];
						}
						slot++;
					}
				}
			}
		}
		renderer.setRenderState(true);
	}

	/**
	 * Same clipping and sampled zero test as testSpriteCover; returns false when the sprite is
	 * clipped away.
	 */
	boolean testSpriteCoverLayer(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			index += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			int blockSize = 8;
			int lastRow = skipStride + (blockSize - 1) * stride;
			return TerrainTileGrid.scanZeroAlpha(coverage, index, spriteWidth, spriteHeight, lastRow, blockSize);
		}
		return false;
	}

	/**
	 * Sizes coverage from mapData and the renderer's resolutionShift and works out the tile
	 * counts. tiles stays null until a rebuild method runs, so markDirty does nothing before then.
	 */
	TerrainTileGrid(RenderContext renderer, MapData mapData) {
		this.renderer = renderer;
		this.mapData = mapData;
		// coverage map has a one-cell border on every side
		this.stride = 2 + (this.mapData.sizeX * -1850377187 * (this.mapData.tileSize * 1889804785) >> this.renderer.resolutionShift);
		this.height = 2 + (this.mapData.sizeY * -1616942635 * (this.mapData.tileSize * 1889804785) >> this.renderer.resolutionShift);
		// The array starts zero-filled, so a cover test over cells no sprite has touched finds a
		// zero and returns true.
		this.coverage = new byte[stride * height];
		// 7 plus the renderer's resolutionShift, minus a value derived from mapData.shift.
		this.tileShift = 7 + this.renderer.resolutionShift - this.mapData.shift * -824853565;
		// tilesY comes from mapData.sizeX and tilesX from mapData.sizeY, each shifted right by
		// tileShift, so cells past the last full tile get no tile.
		this.tilesY = this.mapData.sizeX * -1850377187 >> tileShift;
		this.tilesX = this.mapData.sizeY * -1616942635 >> tileShift;
	}

	/**
	 * Same tile lookup and dirty marking as markDirty, and likewise does nothing while tiles is
	 * null.
	 */
	void markDirtyArea(int originX, int originY, int spanWidth, int spanHeight) {
		if(tiles == null) {
			return;
		}
		int tileX0 = (originX - 1) >> 7;
		int tileX1 = (originX - 1 + spanWidth - 1) >> 7;
		int tileY0 = (originY - 1) >> 7;
		int tileY1 = (originY - 1 + spanHeight - 1) >> 7;

		for(int tileX = tileX0; tileX <= tileX1; tileX++) {
			Tile2[] row = tiles[tileX];
			for(int tileY = tileY0; tileY <= tileY1; tileY++) {
				if(row[tileY] != null) {
					row[tileY].dirty = true;
				}
			}
		}
	}

	/**
	 * Same unrolled, row-skipping byte addition as addSpanBytes.
	 */
	static final void addSpanBytesB(byte[] dest, byte[] src, int srcOffset, int destOffset, int columns, int rows, int destSkip, int srcSkip) {
		int quads = -(columns >> 2);
		int tailCount = -(columns & 3);
		for (int row = -rows; row < 0; row++) {
			for (int quad = quads; quad < 0; quad++) {
				dest[destOffset++] += src[srcOffset++];
				dest[destOffset++] += src[srcOffset++];
				dest[destOffset++] += src[srcOffset++];
				dest[destOffset++] += src[srcOffset++];
			}
			for (int tail = tailCount; tail < 0; tail++) {
				dest[destOffset++] += src[srcOffset++];
			}
			destOffset += destSkip;
			srcOffset += srcSkip;
		}
	}

	/**
	 * Same clipping, addition and dirty marking as blendAddSprite.
	 */
	void blendAddSpriteLayer(AbstractMarker canvas, int x, int y) {
		ByteCanvas sprite;
		int originX = x;
		int originY = y;
		sprite = (ByteCanvas) canvas;
		originX += sprite.left + 1;
		originY += sprite.top + 1;
		int index = originX + originY * stride;
		int srcOffset = 0;

		int spriteHeight = sprite.height;
		int spriteWidth = sprite.width;
		int skipStride = stride - spriteWidth;
		int srcSkip = 0;

		if(originY <= 0) {
			int clip = 1 - originY;
			spriteHeight -= clip;
			srcOffset += clip * spriteWidth;
			index += clip * stride;
			originY = 1;
		}
		if(originY + spriteHeight >= height) {
			int clip = originY + spriteHeight + 1 - height;
			spriteHeight -= clip;
		}
		if(originX <= 0) {
			int clip = 1 - originX;
			spriteWidth -= clip;
			srcOffset += clip;
			index += clip;
			srcSkip += clip;
			skipStride += clip;
			originX = 1;
		}
		if(originX + spriteWidth >= stride) {
			int clip = originX + spriteWidth + 1 - stride;
			spriteWidth -= clip;
			srcSkip += clip;
			skipStride += clip;
		}

		if(spriteWidth > 0 && spriteHeight > 0) {
			TerrainTileGrid.addSpanBytes(coverage, sprite.pixels, srcOffset, index, spriteWidth, spriteHeight, skipStride, srcSkip);
			markDirty(originX, originY, spriteWidth, spriteHeight);
		}
	}

	/**
	 * Samples a width-by-height rectangle of data, starting at offset, on a step-by-step grid and
	 * returns true at the first zero byte, or false if none is found. Each sampled row reads
	 * ceil(width / step) cells, step apart, plus the row's last cell. Example with width 20 and
	 * step 8: padding is 4, columns 0, 8 and 16 are read, offset ends at 24, rowStart becomes 20
	 * and column 19 is read.
	 */
	static final boolean scanZeroAlpha(byte[] data, int offset, int width, int height, int rowSkip, int step) {
		int remainder = width % step;
		int padding;
		if(remainder != 0) {
			padding = step - remainder;
		} else {
			padding = 0;
		}

		// Ceiling counts: height 20 with step 8 gives three sampled rows, at 0, 8 and 16 rows from
		// the start.
		int negRows = -((height + step - 1) / step);
		int negCols = -((width + step - 1) / step);

		for(int row = negRows; row < 0; row++) {
			for(int col = negCols; col < 0; col++) {
				if(data[offset] == 0) {
					return true;
				}
				offset += step;
			}
			// Subtracting padding undoes the overshoot of the last step, so rowStart is exactly
			// one past the row's last cell.
			int rowStart = offset - padding;
			// also check the last cell of the row
			if(data[rowStart - 1] == 0) {
				return true;
			}
			// Callers pass rowSkip = stride - width + (step - 1) * stride, which lands on the
			// first column step rows down.
			offset = rowStart + rowSkip;
		}
		return false;
	}

	/**
	 * Same sampled zero test as scanZeroAlpha.
	 */
	static final boolean scanZeroAlphaAlt(byte[] data, int offset, int width, int height, int rowSkip, int step) {
		int remainder = width % step;
		int padding;
		if(remainder != 0) {
			padding = step - remainder;
		} else {
			padding = 0;
		}

		int negRows = -((height + step - 1) / step);
		int negCols = -((width + step - 1) / step);

		for(int row = negRows; row < 0; row++) {
			for(int col = negCols; col < 0; col++) {
				if(data[offset] == 0) {
					return true;
				}
				offset += step;
			}
			int rowStart = offset - padding;
			if(data[rowStart - 1] == 0) {
				return true;
			}
			offset = rowStart + rowSkip;
		}
		return false;
	}

}
