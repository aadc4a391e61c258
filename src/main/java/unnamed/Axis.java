/*
 * Defines six Axis constants whose ids are stored as the constructor argument times 1873496507. It
 * finds a constant from an int by comparing that int with each stored id times 1055855475, and
 * returns null when nothing matches. fromId and decodeAxis run the same search as fromIdA. Beside
 * these, four static helpers act on shared client state: runPanelCall takes an id from a script
 * frame and hands its cached definition and section to StackOpcodes.popTrimmedString,
 * applyPanelReset resets or clears a long series of caches, findScreenMode scans the style list,
 * and clearInterfaces resets one shared instance.
 */
package unnamed;

public class Axis {
	
	public static final Axis TYPE_D;
	
	static final Axis TYPE_B;
	
	/**
	 * TYPE_A is built in its own initializer, before the static block builds TYPE_B to TYPE_F, so
	 * all six are set before any static method of the class runs. Its argument 0 gives a stored id
	 * of 0.
	 */
	static final Axis TYPE_A = new Axis(0);
	
	static final Axis TYPE_C;
	
	public static final Axis TYPE_E;
	
	public static final Axis TYPE_F;
	
	/**
	 * Holds the constructor argument times 1873496507, with int wraparound, not the raw argument.
	 * Lookups compare against it only after multiplying it by 1055855475.
	 */
	int id;

    static {
        TYPE_B = new Axis(1);
        TYPE_C = new Axis(2);
        TYPE_D = new Axis(3);
        TYPE_E = new Axis(4);
        TYPE_F = new Axis(5);
    }

    /**
     * Checks TYPE_A to TYPE_F in that order and returns the first whose stored id times 1055855475
     * equals the argument, or null when none does. TYPE_A's stored id is 0, so an argument of 0
     * returns TYPE_A.
     */
    public static Axis fromIdA(int id) {
        if (id == 1055855475 * TYPE_A.id) {
            return TYPE_A;
        } else if (1055855475 * TYPE_B.id == id) {
            return TYPE_B;
        } else if (id == TYPE_C.id * 1055855475) {
            return TYPE_C;
        } else if (TYPE_D.id * 1055855475 == id) {
            return TYPE_D;
        } else if (1055855475 * TYPE_E.id == id) {
            return TYPE_E;
        } else {
            return id == TYPE_F.id * 1055855475 ? TYPE_F : null;
        }
    }

