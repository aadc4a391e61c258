/*
 * Sorts Channel objects so that the one with the larger getPriority value comes first, and keeps
 * the SoundMixer it was built for in this$0. compare, compareEntries, compareAlt and compareRaw
 * all cast both arguments to Channel and delegate to compareChannels. compareOrdered,
 * compareMagnitudes and compareLevels repeat the same comparison without the exception wrapping.
 * Every equality-style method falls back to Object.equals, so two comparators match only when they
 * are the same instance. The static runScriptFrame is a script operation that picks a
 * ComponentSlot from the frame and passes its file and group on.
 */
package unnamed;

import java.util.Comparator;

class ChannelComparator implements Comparator {

	final SoundMixer this$0;

	public int compareEntries(Object first, Object second) {
		return this.compareChannels((Channel) first, (Channel) second, -158458718);
	}

	// Orders channels by descending priority
	int compareChannels(Channel first, Channel second, int dummy) {
		try {
			float firstPriority = first.getPriority((byte) -62);
			float secondPriority = second.getPriority((byte) -116);
			// Returning 1 when the second priority is larger puts the second channel first. With
			// priorities 0.5 and 0.8 the result is 1, so 0.8 sorts ahead. Equal values, or a NaN
			// on either side, fall through to 0.
			if (secondPriority > firstPriority) {
				return 1;
			} else if (secondPriority < firstPriority) {
				return -1;
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			// Any failure, such as a null channel, is rethrown wrapped with a tag for this method.
			throw ExceptionWrapper.wrapException(ex, "sm.z(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// The cast sits inside the try, so a non-Channel argument comes out as a wrapped
			// ClassCastException.
			return this.compareChannels((Channel) first, (Channel) second, 1018662800);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sm.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sm.equals(" + ')');
		}
	}

	public int compareAlt(Object first, Object second) {
		return this.compareChannels((Channel) first, (Channel) second, -1303289816);
	}

	public int compareRaw(Object first, Object second) {
		return this.compareChannels((Channel) first, (Channel) second, 627385693);
	}

	ChannelComparator(SoundMixer mixer) {
		this.this$0 = mixer;
	}

	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	int compareOrdered(Channel first, Channel second) {
		float firstPriority = first.getPriority((byte) -97);
		float secondPriority = second.getPriority((byte) -44);
		if (secondPriority > firstPriority) {
			return 1;
		} else if (secondPriority < firstPriority) {
			return -1;
		} else {
			return 0;
		}
	}

	public boolean sameReference(Object other) {
		return super.equals(other);
	}

	public boolean matchesRef(Object other) {
		return super.equals(other);
	}

	public boolean isSameObject(Object other) {
		return super.equals(other);
	}

	int compareMagnitudes(Channel first, Channel second) {
		float firstPriority = first.getPriority((byte) -126);
		float secondPriority = second.getPriority((byte) -72);
		if (secondPriority > firstPriority) {
			return 1;
		} else if (secondPriority < firstPriority) {
			return -1;
		} else {
			return 0;
		}
	}

	public boolean refEquals(Object other) {
		return super.equals(other);
	}

	int compareLevels(Channel first, Channel second) {
		float firstPriority = first.getPriority((byte) -96);
		float secondPriority = second.getPriority((byte) -27);
		if (secondPriority > firstPriority) {
			return 1;
		} else if (secondPriority < firstPriority) {
			return -1;
		} else {
			return 0;
		}
	}

	static final void runScriptFrame(ScriptFrame frame, byte dummy) {
		try {
			ComponentSlot block;
			// useSecondary picks which block supplies the file and group passed on.
			if (frame.useSecondary) {
				block = frame.secondaryBlock;
			} else {
				block = frame.primaryBlock;
			}

			ItemKind2.pushSpawnState(block.currentFile, block.currentGroup, frame, -165357320);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sm.fh(" + ')');
		}
	}
}
