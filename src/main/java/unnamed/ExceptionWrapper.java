/*
 * Computes a per-vertex fade value that drops to zero toward the edges of a box around a
 * controller's origin. It also gathers static script and login helpers that read ScriptFrame
 * stacks and set client-wide static state. Those helpers and writeVerticesIndexed catch
 * RuntimeException and rethrow it through wrapException, which reuses one ClientApplet per failure
 * and appends a location tag at each handler it passes. reportError unwinds that chain into one
 * line for the error stream and hands a truncated copy to TextureFormat.reportError.
 */
package unnamed;

/**
 * Keeps only the EffectManager whose anchor is the point being faded; all other inputs come from
 * the controller passed on each call.
 */
class ExceptionWrapper implements MoveListener {

    final EffectManager manager;

    static short sequenceId;


    // fades the value towards the edges of a width x height box around the origin
    @Override
    public void writeVertices(Object listener, float[] out, Object[] params) {
        // listener must be a MoveController; any other type throws ClassCastException here, and
        // this variant does not wrap it.
        MoveController controller = (MoveController) listener;
        Handler origin = controller.getHandlerB(1432257807);
        float progress = controller.getProgressValue(-1931497474);
        float elapsed = controller.getElapsedValue(-1337909084);
        Handler point = manager.getAnchor(1433264190);
        Handler delta = Handler.difference(origin, point);
        float value = 0.0f;
        // A point whose distance from the origin (the length of this difference) reaches elapsed
        // gets 0 without reading params.
        if (delta.length() >= elapsed) {
            value = 0.0f;
        } else {
            // params[0] and params[1] must be boxed Floats; a null here unboxes into a
            // NullPointerException.
            float width = (Float) params[0];
            float height = (Float) params[1];
            // The box spans width along x and height along z, centred on the origin; the bounds
            // are strict, so a point on an edge keeps 0.
            if (point.x > origin.x - width / 2.0f && point.x < origin.x + width / 2.0f && point.z > origin.z - height / 2.0f && point.z < height / 2.0f + origin.z) {
                float u = Math.abs(point.x - (width / 2.0f + origin.x));
                float u1 = Math.abs(point.x - (origin.x - width / 2.0f));
                float v = Math.abs(point.z - (height / 2.0f + origin.z));
                float v1 = Math.abs(point.z - (origin.z - height / 2.0f));
                // Example: width 4, height 2, origin at 0, point x 1 z 0.5, elapsed 10, progress 8
                // give range 2, nearest x edge 1 and nearest z edge 0.5, so the result is min(0.5,
                // 0.25) = 0.25.
                float range = elapsed - progress;
                float min = Math.min(u, u1);
                float min1 = Math.min(v, v1);
                // Each axis ratio is clamped to 0..1 and the smaller wins, so the nearest edge
                // decides. With range 0 the ratios are infinite and clamp to 1; with a negative
                // range they clamp to 0.
                value = Math.min(Math.min(Math.max(1.0f / range * min, 0.0f), 1.0f), Math.min(Math.max(min1 * (1.0f / range), 0.0f), 1.0f));
            }
        }
        // Both output slots receive the same value.
        out[0] = value;
        out[1] = value;
    }


    /**
     * The manager supplies the anchor point for every fade computation.
     */
    ExceptionWrapper(EffectManager effects) {
        manager = effects;
    }


