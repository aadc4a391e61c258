/*
 * Reads a position and size from a ByteReader and turns them into a task from
 * StackOpcodes.fallbackProvider, held in sprite. draw, update and release ask that task to move.
 * onAttach, onDetach, onFocus, onTick and reset each advance it by 50, hand it back to the
 * provider and clear the field. Since every method checks for null and teardown clears sprite, the
 * task is recycled at most once and later calls do nothing.
 */
package unnamed;

public class EffectWidget extends Component2
{
	final int		 height;
	final int		 posY;
	final int		 width;
	final int		 posX;
	MoveController	 sprite;

	@Override
	void onDetach()
	{
		// Advances the task by 50 before recycling, then clears the field so this or any other
		// teardown call does nothing next time.
		if (sprite != null)
		{
			sprite.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.recycleTask(sprite, (byte) -62);
			sprite = null;
		}
	}

	@Override
	public void draw(byte unused)
	{
		try
		{
			if (null != sprite)
			{
				sprite.requestMove((byte) 73);
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aew.i(" + ')');
		}
	}

	@Override
	void onTick(byte unused)
	{
		try
		{
			if (sprite != null)
			{
				sprite.advance(50, 2089355650);
				StackOpcodes.fallbackProvider.recycleTask(sprite, (byte) 33);
				sprite = null;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aew.t(" + ')');
		}
	}

	@Override
	public void update()
	{
		if (null != sprite)
		{
			sprite.requestMove((byte) 126);
		}
	}

	EffectWidget(ByteReader reader)
	{
		super(reader);

		try
		{
			// Reads one unsigned short for posX, then three unsigned bytes for posY, width and
			// height, in stream order.
			posX = -1131629411 * reader.getUnsignedShortBE(1780791789);
			posY = -855809577 * reader.getUnsignedByte((short) 1031);
			width = 166569201 * reader.getUnsignedByte((short) -3015);
			height = -1214729361 * reader.getUnsignedByte((short) -18341);
			// createTask receives posX, height and posY in that order, with width near the end.
			// The null check below lets a null result leave the widget without a task.
			sprite = StackOpcodes.fallbackProvider.createTask(CommandType.stateLink, this, posX * -829984331, height * 652348303, 1480597991 * posY, Opcode.NONE_TYPE.getKeyFor(-1984706065), GameStateReset.STATE_QUINARY, 0.0F, 0.0F, null, 0, width * -733426671, false, -1636378602);

			if (null != sprite)
			{
				sprite.trySetIdle(361047209);
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aew.<init>(" + ')');
		}
	}

	@Override
	void reset()
	{
		if (sprite != null)
		{
			sprite.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.recycleTask(sprite, (byte) -66);
			sprite = null;
		}
	}

	@Override
	void onAttach()
	{
		if (sprite != null)
		{
			sprite.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.recycleTask(sprite, (byte) -91);
			sprite = null;
		}
	}

	@Override
	void onFocus()
	{
		if (sprite != null)
		{
			sprite.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.recycleTask(sprite, (byte) -49);
			sprite = null;
		}
	}

	@Override
	public void release()
	{
		if (null != sprite)
		{
			sprite.requestMove((byte) 43);
		}
	}
}
