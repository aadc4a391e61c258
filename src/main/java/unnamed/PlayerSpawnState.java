/*
 * Holds five per-spawn fields, of which only moveType is given a value here (Mode2.MEDIUM in the
 * constructor). Alongside them sit unrelated static helpers: starting a webcam device by list
 * position, turning a byte array into a String, two script operations on a ColorTable definition,
 * and creating or resetting a player's map effect. Every method rethrows a RuntimeException
 * through ExceptionWrapper.wrapException with a short tag naming the method.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamFrameData;

public class PlayerSpawnState {

    int orientation;

    Mode2 moveType;

    int packedPosition;

    int targetIndex;

    boolean statusFlag;

    PlayerSpawnState() {
        try {
            moveType = Mode2.MEDIUM;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "s.<init>(" + ')');
        }
    }

    public static int startWebcam(int index, int flags, int unused) {
        try {
            // client.webcamFrame is replaced with a fresh TwitchWebcamFrameData before the range
            // check, so even a rejected index leaves a new empty frame behind.
            client.webcamFrame = new TwitchWebcamFrameData();
            // Any index outside 0..webcams.length-1 returns -1 without reaching the submitter.
            // Otherwise the chosen entry's deviceIndex, transformed, goes to StartWebcamDevice
            // together with flags, and that call's result is returned.
            return index >= 0 && index < ModelDefinition.webcams.length ? Constants2.submitter.StartWebcamDevice(46853385 * ModelDefinition.webcams[index].deviceIndex, flags) : -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "s.aj(" + ')');
        }
    }

    public static String decodeString(byte[] bytes, byte n) {
        try {
            // The whole array from offset 0 is decoded and n is ignored; a null array fails on
            // bytes.length and is rethrown wrapped.
            return Buffer.decodeLatin1(bytes, 0, bytes.length, -378184672);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "s.w(" + ')');
        }
    }

    static final void clearChildren(ScriptFrame scriptstack, int unused) {
        try {
            ColorTable table = BitMask.findCachedDefinition(scriptstack.intStack[(scriptstack.intStackSize -= 1542421643) * -524809437], -1856248043);
            table.childSections = null;
            table.childObjects = null;
            TaskWrapper.markVisible(table, (byte) 49);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "s.bo(" + ')');
        }
    }

    static final void storeObjectsL(ColorTable table, ScriptContext context, ScriptFrame stack, int unused) {
        try {
            String string = (String) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
            // When readIntArrayIfY returns non-null, the last character is cut off before parsing;
            // for example, a 6-character string is parsed as its first 5.
            if (ScriptLookup.readIntArrayIfY(string, stack, 212298313) != null) {
                string = string.substring(0, string.length() - 1);
            }

            table.onClickRepeat = StringUtils.parseArguments(string, stack, (byte) -1);
            table.dataReady = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "s.mb(" + ')');
        }
    }

    public static void refreshEffect(PlayerInfo player, int unused) {
        try {
            MapFrame frame;
            // Looks for an existing effect under the player's transformed index. With none, a new
            // one is added at the player's plane and first path tile; otherwise the existing one
            // is reset, so this path never adds a second effect for the same key.
            if (!(null != (frame = (MapFrame) MapFrame.effectsByKey.lookup(-482583675 * player.index)))) {
                MapFrame.addEffect(player.plane, player.pathX[0], player.pathY[0], 0, null, null, player);
            } else {
                frame.resetStateFrom(-1850528151);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "s.m(" + ')');
        }
    }
}
