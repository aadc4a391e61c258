package unnamed;

import java.util.LinkedList;

public class PathRoute {

	// fields
	final int[] xs;
	final int[] ys;
	final int waypointCount;

	LinkedList paths;
	static int regionKey = 0;
	public FrameSequence loaded;

	final int fileId;
	boolean ready;

	FrameSequence loadModel(BaseRenderer renderer, int salt) {
		try {
			Model model = Model.load(ColorTable.modelArchive, this.fileId * -266286749, 0);
			if (null == model) {
				return null;
			} else {
				if (model.version < 13) {
					model.upgrade(2);
				}
				return renderer.buildFrames(model, 2048, 291843965 * regionKey, 64, 768);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.z(" + ')');
		}
	}

	public void dispatchPaths(Context2 context, byte mode) {
		try {
			if (context != null && 812313923 * this.waypointCount > 0) {
				this.buildPaths(context, 691351353);
				for (PlacedEntity placedEntity : (LinkedList<PlacedEntity>) this.paths) {
					context.placeLocation(placedEntity, false, (byte) 14);
				}
				this.ready = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.i(" + ')');
		}
	}

	public void sendRoutes(Context2 context, int seed) {
		try {
			if (context != null && this.paths != null) {
				for (PlacedEntity placedEntity : (LinkedList<PlacedEntity>) this.paths) {
					context.takeLocation(
							placedEntity.plane, placedEntity.minX, placedEntity.minY, new ResultFactory(placedEntity), (byte) -102);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.t(" + ')');
		}
	}

	public void reset() {
		this.ready = false;
		this.loaded = null;
	}

	public void resetState(byte mode) {
		try {
			this.ready = false;
			this.loaded = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.g(" + ')');
		}
	}

	public boolean isReady(int seed) {
		try {
			return this.ready;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.w(" + ')');
		}
	}

	public boolean reloadModel(BaseRenderer renderer, byte mode) {
		try {
			this.loaded = this.loadModel(renderer, 1881894330);
			return this.loaded != null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.m(" + ')');
		}
	}

	void buildPaths(Context2 context, int seed) {
		try {
			this.paths = new LinkedList<>();
			CollisionMap collisionMap = client.world.getCollisionMap(-1026712189);
			LocationInfo locationInfo = client.world.getLocationInfo(1592888531);
			LocationInfo cursor = new LocationInfo(436150667 * Container2.spareCount, this.ys[0], this.xs[0]);
			for (int i = 1; i < 812313923 * this.waypointCount; i++) {
				LocationInfo target =
						new LocationInfo(Container2.spareCount * 436150667, this.ys[i], this.xs[i]);
				// step one tile at a time towards the next waypoint
				while (cursor.baseX * -304916251 != -304916251 * target.baseX
						|| cursor.baseY * -487893351 != target.baseY * -487893351) {
					if (cursor.baseX * -304916251 < -304916251 * target.baseX)
						cursor.baseX += 1117037805;
					else if (-304916251 * cursor.baseX > -304916251 * target.baseX)
						cursor.baseX -= 1117037805;
					if (cursor.baseY * -487893351 < target.baseY * -487893351)
						cursor.baseY += 1338547625;
					else if (-487893351 * cursor.baseY > target.baseY * -487893351)
						cursor.baseY -= 1338547625;
					int level = Container2.spareCount * 436150667;
					int localX = -304916251 * cursor.baseX - -304916251 * locationInfo.baseX;
					int localY = cursor.baseY * -487893351 - -487893351 * locationInfo.baseY;
					if (localX >= 0 && localX < -864485111 * context.sizeX && localY >= 0
							&& localY < 1261297955 * context.sizeY) {
						int x = 256 + (localX << 9);
						int y = 256 + (localY << 9);
						if (collisionMap.isWalkableChecked(localX, localY, (short) -2666)) level++;
						this.paths.add(
								new PlacedEntity(context, this, 436150667 * Container2.spareCount, level, x,
										SceneLoader.getTileHeight(x, y, 436150667 * Container2.spareCount,
												-1244452497), y));
					}
				}
				cursor = target;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.j(" + ')');
		}
	}

	void buildRoute(Context2 context) {
		this.paths = new LinkedList<>();
		CollisionMap collisionMap = client.world.getCollisionMap(-1784468746);
		LocationInfo locationInfo = client.world.getLocationInfo(-1819058855);
		LocationInfo cursor = new LocationInfo(436150667 * Container2.spareCount, this.ys[0], this.xs[0]);
		for (int i = 1; i < 812313923 * this.waypointCount; i++) {
			LocationInfo target =
					new LocationInfo(Container2.spareCount * 436150667, this.ys[i], this.xs[i]);
			while (cursor.baseX * -304916251 != -304916251 * target.baseX
					|| cursor.baseY * -487893351 != target.baseY * -487893351) {
				if (cursor.baseX * -304916251 < -304916251 * target.baseX)
					cursor.baseX += 1117037805;
				else if (-304916251 * cursor.baseX > -304916251 * target.baseX)
					cursor.baseX -= 1117037805;
				if (cursor.baseY * -487893351 < target.baseY * -487893351)
					cursor.baseY += 1338547625;
				else if (-487893351 * cursor.baseY > target.baseY * -487893351)
					cursor.baseY -= 1338547625;
				int level = Container2.spareCount * 436150667;
				int localX = -304916251 * cursor.baseX - -304916251 * locationInfo.baseX;
				int localY = cursor.baseY * -487893351 - -487893351 * locationInfo.baseY;
				if (localX >= 0 && localX < -864485111 * context.sizeX && localY >= 0
						&& localY < 1261297955 * context.sizeY) {
					int x = 256 + (localX << 9);
					int y = 256 + (localY << 9);
					if (collisionMap.isWalkableChecked(localX, localY, (short) -20636)) level++;
					this.paths.add(new PlacedEntity(context, this, 436150667 * Container2.spareCount, level, x,
							SceneLoader.getTileHeight(x, y, 436150667 * Container2.spareCount, 926895162), y));
				}
			}
			cursor = target;
		}
	}

	FrameSequence fetchModel(BaseRenderer renderer) {
		Model model = Model.load(ColorTable.modelArchive, this.fileId * -266286749, 0);
		if (null == model) {
			return null;
		} else {
			if (model.version < 13) {
				model.upgrade(2);
			}
			return renderer.buildFrames(model, 2048, 291843965 * regionKey, 64, 768);
		}
	}

	FrameSequence resolveModel(BaseRenderer renderer) {
		Model model = Model.load(ColorTable.modelArchive, this.fileId * -266286749, 0);
		if (null == model) {
			return null;
		} else {
			if (model.version < 13) {
				model.upgrade(2);
			}
			return renderer.buildFrames(model, 2048, 291843965 * regionKey, 64, 768);
		}
	}

	FrameSequence createModel(BaseRenderer renderer) {
		Model model = Model.load(ColorTable.modelArchive, this.fileId * -266286749, 0);
		if (null == model) {
			return null;
		} else {
			if (model.version < 13) {
				model.upgrade(2);
			}
			return renderer.buildFrames(model, 2048, 291843965 * regionKey, 64, 768);
		}
	}

	public void placePaths(Context2 context) {
		if (context != null && 812313923 * this.waypointCount > 0) {
			this.buildPaths(context, -825241978);
			for (Object o : this.paths) {
				PlacedEntity placedEntity = (PlacedEntity) o;
				context.placeLocation(placedEntity, false, (byte) 34);
			}
			this.ready = true;
		}
	}

	public void spawnPaths(Context2 context) {
		if (context != null && 812313923 * this.waypointCount > 0) {
			this.buildPaths(context, 1091535668);
			for (Object o : this.paths) {
				PlacedEntity placedEntity = (PlacedEntity) o;
				context.placeLocation(placedEntity, false, (byte) 23);
			}
			this.ready = true;
		}
	}

	public void addPaths(Context2 context) {
		if (context != null && 812313923 * this.waypointCount > 0) {
			this.buildPaths(context, -22059853);
			for (Object o : this.paths) {
				PlacedEntity placedEntity = (PlacedEntity) o;
				context.placeLocation(placedEntity, false, (byte) 11);
			}
			this.ready = true;
		}
	}

	public void clearFlags() {
		this.ready = false;
		this.loaded = null;
	}

	public static void setRegionKey(int key) {
		regionKey = key * -1709178411;
	}

	void rebuildRoute(Context2 context) {
		this.paths = new LinkedList<>();
		CollisionMap collisionMap = client.world.getCollisionMap(-361428952);
		LocationInfo locationInfo = client.world.getLocationInfo(1116851624);
		LocationInfo cursor = new LocationInfo(436150667 * Container2.spareCount, this.ys[0], this.xs[0]);
		for (int i = 1; i < 812313923 * this.waypointCount; i++) {
			LocationInfo target =
					new LocationInfo(Container2.spareCount * 436150667, this.ys[i], this.xs[i]);
			while (cursor.baseX * -304916251 != -304916251 * target.baseX
					|| cursor.baseY * -487893351 != target.baseY * -487893351) {
				if (cursor.baseX * -304916251 < -304916251 * target.baseX)
					cursor.baseX += 1117037805;
				else if (-304916251 * cursor.baseX > -304916251 * target.baseX)
					cursor.baseX -= 1117037805;
				if (cursor.baseY * -487893351 < target.baseY * -487893351)
					cursor.baseY += 1338547625;
				else if (-487893351 * cursor.baseY > target.baseY * -487893351)
					cursor.baseY -= 1338547625;
				int level = Container2.spareCount * 436150667;
				int localX = -304916251 * cursor.baseX - -304916251 * locationInfo.baseX;
				int localY = cursor.baseY * -487893351 - -487893351 * locationInfo.baseY;
				if (localX >= 0 && localX < -864485111 * context.sizeX && localY >= 0
						&& localY < 1261297955 * context.sizeY) {
					int x = 256 + (localX << 9);
					int y = 256 + (localY << 9);
					if (collisionMap.isWalkableChecked(localX, localY, (short) -32228)) level++;
					this.paths.add(
							new PlacedEntity(
									context, this, 436150667 * Container2.spareCount, level, x,
									SceneLoader.getTileHeight(x, y, 436150667 * Container2.spareCount,
											-1783813742),
									y));
				}
			}
			cursor = target;
		}
	}

	void computeRoute(Context2 context) {
		this.paths = new LinkedList<>();
		CollisionMap collisionMap = client.world.getCollisionMap(-605305907);
		LocationInfo locationInfo = client.world.getLocationInfo(683105806);
		LocationInfo cursor = new LocationInfo(436150667 * Container2.spareCount, this.ys[0], this.xs[0]);
		for (int i = 1; i < 812313923 * this.waypointCount; i++) {
			LocationInfo target =
					new LocationInfo(Container2.spareCount * 436150667, this.ys[i], this.xs[i]);
			while (cursor.baseX * -304916251 != -304916251 * target.baseX
					|| cursor.baseY * -487893351 != target.baseY * -487893351) {
				if (cursor.baseX * -304916251 < -304916251 * target.baseX)
					cursor.baseX += 1117037805;
				else if (-304916251 * cursor.baseX > -304916251 * target.baseX)
					cursor.baseX -= 1117037805;
				if (cursor.baseY * -487893351 < target.baseY * -487893351)
					cursor.baseY += 1338547625;
				else if (-487893351 * cursor.baseY > target.baseY * -487893351)
					cursor.baseY -= 1338547625;
				int level = Container2.spareCount * 436150667;
				int localX = -304916251 * cursor.baseX - -304916251 * locationInfo.baseX;
				int localY = cursor.baseY * -487893351 - -487893351 * locationInfo.baseY;
				if (localX >= 0 && localX < -864485111 * context.sizeX && localY >= 0
						&& localY < 1261297955 * context.sizeY) {
					int x = 256 + (localX << 9);
					int y = 256 + (localY << 9);
					if (collisionMap.isWalkableChecked(localX, localY, (short) -3116)) level++;
					this.paths.add(
							new PlacedEntity(context, this, 436150667 * Container2.spareCount, level, x,
									SceneLoader.getTileHeight(x, y, 436150667 * Container2.spareCount,
											-1201059384),
									y));
				}
			}
			cursor = target;
		}
	}

	public void submitPaths(Context2 context) {
		if (context != null && 812313923 * this.waypointCount > 0) {
			this.buildPaths(context, 899949232);
			for (Object o : this.paths) {
				PlacedEntity placedEntity = (PlacedEntity) o;
				context.placeLocation(placedEntity, false, (byte) 32);
			}
			this.ready = true;
		}
	}

	public static void updateRegionKey(int key) {
		regionKey = key * -1709178411;
	}

	public static void assignRegionKey(int key) {
		regionKey = key * -1709178411;
	}

	public PathRoute(BaseRenderer renderer, ByteReader reader, int id) {
		try {
			this.fileId = id * -1080623029;
			this.waypointCount = reader.getSmartBig(-811257237) * -2017065109;
			this.ys = new int[812313923 * this.waypointCount];
			this.xs = new int[812313923 * this.waypointCount];
			int baseX = reader.getUnsignedShortBE(1780791789);
			int baseY = reader.getUnsignedShortBE(1780791789);
			for (int index = 0; index < 812313923 * this.waypointCount; index++) {
				this.ys[index] = baseX + reader.getByte((short) 256);
				this.xs[index] = baseY + reader.getByte((short) 256);
			}
			this.loaded = this.loadModel(renderer, 1814009525);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.<init>(" + ')');
		}
	}

	public void clearAll() {
		this.ready = false;
		this.loaded = null;
	}

	public void sendAllRoutes(Context2 context) {
		if (context != null && this.paths != null) {
			for (Object o : this.paths) {
				PlacedEntity placedEntity = (PlacedEntity) o;
				context.takeLocation(
						placedEntity.plane, placedEntity.minX, placedEntity.minY, new ResultFactory(placedEntity),
						(byte) -112);
			}
		}
	}

	public void clearRoute() {
		this.ready = false;
		this.loaded = null;
	}

	FrameSequence obtainModel(BaseRenderer renderer) {
		Model model = Model.load(ColorTable.modelArchive, this.fileId * -266286749, 0);
		if (null == model) {
			return null;
		} else {
			if (model.version < 13) {
				model.upgrade(2);
			}
			return renderer.buildFrames(model, 2048, 291843965 * regionKey, 64, 768);
		}
	}

	public boolean isFlagSet() {
		return this.ready;
	}

	public boolean isActive() {
		return this.ready;
	}

	public boolean isEnabled() {
		return this.ready;
	}

	public boolean refreshModel(BaseRenderer renderer) {
		this.loaded = this.loadModel(renderer, 591380298);
		return this.loaded != null;
	}

	public boolean updateModel(BaseRenderer renderer) {
		this.loaded = this.loadModel(renderer, 2092699282);
		return this.loaded != null;
	}

	static final void runDefinitionTransfer(ScriptFrame frame, int seed) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ExceptionWrapper.resetTransferState(BitMask.findCachedDefinition(id, 729096726),
					ColorTable.sections[id >> 16], frame, 1577340071);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.gv(" + ')');
		}
	}

	public static int compareStrings(CharSequence first, CharSequence second, Archive archive, int seed) {
		try {
			int length = first.length();
			int otherLength = second.length();
			int index = 0;
			int otherIndex = 0;
			char pendingA = (char) 0;
			char pendingB = (char) 0;
			// a character may expand into two; the second half is kept pending for the next round
			while (index - pendingA < length || otherIndex - pendingB < otherLength) {
				if (index - pendingA >= length)
					return -1;
				if (otherIndex - pendingB >= otherLength)
					return 1;
				char a;
				if (pendingA != '\u0000') {
					a = pendingA;
					pendingA = '\u0000';
				} else
					a = first.charAt(index++);
				char b;
				if ('\u0000' != pendingB) {
					b = pendingB;
					pendingB = '\u0000';
				} else
					b = second.charAt(otherIndex++);
				pendingA = NodeIterator.stripLigature(a, (byte) -25);
				pendingB = NodeIterator.stripLigature(b, (byte) -66);
				char normA = ModelColorSet.normalizeChar(a, archive, (short) -30629);
				char normB = ModelColorSet.normalizeChar(b, archive, (short) -29884);
				if (normA != normB && Character.toUpperCase(normA) != Character.toUpperCase(normB)) {
					char lowerA = Character.toLowerCase(normA);
					char lowerB = Character.toLowerCase(normB);
					if (lowerB != lowerA)
						return ModeFlag3.encodeChar(lowerA, archive, -1556409671)
								- ModeFlag3.encodeChar(lowerB, archive, -1556409671);
				}
			}
			int overlap = Math.min(length, otherLength);
			for (int index2 = 0; index2 < overlap; index2++) {
				int position1;
				int position2;
				if (archive == Archive.REVERSED) {
					position1 = length - 1 - index2;
					position2 = otherLength - 1 - index2;
				} else {
					position2 = index2;
					position1 = index2;
				}
				char ch1 = first.charAt(position1);
				char ch2 = second.charAt(position2);
				if (ch1 != ch2 && Character.toUpperCase(ch1) != Character.toUpperCase(ch2)) {
					char lowerA = Character.toLowerCase(ch1);
					char lowerB = Character.toLowerCase(ch2);
					if (lowerA != lowerB)
						return ModeFlag3.encodeChar(lowerA, archive, -1556409671)
								- ModeFlag3.encodeChar(lowerB, archive, -1556409671);
				}
			}
			int lenDiff = length - otherLength;
			if (0 != lenDiff)
				return lenDiff;
			for (int i = 0; i < overlap; i++) {
				char rawA = first.charAt(i);
				char rawB = second.charAt(i);
				if (rawB != rawA)
					return ModeFlag3.encodeChar(rawA, archive, -1556409671)
							- ModeFlag3.encodeChar(rawB, archive, -1556409671);
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.z(" + ')');
		}
	}

	static ModeOption[] getModes(int seed) {
		try {
			return new ModeOption[]{ModeOption.PRIMARY, ModeOption.SECONDARY, ModeOption.TERTIARY};
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.z(" + ')');
		}
	}

	static final void runFallbackRender(ScriptFrame frame, byte mode) {
		try {
			frame.intStackSize -= 1874719276;
			int keycode = frame.intStack[-524809437 * frame.intStackSize];
			int modifiers = frame.intStack[frame.intStackSize * -524809437 + 1];
			int scanCode = frame.intStack[frame.intStackSize * -524809437 + 2];
			int eyedrop = frame.intStack[3 + -524809437 * frame.intStackSize];
			StackOpcodes.fallbackProvider.spawnEntity(EventDispatcher.TARGET, keycode, modifiers, eyedrop,
					Opcode.NONE_TYPE.getKeyFor(-2083350174), RenderMode.NONE, 0.0F, 0.0F, null, 0, 256,
					scanCode, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rq.un(" + ')');
		}
	}
}
