/*
 * A setting with states 0 to 2 whose default depends on the session's active toolkit. The default
 * is 1 when the toolkit is available and its type passes LongKeyedAction.isValidType, and 0
 * otherwise. Every enabled query returns true. getStateCopy, getState, getStateValue, getValue and
 * getLevel all multiply the stored field by 792945643. validate and clampAndStore reset values
 * outside 0..2 through computeState. Two static helpers live here: a Twitch event handler that
 * copies webcam frames and keeps live-stream results, and a script op that pushes a Location's z
 * coordinate.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEvent;
import com.jagex.twitchtv.TwitchEventLiveStreams;
import com.jagex.twitchtv.TwitchEventResult;

public class StateSetting extends SettingBase {

   public static final int MODE_LOW = 0;
   public static final int MODE_MEDIUM = 1;
   public static final int MODE_HIGH = 2;
   
   public StateSetting(GameSession source) {
      super(source);
   }

   public StateSetting(int initialValue, GameSession source) {
      super(initialValue, source);
   }

   @Override
   int computeDefault() {
      // Example: an available toolkit whose type isValidType rejects gives 0, and only both checks
      // passing gives 1. computeAltState and defaultValue repeat the same test with different
      // dummy arguments.
      return this.source.activeToolkit.isAvailable(-454114578) && LongKeyedAction.isValidType(this.source.activeToolkit.getType(1832607874), (byte) -1)?1:0;
   }

   @Override
   int computeAltState() {
      return this.source.activeToolkit.isAvailable(1258299493) && LongKeyedAction.isValidType(this.source.activeToolkit.getType(-136000941), (byte) -1)?1:0;
   }

   @Override
   int defaultValue(short ignored) {
      try {
         return this.source.activeToolkit.isAvailable(-79872199) && LongKeyedAction.isValidType(this.source.activeToolkit.getType(-1542779310), (byte) -1)?1:0;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("aku.z(").append(')').toString());
      }
   }

    public boolean isEnabled() {
        return true;
    }

    public boolean isActive(int ignored) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("aku.r(").append(')').toString());
        }
    }

    /** The may-be-used flag (isActive) under the names the option script ops read it by (H1 request). */
    @Override
    boolean isEnabled(int dummy) {
        return isActive(dummy);
    }

    @Override
    boolean isSet(int dummy) {
        return isActive(dummy);
    }

    public void validate(int ignored) {
        try {
            // The range is 0..2 inclusive; 3 or -1 is replaced by computeState.
            if (value * 792945643 < 0 || 792945643 * value > 2) {
                value = computeState((short) -1288) * -1671713597;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("aku.y(").append(')').toString());
        }
    }

    public void clampAndStore() {
        if (value * 792945643 < 0 || 792945643 * value > 2) {
            value = computeState((short) 21102) * -1671713597;
        }
    }

    public int getStateCopy() {
        return 792945643 * value;
    }

    public int getState(int ignored) {
        try {
            return 792945643 * value;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("aku.q(").append(')').toString());
        }
    }

    public int getStateValue() {
        return 792945643 * value;
    }

    /** getState under the name SceneRegion reads the setting by (Display.uiState.animations.getValue). */
    public int getValue(byte unused) {
        return 792945643 * value;
    }

    /** getState under the name RenderableEntity reads the setting by (Display.uiState.animations.getLevel). */
    public int getLevel(byte unused) {
        return 792945643 * value;
    }

    @Override
    public int getIndex(int ignored, int ignored2) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("aku.i(").append(')').toString());
        }
    }

    @Override
    public int getCount(int ignored) {
        return 1;
    }

    @Override
    void setTarget(int value) {
        this.value = value * -1671713597;
    }

    @Override
    void setValue(int value) {
        this.value = value * -1671713597;
    }

    @Override
    void setLimit(int value) {
        this.value = value * -1671713597;
    }

    @Override
    void setValueWithFlag(int value, int ignored) {
        try {
            this.value = value * -1671713597;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("aku.j(").append(')').toString());
        }
    }

    static boolean handleWebcamEvent(TwitchEvent event, long time) {
        try {
            // While twitchActive is false, event types 7, 8 and 9 return false before any other
            // handling, and every other type falls through.
            if (!ModelData.twitchActive) {
                switch (event.eventType) {
                    case 7 -> {
                        return false;
                    }
                    case 8 -> {
                        return false;
                    }
                    case 9 -> {
                        return false;
                    }
                }
            }
            // Type 33 carries a webcam frame. Its branch returns false whether or not the copy
            // succeeds, and returns false as well when client.webcamFrame is null.
            if (event.eventType == 33) {
                if (client.webcamFrame == null) {
                    return false;
                }
                // The code treats a zero return as success. Only then are flip and mirror applied,
                // the canvas updated, the time stored and event 33 dispatched. Any other return
                // clears WebcamState.lastFrame.
                if (0 == Constants2.submitter.GetWebcamFrameData(((TwitchEventResult)event).result, client.webcamFrame)) {
                    // Flip runs before mirror, so with both flags set the frame gets both
                    // transforms in that order.
                    if (client.flipWebcam) {
                        client.webcamFrame.flip();
                    }

                    if (client.mirrorWebcam) {
                        client.webcamFrame.mirror();
                    }

                    BufferedSession.updateCanvasImage(1316455901);
                    // lastWebcamTime is stored multiplied by a long factor, the same factor the
                    // type-30 branch uses.
                    client.lastWebcamTime = time * 1563789514464133741L;
                    CommandType.dispatchTwitchEvent(33, 0, -1989465552);
                } else {
                    WebcamState.lastFrame = null;
                }

                return false;
            } else {
                if (event.eventType == 30) {
                    // Result 0 or 1 reloads the webcam list; result 2 only records the time; other
                    // results do nothing.
                    switch(((TwitchEventResult)event).result) {
                    case 0:
                    case 1:
                        EntityState.refreshWebcamDevices(-1842788664);
                        break;
                    case 2:
                        client.lastWebcamTime = 1563789514464133741L * time;
                    }
                }

                // The live-stream event is stored in AudioStreams.twitchLiveStreams before event
                // 34 is dispatched, so handlers of that dispatch can read it.
                if (34 == event.eventType) {
                    AudioStreams.twitchLiveStreams = (TwitchEventLiveStreams)event;
                    CommandType.dispatchTwitchEvent(34, 0, -1710480193);
                }

                // Every type other than 33, and other than the three types blocked while inactive,
                // ends here with true.
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("aku.at(").append(')').toString());
        }
    }

    static final void pushLocalValue(ScriptFrame frame, int ignored) {
        try {
            // Pops from the object stack (stringStack indexed by objSp) and casts the entry to
            // Location. A different type throws ClassCastException, which the catch wraps.
            Location location = (Location)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = location.coordZ * -1271720919;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("aku.vg(").append(')').toString());
        }
    }
}
