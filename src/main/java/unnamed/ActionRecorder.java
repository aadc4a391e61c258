/*
 * Turns three FrameSink calls into queued entries: setBounds, setColor and setPosition each split
 * a packed int into two 16-bit halves and add a pooled entry to UrlBuilder.pendingQueue while
 * holding that queue's lock, tagged with a byte that differs per call. The other sink calls have
 * no effect. Static helpers serve the script interpreter by reading and writing ScriptFrame
 * stacks, and a name sort passes its work to Animator.
 */
package unnamed;

final class ActionRecorder implements FrameSink {

	@Override
	public void setBounds(int packed, int valueA, int valueB, int ignored) {
		try {
			// Upper and lower 16 bits of the packed argument
			int high = packed >> 16;
			int low = packed & 65535;
			// Locking the queue object keeps this add from interleaving with any other block
			// synchronized on the same queue.
			synchronized (UrlBuilder.pendingQueue) {
				UrlBuilder.pendingQueue.add(SlotAccessor.obtainPooled(high, low, valueA, valueB, (byte) -25));
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wi.i(" + ')');
		}
	}

	@Override
	public void setVisible(boolean active, byte dummy) {
		try {	
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wi.z(" + ')');
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
	}

	@Override
	public void setFocusable(boolean focusable) {
	}

	@Override
	public void setColor(int packed, int valueA, int valueB) {
		int high = packed >> 16;
		int low = packed & 65535;
		synchronized (UrlBuilder.pendingQueue) {
			// This uses the same split and locking as setBounds; only the tag byte passed to
			// obtainPooled differs.
			UrlBuilder.pendingQueue.add(SlotAccessor.obtainPooled(high, low, valueA, valueB, (byte) -21));
		}
	}

	@Override
	public void setPosition(int packed, int valueA, int valueB) {
		int high = packed >> 16;
		int low = packed & 65535;
		synchronized (UrlBuilder.pendingQueue) {
			UrlBuilder.pendingQueue
					.add(SlotAccessor.obtainPooled(high, low, valueA, valueB, (byte) -97));
		}
	}

	static final void pushClientString(ScriptFrame frame, byte dummy) {
		 try {
		        // A null current text is stored as the empty string, so the slot never holds null.
		        if (null != client.currentText) { 
		          frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = client.currentText;
		       } else {
		          frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
		       }
		    } catch (RuntimeException ex) {
		         throw ExceptionWrapper.wrapException(ex, "wi.yv(" + ')');
		    } 
		 }
	
	public static void sortStrings(String[] names, short[] values, byte dummy)
	{
			try {
				// The whole index range is passed, so an empty array gives the range 0 to -1.
				Animator.quickSortNames(names, values, 0, names.length - 1, -553972870);
			} catch (RuntimeException ex) {
				throw ExceptionWrapper.wrapException(ex, "wi.z(" + ')');
			}

	}

	static final void runScriptFromStack(ScriptFrame frame, byte dummy) {
		try {
			BaseWidget.sendToRenderer(
					BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437],
							-719189500),
					frame, (byte) 44);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wi.kv(" + ')');
		}
	}

}
