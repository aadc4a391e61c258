/*
 * Builds an OverlayView for a ModelSource by switching on the WidgetMode the source reports. The
 * source is cast to the type that mode implies, and one or both shared Buffer tables are passed
 * into the new view. A single NewsLoader is created lazily and reused for every DELTA view.
 * createComponent and createComponentFor use the same mapping, but only the first rewraps runtime
 * failures with a tag.
 */
package unnamed;

public class ComponentFactory2 {
	/**
	 * Null until getProvider first runs; after that, every LabelRenderer built by this factory
	 * shares this one instance.
	 */
	NewsLoader cachedProvider;

	/**
	 * Passed to every view except SceneRefresher and LabelRenderer.
	 */
	final Buffer primaryTable;
	/**
	 * Only the two-table views get this one: ALPHA, BETA, GAMMA, ETA, IOTA and KAPPA.
	 */
	final Buffer secondaryTable;
	public static int targetTileX;

	public ComponentFactory2(Buffer primaryTable, Buffer secondaryTable) {
		try {
			this.primaryTable = primaryTable;
			this.secondaryTable = secondaryTable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "je.<init>(" + ')');
		}
	}

	/**
	 * A null source gives null, and so does a tag that matches none of the eleven modes. The cast
	 * follows the tag, so a source whose class does not match its tag throws ClassCastException,
	 * which is then rewrapped.
	 */
	public OverlayView createComponent(ModelSource source, int unused) {
		try {
			if (null == source) {
				return null;
			} else {
				WidgetMode tag = source.getModel(-1076933127);
				if (WidgetMode.DEFAULT == tag) {
					return new SceneRefresher((StackOpcodes) source);
				} else if (WidgetMode.DELTA == tag) {
					return new LabelRenderer(getProvider(1104522910), (LabelConfig) source);
				} else if (WidgetMode.EPSILON == tag) {
					return new WidgetLayout(primaryTable, (MapSpawn) source);
				} else if (tag == WidgetMode.ZETA) {
					return new ThrowableFormatter(primaryTable, (ScriptOperation) source);
				} else if (tag == WidgetMode.ALPHA) {
					return new BarFillWidget(primaryTable, this.secondaryTable, (SimpleNode) source);
				} else if (WidgetMode.BETA == tag) {
					return new SpriteRenderer(primaryTable, this.secondaryTable, (SpriteConfig) source);
				} else if (tag == WidgetMode.GAMMA) {
					return new CacheFlusher(primaryTable, this.secondaryTable, (PackedNode) source);
				} else if (tag == WidgetMode.ETA) {
					return new WidgetLayoutUpdater(primaryTable, this.secondaryTable, (RecordDef) source);
				} else if (WidgetMode.THETA == tag) {
					return new CanvasScaler(primaryTable, (IntKey) source);
				} else if (WidgetMode.IOTA == tag) {
					return new ScaledWidgetLayout(primaryTable, this.secondaryTable, (LayoutSettings) source);
				} else {
					return WidgetMode.KAPPA == tag ? new OverlayLabel(primaryTable, this.secondaryTable, (LabelContext) source) : null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "je.z(" + ')');
		}
	}

	/**
	 * Creates the NewsLoader on the first call and returns that same object on every later call.
	 */
	NewsLoader getProvider(int unused) {
		try {
			if (null == this.cachedProvider) {
				this.cachedProvider = new NewsLoader();
			}

			return this.cachedProvider;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "je.i(" + ')');
		}
	}

	/**
	 * Same mapping as createComponent but with no wrapper. A failed cast or a constructor failure
	 * reaches the caller unchanged.
	 */
	public OverlayView createComponentFor(ModelSource source) {
			if (null == source) {
				return null;
			} else {
				WidgetMode tag = source.getModel(-1915096307);
				if (WidgetMode.DEFAULT == tag) {
					return new SceneRefresher((StackOpcodes) source);
				} else if (WidgetMode.DELTA == tag) {
					return new LabelRenderer(getProvider(1213413694), (LabelConfig) source);
				} else if (WidgetMode.EPSILON == tag) {
					return new WidgetLayout(primaryTable, (MapSpawn) source);
				} else if (tag == WidgetMode.ZETA) {
					return new ThrowableFormatter(primaryTable, (ScriptOperation) source);
				} else if (tag == WidgetMode.ALPHA) {
					return new BarFillWidget(primaryTable, secondaryTable, (SimpleNode) source);
				} else if (WidgetMode.BETA == tag) {
					return new SpriteRenderer(primaryTable, secondaryTable, (SpriteConfig) source);
				} else if (tag == WidgetMode.GAMMA) {
					return new CacheFlusher(primaryTable, secondaryTable, (PackedNode) source);
				} else if (tag == WidgetMode.ETA) {
					return new WidgetLayoutUpdater(primaryTable, secondaryTable, (RecordDef) source);
				} else if (WidgetMode.THETA == tag) {
					return new CanvasScaler(primaryTable, (IntKey) source);
				} else if (WidgetMode.IOTA == tag) {
					return new ScaledWidgetLayout(primaryTable, secondaryTable, (LayoutSettings) source);
				} else {
					return WidgetMode.KAPPA == tag ? new OverlayLabel(primaryTable, secondaryTable, (LabelContext) source) : null;
				}
			}
		
	}

	/**
	 * Script opcode that ignores the frame and calls ChunkLoader.refreshIconStyle.
	 */
	static final void opRefreshCaches(ScriptFrame stack, int unused) {
		try {
			ChunkLoader.refreshIconStyle((byte) -74);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "je.yp(" + ')');
		}
	}
}
