/*
 * Keeps a part bound to a model record looked up through the world owner, holding an origin, a
 * tip, a pivot offset and a mirror flag. The read methods decode a kind byte, an unsigned
 * big-endian short index, the pivot and a mirror byte, then resolve the model from kind and index.
 * Each draw pass (update, renderShadow, renderOutline, renderHighlight) copies the record's
 * coordinates into tip and hands origin, orientation, tip and offset to drawLayer. The point
 * getters return pooled copies of origin or tip plus the pivot, rotated by the model layout when
 * mirrored. The readiness checks stay false while origin.x is NaN.
 */
package unnamed;

public class ModelPart extends ActorBehavior
{
	/**
	 * Base point for getPosition and getFirstPoint; starts with NaN in every component, and the
	 * readiness checks test its x.
	 */
	final Handler origin;
	/**
	 * Offset added to origin or tip by the point getters; filled from the stream by the read
	 * methods or copied in by bind, setModel and setModelState.
	 */
	final Handler pivot;
	/**
	 * Passed to drawLayer with origin and tip; no method in this class writes to it after
	 * construction.
	 */
	final Handler offset;
	/**
	 * When true, the point getters rotate the pivot by the model layout, so model must be non-null
	 * whenever this is set.
	 */
	boolean mirrored;
	/**
	 * Refreshed from the model record on each draw pass; base point for getTarget and the second
	 * to fifth point getters.
	 */
	final Handler tip;
	/**
	 * Null until a read or bind sets it; the draw passes return early while it is null.
	 */
	PageSource model;

	@Override
	public void read(ByteReader reader, int extra)
	{
		try
		{
			LevelKind2 kind;
			int index;
			// The first byte selects the kind; the next two bytes, unsigned and big-endian, give
			// an index from 0 to 65535 within that kind.
			kind = DefaultProvider.findByValue(reader.getUnsignedByte((short)-32271), (byte)-11);
			index = reader.getUnsignedShortBE(1780791789);
			// The pivot and the mirror byte follow kind and index in the stream, so this read
			// order has to match the writer's order.
			this.model = this.worldInfo.getOwner(-868726793).lookupAt(kind, index, 60292357);
			this.pivot.readFromBuffer(reader);
			// Only a byte of exactly 1 sets mirrored; 0, 2 or any other value clears it.
			if (reader.getUnsignedByte((short)-11865) == 1)
			{
				this.mirrored = true;
			}
			else
			{
				this.mirrored = false;
			}
		}
		catch (RuntimeException ex)
		{
			// Wraps any runtime failure with a tag for this method, so the trace shows where
			// decoding stopped.
			throw ExceptionWrapper.wrapException(ex, "alj.g(" + ')');
		}
	}