    @Override
    public void writeVerticesIndexed(Object listener, float[] out, Object[] params, int index) {
        // Same computation as writeVertices, but any RuntimeException, such as a bad cast or a
        // missing param, is rethrown wrapped with this method's tag.
        try {
            MoveController controller = (MoveController) listener;
            Handler origin = controller.getHandlerB(1865286409);
            float progress = controller.getProgressValue(-946143813);
            float elapsed = controller.getElapsedValue(-1918654771);
            Handler point = manager.getAnchor(-703671866);
            Handler delta = Handler.difference(origin, point);
            float value = 0.0f;
            if (delta.length() >= elapsed) {
                value = 0.0f;
            } else {
                float width = (Float) params[0];
                float height = (Float) params[1];
                if (point.x > origin.x - width / 2.0f && point.x < origin.x + width / 2.0f && point.z > origin.z - height / 2.0f && point.z < height / 2.0f + origin.z) {
                    float u = Math.abs(point.x - (width / 2.0f + origin.x));
                    float u1 = Math.abs(point.x - (origin.x - width / 2.0f));
                    float v = Math.abs(point.z - (height / 2.0f + origin.z));
                    float v1 = Math.abs(point.z - (origin.z - height / 2.0f));
                    float range = elapsed - progress;
                    float min = Math.min(u, u1);
                    float min1 = Math.min(v, v1);
                    value = Math.min(Math.min(Math.max(1.0f / range * min, 0.0f), 1.0f), Math.min(Math.max(min1 * (1.0f / range), 0.0f), 1.0f));
                }
            }
            out[0] = value;
            out[1] = value;
        } catch (RuntimeException e) {
            throw wrapException(e, "ea.z(" + ')');
        }
    }


    /**
     * The credentials are stored in StreamLoader statics before they are checked, so a rejected
     * attempt still leaves members, username and token set.
     */
    static boolean prepareLogin(boolean members, boolean allowRedirect, String username, String authToken, long sessionId) {
        try {
            StreamLoader.members = members;
            if (!allowRedirect) {
                StreamLoader.userHash = -75920777;
            }
            StreamLoader.allowRedirect = allowRedirect;
            StreamLoader.username = username;
            StreamLoader.authToken = authToken;
            StreamLoader.sessionId = sessionId * -8904372590687535781L;
            // Only when redirect is off, an empty username or token aborts: applyStaticConfig and
            // updateStatus run and false returns before the connection or state change. A null
            // name or token throws here and is rethrown wrapped.
            if (!StreamLoader.allowRedirect && (StreamLoader.username.equals("") || StreamLoader.authToken.equals(""))) {
                HashTable.applyStaticConfig(3, -689201397);
                IntKey.updateStatus((short) -18732);
                return false;
            }
            // The account fields are cleared unless serverType matches the compared value.
            if (153 != StreamLoader.serverType * 1511927663) {
                StreamLoader.statusCode = 0;
                StreamLoader.accountType = -963050607;
                StreamLoader.extraValue = -1957401955;
            }
            // On success the connection is marked inactive and the login counters restart from
            // zero before true is returned.
            StreamLoader.connection.active = false;
            HashTable.applyStaticConfig(-3, 1880676373);
            StreamLoader.state = -1426359206;
            StreamLoader.elapsedTicks = 0;
            StreamLoader.retryCount = 0;
            return true;
        } catch (RuntimeException e) {
            throw wrapException(e, "ea.v(" + ')');
        }
    }


    /**
     * Chooses the secondary or primary ComponentSlot by frame.useSecondary and passes its current
     * file and group to Scaling.setNameFromStack; a null slot throws and is rethrown wrapped.
     */
    static final void applyInterfaceSettings(ScriptFrame frame, int extra) {
        try {
            ComponentSlot block;
            if (frame.useSecondary) {
                block = frame.secondaryBlock;
            } else {
                block = frame.primaryBlock;
            }
            Scaling.setNameFromStack(block.currentFile, block.currentGroup, frame, -1534889884);
        } catch (RuntimeException e) {
            throw wrapException(e, "ea.js(" + ')');
        }
    }


    static final void setDisplayName(ColorTable table, ScriptContext context, ScriptFrame frame, byte extra) {
        try {
            // Pops the top string; objSp is lowered before it is used as the index.
            String name = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
            // When the lookup returns non-null, the final character is dropped, so an empty name
            // throws StringIndexOutOfBoundsException, which is rethrown wrapped.
            if (ScriptLookup.readIntArrayIfY(name, frame, 212298313) != null) {
                name = name.substring(0, name.length() - 1);
            }
            table.sceneExtraF = StringUtils.parseArguments(name, frame, (byte) -67);
            // dataReady is set only after sceneExtraF holds the parsed result.
            table.dataReady = true;
        } catch (RuntimeException e) {
            throw wrapException(e, "ea.oc(" + ')');
        }
    }


