/*
 * Defines three tiers whose group and rank are equal (0, 1 and 2), and holds static archive and
 * option buffers. It also has script instructions and an actor animation update. LEVEL_TWO is
 * built in its field initializer and the other two in the static block, so all three exist before
 * any static method runs. applyWidgetMask compares an array of per-part sequence states with the
 * actor's current array, then decides whether to restart the running animation or replace the
 * states.
 */
package unnamed;

public class Tier implements OrdinalProvider {

	/** The archive GameLoader opens for this holder (SessionHolder.openStore); read by the loaders. */
	public static Buffer archive;

	static final Tier LEVEL_TWO = new Tier(2, 2);

	/**
	 * Stored as a product; all three getters return the same product of rank and never read group.
	 */
	final int rank;

	static EnumCode cacheHolder;

	static final Tier LEVEL_ZERO;

	static {
		LEVEL_ZERO = new Tier(0, 0);
		LEVEL_ONE = new Tier(1, 1);
	}

	public static Buffer gameOptions;

	public final int group;

	@Override
	public int getSize() {
		return this.rank * 1263972629;
	}

	@Override
	public int getValueAt(byte unused) {
		try {
			return this.rank * 1263972629;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gp.i(" + ')');
		}
	}

	public static final Tier LEVEL_ONE;

	Tier(int group, int rank) {
		try {
			this.group = group * 862564533;
			this.rank = rank * 1017124413;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gp.<init>(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.rank * 1263972629;
	}

	static final void execIntegerOp(ScriptFrame scriptFrame, byte unused) {
		try {
			scriptFrame.intStackSize -= -1210124010;
            int first = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
            int second = scriptFrame.intStack[1 + -524809437 * scriptFrame.intStackSize];
            // The two consecutive slots read above are replaced by one pushed result from
            // sumSpriteValues, called with fixed flag arguments.
            scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = TerrainUnit.sumSpriteValues(first, second, true, false, -1750042161);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gp.wm(" + ')');
		}
	}

	static final void execLookupOp(ScriptFrame scriptFrame, byte unused) {
		try {
			scriptFrame.intStackSize -= -1210124010;
            int id = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
            int fieldId = scriptFrame.intStack[1 + scriptFrame.intStackSize * -524809437];
            ParamType field = (ParamType)StreamLoader.sharedHolder.get(fieldId, -1487265093);
            // A typed parameter pushes a string, falling back to defaultString; otherwise an int
            // is pushed, falling back to defaultValue. Either way, exactly one of the two stacks
            // grows by one slot.
            if(field.isTyped((byte)84)) {
                scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = ((EffectDefinition)client.world.getObjectDefinitions((short)20925).get(id, -1490435566)).getStringValue(fieldId, field.defaultString, -1887575770);
            } else {
                scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = ((EffectDefinition)client.world.getObjectDefinitions((short)19630).get(id, -1719039475)).getIntValue(fieldId, -86227553 * field.defaultValue, 2048591159);
            }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gp.aez(" + ')');
		}
	}

	static final void execGetNameById(ScriptFrame scriptFrame, int unused) {
		try {
			int index = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
            // The name is pushed only when listState is nonzero and index is below ignoreCount. In
            // every other case an empty string is pushed, so the string stack still grows by one
            // slot.
            if(0 != client.listState * -1951385619 && index < client.ignoreCount * 1050315841) {
                scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = client.ignores[index].name;
            } else {
                scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = "";
            }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gp.zm(" + ')');
		}
	}

	static void resetSettings(byte b) {
		// Sets the overlay mode to 0 and the other three fields to fixed values.
		GameOverlay.mode = 0;
		GameOverlay.lastPlane = -392198203;
		GameOverlay.offsetX = -717390433;
		GameOverlay.offsetY = -150893051;
	}

	public static void applyWidgetMask(Actor actor, int[] states, int delay, boolean resetCounter, byte unused) {
		try {
			boolean uniform;
			Animator animator;
			int i;
			if (actor.partStates != null) {
				uniform = true;
				// The loop runs over the current array's length, so states must be at least that
				// long.
				for (i = 0; i < actor.partStates.length; ++i) {
					if (states[i] != actor.partStates[i]) {
						uniform = false;
						break;
					}
				}
				animator = actor.animator;
				if (uniform && animator.hasSequenceCheck((byte) 12)) {
					i = actor.animator.getSequenceOrNull((byte) -1).mapIcon * -1230851005;
					// When the states repeat, the current sequence's mapIcon decides the effect: 1
					// restarts the animator with delay, 2 clears its cycle count, and any other
					// value does nothing.
					if (i == 1) {
						animator.restart(delay, 1354829527);
					}

					if (i == 2) {
						animator.clearCycleCount((byte) 85);
					}
				}
			}

			// uniform queda a true si todos los estados nuevos son -1
			uniform = true;
			for (i = 0; i < states.length; ++i) {
				if (-1 != states[i]) {
					uniform = false;
				}

				// A slot installs the new states when the actor has none, when the old slot is -1,
				// or when the new sequence's contrast is at least the old one's. For example, new
				// contrast 5 against old 3 replaces, while 2 against 3 does not.
				if (actor.partStates == null || -1 == actor.partStates[i] || ((CameraY) Animator.sequenceRegistry.get(states[i], -1909131332)).contrast * 369911867 >= ((CameraY)Animator
						.sequenceRegistry.get(actor.partStates[i], -617803879)).contrast * 369911867) {
					actor.partStates = states;
					actor.animator.setDelay(delay, -2117557407);
					if (resetCounter) {
						actor.moveCounter = actor.animCounter * -975079949;
					}
				}
			}

			// When every new state is -1, the states are installed regardless of the contrast test
			// above.
			if (uniform) {
				actor.partStates = states;
				actor.animator.setDelay(delay, -2117557407);
				if (resetCounter) {
					actor.moveCounter = actor.animCounter * -975079949;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gp.jy(" + ')');
		}
	}
}
