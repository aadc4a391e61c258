/*
 * Pairs a Display type with a PacketBuffer as the request unit that PacketWorker queues and
 * dispatches. The file also holds static setters for session and filter state and a few script
 * ops.
 */
package unnamed;

public class PendingRequest {
	Display type;
	PacketBuffer buffer;

	public PendingRequest(Display req, PacketBuffer buf) {
		try {
			this.type = req;
			this.buffer = buf;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.<init>(" + ')');
		}
	}

	/**
	 * Makes mode the private chat filter the server set (CHAT_FILTER_PRIVATE): the chat mode option
	 * DataDecoder.currentState, which the login-state op sends (PrivateFilterMode is that ModeOption).
	 */
	static void setPrivateFilter(PrivateFilterMode mode, int dummy) {
		DataDecoder.currentState = mode;
	}

	static void resetScene(AuthStage scene, int unused) {
		try {
			// Setting a new auth stage also clears any status message.
			SessionManager.authStage = scene;
			SessionManager.statusMessage = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.e(" + ')');
		}
	}

	static final void opLoadScript(ScriptFrame ctx, int unused) {
		try {
			// The slot is chosen as in the other ops: secondary when useSecondary is set,
			// otherwise primary.
			ComponentSlot data = ctx.useSecondary?ctx.secondaryBlock:ctx.primaryBlock;
			FlagCheckA.loadTarget(data.currentFile, data.currentGroup, ctx, (byte)-9);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.lh(" + ')');
		}
	}

	static final void opPushSceneValue(ScriptFrame ctx, int unused) {
		try {
			ColorTable scene = (ctx.useSecondary?ctx.secondaryBlock:ctx.primaryBlock).currentFile;
			// Stores the current file's spriteAngle times a fixed multiplier.
			ctx.intStack[(ctx.intStackSize += 1542421643) * -524809437 - 1] = scene.spriteAngle * 949747803;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.qx(" + ')');
		}
	}

	static void updateSlotIndex(Actor actor, int slotIndex, short unused) {
		try {
			// An actor without partStates is left unchanged.
			if(actor.partStates != null) {
				ModeSelector2 mode = (ModeSelector2)Lookup.findByKey(ModeSelector2.allModesFresh(-627337197), slotIndex, 2008200849);
				int[] parts = actor.partStates;
				// The part id is read from partStates at the index that nextFor returns for the
				// mode found by slotIndex.
				int partId = parts[mode.nextFor(-95864631)];
				// The animation changes only when the id differs. The current frame is kept, and
				// moveCounter is recomputed from animCounter.
				if(partId != actor.animator.getAnimationId(-665670247)) {
					actor.animator.setAnimation(partId, actor.animator.getFrame(-1357013562), 1419300496);
					actor.moveCounter = actor.animCounter * -975079949;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qk.hh(" + ')');
		}
	}
}
