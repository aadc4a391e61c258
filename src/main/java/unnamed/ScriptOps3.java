package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

/**
 * Script opcode handlers.
 */
public abstract class ScriptOps3 {
	static boolean debugEnabled = false;

	ScriptOps3() {}

	/**
	 * Pops a definition id and a step value and copies the definition's
	 * values onto the widget; an id of -1 resets the widget instead.
	 */
	static final void applyWidgetModel(ColorTable widget, ScriptContext ctx, boolean clientOp, int cullDistance, ScriptFrame frame, short dummy) {
		try {
			// Subtracts exactly twice the one-slot step used elsewhere (2 * 1542421643 wraps to
			// -1210124010), so two ints are popped at once; defId is the lower slot.
			frame.intStackSize -= -1210124010;
			int defId = frame.intStack[frame.intStackSize * -524809437];
			int stepValue = frame.intStack[frame.intStackSize * -524809437 + 1];
			// These calls run for root widgets outside a shared context before defId is checked,
			// so they run even when the widget is then reset.
			if (-1 == widget.baseY * 1416782733 && !ctx.shared) {
				ExpiringIntStore.createStore(widget.baseX * 1191272663, -2004892180);
				ClientActions.sendPacket(widget.baseX * 1191272663, 1812299211);
				PlayerTask.requestAction(widget.baseX * 1191272663, 361706801);
			}

			// A reset returns before clientOp and cullDistance are stored, so those fields keep
			// their earlier values.
			if (defId == -1) {
				widget.modelType = 734946395;
				widget.modelId = 533052249;
				widget.fadeTime = 712049467;
				return;
			}

			widget.fadeTime = -712049467 * defId;
			widget.fadeStep = -155575561 * stepValue;
			widget.soundLoop = clientOp;
			ObjectDefinition2 model = (ObjectDefinition2) BoostableStat.definitionCache.lookup(defId, -447970122);
			widget.modelRotationX = model.widthScale * 1486418459;
			widget.modelRotationY = model.pitch * -975814021;
			widget.modelRotationZ = model.lightScale * 1780178325;
			widget.offsetX = model.translateX * -690955425;
			widget.offsetY = model.translateZ * 1695303083;
			widget.modelZoom = model.heightScale * 1914138291;
			widget.cullDistance = cullDistance * -131578717;
			// wallWest is divided by doorOffset when that is positive, otherwise by sizeY. When
			// neither is positive, the scaled value is left undivided.
			if (widget.modelWidthOverride * -797324697 > 0) {
				widget.modelZoom = widget.modelZoom * 1120410336 / (widget.modelWidthOverride * -797324697) * -1323650329;
			} else if (widget.boxWidth * 309823919 > 0) {
				widget.modelZoom = widget.modelZoom * 1120410336 / (widget.boxWidth * 309823919) * -1323650329;
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.gd(" + ')');
		}
	}

	/**
	 * Pops a string, drops its last character when the lookup finds a
	 * match, and stores the parsed operand on the widget.
	 */
	static final void setWidgetStringFromStack(ColorTable widget, ScriptContext ctx, ScriptFrame frame, int dummy) {
		try {
			// This string stack adds the encoded step to pop and subtracts it to push, the reverse
			// sign of the int stack.
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			if (ScriptLookup.readIntArrayIfY(text, frame, 212298313) != null) {
				// The lookup's result is only tested for null; the parsed operand comes from the
				// trimmed text.
				text = text.substring(0, text.length() - 1);
			}
			widget.onHold = StringUtils.parseArguments(text, frame, (byte) -124);
			widget.dataReady = true;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.lu(" + ')');
		}
	}

	/**
	 * Runs {@link Scaling#execSetString} with the file and group of the
	 * active block.
	 */
	static final void flushScriptDraw(ScriptFrame stack, short dummy) {
		try {
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			Scaling.execSetString(block.currentFile, block.currentGroup, stack, -1964046237);
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.nv(" + ')');
		}
	}

	/**
	 * Pushes the local name onto the string stack, or an empty string when
	 * there is no manager or account.
	 */
	static final void pushLocalName(ScriptFrame stack, short dummy) {
		try {
			String name;
			if (null != GameHolder.manager && GameHolder.manager.name != null) {
				name = GameHolder.manager.getDisplayName(false, 1715606113);
			} else {
				name = "";
			}
			// When there is no manager or account, an empty string is pushed so the string stack
			// still grows by exactly one.
			stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = name;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.afi(" + ')');
		}
	}

	/**
	 * Pushes {@code LoginState.extraValue} onto the int stack.
	 */
	static final void pushWorldId(ScriptFrame stack, int dummy) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 143299659 * StreamLoader.extraValue;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.anc(" + ')');
		}
	}

	/**
	 * Pops an int flag and passes it to {@link SceneNode2#setGlobalFlag}.
	 */
	static final void setBooleanFlag(ScriptFrame stack, int dummy) {
		try {
			SceneNode2.setGlobalFlag(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] == 1, (byte) -47);
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.awu(" + ')');
		}
	}

	/**
	 * Pops a device index and pushes the webcam device's number and two
	 * strings, or -1 and two empty strings when there is no such device.
	 */
	static void pushWebcamInfo(ScriptFrame stack, byte dummy) {
		try {
			// The popped index slot is refilled by the push below, so the int stack depth is
			// unchanged and two strings are added.
			TwitchWebcamDevice device = ScriptOps9.getWebcamDevice(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], (byte) 116);
			if (null == device) {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1;
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
			} else {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = device.t * 580452263;
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = device.z;
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = device.i;
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.e(" + ')');
		}
	}

	/**
	 * Requires the renderer to be in mode NONE, then pops an int flag and
	 * passes it to the actor's {@code setMoving}.
	 */
	static final void setAfkState(ScriptFrame stack, int dummy) {
		try {
			// The check comes before the pop, so a wrong mode throws with the flag still on the
			// stack.
			if (ItemLookup.sceneRenderer.getMoverType(-1370096793) != ModeState.NONE) {
				throw new RuntimeException();
			}
			((PathingActor) ItemLookup.sceneRenderer.getActor(-1562922627)).setMoving(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] == 1, 1736001739);
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "cp.alu(" + ')');
		}
	}

}
