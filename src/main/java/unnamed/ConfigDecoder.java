/*
 * Decodes opcode-tagged records from a ByteReader. handleEvent and onFrame both read unsigned-byte
 * opcodes until a 0 and hand each one to readField, which fills a fixed 400-slot boolean array for
 * opcode 2, reads and drops the payload of opcode 3, and reads nothing more for any other opcode.
 * The remaining listener callbacks and the constructor do no work. Static script operations in the
 * same class pop camera limits from a ScriptFrame, walk widget trees each tick, and push a
 * component's fade step.
 */
package unnamed;

public class ConfigDecoder
		implements EventListener, Notifier {

	
	/**
	 * Stays null until an opcode 2 record arrives. Each opcode 2 allocates a fresh array, so flags
	 * set by an earlier opcode 2 are dropped.
	 */
	public boolean[] flags;

	protected static IntArrayProvider lookup;

	
	@Override
	public void onClose(int dummy) {
	}
	
	
	@Override
	public void handleEvent(ByteReader reader, byte dummy) {
		try {
			for(;;) {
				// An opcode of 0 ends the record. Any other value is dispatched, even if readField
				// does not recognise it.
				int type = reader.getUnsignedByte((short) -27175);
				if(0 == type) {
					break;
				}

				this.readField(reader, type, 170288632);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ej.z(" + ')');
		}
	}

	
	void readField(ByteReader reader, int opcode, int dummy) {
		try {
			if(opcode == 2) {
				// The array size is fixed at 400, so a flag index outside 0..399 throws, and that
				// exception is then wrapped.
				this.flags = new boolean[400];
				int count = reader.getSmartSigned5(-1343788640);
				for(int index = 0; index < count; ++index) {
					// Each listed index is set to true. Repeated indices leave the same result.
					this.flags[reader.getSmartSigned5(-1343788640)] = true;
				}
			} else if(3 == opcode) {
				// Entries of this opcode are read and discarded
				reader.getUnsignedByte((short) 7718);
				// Each entry of opcode 3 is a smart value followed by an unsigned byte, and both
				// are read only to advance the reader.
				int count = reader.getSmartSigned5(-1343788640);
				for(int index = 0; index < count; ++index) {
					reader.getSmartSigned5(-1343788640);
					reader.getUnsignedByte((short) -3963);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ej.f(" + ')');
		}
	}
	
	
	@Override
	public void onIndex(int dummy) {
		try {
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ej.i(" + ')');
		}
	}

	
	@Override
	public void onEvent(int id, byte dummy) {
		try {
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ej.g(" + ')');
		}
	}
	
	
	@Override
	public void onFrame(ByteReader reader) {
		// Runs the same loop as handleEvent, but without the exception wrapping.
		for(;;) {
			int type = reader.getUnsignedByte((short) -3673);
			if(0 == type) {
				break;
			}

			this.readField(reader, type, 11570693);
		}
	}

	
	ConfigDecoder() {
		try {
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ej.<init>(" + ')');
		}
	}


	@Override
	public void onRemove(int dummy) {
	}

	
	@Override
	public void onUpdate(int dummy) {
	}

	
	@Override
	public void onClose() {
	}


	static final void addLocation(ScriptFrame stack, int unused)
			throws LoadException {
		try {
	
		// 1874719276 is four times the single-slot step 1542421643 modulo 2^32, so this pops four
		// ints. They are read upward from the new decoded size in push order: x, y, z, then
		// milliseconds.
		stack.intStackSize -= 1874719276;
		int x = stack.intStack[stack.intStackSize * -524809437];
		int y = stack.intStack[-524809437 * stack.intStackSize + 1];
		int z = stack.intStack[2 + -524809437 * stack.intStackSize];
		int millis = stack.intStack[-524809437 * stack.intStackSize + 3];
	
		Handler vec = Handler.obtain(x, y, z);
		// A limit of -1 on any axis is turned into positive infinity, so that axis is left
		// unbounded.
		if(vec.x == -1.0F) {
			vec.x = Float.POSITIVE_INFINITY;
		}
	
		if(vec.y == -1.0F) {
			vec.y = Float.POSITIVE_INFINITY;
		}
	
		if(-1.0F == vec.z) {
			vec.z = Float.POSITIVE_INFINITY;
		}
	
		ItemLookup.sceneRenderer.applyLimits(vec, (byte) -4);
		// The duration is converted to seconds before the call, for example 1500 ms becomes 1.5F.
		ItemLookup.sceneRenderer.checkMotion(millis / 1000.0F, -1824549163);
		// The vector is released only after both renderer calls have used it.
		vec.release2();
	
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ej.alz(" + ')');
		}
	}


	/**
	 * Walks the component array for entries whose decoded parentId equals update and that are not
	 * hidden. Type 0 containers recurse with their decoded baseX as the new parent id, first over
	 * the same array and then over childObjects, and then trigger any open sub-interface keyed by
	 * that id. Type 6 components with a tint other than -1 advance their sequence state.
	 */
	static final void processWidgets(
	ColorTable[] components,
			int update, byte b) {
	try {
	
		for(int index = 0; index < components.length; index++) {
			ColorTable component = components[index];
			if(component != null &&
		   -1299563319 * component.parentId == update
			&& !client.isHidden(component)) {
		if(component.type * 1150035485 == 0) {
					processWidgets(components,
											 1191272663 *
									component.baseX, (byte) -58);
					if(component.childObjects != null) {
				processWidgets(
							component.childObjects,
									1191272663 *
								component.baseX,
								(byte) -112);
					}

					SubInterface config = (SubInterface) client.openSubInterfaces.get(
							1191272663 * component.baseX);
					if(config != null) {
			PingWorker.triggerIfReady(
							config.id * -2031022099, 1409362575);
					}
				}
				if(component.type * 1150035485 == 6
			&& -1 != 323997195 * component.colorTint) {
					// The sequence state is created lazily on the first tick, started with the
					// decoded colorTint.
					if(null == component.paletteRef) {
					component.paletteRef = new SpriteState();
					component.paletteRef.setSequence(
							323997195 * component.colorTint, -1195472790);
					}

					// It advances by the decoded pendingDelta. Once advance returns true and the
					// state reports completion, it restarts, so the sequence loops.
					if(component.paletteRef
			.advance(-1534125827 * client.pendingDelta, -429566003)
							&& component.paletteRef
			.isComplete((byte) 0)) {
				component.paletteRef.restartWithTag(-1919915172);
					}
				}
			}
		}
	
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ej.lp(" + ')');
		}
	}


	static final void pushWidgetValue(ScriptFrame stack, byte unused) {
		try {
	
			// The component is taken from the secondary block when useSecondary is set, otherwise
			// from the primary block.
			ColorTable component = (stack.useSecondary
			? stack.secondaryBlock : stack.primaryBlock).currentFile;
			// Pushes the decoded fadeStep while the decoded fadeTime is not -1, and otherwise
			// pushes 0. Either way exactly one int is pushed.
			if(-1 != -634445299 * component.fadeTime) {
			stack.intStack[(stack.intStackSize += 1542421643)
											   * -524809437
											   - 1] = -1764309305
										 * component.fadeStep;
			} else {
				stack.intStack[(stack.intStackSize += 1542421643)
											   * -524809437
											   - 1] = 0;
			}
	
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ej.qm(" + ')');
		}
	}

}
