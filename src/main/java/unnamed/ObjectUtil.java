/*
 * Caches decoded models in modelCache and loads them from ModelTransform.modelArchive on a miss.
 * The id lookups read file 0 of a group, while the keyed lookups try a primary key, then a
 * fallback key, then a default key built from a WidgetType. Every path decodes through readModel,
 * caches the result and returns it. Archive data that is absent or at most one byte long yields
 * null and is not cached, so it is read again on each call. The class also hands out pooled script
 * frames and pooled Location copies, keeps a capped request list, and has small ScriptFrame stack
 * operations.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;
import com.jagex.twitchtv.TwitchWebcamDeviceCapability;

public class ObjectUtil {

	/** The pool of script interpreter frames: nextScriptState hands out framePool[framePoolSize] (adding a frame when all are in use), Utf8.adjustCounter gives the top one back. */
	static java.util.ArrayList framePool = new java.util.ArrayList();

	/** The outgoing requests (VarpSink: varp sends, error reports) queued by queueRequest, at most eleven; the oldest are dropped first. */
	static java.util.LinkedList requests = new java.util.LinkedList();

	/** The number of pooled frames in use, read as {@code framePoolSize * -984251567}, stepped by 1294837169. */
	static int framePoolSize;

	/**
	 * Holds both plain-id entries, keyed by the id, and WidgetType entries, keyed by the built key
	 * shifted left 16 bits as a long.
	 */
	static BoundedCache modelCache = new BoundedCache(128);

	static ScriptDecoder getModel(int id) {
		// A hit returns at once without touching the archive.
		ScriptDecoder model = (ScriptDecoder) modelCache.getCached(id);
		if (null != model) {
			return model;
		}
		byte[] modelData = ModelTransform.modelArchive.getFile(id, 0, (byte) 44);
		// Null or one-byte data means no model. Returning before storeAndRefresh leaves nothing
		// cached, so the next call reads the archive again.
		if (modelData == null || modelData.length <= 1) {
			return null;
		}
		// Any decode failure, checked or not, is rethrown as a RuntimeException whose message ends
		// with the id. The cache is left unchanged.
		try {
			model = ObjectUtil.decodeModel(modelData, -716234149);
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage() + " " + id);
		}
		// The model is stored under the id widened to long, matching the lookup above.
		modelCache.storeAndRefresh(model, (long) id);
		return model;
	}

	public static void clearCache() {
		// clearCache and trimCache both delegate to clearWithCapacity and differ only in the
		// argument they pass.
		modelCache.clearWithCapacity(-636160714);
	}

	public static void trimCache() {
		modelCache.clearWithCapacity(2063883823);
	}

	ObjectUtil() throws Throwable {
		try {
			// Error is not a RuntimeException, so it passes the catch; construction always fails
			// and the class is usable only through its static members.
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wk.<init>(" + ')');
		}
	}
	
	/**
	 * Same as readModel (written CoordinateMapper.decodeModel / CoordinateMapper.decode by the
	 * script loaders).
	 */
	static ScriptDecoder decodeModel(byte[] data, int dummy) {
		return readModel(data);
	}

	static ScriptDecoder readModel(byte[] data) {
		// Decodes against the view in Model2.activeView at this moment; a later cache hit returns
		// the stored model without decoding again.
		return new ScriptDecoder(new ByteReader(data), Model2.activeView);
	}

	static ScriptDecoder getCachedModel(int id) {
		// Takes the same cache-then-archive path as getModel; only the byte passed to getFile
		// differs.
		ScriptDecoder model = (ScriptDecoder) modelCache.getCached(id);
		if (null != model) {
			return model;
		}
		byte[] modelData = ModelTransform.modelArchive.getFile(id, 0, (byte) 48);
		if (modelData == null || modelData.length <= 1) {
			return null;
		}

		try {
			model = ObjectUtil.decodeModel(modelData, -716234149);
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage() + " " + id);
		}

		modelCache.storeAndRefresh(model, (long) id);
		return model;
	}

	static ScriptDecoder getModelOrNull(int id) {
		// Takes the same path as getModel with a different byte passed to getFile.
		ScriptDecoder model = (ScriptDecoder) modelCache.getCached(id);
		if (null != model) {
			return model;
		} else {
			byte[] modelData = ModelTransform.modelArchive.getFile(id, 0, (byte) 99);
			if (modelData == null || modelData.length <= 1) {
				return null;
			}
			try {
				model = ObjectUtil.decodeModel(modelData, -716234149);
			} catch (Exception ex) {
				throw new RuntimeException(ex.getMessage() + " " + id);
			}
			modelCache.storeAndRefresh(model, (long) id);
			return model;
		}
	}

	// Tries the primary key, then the fallback key, then the type's default entry.
	static ScriptDecoder loadModelByKeyA(WidgetType type, int primary, int fallback) {
		// Operator precedence makes this (-1629956283 * type.id) | (primary << 10); for example,
		// primary 3 ORs in 3072.
		int key = -1629956283 * type.id | primary << 10;
		// The key is widened to long before the 16-bit shift, so its upper bits are kept rather
		// than shifted out of an int.
		ScriptDecoder model = (ScriptDecoder) modelCache.getCached((long) key << 16);
		if (model != null) {
			return model;
		} else {
			byte[] data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) -49);
			if (null != data) {
				// Data that exists but is at most one byte ends the whole search with null; only a
				// missing group (null data) moves on to the fallback key.
				if (data.length <= 1) {
					return null;
				} else {
					try {
						model = ObjectUtil.decodeModel(data, -716234149);
					} catch (Exception ex) {
						throw new RuntimeException(ex.getMessage() + " " + key);
					}

					// The type is recorded on the model before caching, so later hits on this key
					// return a model already tied to it.
					model.handler = type;
					modelCache.storeAndRefresh(model, (long) key << 16);
					return model;
				}
			} else {
				// Here the addition binds before the shift: fallback 2 gives 65538 << 10 =
				// 67110912, which is ORed with the type part.
				key = -1629956283 * type.id | fallback + 65536 << 10;
				ScriptDecoder fallbackModel = (ScriptDecoder) modelCache.getCached((long) key << 16);
				if (fallbackModel != null) {
					return fallbackModel;
				} else {
					data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) 79);
					if (null != data) {
						if (data.length <= 1) {
							return null;
						} else {
							try {
								fallbackModel = ObjectUtil.decodeModel(data, -716234149);
							} catch (Exception ex) {
								throw new RuntimeException(ex.getMessage() + " " + key);
							}

							fallbackModel.handler = type;
							modelCache.storeAndRefresh(fallbackModel, (long) key << 16);
							return fallbackModel;
						}
					} else {
						// As a last resort, a fixed value takes the place of primary or fallback,
						// giving one default entry per type id; a missing group here returns null.
						key = -1629956283 * type.id | 67107840;
						ScriptDecoder defaultModel = (ScriptDecoder) modelCache.getCached((long) key << 16);
						if (defaultModel != null) {
							return defaultModel;
						} else {
							data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) 122);
							if (null != data) {
								if (data.length <= 1) {
									return null;
								} else {
									try {
										defaultModel = ObjectUtil.decodeModel(data, -716234149);
									} catch (Exception ex) {
										throw new RuntimeException(ex.getMessage() + " " + key);
									}

									defaultModel.handler = type;
									modelCache.storeAndRefresh(defaultModel, (long) key << 16);
									return defaultModel;
								}
							} else {
								return null;
							}
						}
					}
				}
			}
		}
	}

	static ScriptDecoder loadModelByKeyB(WidgetType type, int primary, int fallback) {
		// Follows the same primary, fallback and default chain as loadModelByKeyA, including the
		// stop with null on short data; only the byte arguments to readGroup differ.
		int key = -1629956283 * type.id | primary << 10;
		ScriptDecoder model = (ScriptDecoder) modelCache.getCached((long) key << 16);
		if (model != null) {
			return model;
		} else {
			byte[] data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) -82);
			if (null != data) {
				if (data.length <= 1) {
					return null;
				} else {
					try {
						model = ObjectUtil.decodeModel(data, -716234149);
					} catch (Exception ex) {
						throw new RuntimeException(ex.getMessage() + " " + key);
					}

					model.handler = type;
					modelCache.storeAndRefresh(model, (long) key << 16);
					return model;
				}
			} else {
				key = -1629956283 * type.id | fallback + 65536 << 10;
				ScriptDecoder fallbackModel = (ScriptDecoder) modelCache.getCached((long) key << 16);
				if (fallbackModel != null) {
					return fallbackModel;
				} else {
					data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) -58);
					if (null != data) {
						if (data.length <= 1) {
							return null;
						} else {
							try {
								fallbackModel = ObjectUtil.decodeModel(data, -716234149);
							} catch (Exception ex) {
								throw new RuntimeException(ex.getMessage() + " " + key);
							}

							fallbackModel.handler = type;
							modelCache.storeAndRefresh(fallbackModel, (long) key << 16);
							return fallbackModel;
						}
					} else {
						key = -1629956283 * type.id | 67107840;
						ScriptDecoder defaultModel = (ScriptDecoder) modelCache.getCached((long) key << 16);
						if (defaultModel != null) {
							return defaultModel;
						} else {
							data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) 31);
							if (null != data) {
								if (data.length <= 1) {
									return null;
								} else {
									try {
										defaultModel = ObjectUtil.decodeModel(data, -716234149);
									} catch (Exception ex) {
										throw new RuntimeException(ex.getMessage() + " " + key);
									}

									defaultModel.handler = type;
									modelCache.storeAndRefresh(defaultModel, (long) key << 16);
									return defaultModel;
								}
							} else {
								return null;
							}
						}
					}
				}
			}
		}
	}

	static ScriptDecoder loadModelByKeyC(WidgetType type, int primary, int fallback) {
		// Identical in logic to loadModelByKeyA apart from the byte arguments passed to readGroup.
		int key = -1629956283 * type.id | primary << 10;
		ScriptDecoder model = (ScriptDecoder) modelCache.getCached((long) key << 16);
		if (model != null) {
			return model;
		} else {
			byte[] data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) 74);
			if (null != data) {
				if (data.length <= 1) {
					return null;
				} else {
					try {
						model = ObjectUtil.decodeModel(data, -716234149);
					} catch (Exception ex) {
						throw new RuntimeException(ex.getMessage() + " " + key);
					}

					model.handler = type;
					modelCache.storeAndRefresh(model, (long) key << 16);
					return model;
				}
			} else {
				key = -1629956283 * type.id | fallback + 65536 << 10;
				ScriptDecoder fallbackModel = (ScriptDecoder) modelCache.getCached((long) key << 16);
				if (fallbackModel != null) {
					return fallbackModel;
				} else {
					data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) 48);
					if (null != data) {
						if (data.length <= 1) {
							return null;
						} else {
							try {
								fallbackModel = ObjectUtil.decodeModel(data, -716234149);
							} catch (Exception ex) {
								throw new RuntimeException(ex.getMessage() + " " + key);
							}

							fallbackModel.handler = type;
							modelCache.storeAndRefresh(fallbackModel, (long) key << 16);
							return fallbackModel;
						}
					} else {
						key = -1629956283 * type.id | 67107840;
						ScriptDecoder defaultModel = (ScriptDecoder) modelCache.getCached((long) key << 16);
						if (defaultModel != null) {
							return defaultModel;
						} else {
							data = ModelTransform.modelArchive.readGroup(ModelTransform.modelArchive.findGroup(key, 471256771), (byte) 67);
							if (null != data) {
								if (data.length <= 1) {
									return null;
								} else {
									try {
										defaultModel = ObjectUtil.decodeModel(data, -716234149);
									} catch (Exception ex) {
										throw new RuntimeException(ex.getMessage() + " " + key);
									}

									defaultModel.handler = type;
									modelCache.storeAndRefresh(defaultModel, (long) key << 16);
									return defaultModel;
								}
							} else {
								return null;
							}
						}
					}
				}
			}
		}
	}

	static ScriptDecoder readModelStream(byte[] data) {
		// Uses the same construction as readModel, so models from either method are decoded
		// against the current view.
		return new ScriptDecoder(new ByteReader(data), Model2.activeView);
	}

	static ScriptDecoder getModelIndexed(int id) {
		// Follows the getModel path with its own byte for getFile.
		ScriptDecoder model = (ScriptDecoder) modelCache.getCached(id);
		if (null != model) {
			return model;
		}
		byte[] modelData = ModelTransform.modelArchive.getFile(id, 0, (byte) 121);
		if (modelData == null || modelData.length <= 1) {
			return null;
		}
		try {
			model = ObjectUtil.decodeModel(modelData, -716234149);
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage() + " " + id);
		}
		modelCache.storeAndRefresh(model, (long) id);
		return model;
	}

	static final ScriptFrame nextScriptState(int dummy) 
	{
		try {
			// When every pooled frame is in use the pool grows by one, so the get below always
			// finds a frame at the current count.
			if (-984251567 * framePoolSize == framePool.size()) 
			{
				framePool.add(new ScriptFrame());
			} 

			// A reused frame comes back as its last user left it; nothing here clears it.
			ScriptFrame frame = (ScriptFrame) framePool.get(
					-984251567 * framePoolSize);
			framePoolSize += 1294837169;
			return frame;
			
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wk.z(" + ')');
		}
	}

	static final void pushLocationValue(ScriptFrame frame, int dummy) {
		try {
			// Reads the top int as the definition id, then writes fontId back into that same slot,
			// so the stack depth is unchanged. A null definition throws, and the exception is
			// wrapped.
			ColorTable definition = BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437],
					1787825570);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = definition.fontId * 1513288125;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wk.sh(" + ')');
		}
	}

	static final void pushLocalObjectX(ScriptFrame frame, byte dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.localObject.x;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wk.aal(" + ')');
		}
	}

	public static Location pooledCopy(Location source, byte dummy) {
		try {
			// The lock covers both the count check and the take, so no other block synchronized on
			// Location.pool can claim the same slot in between.
			synchronized (Location.pool) {
				// With no pooled Locations left, a fresh copy is allocated instead.
				if (ShapeTransforms.scale * -1421140359 == 0) {
					return new Location(source);
				}
				// The count is lowered first, so the reused slot is the last pooled one; that
				// object is overwritten from source and handed to the caller.
				Location.pool[(ShapeTransforms.scale -= -1033049143)
						* -1421140359].copyFrom(source, 1650400535);
				return Location.pool[-1421140359 * ShapeTransforms.scale];
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wk.y(" + ')');
		}
	}

	static void queueRequest(VarpSink request, int dummy) {
		try {
			// Trims before adding: a list of 11 loses its oldest entry and is back to 11 after the
			// add, while a list of 10 simply grows to 11.
			while (requests.size() > 10) {
				requests.remove();
			}
			requests.add(request);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wk.g(" + ')');
		}
	}

	/** The toolkit benchmark's outcome (ClientActions.sendConfig) queued like the other requests. */
	static void queueRequest(ConfigPacketWriter request, int dummy) {
		// Shares the list and its limit with the VarpSink overload, so both kinds of request
		// compete for the same places and push out each other's oldest entries.
		while (requests.size() > 10) {
			requests.remove();
		}
		requests.add(request);
	}

	static void pushWebcamCapability(ScriptFrame frame, int dummy) {
		try {
			// Drops two slots at once: the lower one is read as the device index and the one above
			// it as the capability index.
			frame.intStackSize -= -1210124010;
			int deviceIndex = frame.intStack[-524809437 * frame.intStackSize];
			int capabilityIndex = frame.intStack[frame.intStackSize * -524809437 + 1];
			TwitchWebcamDevice device = ScriptOps9.getWebcamDevice(deviceIndex, (byte) 22);
			TwitchWebcamDeviceCapability capability = null;
			// No device leaves capability null, which falls into the -1 branch below.
			if (device != null) {
				capability = device.z(capabilityIndex);
			}
			if (null == capability) {
				// Five -1 values keep the pushed count equal to the found case, so callers always
				// receive five results.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
			} else {
				// The five capability fields are pushed in the order z, i, t, j, f, so f ends up
				// on top.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.z * -1710084591;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.i * -59472199;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.t * 1941424287;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.j * -2017795305;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.f * 1351445935;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wk.k(" + ')');
		}
	}

	/** nextScriptState under the name OpcodeMode calls it by. */
	static final ScriptFrame newFrame(int dummy) {
		return nextScriptState(dummy);
	}

	/** pooledCopy under the name DateUtil calls it by. */
	public static Location castLocation(Location source, byte dummy) {
		return pooledCopy(source, dummy);
	}

	/** queueRequest under the name ItemLookup calls it by. */
	static void submit(VarpSink request, int dummy) {
		queueRequest(request, dummy);
	}
}
