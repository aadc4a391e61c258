package unnamed;

final class OpcodeHandler implements ValueCodec {
    /**
     * Does nothing unless ModelFactory2 reports ready. The loader runs only when no instance
     * exists yet, while the dirty flag and counter reset happen on every ready call.
     */
    static void resetSettings(int guard) {
        try {
            if (ModelFactory2.isReady((byte) -6)) {
                if (Settings.instance == null) {
                    SettingsLoader.load((byte) 1);
                }

                Settings.dirty = true;
                Settings.counter = 0;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pz.i(" + ')');
        }
    }

    static final void processDefault(ScriptFrame frame, int guard) {
        try {
            TargetPair target;
            if (frame.useSecondary) {
                target = frame.secondaryTarget;
            } else {
                target = frame.primaryTarget;
            }

            Rotation.handle(target.first, target.second, frame, 403223340);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pz.jy(" + ')');
        }
    }

    /**
     * Builds a type-11 task for id and runs it immediately on the calling thread.
     */
    public static void openWidget(int id, int guard) {
        try {
            CacheFlusher.create(11, id).run((byte) -16);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pz.e(" + ')');
        }
    }

   static final void prepareEntity(ColorTable target, ScriptContext context, ScriptFrame frame, int unused) {
    try {
      // stackPointer is lowered before the read, so the value is taken off the script stack rather
      // than only looked at. The target is then marked visible.
      target.actionCooldown = (frame.stack[(frame.stackPointer -= 1542421643) * -524809437] * -979064081);
      TaskWrapper.markVisible(target, (byte)118);
   } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "vv.fz(" + ')');
   }
 }
}