	@Override
	public boolean isReady(int extra)
	{
		try
		{
			// Origin starts as NaN, so this returns false until origin.x holds a real number; y
			// and z are not checked.
			return !Float.isNaN(this.origin.x);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.i(" + ')');
		}
	}

	public void normalizeModel(byte extra)
	{
		try
		{
			if (null != this.model)
			{
				// Re-resolves the model from its own item and count through the world owner and
				// keeps whatever the owner returns for that pair.
				this.model = this.worldInfo.getOwner(-1672362570).lookupAt(this.model.getItem((byte)-84), this.model.getCount(1911631650), -148523501);
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.u(" + ')');
		}
	}

	@Override
	public void update(float delta, int extra)
	{
		try
		{
			if (this.model == null)
			{
				return;
			}
			// Tip is refreshed on every pass before drawLayer reads it, so the draw uses this
			// pass's record position.
			Location record = this.model.getRecord(-957235926);
			Handler position = record.toCoords((byte)7);
			this.tip.copyFrom(position);
			// The first argument is false here and in every other draw pass of this class.
			this.worldInfo.drawLayer(false, delta, this.origin, this.worldInfo.getOrientation((byte)-120), this.tip, this.offset, (byte)-25);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.z(" + ')');
		}
	}

	/**
	 * Sets model, pivot and mirror flag without reading a stream; a null source throws
	 * NullPointerException at the getRecord call after model is already assigned.
	 */
	public void bind(PageSource source, Handler pivotPoint, boolean isMirrored)
	{
		this.model = source;
		this.pivot.copyFrom(pivotPoint);
		this.mirrored = isMirrored;
		source.getRecord(-1674647297);
	}

	@Override
	public void renderShadow(float delta)
	{
		if (this.model == null)
		{
			return;
		}
		Location record = this.model.getRecord(-968824255);
		Handler position = record.toCoords((byte)-7);
		this.tip.copyFrom(position);
		this.worldInfo.drawLayer(false, delta, this.origin, this.worldInfo.getOrientation((byte)-82), this.tip, this.offset, (byte)-39);
	}

	@Override
	public Handler getPosition(int extra)
	{
		try
		{
			// Example: origin (1,2,3) and pivot (0,1,0) without mirroring gives (1,3,3); with
			// mirroring the pivot is rotated by the model layout first.
			Handler point = Handler.obtainCopyPooled(this.origin);
			Handler pivotCopy = Handler.obtainCopyPooled(this.pivot);
			if (this.mirrored)
			{
				Quaternion layout = this.model.getLayout(515741733);
				pivotCopy.rotateCopy(layout);
			}
			point.add(pivotCopy);
			// Only the temporary pivot copy goes back to the pool; the returned point belongs to
			// the caller, who releases it.
			pivotCopy.release2();
			return point;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.t(" + ')');
		}
	}

	@Override
	public Handler getTarget(int extra)
	{
		try
		{
			Handler point = Handler.obtainCopyPooled(this.tip);
			Handler pivotCopy = Handler.obtainCopyPooled(this.pivot);
			if (this.mirrored)
			{
				Quaternion layout = this.model.getLayout(515741733);
				pivotCopy.rotateCopy(layout);
			}
			point.add(pivotCopy);
			pivotCopy.release2();
			return point;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.j(" + ')');
		}
	}

	public Handler getRestOrigin(int extra)
	{
		try
		{
			// Returns the live origin, not a pooled copy, so a caller's changes alter this part's
			// state.
			return this.origin;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.al(" + ')');
		}
	}

	@Override
	public void render(ModelBounds sender, Matrix matrix, int offsetX, int offsetZ, float delta, int extra)
	{
		try
		{
			// Draws a green line (RGB 0,1,0) from the world forward vector to this part's
			// position.
			Handler forward = this.worldInfo.getForwardVector(-511901724);
			Handler lineFrom = Handler.obtainCopyPooled(forward);
			lineFrom.x = lineFrom.x - (float)offsetX;
			lineFrom.z = lineFrom.z - (float)offsetZ;
			// Both endpoints get the same x and z shift and the same y flip; changing only one end
			// would skew the line.
			lineFrom.y *= -1.0F;
			// getPosition hands back a pooled copy, so it can be edited in place and must be
			// released after drawing.
			Handler lineTo = this.getPosition(2029028790);
			lineTo.x = lineTo.x - (float)offsetX;
			lineTo.z = lineTo.z - (float)offsetZ;
			lineTo.y = -1.0F * lineTo.y;
			matrix.drawLine(lineFrom.x, lineFrom.y, lineFrom.z, lineTo.x, lineTo.y, lineTo.z, 0.0F, 1.0F, 0.0F);
			lineFrom.release2();
			lineTo.release2();
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.f(" + ')');
		}
	}

	/**
	 * Same effect as bind and setModelState, with any failure wrapped and tagged.
	 */
	public void setModel(PageSource source, Handler pivotPoint, boolean isMirrored, int extra)
	{
		try
		{
			this.model = source;
			this.pivot.copyFrom(pivotPoint);
			this.mirrored = isMirrored;
			source.getRecord(-1466145392);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.a(" + ')');
		}
	}

	@Override
	public void renderOutline(float delta)
	{
		if (this.model == null)
		{
			return;
		}
		Location record = this.model.getRecord(-1345776442);
		Handler position = record.toCoords((byte)-33);
		this.tip.copyFrom(position);
		this.worldInfo.drawLayer(false, delta, this.origin, this.worldInfo.getOrientation((byte)-37), this.tip, this.offset, (byte)-8);
	}

	@Override
	public void drawSelection(ModelBounds sender, Matrix matrix, int offsetX, int offsetZ, float delta)
	{
		Handler forward = this.worldInfo.getForwardVector(-724019789);
		Handler lineFrom = Handler.obtainCopyPooled(forward);
		lineFrom.x = lineFrom.x - (float)offsetX;
		lineFrom.z = lineFrom.z - (float)offsetZ;
		lineFrom.y *= -1.0F;
		Handler lineTo = this.getPosition(1800356550);
		lineTo.x = lineTo.x - (float)offsetX;
		lineTo.z = lineTo.z - (float)offsetZ;
		lineTo.y = -1.0F * lineTo.y;
		matrix.drawLine(lineFrom.x, lineFrom.y, lineFrom.z, lineTo.x, lineTo.y, lineTo.z, 0.0F, 1.0F, 0.0F);
		lineFrom.release2();
		lineTo.release2();
	}

	@Override
	public void readModel(ByteReader reader)
	{
		// Same stream layout as read: kind byte, unsigned big-endian short index, pivot, then
		// mirror byte.
		LevelKind2 kind = DefaultProvider.findByValue(reader.getUnsignedByte((short)-32062), (byte)15);
		int index = reader.getUnsignedShortBE(1780791789);
		this.model = this.worldInfo.getOwner(-1806834539).lookupAt(kind, index, -1949970549);
		this.pivot.readFromBuffer(reader);
		if (reader.getUnsignedByte((short)-3550) == 1)
		{
			this.mirrored = true;
		}
		else
		{
			this.mirrored = false;
		}
	}

	@Override
	public boolean hasOrigin()
	{
		return !Float.isNaN(this.origin.x);
	}

	@Override
	public void renderHighlight(float delta)
	{
		if (this.model == null)
		{
			return;
		}
		Location record = this.model.getRecord(-1417187338);
		Handler position = record.toCoords((byte)-67);
		this.tip.copyFrom(position);
		this.worldInfo.drawLayer(false, delta, this.origin, this.worldInfo.getOrientation((byte)-66), this.tip, this.offset, (byte)-106);
	}

	@Override
	public boolean isFlagged()
	{
		return !Float.isNaN(this.origin.x);
	}

	@Override
	public void drawHover(ModelBounds sender, Matrix matrix, int offsetX, int offsetZ, float delta)
	{
		Handler forward = this.worldInfo.getForwardVector(1453284320);
		Handler lineFrom = Handler.obtainCopyPooled(forward);
		lineFrom.x = lineFrom.x - (float)offsetX;
		lineFrom.z = lineFrom.z - (float)offsetZ;
		lineFrom.y *= -1.0F;
		Handler lineTo = this.getPosition(2001171797);
		lineTo.x = lineTo.x - (float)offsetX;
		lineTo.z = lineTo.z - (float)offsetZ;
		lineTo.y = -1.0F * lineTo.y;
		matrix.drawLine(lineFrom.x, lineFrom.y, lineFrom.z, lineTo.x, lineTo.y, lineTo.z, 0.0F, 1.0F, 0.0F);
		lineFrom.release2();
		lineTo.release2();
	}

	public ModelPart(ActorBase context)
	{
		super(context);
		try
		{
			// Pivot and offset come from the no-argument Handler constructor; only origin and tip
			// are filled with NaN.
			this.pivot = new Handler();
			// NaN marks origin and tip as not yet set
			this.origin = new Handler(Float.NaN, Float.NaN, Float.NaN);
			this.tip = new Handler(Float.NaN, Float.NaN, Float.NaN);
			this.offset = new Handler();
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "alj.<init>(" + ')');
		}
	}

	@Override
	public Handler getFirstPoint()
	{
		// Same computation as getPosition.
		Handler point = Handler.obtainCopyPooled(this.origin);
		Handler pivotCopy = Handler.obtainCopyPooled(this.pivot);
		if (this.mirrored)
		{
			Quaternion layout = this.model.getLayout(515741733);
			pivotCopy.rotateCopy(layout);
		}
		point.add(pivotCopy);
		pivotCopy.release2();
		return point;
	}

	@Override
	public Handler getSecondPoint()
	{
		// The second to fifth points all compute tip plus pivot, so they give equal values; each
		// call hands out a new pooled copy.
		Handler point = Handler.obtainCopyPooled(this.tip);
		Handler pivotCopy = Handler.obtainCopyPooled(this.pivot);
		if (this.mirrored)
		{
			Quaternion layout = this.model.getLayout(515741733);
			pivotCopy.rotateCopy(layout);
		}
		point.add(pivotCopy);
		pivotCopy.release2();
		return point;
	}

	@Override
	public Handler getThirdPoint()
	{
		Handler point = Handler.obtainCopyPooled(this.tip);
		Handler pivotCopy = Handler.obtainCopyPooled(this.pivot);
		if (this.mirrored)
		{
			Quaternion layout = this.model.getLayout(515741733);
			pivotCopy.rotateCopy(layout);
		}
		point.add(pivotCopy);
		pivotCopy.release2();
		return point;
	}

	@Override
	public Handler getFourthPoint()
	{
		Handler point = Handler.obtainCopyPooled(this.tip);
		Handler pivotCopy = Handler.obtainCopyPooled(this.pivot);
		if (this.mirrored)
		{
			Quaternion layout = this.model.getLayout(515741733);
			pivotCopy.rotateCopy(layout);
		}
		point.add(pivotCopy);
		pivotCopy.release2();
		return point;
	}

	@Override
	public Handler getFifthPoint()
	{
		Handler point = Handler.obtainCopyPooled(this.tip);
		Handler pivotCopy = Handler.obtainCopyPooled(this.pivot);
		if (this.mirrored)
		{
			Quaternion layout = this.model.getLayout(515741733);
			pivotCopy.rotateCopy(layout);
		}
		point.add(pivotCopy);
		pivotCopy.release2();
		return point;
	}

	@Override
	public void readData(ByteReader reader)
	{
		// Same stream layout as read, and the same rule that only a mirror byte of 1 sets the
		// flag.
		LevelKind2 kind = DefaultProvider.findByValue(reader.getUnsignedByte((short)-16892), (byte)-30);
		int index = reader.getUnsignedShortBE(1780791789);
		this.model = this.worldInfo.getOwner(-1361843755).lookupAt(kind, index, -1322121708);
		this.pivot.readFromBuffer(reader);
		if (reader.getUnsignedByte((short)-25095) == 1)
		{
			this.mirrored = true;
		}
		else
		{
			this.mirrored = false;
		}
	}

	@Override
	public boolean hasTip()
	{
		// The result depends only on origin.x, as in hasOrigin and isReady.
		return !Float.isNaN(this.origin.x);
	}

	@Override
	public void readExtra(ByteReader reader)
	{
		// Same stream layout as read.
		LevelKind2 kind = DefaultProvider.findByValue(reader.getUnsignedByte((short)-6822), (byte)-39);
		int index = reader.getUnsignedShortBE(1780791789);
		this.model = this.worldInfo.getOwner(-1201298542).lookupAt(kind, index, -2066922998);
		this.pivot.readFromBuffer(reader);
		if (reader.getUnsignedByte((short)-12722) == 1)
		{
			this.mirrored = true;
		}
		else
		{
			this.mirrored = false;
		}
	}

	@Override
	public void readSetup(ByteReader reader)
	{
		// Same stream layout as read.
		LevelKind2 kind = DefaultProvider.findByValue(reader.getUnsignedByte((short)-21339), (byte)6);
		int index = reader.getUnsignedShortBE(1780791789);
		this.model = this.worldInfo.getOwner(-1476048837).lookupAt(kind, index, -359709314);
		this.pivot.readFromBuffer(reader);
		if (reader.getUnsignedByte((short)-27449) == 1)
		{
			this.mirrored = true;
		}
		else
		{
			this.mirrored = false;
		}
	}

	@Override
	public boolean hasAnchor()
	{
		return !Float.isNaN(this.origin.x);
	}

	public void setModelState(PageSource source, Handler pivotPoint, boolean isMirrored)
	{
		this.model = source;
		this.pivot.copyFrom(pivotPoint);
		this.mirrored = isMirrored;
		source.getRecord(-703260753);
	}

	public void normalizeX()
	{
		if (null != this.model)
		{
			// Same re-resolution as normalizeModel; with a null model nothing changes.
			this.model = this.worldInfo.getOwner(-1525434354).lookupAt(this.model.getItem((byte)-126), this.model.getCount(1911631650), 60815035);
		}
	}

	public void normalizeY()
	{
		if (null != this.model)
		{
			this.model = this.worldInfo.getOwner(-1930293770).lookupAt(this.model.getItem((byte)-33), this.model.getCount(1911631650), -1949122733);
		}
	}

	public void normalizeZ()
	{
		if (null != this.model)
		{
			this.model = this.worldInfo.getOwner(-1291796884).lookupAt(this.model.getItem((byte)-116), this.model.getCount(1911631650), -114089915);
		}
	}

	public Handler getBaseOrigin()
	{
		// Returns the live origin, as getRestOrigin does.
		return this.origin;
	}

	public Handler getStartOrigin()
	{
		return this.origin;
	}

	public Handler getRootOrigin()
	{
		return this.origin;
	}
}
