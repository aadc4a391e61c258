package unnamed;

/**
 * A raw model mesh as stored in the model archive: vertices, triangles with their colour,
 * texture, render type and priority, and texture-mapping triangles. Item, loc, npc and player
 * builders load the parts, recolour, retexture, move and merge them, and hand the result to the
 * toolkit, which makes the drawable FrameSequence.
 */
public class Model {

	/** Format version; meshes below 13 store coordinates at a quarter scale (see upgrade). */
	public int version;

	public int vertexCount;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;

	public int faceCount;
	public int[] faceA;
	public int[] faceB;
	public int[] faceC;
	public byte[] faceType;
	public byte[] facePriority;
	public byte[] faceAlpha;
	public short[] faceColor;
	public short[] faceTexture;

	/** Texture-mapping triangles (vertex indices p, m, n), added with addEdge. */
	public int texFaceCount;
	public short[] texP;
	public short[] texM;
	public short[] texN;

	/**
	 * Loads one mesh from the model archive (file of group; the builders pass file 0), or null while
	 * the archive does not hold it yet. The layout, big-endian throughout: version (1 byte), then
	 * the vertex, face and texture-triangle counts (2 bytes each); each vertex as x, y, z (4 signed
	 * bytes each); each face as its vertex indices a, b, c (2 bytes each), type, priority and alpha
	 * (1 byte each), colour (2 bytes) and texture (2 signed bytes, -1: none); each texture triangle
	 * as its vertex indices p, m, n (2 bytes each).
	 */
	public static Model load(Buffer archive, int group, int file) {
		// A missing entry gives null, and the caller should try again later rather than treat the
		// mesh as empty.
		byte[] data = archive.readEntry(group, file);
		if (data == null) {
			return null;
		}
		return new Model(new ByteReader(data));
	}

	/** Decodes a mesh in the layout load describes. */
	Model(ByteReader reader) {
		// The header comes first: the version, then the three counts that size every array below.
		int version = reader.getUnsignedByte((short) -36);
		int vertices = reader.getUnsignedShortBE(1780791789);
		int faces = reader.getUnsignedShortBE(1780791789);
		int texFaces = reader.getUnsignedShortBE(1780791789);
		this.version = version;
		this.vertexX = new int[vertices];
		this.vertexY = new int[vertices];
		this.vertexZ = new int[vertices];
		this.faceA = new int[faces];
		this.faceB = new int[faces];
		this.faceC = new int[faces];
		this.faceType = new byte[faces];
		this.facePriority = new byte[faces];
		this.faceAlpha = new byte[faces];
		this.faceColor = new short[faces];
		this.faceTexture = new short[faces];
		this.texP = new short[texFaces];
		this.texM = new short[texFaces];
		this.texN = new short[texFaces];
		// The arrays are sized to the counts, but vertexCount, faceCount and texFaceCount start at
		// 0; the add methods raise them as each record is read.
		for (int i = 0; i < vertices; i++) {
			// Each coordinate takes 4 bytes, so a vertex is 12 bytes. Below version 13 the values
			// stay at quarter scale until upgrade(2).
			int x = reader.getIntBigEndian(879427539);
			int y = reader.getIntBigEndian(879427539);
			int z = reader.getIntBigEndian(879427539);
			addVertex(x, y, z);
		}
		for (int i = 0; i < faces; i++) {
			int a = reader.getUnsignedShortBE(1780791789);
			int b = reader.getUnsignedShortBE(1780791789);
			int c = reader.getUnsignedShortBE(1780791789);
			byte type = reader.getByte((short) 256);
			byte priority = reader.getByte((short) 256);
			byte alpha = reader.getByte((short) 256);
			// The colour is read unsigned and cast to short, so values above 32767 turn negative;
			// recolor compares the cast value.
			short color = (short) reader.getUnsignedShortBE(1780791789);
			// The cast turns 65535 into -1, the no-texture value.
			short texture = (short) reader.getUnsignedShortBE(1780791789);
			// The colour goes before the alpha here to match addFace's parameter order, not the
			// order in the file.
			addFace(a, b, c, type, priority, color, alpha, texture);
		}
		for (int i = 0; i < texFaces; i++) {
			short p = (short) reader.getUnsignedShortBE(1780791789);
			short m = (short) reader.getUnsignedShortBE(1780791789);
			short n = (short) reader.getUnsignedShortBE(1780791789);
			addEdge(p, m, n);
		}
	}

