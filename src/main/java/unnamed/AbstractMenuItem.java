/*
 * Holds one entry built from a ConfigDefinition2: a kind, a label, an optional suffix, a target
 * and a scrambled hash, all set in the constructor and afterwards only read here. Subclasses
 * supply the abstract int-parameter queries. The concrete accessors return the stored fields,
 * several in repeated forms. The hash accessors throw KindMismatchException for any kind other
 * than Opcode2.HASH. The static countFlags does not touch entry state: it counts how many of ten
 * values the given Buffer reports ready.
 */
package unnamed;

public abstract class AbstractMenuItem extends PendingSlots
{

	/**
	 * Stored scrambled: the constructor multiplies the definition offset by one constant, and each
	 * requireHash accessor multiplies it by another before returning it.
	 */
	int hash;
	String label;
	Opcode2 kind;
	/**
	 * May be null or empty, and toString and describe leave it out in both cases.
	 */
	String suffix;
	Opcode2 target;


	public abstract boolean isAccessible(int i);


	public abstract boolean isVisible(int i);


	@Override
	public String toString()
	{
		try
		{
			// Example: with kind printing as K, label "a" and suffix "b", the result is "K a : b".
			// With a null or empty suffix it stops at "K a".
			String string = this.kind.toString() + " " + this.label;
			if (null != this.suffix && !"".equals(this.suffix))
			{
				string += " : " + this.suffix;
			}

			return string;
		}
		catch (RuntimeException runtimeexception)
		{
			// Any runtime failure, such as a null kind failing on toString, is rethrown wrapped
			// with a tag naming this method.
			throw ExceptionWrapper.wrapException(runtimeexception, "aoi.toString(" + ')');
		}
	}


	public Opcode2 getKindAt(int dummy)
	{
		try
		{
			return this.kind;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoi.t(" + ')');
		}
	}


	public Opcode2 getKind()
	{
		return this.kind;
	}


	public Opcode2 getTargetAt(int dummy)
	{
		try
		{
			return this.target;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoi.j(" + ')');
		}
	}


	public int requireHash(int dummy)
	{
		try
		{
			// Only HASH entries give back their hash. Any other kind fails, and the exception
			// carries the kind name in lower case.
			if (this.kind != Opcode2.HASH)
			{
				throw new KindMismatchException(this, this.kind.toString().toLowerCase());
			}
			else
			{
				return this.hash * -2129998663;
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoi.f(" + ')');
		}
	}


	public Opcode2 getTarget()
	{
		return this.target;
	}


	public abstract boolean isSelectable(int i);


	public abstract boolean isHighlighted(int i);


	public abstract int getWeight(int i);


	public String describe()
	{
		String string = this.kind.toString() + " " + this.label;
		if (null != this.suffix && !"".equals(this.suffix))
		{
			string += " : " + this.suffix;
		}
		return string;
	}


	public Opcode2 getKindCopy()
	{
		return this.kind;
	}


	String getLabel()
	{
		return this.label;
	}


	String getLabelCopy()
	{
		return this.label;
	}


	public int requireHashCopy()
	{
		if (this.kind != Opcode2.HASH)
		{
			throw new KindMismatchException(this, this.kind.toString().toLowerCase());
		}
		else
		{
			return this.hash * -2129998663;
		}
	}


	public abstract int getPriority(int i);


	public abstract int getDepth(int i);


	public Opcode2 getTargetCopy()
	{
		return this.target;
	}


	public Opcode2 getTargetAlt()
	{
		return this.target;
	}


	public int requireHashAlt()
	{
		if (this.kind != Opcode2.HASH)
		{
			throw new KindMismatchException(this, this.kind.toString().toLowerCase());
		}
		else
		{
			return this.hash * -2129998663;
		}
	}


	/**
	 * Copies five fields from the definition. A null definition ends in a wrapped exception, not a
	 * bare NullPointerException.
	 */
	AbstractMenuItem(ConfigDefinition2 definition)
	{
		super();
		try
		{
			this.kind = definition.category;
			this.label = definition.fileName;
			this.suffix = definition.name;
			this.hash = definition.offset * -157278073;
			this.target = definition.subCategory;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoi.<init>(" + ')');
		}
	}


	String getLabelAt(int dummy)
	{
		try
		{
			return this.label;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoi.i(" + ')');
		}
	}


	public abstract int getValue(int i);


	/**
	 * Returns a count from 0 to 10, one for each check below that the buffer reports ready. Each
	 * static value is multiplied by its own constant before the check, and the byte arguments
	 * differ per call.
	 */
	public static int countFlags(Buffer buffer, int dummy)
	{
		try
		{
			int count = 0;
			if (buffer.isFileReady(CharacterTable.hintHeadIconsId * -376384745, (byte) 85))
			{
				++count;
			}

			if (buffer.isFileReady(565238321 * CharacterTable.hintMapMarkersId, (byte) -12))
			{
				++count;
			}

			if (buffer.isFileReady(StateSwitch.counter * -233444697, (byte) 48))
			{
				++count;
			}

			if (buffer.isFileReady(-1401424047 * CharacterTable.crossId, (byte) -115))
			{
				++count;
			}

			if (buffer.isFileReady(712232817 * ComponentCanvas.instanceCount, (byte) -50))
			{
				++count;
			}

			if (buffer.isFileReady(CharacterTable.nameIconsId * 1171504901, (byte) -26))
			{
				++count;
			}

			if (buffer.isFileReady(-1946381017 * CharacterTable.floorShadowsId, (byte) -3))
			{
				++count;
			}

			if (buffer.isFileReady(CharacterTable.compassId * 1746169697, (byte) -15))
			{
				++count;
			}

			if (buffer.isFileReady(CharacterTable.otherLevelId * 1727470985, (byte) -78))
			{
				++count;
			}

			if (buffer.isFileReady(-792215261 * CharacterTable.hintMapEdgeId, (byte) 25))
			{
				++count;
			}

			return count;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoi.f(" + ')');
		}
	}
}