    static final void resetSettings(ScriptFrame frame, int extra) {
        try {
            // ModelCache4 state is reset before the menu is closed.
            ModelCache4.resetState(-1964115909);
            client.menuOpen = false;
        } catch (RuntimeException e) {
            throw wrapException(e, "ea.aja(" + ')');
        }
    }


    static final void resetTransferState(ColorTable table, ScriptContext context, ScriptFrame frame, int extra) {
        try {

            // Points the table at the local player's model and clears contourD.
            table.modelType = -2090128111;
            table.modelId = 213474843 * client.localPlayerIndex;
            table.contourD = 0;
            // The event carrying baseX is queued only when baseY compares equal to -1 and the
            // context is not shared.
            if (-1 == 1416782733 * table.baseY && !context.shared) {
                Packet.queueEvent4(1191272663 * table.baseX);
            }
        } catch (RuntimeException e) {
            throw wrapException(e, "ea.gu(" + ')');
        }
    }


    /**
     * The name most callers use for wrapException.
     */
    /**
     * Reports an error the client catches and survives: the message (null when there is none), the
     * method tags a ClientApplet chain collected, then the root cause, as one line on the error
     * stream, and queued as a REPORT packet (LayoutConfig) like TextureFormat.reportError's.
     */
    public static void reportError(String message, Throwable error, int dummy) {
        // message goes first with a " | " separator. For example, "load" and a ClientApplet with
        // details "dz.f() dz.x()" wrapping an IOException give "load | dz.f() dz.x() " followed by
        // the IOException's toString.
        StringBuilder report = new StringBuilder();
        if (message != null) {
            report.append(message).append(" | ");
        }
        Throwable cause = error;
        // Walks down the chain and stops at the first throwable that is not a ClientApplet or has
        // no cause; that last throwable is appended through its toString.
        while (cause instanceof ClientApplet && cause.getCause() != null) {
            report.append(((ClientApplet) cause).details).append(' ');
            cause = cause.getCause();
        }
        report.append(cause);
        System.err.println(report);
        String label = report.length() > 100 ? report.substring(0, 100) : report.toString(); // cut as LayoutConfig cuts the detail: the REPORT's size is one byte
        TextureFormat.reportError(ErrorSource.CLIENT, label, 0, error, (byte) 0); // sent with the other reports over the game connection
    }

    /**
     * Same as wrapException; the wrapper is returned, not thrown, so callers write throw
     * wrap(...).
     */
    public static ClientApplet wrap(Throwable e, String s) {
        return wrapException(e, s);
    }

    // appends the location to an existing wrapper instead of nesting a new one
    public static ClientApplet wrapException(Throwable e, String s) {
        try {
            ClientApplet wrapped;
            // An existing wrapper is reused, so one failure crossing several handlers stays a
            // single ClientApplet. Each later handler appends a space and its tag, e.g. " dz.x()"
            // after the tag of the handler that created the wrapper.
            if (e instanceof ClientApplet) {
                wrapped = (ClientApplet) e;
                wrapped.details = wrapped.details + ' ' + s;
            } else {
                wrapped = new ClientApplet(e, s);
            }
            // The result is returned, not thrown, so each caller throws it itself.
            return wrapped;
        } catch (RuntimeException e1) {
            throw wrapException(e1, "ea.i(" + ')');
        }
    }

    /** wrapException under the name ObjectDefinition2 calls. */
    public static ClientApplet send(Throwable e, String s) {
        return wrapException(e, s);
    }

    /** wrapException under the name InterfaceStream calls. */
    public static ClientApplet emit(Throwable e, String s) {
        return wrapException(e, s);
    }
}
