package unnamed;

final class RenderMode extends WidgetType {

    /** A sound with no position: heard at its own volume wherever the listener is. */
    static final RenderMode NONE = new RenderMode("", 0, false, false);
    /** A positioned sound panned between the ears by its direction from the listener. */
    static final RenderMode HOVER = new RenderMode("", 1, true, false);
    /** A sound filling a box, fading in from the box edges. */
    static final RenderMode DRAG = new RenderMode("", 2, true, false);
    /** A point sound fading with distance and panned by direction. */
    static final RenderMode CLICK = new RenderMode("", 3, true, false);
    /** A point sound fading with distance, the same in both ears. */
    static final RenderMode WHEEL = new RenderMode("", 4, true, false);

    /**
     * The mode a GameStateReset names: the callers outside the effect manager (loc sounds in
     * MapFrame and Output, the area-sound packet in ScriptHelper, the script sound ops) pass
     * GameStateReset where the manager takes a RenderMode. STATE_QUINARY comes only with no
     * position, no range and scale 0, as NONE does in the manager's own calls; STATE_DEFAULT comes
     * with a tile position and a range in world units (distance << 9), as CLICK does in the
     * manager's own area sounds (playActorEffect*). The other three are passed by no caller, so
     * which modes they are is not known.
     */
    static RenderMode of(GameStateReset mode) {
        if (mode == GameStateReset.STATE_QUINARY) {
            return NONE;
        }
        if (mode == GameStateReset.STATE_DEFAULT) {
            return CLICK;
        }
        throw new IllegalArgumentException();
    }

    RenderMode(String name, int id, boolean primary, boolean secondary) {
    	super(name, id, primary, secondary, null);
    }
    
    /**
     * Resizes the root components of an interface to the given size, loading the interface first (nothing
     * happens when it cannot be loaded); the twin of PingWorker.triggerIfReady.
     */
    static void resizeInterface(int id, int width, int height, boolean flag, byte dummy) {
        if (!CacheValueAccessor.tryLoadGroup(id, null, 1563370358)) {
            return;
        }
        SessionManager.updateEntitiesByIndex(ColorTable.sections[id].slots, -1, width, height, flag, dummy);
    }

    /**
     * Resizes the widget's top-level children and then any nested children to the widget's size.
     * When a scroll size is nonzero it is used in place of the plain size.
     */
    static void drawWidget(final ColorTable[] widgets, final ColorTable widget, final boolean flag, final int pad) {
    	try {
	        int width = 0 != widget.scrollWidth * -1270313167 ? -1270313167 * widget.scrollWidth : widget.width * 471256771;
	        int height = 932398847 * widget.scrollHeight != 0 ? widget.scrollHeight * 932398847 : -1015179909 * widget.height;
	        SessionManager.updateEntitiesByIndex(widgets, 1191272663 * widget.baseX, width, height, flag, (byte) 60);
	        if (widget.childObjects != null) {
	            SessionManager.updateEntitiesByIndex(widget.childObjects, 1191272663 * widget.baseX, width, height, flag, (byte) 32);
	        }

	        // Only a widget with an attached sub-interface resizes it.
	        final SubInterface node = (SubInterface) client.openSubInterfaces.get(widget.baseX * 1191272663);
	        if (node != null) {
	            resizeInterface(node.id * -2031022099, width, height, flag, (byte) 48);
	        }

	        // Entities are told of the new size only when this widget is the hovered one.
	        if (client.hoveredWidget == widget) {
	            final int count = -2014028745 * PlayerSync.activeCount;
	            final int[] indices = PlayerSync.activeIndices;

	            int index;
	            for (index = 0; index < count; ++index) {
	                final PlayerInfo player = client.players[indices[index]];
	                if (null != player) {
	                    player.sendCombatAction(width, height, flag, (byte) -36);
	                }
	            }

	            for (index = 0; index < client.npcCount * 1361151531; ++index) {
	                final int key = client.npcKeys[index];
	                final CacheEntry3 entry = (CacheEntry3) client.npcCache.get(key);
	                if (null != entry) {
	                    ((NpcEntity) entry.value).sendCombatAction(width, height, flag, (byte) -59);
	                }
	            }
	        }
    	} catch (RuntimeException e) {
    		throw ErrorReporter.wrap(e, "ajo.ki(" + ')');
    	}
    }
}
