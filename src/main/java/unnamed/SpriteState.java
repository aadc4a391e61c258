/*
 * Animator subclass built with true passed to its parent; forwards both frame events and sequence
 * changes to the fallback provider's dispatchSequence with spec and index.
 */
package unnamed;

public class SpriteState extends Animator
{

	@Override
	void onFrameEvent(CameraY spec, int index, int extra)
	{
		try
		{
			StackOpcodes.fallbackProvider.dispatchSequence(spec, index, -1691894315);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ali.u(" + ')');
		}
	}

	@Override
	void onSequenceChanged(CameraY spec, int index)
	{
		StackOpcodes.fallbackProvider.dispatchSequence(spec, index, -1691894315);
	}

	public SpriteState()
	{
		super(true);
	}
}
