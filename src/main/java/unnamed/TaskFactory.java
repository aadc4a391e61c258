/*
 * Produces PlayerEquipment instances that all share the one Buffer given at construction. It also
 * hosts script handlers that pass a named string value on, look up an int through a record chosen
 * by id, and push a client flag.
 */
package unnamed;

public class TaskFactory
implements TaskProvider {

	final Buffer buffer;

	TaskFactory(Buffer buffer) {
		try {
			this.buffer = buffer;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jr.<init>(" + ')');
		}
	}

	@Override
	public EventListener createTask(int index, CacheOwner owner, byte dummy) {
		try {
			return new PlayerEquipment(index, buffer);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jr.o(" + ')');
		}
	}

	@Override
	public Class getHandlerClass(byte dummy) {
		try {
			return PlayerEquipment.class;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jr.y(" + ')');
		}
	}

	@Override
	public EventListener createFor(int index, CacheOwner owner) {
		return new PlayerEquipment(index, buffer);
	}

	@Override
	public EventListener createWith(int index, CacheOwner owner) {
		return new PlayerEquipment(index, buffer);
	}

	@Override
	public EventListener createFromIndex(int this_index, CacheOwner owner) {
		return new PlayerEquipment(this_index, buffer);
	}

	@Override
	public EventListener createLazy(int index, CacheOwner owner) {
		return new PlayerEquipment(index, buffer);
	}

	@Override
	public Class getTaskClass() {
		return PlayerEquipment.class;
	}

	@Override
	public Class getDefaultClass() {
		return PlayerEquipment.class;
	}

	static final void setStringField(ScriptFrame stack, int dummy) {
		try {
			int fieldId = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// The int and the string come from separate stacks, so the order of the two pops does
			// not matter; both are handed to ModeHandlerA.applyName.
			String value = (String) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
			ModeHandlerA.applyName(fieldId, value, -1389827372);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jr.tl(" + ')');
		}
	}

	static final void pushWidgetValue(ScriptFrame context, int dummy) {
		try {
			// One decrement removes three ints at once; reading upward from the new top, the slots
			// hold parentId, then arrayId, then childId.
			context.intStackSize -= 332297633;
			int parentId = context.intStack[context.intStackSize * -524809437];
			int arrayId = context.intStack[context.intStackSize * -524809437 + 1];
			int childId = context.intStack[-524809437 * context.intStackSize + 2];
			String varName = (String) context.stringStack[(context.objSp -= -1703722911) * 201286561];
			RecordOp data;
			// Each check throws a bare RuntimeException that the catch wraps. This happens for
			// arrayId -1, a key type other than parentId, a value type other than STRING, no
			// lookup for the name, or childId outside the array, such as childId 2 with a
			// two-element result.
			if (arrayId == -1)
				throw new RuntimeException();
			data = ((RecordOp)
				ComponentRegistry.musicPlayer.get(arrayId, -161139336));
			if (data.keyType.getId((byte) -99) != parentId)
				throw new RuntimeException();

			if (data.valueType.getId((byte) -99) != RecordField.STRING.getId((byte) -22))
				throw new RuntimeException();

			int[] lookup = data.lookup(varName, (byte) 126);
			if (childId < 0 || lookup == null || lookup.length <= childId)
				throw new RuntimeException();
			context.intStack[(context.intStackSize += 1542421643) * -524809437 - 1] = lookup[childId];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jr.xu(" + ')');
		}
	}

	static final void pushFlagValue(ScriptFrame stack, int dummy) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (client.nodeKey ? 1 : 0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jr.atm(" + ')');
		}
	}
}