    Axis(int id) {
        try {
            this.id = id * 1873496507;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hg.<init>(" + ')');
        }
    }

	/**
	 * Same search as fromIdA, in the same order, with the same null result for an unmatched
	 * argument.
	 */
	public static Axis fromId(int id) {
		if(id == 1055855475 * TYPE_A.id) {
			return TYPE_A;
		} else if(1055855475 * TYPE_B.id == id) {
			return TYPE_B;
		} else if(id == TYPE_C.id * 1055855475) {
			return TYPE_C;
		} else if(TYPE_D.id * 1055855475 == id) {
			return TYPE_D;
		} else if(1055855475 * TYPE_E.id == id) {
			return TYPE_E;
		} else {
			return id == TYPE_F.id * 1055855475 ? TYPE_F : null;
		}
	}
	
	static final void runPanelCall(ScriptFrame frame, byte v) {
	  try {
	     // Reads one int from the frame's int stack at the index that intStackSize gives after it
	     // is lowered. The full int is the definition key, and its high 16 bits pick the section:
	     // an id of 0x00030007 selects ColorTable.sections[3].
	     int panelId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
	      ColorTable definition = BitMask.findCachedDefinition(panelId, -844824625);
	      StackOpcodes.popTrimmedString(definition, ColorTable.sections[panelId >> 16], frame, (byte) 81);
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hg.nu(" + ')');
	 }
	}
	
	/**
	 * When skipCaches is true, only the two final calls run. Otherwise every listed cache is reset
	 * or cleared first, in the order written.
	 */
	public static final void applyPanelReset(boolean skipCaches, byte v) {
	  try {
	    if(!skipCaches) {
	        ModelDrawTask.defaultCache.reset(1400631494);
	        ParamType.canvas.reset(1400631494);
	        GameLoader.textureLayer.reset(1400631494);
	        client.world.getTextures((short) 8889).reset(1400631494);
	        BitmapFont.fallbackStyle.reset(1400631494);
	        BoostableStat.definitionCache.reset(1400631494);
	        Animator.sequenceRegistry.reset(1400631494);
	        Registry2.modelDefs.reset(1400631494);
	        WidgetRegistry.cachedState.reset(1400631494);
	        BitmapFont.defaultStyle.clearCache(-1894615543);
	        LoopMode.cachedWidget.clear(-1731128137);
	        ResourceSource.sharedCache.clear(-1892449370);
	        GameLoader.quinaryCache.clear(-1477612930);
	        Category.senaryCache.clear(-1913190150);
	        SlotInfo.defaultSlot.reset(1400631494);
	        DebugLoggerC.textureWidget.reset(1400631494);
	        WorldMapView.clientInstance.reset(1400631494);
	        StreamLoader.sharedHolder.reset(1400631494);
	        LocationDecoder.entityCache.reset(1400631494);
	        ScriptUtil3.sharedHandler.reset(1400631494);
	        ComponentRegistry.musicPlayer.reset(1400631494);
	        ScriptedAction.pendingRequest.reset(1400631494);
	        ObjectType.renderQueue.reset(1400631494);
	        client.actorRefs.reset(1400631494);
	        SubInterface.start(1117086088);
	        Component2.resetCursors(26855269);
	        GameLoader.resourceCache.clearAll(-965738994);
	        ModelCache3.cache.clear(1694631263);
	        // PacketPool.byteBlocks entries are nulled and client.frameTicks is zeroed only when
	        // Mode.current is not GameMode.ground. In that mode both keep their values through the
	        // reset.
	        if(Mode.current != GameMode.ground) {
	            for(int index = 0; index < PacketPool.byteBlocks.length; ++index) {
	                PacketPool.byteBlocks[index] = null;
	            }

	            client.frameTicks = 0;
	        }

	        // These flushes and resets run after the mode-dependent block, still only on the path
	        // where skipCaches is false.
	        client.world.getMapView(-2108663319).clearCaches(2072142965);
	        WidgetDrawer.flush((byte) 75);
	        LevelKind2.flushPending(-1820970627);
	        Result.sharedFont.reset(1407740823);
	        TickHelper.menuHandler.reset(1980028159);
	        client.nameCache.reset(1275243499);
	        client.xCache.reset(2136116499);
	        client.yCache.reset(344033219);
	        client.tickCache.reset(634036652);
	        client.viewCache.reset(-380697375);
	    }

	    // These two calls run on both paths, after any cache work.
	    LocationCache.flushCaches((byte) 1);
	    ZoneUpdate.releaseConnection(-979523003);
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hg.fu(" + ')');
	 }
	}
	
	static ScreenMode findScreenMode(int id, int v) {
	  try {
	     ScreenMode[] modes = BitmapFont.getStyles(-1635793459);

	      // Linear scan of the array from BitmapFont.getStyles. The first mode whose id times
	      // 1854055215 equals the argument wins; an empty array or no match gives null.
	      for(int index = 0; index < modes.length; ++index) {
	          ScreenMode mode = modes[index];
	          if(id == mode.id * 1854055215) {
	              return mode;
	          }
	      }

	     return null;
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hg.i(" + ')');
	 }
	}
	
	static void clearInterfaces(int v) {
	  try {
	     // The whole body is one reset of the shared ViewSize.instance. Any RuntimeException from
	     // it is rethrown through ExceptionWrapper.wrapException with this method's tag.
	     ViewSize.instance.reset(1994362721);
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hg.z(" + ')');
	 }
	}

    /** The axis of an id, as the effect stream decodes it (fromIdA). */
    public static Axis decodeAxis(int id, int dummy) {
        return fromIdA(id);
    }
}
