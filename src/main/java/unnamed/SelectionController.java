/*
 * Tracks one selected widget for a RenderDevice and mirrors that widget's primary and secondary
 * keys into the device while active is set. containsWidget and isWidgetAtCursor record a widget
 * and set the container cursor to its index, pushing its keys only if already active. resetState
 * and refreshWidgets push the recorded selection and set active. isActive, updateWidgets and
 * layoutWidgets undo it by zeroing the keys and clearing the device's target in mode 1 and mode 0.
 * The remaining boolean queries all report whether the device's selected widget is this
 * controller's selection.
 */
package unnamed;

public final class SelectionController extends WidgetContainer
{
	boolean				 active;
	final RenderDevice	 world;
	SelectableWidget	 selected;

	@Override
	AbstractMenuItem createMenuItem(ConfigDefinition2 cfg)
	{
		return new IndexedLookup(this, cfg);
	}

	@Override
	GraphicsBase createWidget(RenderContext ctx, ComponentDef decl)
	{

		// The context must be a RenderDevice, otherwise the cast throws ClassCastException.
		return new SelectableWidget((RenderDevice) ctx, this, decl);
	}

	@Override
	public void isActive()
	{

		// Clears keys and selection first, then the target for mode 1 and then mode 0, leaving the
		// device in mode 0.
		world.setPrimaryKey(0L);
		world.setSecondaryKey(0L);
		active = false;
		world.selectedWidget = null;

		world.setMode(1);
		world.setTarget(null);

		world.setMode(0);
		world.setTarget(null);
	}

	@Override
	public void updateWidgets()
	{
		world.setPrimaryKey(0L);
		world.setSecondaryKey(0L);
		active = false;
		world.selectedWidget = null;

		world.setMode(1);
		world.setTarget(null);

		world.setMode(0);
		world.setTarget(null);
	}

	@Override
	public boolean containsWidget(GraphicsBase w)
	{
		// Re-selecting the current widget returns true without touching the cursor or the device.
		if (selected == w)
		{
			return true;
		} else if (!w.isActive())
		{
			return false;
		} else
		{
			// The selection is stored before the index lookup, so it stays set if the widget is
			// not found and the exception below is thrown.
			selected = (SelectableWidget) w;

			cursor = 395646329 * indexOfWidget(w, (byte) 25);

			if (cursor * 447628489 == -1)
			{
				throw new IllegalArgumentException();
			} else
			{
				// While inactive the choice is only recorded; the device sees it when resetState
				// or refreshWidgets runs.
				if (active)
				{
					world.setPrimaryKey(selected.primaryKey);
					world.setSecondaryKey(selected.secondaryKey);
					world.selectedWidget = selected;
				}

				return true;
			}
		}
	}

	@Override
	public boolean isVisible()
	{
		// Also true when both are null, for example before anything has been selected.
		return world.selectedWidget == selected;
	}

	@Override
	public void resetState()
	{
		// A selection must exist before activation; without one a MessageException is thrown and
		// active is left unchanged.
		if (selected == null)
		{
			throw new MessageException();
		} else
		{
			world.setPrimaryKey(selected.primaryKey);
			world.setSecondaryKey(selected.secondaryKey);
			world.selectedWidget = selected;
			active = true;
		}
	}

	@Override
	public void refreshWidgets()
	{
		if (selected == null)
		{
			throw new MessageException();
		} else
		{
			world.setPrimaryKey(selected.primaryKey);
			world.setSecondaryKey(selected.secondaryKey);
			world.selectedWidget = selected;
			active = true;
		}
	}

	@Override
	public void layoutWidgets()
	{
		world.setPrimaryKey(0L);
		world.setSecondaryKey(0L);
		active = false;
		world.selectedWidget = null;

		world.setMode(1);
		world.setTarget(null);
		world.setMode(0);
		world.setTarget(null);
	}

	@Override
	public boolean isWidgetAtCursor(GraphicsBase w)
	{
		// Same selection logic as containsWidget.
		if (selected == w)
		{
			return true;
		} else if (!w.isActive())
		{
			return false;
		} else
		{
			selected = (SelectableWidget) w;

			cursor = 395646329 * indexOfWidget(w, (byte) 19);

			if (cursor * 447628489 == -1)
			{
				throw new IllegalArgumentException();
			} else
			{
				if (active)
				{
					world.setPrimaryKey(selected.primaryKey);
					world.setSecondaryKey(selected.secondaryKey);
					world.selectedWidget = selected;
				}

				return true;
			}
		}
	}

	@Override
	public boolean isWidgetReady()
	{
		return world.selectedWidget == selected;
	}

	@Override
	public boolean isLocked()
	{
		return world.selectedWidget == selected;
	}

	@Override
	public boolean isHoverable()
	{
		return world.selectedWidget == selected;
	}

	@Override
	public boolean isScrollable()
	{
		return world.selectedWidget == selected;
	}

	@Override
	public boolean isAudible()
	{
		return world.selectedWidget == selected;
	}

	SelectionController(RenderDevice world, DefinitionArchive store)
	{
		super(world, store);
		// The device is kept in this class's own field as well as passed to the superclass.
		this.world = world;
		active = false;
	}

	@Override
	AbstractMenuItem createAoiFromKey(ConfigDefinition2 cfg)
	{
		return new IndexedLookup(this, cfg);
	}

	@Override
	GraphicsBase createWidgetA(RenderContext ctx, ComponentDef decl)
	{
		return new SelectableWidget((RenderDevice) ctx, this, decl);
	}

	@Override
	GraphicsBase createWidgetB(RenderContext ctx, ComponentDef decl)
	{
		return new SelectableWidget((RenderDevice) ctx, this, decl);
	}

	/** The current index (WidgetContainer's cursor), as IndexedLookup reads it. */
	int getIndex(byte dummy) {
		return getCursor(dummy);
	}
}