	/** An empty mesh with room for the given numbers of vertices, faces and texture triangles. */
	public Model(int vertexCapacity, int faceCapacity, int texFaceCapacity) {
		// A new mesh starts at full scale and needs no upgrade.
		this.version = 13;
		this.vertexX = new int[vertexCapacity];
		this.vertexY = new int[vertexCapacity];
		this.vertexZ = new int[vertexCapacity];
		this.faceA = new int[faceCapacity];
		this.faceB = new int[faceCapacity];
		this.faceC = new int[faceCapacity];
		this.faceType = new byte[faceCapacity];
		this.facePriority = new byte[faceCapacity];
		this.faceAlpha = new byte[faceCapacity];
		this.faceColor = new short[faceCapacity];
		this.faceTexture = new short[faceCapacity];
		this.texP = new short[texFaceCapacity];
		this.texM = new short[texFaceCapacity];
		this.texN = new short[texFaceCapacity];
	}

	/**
	 * Merges the first count parts into one mesh. Null parts are skipped; face and texture
	 * triangle indices are shifted by the vertices of the parts before them. The result keeps the
	 * lowest version of the parts.
	 */
	public Model(Model[] parts, int count) {
		int vertices = 0;
		int faces = 0;
		int texFaces = 0;
		// Starts at 13 so the result is marked old-format if any part is. With no non-null parts
		// it stays 13.
		int lowest = 13;
		for (int i = 0; i < count; i++) {
			Model part = parts[i];
			if (part != null) {
				vertices += part.vertexCount;
				faces += part.faceCount;
				texFaces += part.texFaceCount;
				lowest = Math.min(lowest, part.version);
			}
		}
		this.vertexX = new int[vertices];
		this.vertexY = new int[vertices];
		this.vertexZ = new int[vertices];
		this.faceA = new int[faces];
		this.faceB = new int[faces];
		this.faceC = new int[faces];
		this.faceType = new byte[faces];
		this.facePriority = new byte[faces];
		this.faceAlpha = new byte[faces];
		this.faceColor = new short[faces];
		this.faceTexture = new short[faces];
		this.texP = new short[texFaces];
		this.texM = new short[texFaces];
		this.texN = new short[texFaces];
		this.version = lowest;
		for (int i = 0; i < count; i++) {
			Model part = parts[i];
			if (part == null) {
				continue;
			}
			// base is the number of vertices placed so far. For parts of 10 and 6 vertices, the
			// second part's vertex 0 lands at index 10.
			int base = this.vertexCount;
			System.arraycopy(part.vertexX, 0, this.vertexX, base, part.vertexCount);
			System.arraycopy(part.vertexY, 0, this.vertexY, base, part.vertexCount);
			System.arraycopy(part.vertexZ, 0, this.vertexZ, base, part.vertexCount);
			for (int f = 0; f < part.faceCount; f++) {
				int to = this.faceCount++;
				this.faceA[to] = part.faceA[f] + base;
				this.faceB[to] = part.faceB[f] + base;
				this.faceC[to] = part.faceC[f] + base;
				this.faceType[to] = part.faceType[f];
				this.facePriority[to] = part.facePriority[f];
				this.faceAlpha[to] = part.faceAlpha[f];
				this.faceColor[to] = part.faceColor[f];
				this.faceTexture[to] = part.faceTexture[f];
			}
			for (int t = 0; t < part.texFaceCount; t++) {
				int to = this.texFaceCount++;
				// Cast back to short, so merged indices past 32767 wrap negative.
				this.texP[to] = (short) (part.texP[t] + base);
				this.texM[to] = (short) (part.texM[t] + base);
				this.texN[to] = (short) (part.texN[t] + base);
			}
			// Raised only after the part's faces and texture triangles are shifted, so base stays
			// this part's offset throughout.
			this.vertexCount += part.vertexCount;
		}
	}

	/** Adds a vertex and returns its index. */
	public int addVertex(int x, int y, int z) {
		// The arrays never grow: adding past the capacity set at construction throws
		// ArrayIndexOutOfBoundsException.
		int index = this.vertexCount++;
		this.vertexX[index] = x;
		this.vertexY[index] = y;
		this.vertexZ[index] = z;
		return index;
	}

	/** Adds a triangle of three vertex indices with its render type, priority, colour, alpha and texture. */
	public int addFace(int a, int b, int c, byte type, byte priority, short color, byte alpha, short texture) {
		// Same fixed capacity as addVertex: faces past the arrays' length throw.
		int index = this.faceCount++;
		this.faceA[index] = a;
		this.faceB[index] = b;
		this.faceC[index] = c;
		this.faceType[index] = type;
		this.facePriority[index] = priority;
		this.faceColor[index] = color;
		this.faceAlpha[index] = alpha;
		this.faceTexture[index] = texture;
		return index;
	}

	/** Adds a texture-mapping triangle of three vertex indices and returns its index. */
	public int addEdge(short p, short m, short n) {
		int index = this.texFaceCount++;
		this.texP[index] = p;
		this.texM[index] = m;
		this.texN[index] = n;
		return index;
	}

	/** Scales the coordinates of an old-format mesh up by 2^shift (callers pass 2 below version 13). */
	public void upgrade(int shift) {
		// A shift of 2 multiplies by 4, so 25 becomes 100. Only the first vertexCount entries
		// change.
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] <<= shift;
			this.vertexY[i] <<= shift;
			this.vertexZ[i] <<= shift;
		}
	}

	/** The same as upgrade. */
	public void convert(int shift) {
		upgrade(shift);
	}

	/** Replaces the colour from by to on every face. */
	public void recolor(short from, short to) {
		for (int i = 0; i < this.faceCount; i++) {
			if (this.faceColor[i] == from) {
				this.faceColor[i] = to;
			}
		}
	}

	/** Replaces the texture from by to on every face. */
	public void retexture(short from, short to) {
		for (int i = 0; i < this.faceCount; i++) {
			if (this.faceTexture[i] == from) {
				this.faceTexture[i] = to;
			}
		}
	}

	/** Moves every vertex by (dx, dy, dz). */
	public void translate(int dx, int dy, int dz) {
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] += dx;
			this.vertexY[i] += dy;
			this.vertexZ[i] += dz;
		}
	}

	/** Scales every coordinate by x/128, y/128 and z/128. */
	public void scale(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; i++) {
			// Multiplies before dividing so small factors keep precision: 128 keeps the size, 64
			// halves it and 256 doubles it. The division truncates toward zero.
			this.vertexX[i] = this.vertexX[i] * x / 128;
			this.vertexY[i] = this.vertexY[i] * y / 128;
			this.vertexZ[i] = this.vertexZ[i] * z / 128;
		}
	}

	/** Scales every coordinate by factor. */
	public void scale(float factor) {
		for (int i = 0; i < this.vertexCount; i++) {
			// The cast truncates toward zero, so 3 * 0.5 gives 1.
			this.vertexX[i] = (int) (this.vertexX[i] * factor);
			this.vertexY[i] = (int) (this.vertexY[i] * factor);
			this.vertexZ[i] = (int) (this.vertexZ[i] * factor);
		}
	}

	/**
	 * Rotates every vertex about the x, then the y, then the z axis, by angles in 1/16384 turns
	 * (AngleTable steps).
	 */
	public void rotate(int angleX, int angleY, int angleZ) {
		for (int i = 0; i < this.vertexCount; i++) {
			int x = this.vertexX[i];
			int y = this.vertexY[i];
			int z = this.vertexZ[i];
			if (angleX != 0) {
				// & 16383 wraps any angle, negatives included, into the table range. Table values
				// are scaled by 16384, hence the >> 14 after each product.
				int sin = AngleTable.sinTable[angleX & 16383];
				int cos = AngleTable.cosTable[angleX & 16383];
				// ny is held aside because the new z still needs the old y.
				int ny = y * cos - z * sin >> 14;
				z = y * sin + z * cos >> 14;
				y = ny;
			}
			if (angleY != 0) {
				int sin = AngleTable.sinTable[angleY & 16383];
				int cos = AngleTable.cosTable[angleY & 16383];
				// nx is held aside because the new z still needs the old x.
				int nx = x * cos + z * sin >> 14;
				z = z * cos - x * sin >> 14;
				x = nx;
			}
			// The axes are applied in the order x, y, z, and each works on the already rotated
			// values, so swapping blocks changes the result.
			if (angleZ != 0) {
				int sin = AngleTable.sinTable[angleZ & 16383];
				int cos = AngleTable.cosTable[angleZ & 16383];
				int nx = x * cos - y * sin >> 14;
				y = x * sin + y * cos >> 14;
				x = nx;
			}
			this.vertexX[i] = x;
			this.vertexY[i] = y;
			this.vertexZ[i] = z;
		}
	}
}
