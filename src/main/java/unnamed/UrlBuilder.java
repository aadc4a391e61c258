/*
 * Gathers client input state, sends it to the server over client.connection, and builds service
 * URLs. The four flush methods (sendClientUpdates, pushClientState, sendQueuedEvents,
 * flushOutgoing) share one body. Each pumps input and inits both senders, then sends event
 * timestamps, a cooldown-throttled target position, any debug-flag change and a one-time UI
 * report, in that order. The drain methods empty pendingQueue under its lock, routing entries into
 * secondaryBuffer, releasing them through setVolume or dropping them. The reset methods return
 * both senders, lastSentTime and lastShowingFlag to the field initial values that the flush
 * methods compare against.
 */
package unnamed;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

/**
 * All members are static. The constructor always throws an Error, which its RuntimeException catch
 * does not intercept, so no instance can be created.
 */
public class UrlBuilder {

    /**
     * Schedules a new ActionRecorder only when startBackgroundThread returns true. launchRecorder,
     * beginRecording and startRecording do the same thing with other arguments.
     */
    public static void startRecorder() {
        if (BaseBuffer.startBackgroundThread(284928880)) {
            ScriptHelper.schedule(new ActionRecorder(), 915166233);
        }
    }

    /**
     * Restores the same values the fields start with, so the next flush sends a debug packet only
     * if showDebug is false. cooldownTicks and pendingQueue are left untouched.
     */
    public static void resetState() {
        primaryBuffer.reset((byte)5);
        secondaryBuffer.reset((byte)5);
        lastSentTime = 5004338922937154081L;
        lastShowingFlag = true;
    }

    public static void launchRecorder() {
        if (BaseBuffer.startBackgroundThread(1861678475)) {
            ScriptHelper.schedule(new ActionRecorder(), 915166233);
        }
    }

    public static void clearState() {
        primaryBuffer.reset((byte)5);
        secondaryBuffer.reset((byte)5);
        lastSentTime = 5004338922937154081L;
        lastShowingFlag = true;
    }

    /**
     * Delegates to ConfigDefinition.shutdownPlayerThread; stopPlayerThread does the same.
     */
    public static void shutdown() {
        ConfigDefinition.shutdownPlayerThread(48648791);
    }

    public static void stopPlayerThread() {
        ConfigDefinition.shutdownPlayerThread(-305175786);
    }

    public static void beginRecording() {
        if (BaseBuffer.startBackgroundThread(-2006784961)) {
            ScriptHelper.schedule(new ActionRecorder(), 915166233);
        }
    }

    /**
     * Holds the pendingQueue lock for the whole drain. The canvas screen location is read once,
     * and p stays null when the canvas is hidden.
     */
    static void processPendingPackets() {
        synchronized (pendingQueue) {
            Point p;
            if (client.canvas.isShowing()) {
                p = client.canvas.getLocationOnScreen();
            } else {
                p = null;
            }
            PooledSprite entry;
            while ((entry = (PooledSprite) pendingQueue.poll()) != null) {
                // isShowing and showDebug are checked again for every entry. If the canvas hides
                // or debug is off at any point in the drain, each remaining entry is released
                // through setVolume instead of being routed.
                if (p == null || !client.canvas.isShowing() || !ConfigDefinition2.showDebug) {
                    entry.setVolume((byte)-84);
                } else {
                    // Moves the entry by the canvas screen origin before the bounds test below.
                    entry.shiftPosition(p, -2104150311);
                    // Entries for which isStackOp is true are skipped: they are neither released
                    // nor queued.
                    if (entry.isStackOp(1555262215)) {
                        continue;
                    }
                    // Keeps only entries with x in [0, scaled pingStatus) and y in [0, scaled
                    // clientHeight). Entries outside that area are dropped without setVolume.
                    if (entry.getX(-123894762) < ScreenSettings.pingStatus * 893721729 && entry.getY(893722345) < client.clientHeight * 599347441
                            && entry.getX(-123894762) >= 0 && entry.getY(-1661988280) >= 0) {
                        int opcode = entry.getVolume((byte)-31);
                        // A volume of -1 goes to queueEntry. Any other value is enqueued only when
                        // OpcodeFilter tracks it, and untracked entries are dropped.
                        if (entry.getVolume((byte)-42) == -1) {
                            secondaryBuffer.queueEntry(entry, (byte)-37);
                        } else if (OpcodeFilter.isTracked(opcode, -496896302)) {
                            secondaryBuffer.enqueueEvent(entry, -2061779346);
                        }
                    }
                }
            }
        }
    }

    /**
     * pumpEventQueue runs first so that pendingEvents and pendingEventCount are current before
     * they are serialized.
     */
    public static void sendClientUpdates() {
        InputMode.pumpEventQueue(-1766150492);
        primaryBuffer.init(749111700);
        secondaryBuffer.init(1608222427);
        if (client.pendingEventCount * -587029069 > 0) {
            PacketBuilder buf = PacketBuilder.createCache(PacketType.EVENT_TIMESTAMPS, client.connection.cipher, 1920132720);
            // The leading short is derived from the pending event count using a multiplier of its
            // own, unlike the loop bound below.
            buf.buffer.putShortBigEndian(client.pendingEventCount * 1946851020, (short)-9520);
            for (int i = 0; i < client.pendingEventCount * -587029069; i++) {
                ValueReader set = client.pendingEvents[i];
                // Each event carries its time as a delta from lastSentTime, capped at 16777215,
                // the largest 24-bit value. For example, a delta of 20000000 is sent as 16777215.
                long timestamp = set.readLong(1981040697) - -5896428644934715873L * lastSentTime;
                if (timestamp > 16777215L) {
                    timestamp = 16777215L;
                }
                // lastSentTime moves to each event's own time, so every delta is measured from the
                // previous event rather than from the start of the batch.
                lastSentTime = set.readLong(1981040697) * -5004338922937154081L;
                buf.buffer.putByte(set.readTag((byte)56), -2023253565);
                buf.buffer.putMedium4((int)timestamp, (byte)38);
            }
            client.connection.send(buf, -1797718470);
        }
        // The cooldown counts down once per call while it is positive.
        if (296492263 * cooldownTicks > 0) {
            cooldownTicks -= -1804781865;
        }
        // targetChanged stays set until the cooldown has expired, so a change made during the
        // cooldown is sent on the first call after it ends. Sending restarts the cooldown.
        if (client.targetChanged && 296492263 * cooldownTicks <= 0) {
            cooldownTicks = -1735898932;
            client.targetChanged = false;
            int destX = 0;
            int destY = 0;
            // When the scaled sentCount is 3 but the mover is not SINGLE, destX and destY stay 0.
            // In the other branch, camera pitch and yaw are shifted right by 3, so a value of 2048
            // becomes 256.
            if (3 == -1958058865 * LayoutConfig.sentCount) {
                if (ItemLookup.sceneRenderer.getMoverType(2089642210) == ModeState.SINGLE) {
                    TerrainUnit local = (TerrainUnit)ItemLookup.sceneRenderer.getSource(52619609);
                    destX = PageCache2.computeAngle(local.rotation, -1577908562) >> 3;
                    int mapSize = 1024;
                    // Worked values: an angle of 1000 gives (3072 - 1000) % 2048 = 24, and an
                    // angle of 500 gives 2572 % 2048 = 524.
                    destY = (mapSize * 3 - (Rotation2.computeAngle(local.rotation, -1222086038) >> 3)) % (mapSize * 2);
                }
            } else {
                destX = (int)client.cameraPitch >> 3;
                destY = (int)client.cameraYaw >> 3;
            }
            PacketBuilder positionPacket = PacketBuilder.createCache(PacketType.TARGET_POSITION, client.connection.cipher, 2071370125);
            // destY is written before destX, and each uses a different encoding, so the two writes
            // cannot be swapped without changing the packet.
            positionPacket.buffer.putShortLE(destY, 1338706424);
            positionPacket.buffer.putShortAddMixed(destX, -278898983);
            client.connection.send(positionPacket, -1797718470);
        }
        // Sent only on a change. Because lastShowingFlag starts true, the first packet goes out
        // once showDebug reads false.
        if (ConfigDefinition2.showDebug != lastShowingFlag) {
            lastShowingFlag = ConfigDefinition2.showDebug;
            PacketBuilder debugPacket = PacketBuilder.createCache(PacketType.DEBUG_TOGGLE, client.connection.cipher, 1746532435);
            debugPacket.buffer.putByte(ConfigDefinition2.showDebug ? 1 : 0, -1340491566);
            client.connection.send(debugPacket, -1797718470);
        }
        // Sent once, until reportSent is cleared again.
        if (!client.reportSent) {
            PacketBuilder reportPacket = PacketBuilder.createCache(PacketType.UI_REPORT, client.connection.cipher, 2107247334);
            reportPacket.buffer.putByte(0, -1454615570);
            // startPos is taken after the leading zero byte. The trailing putNegativeByte
            // therefore records exactly the number of report bytes copied, for example 40 for a
            // 40-byte report.
            int startPos = 1035703165 * reportPacket.buffer.position;
            ByteReader reportBuf = Display.uiState.createReport(-625753924);
            reportPacket.buffer.putBytes(reportBuf.data, 0, 1035703165 * reportBuf.position, (byte)0);
            reportPacket.buffer.putNegativeByte(1035703165 * reportPacket.buffer.position - startPos, 1452929335);
            client.connection.send(reportPacket, -1797718470);
            client.reportSent = true;
        }
    }

    /**
     * Same steps and packet order as sendClientUpdates. Editing only one of the four copies would
     * leave the others sending the old format.
     */
    public static void pushClientState() {
        InputMode.pumpEventQueue(-2116513620);
        primaryBuffer.init(294010786);
        secondaryBuffer.init(946563508);
        if (client.pendingEventCount * -587029069 > 0) {
            PacketBuilder buf = PacketBuilder.createCache(PacketType.EVENT_TIMESTAMPS, client.connection.cipher, 1946356574);
            buf.buffer.putShortBigEndian(client.pendingEventCount * 1946851020, (short)17589);
            for (int i = 0; i < client.pendingEventCount * -587029069; i++) {
                ValueReader set = client.pendingEvents[i];
                // Same capped 24-bit delta from lastSentTime as in sendClientUpdates.
                long timestamp = set.readLong(1981040697) - -5896428644934715873L * lastSentTime;
                if (timestamp > 16777215L) {
                    timestamp = 16777215L;
                }
                lastSentTime = set.readLong(1981040697) * -5004338922937154081L;
                buf.buffer.putByte(set.readTag((byte)45), -1720282802);
                buf.buffer.putMedium4((int)timestamp, (byte)15);
            }
            client.connection.send(buf, -1797718470);
        }
        if (296492263 * cooldownTicks > 0) {
            cooldownTicks -= -1804781865;
        }
        // Throttled by cooldownTicks exactly as in sendClientUpdates.
        if (client.targetChanged && 296492263 * cooldownTicks <= 0) {
            cooldownTicks = -1735898932;
            client.targetChanged = false;
            int destX = 0;
            int destY = 0;
            if (3 == -1958058865 * LayoutConfig.sentCount) {
                if (ItemLookup.sceneRenderer.getMoverType(-356627711) == ModeState.SINGLE) {
                    TerrainUnit local = (TerrainUnit)ItemLookup.sceneRenderer.getSource(-597764442);
                    destX = PageCache2.computeAngle(local.rotation, -1467656203) >> 3;
                    int mapSize = 1024;
                    destY = (mapSize * 3 - (Rotation2.computeAngle(local.rotation, -1820712795) >> 3)) % (mapSize * 2);
                }
            } else {
                destX = (int)client.cameraPitch >> 3;
                destY = (int)client.cameraYaw >> 3;
            }
            PacketBuilder positionPacket = PacketBuilder.createCache(PacketType.TARGET_POSITION, client.connection.cipher, 1669938170);
            positionPacket.buffer.putShortLE(destY, 1338706424);
            positionPacket.buffer.putShortAddMixed(destX, -1305676698);
            client.connection.send(positionPacket, -1797718470);
        }
        if (ConfigDefinition2.showDebug != lastShowingFlag) {
            lastShowingFlag = ConfigDefinition2.showDebug;
            PacketBuilder debugPacket = PacketBuilder.createCache(PacketType.DEBUG_TOGGLE, client.connection.cipher, 2059035268);
            debugPacket.buffer.putByte(ConfigDefinition2.showDebug ? 1 : 0, -2059150950);
            client.connection.send(debugPacket, -1797718470);
        }
        // One-time report; the trailing byte carries the copied report length.
        if (!client.reportSent) {
            PacketBuilder reportPacket = PacketBuilder.createCache(PacketType.UI_REPORT, client.connection.cipher, 1766810661);
            reportPacket.buffer.putByte(0, -1172332524);
            int startPos = 1035703165 * reportPacket.buffer.position;
            ByteReader reportBuf = Display.uiState.createReport(496559630);
            reportPacket.buffer.putBytes(reportBuf.data, 0, 1035703165 * reportBuf.position, (byte)-91);
            reportPacket.buffer.putNegativeByte(1035703165 * reportPacket.buffer.position - startPos, -2140569113);
            client.connection.send(reportPacket, -1797718470);
            client.reportSent = true;
        }
    }

    /**
     * Another copy of the sendClientUpdates body, with identical packet order.
     */
    public static void sendQueuedEvents() {
        InputMode.pumpEventQueue(-1943943719);
        primaryBuffer.init(329393880);
        secondaryBuffer.init(2132625745);
        if (client.pendingEventCount * -587029069 > 0) {
            PacketBuilder buf = PacketBuilder.createCache(PacketType.EVENT_TIMESTAMPS, client.connection.cipher, 2031737492);
            buf.buffer.putShortBigEndian(client.pendingEventCount * 1946851020, (short)7916);
            for (int i = 0; i < client.pendingEventCount * -587029069; i++) {
                ValueReader set = client.pendingEvents[i];
                // The delta is capped at 16777215 before it is written.
                long timestamp = set.readLong(1981040697) - -5896428644934715873L * lastSentTime;
                if (timestamp > 16777215L) {
                    timestamp = 16777215L;
                }
                lastSentTime = set.readLong(1981040697) * -5004338922937154081L;
                buf.buffer.putByte(set.readTag((byte)5), -1200309549);
                buf.buffer.putMedium4((int)timestamp, (byte)-27);
            }
            client.connection.send(buf, -1797718470);
        }
        if (296492263 * cooldownTicks > 0) {
            cooldownTicks -= -1804781865;
        }
        // A pending target change waits here until the cooldown reaches zero.
        if (client.targetChanged && 296492263 * cooldownTicks <= 0) {
            cooldownTicks = -1735898932;
            client.targetChanged = false;
            int destX = 0;
            int destY = 0;
            if (3 == -1958058865 * LayoutConfig.sentCount) {
                if (ItemLookup.sceneRenderer.getMoverType(-669169079) == ModeState.SINGLE) {
                    TerrainUnit local = (TerrainUnit)ItemLookup.sceneRenderer.getSource(-1276266128);
                    destX = PageCache2.computeAngle(local.rotation, 82765128) >> 3;
                    int mapSize = 1024;
                    destY = (mapSize * 3 - (Rotation2.computeAngle(local.rotation, -2093775617) >> 3)) % (mapSize * 2);
                }
            } else {
                destX = (int)client.cameraPitch >> 3;
                destY = (int)client.cameraYaw >> 3;
            }
            PacketBuilder positionPacket = PacketBuilder.createCache(PacketType.TARGET_POSITION, client.connection.cipher, 2004745623);
            positionPacket.buffer.putShortLE(destY, 1338706424);
            positionPacket.buffer.putShortAddMixed(destX, -1675812693);
            client.connection.send(positionPacket, -1797718470);
        }
        if (ConfigDefinition2.showDebug != lastShowingFlag) {
            lastShowingFlag = ConfigDefinition2.showDebug;
            PacketBuilder debugPacket = PacketBuilder.createCache(PacketType.DEBUG_TOGGLE, client.connection.cipher, 1932667197);
            debugPacket.buffer.putByte(ConfigDefinition2.showDebug ? 1 : 0, -2094894044);
            client.connection.send(debugPacket, -1797718470);
        }
        if (!client.reportSent) {
            PacketBuilder reportPacket = PacketBuilder.createCache(PacketType.UI_REPORT, client.connection.cipher, 1817778466);
            reportPacket.buffer.putByte(0, -1928634889);
            int startPos = 1035703165 * reportPacket.buffer.position;
            ByteReader reportBuf = Display.uiState.createReport(69581925);
            reportPacket.buffer.putBytes(reportBuf.data, 0, 1035703165 * reportBuf.position, (byte)-60);
            reportPacket.buffer.putNegativeByte(1035703165 * reportPacket.buffer.position - startPos, 23515639);
            client.connection.send(reportPacket, -1797718470);
            client.reportSent = true;
        }
    }

    /**
     * When client.gameState is not supported by SoundMixer, the entry is handled through
     * setVolume and never reaches primaryBuffer.
     */
    public static void submitOrRelease(RenderLevel entry) {
        // client.gameState is passed in its scaled form.
        if (!SoundMixer.isSupportedFormat(client.gameState * -1805158297, 1068216875)) {
            entry.setVolume((byte)-8);
        } else {
            primaryBuffer.submitRequest(entry, (byte)-78);
        }
    }

    /**
     * Identical to resetState; resetSenders and clearState are also identical.
     */
    public static void reinitialize() {
        primaryBuffer.reset((byte)5);
        secondaryBuffer.reset((byte)5);
        lastSentTime = 5004338922937154081L;
        lastShowingFlag = true;
    }

    public static void resetSenders() {
        primaryBuffer.reset((byte)5);
        secondaryBuffer.reset((byte)5);
        lastSentTime = 5004338922937154081L;
        lastShowingFlag = true;
    }

    UrlBuilder() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.emit(e, "we.<init>(" + ')');
        }
    }

    /**
     * Receives entries only through submitOrRelease; the reset and flush methods reset and init
     * it.
     */
    static final WidgetPositionSender primaryBuffer = new WidgetPositionSender();
    /**
     * Fed by the pendingQueue drains, through queueEntry or enqueueEvent.
     */
    static final EventSender secondaryBuffer = new EventSender();

    /**
     * A fourth copy of the flush body, with the same order of event, position, debug and report
     * packets.
     */
    public static void flushOutgoing() {
        InputMode.pumpEventQueue(-1941910785);
        primaryBuffer.init(888127570);
        secondaryBuffer.init(941468165);
        if (client.pendingEventCount * -587029069 > 0) {
            PacketBuilder buf = PacketBuilder.createCache(PacketType.EVENT_TIMESTAMPS, client.connection.cipher, 1989929421);
            buf.buffer.putShortBigEndian(client.pendingEventCount * 1946851020, (short)21670);
            for (int i = 0; i < client.pendingEventCount * -587029069; i++) {
                ValueReader set = client.pendingEvents[i];
                // The delta is relative to the previous event's time and is capped at 16777215.
                long timestamp = set.readLong(1981040697) - -5896428644934715873L * lastSentTime;
                if (timestamp > 16777215L) {
                    timestamp = 16777215L;
                }
                lastSentTime = set.readLong(1981040697) * -5004338922937154081L;
                buf.buffer.putByte(set.readTag((byte)57), -2116078882);
                buf.buffer.putMedium4((int)timestamp, (byte)-11);
            }
            client.connection.send(buf, -1797718470);
        }
        if (296492263 * cooldownTicks > 0) {
            cooldownTicks -= -1804781865;
        }
        // When a position is sent, cooldownTicks is reset and targetChanged is cleared.
        if (client.targetChanged && 296492263 * cooldownTicks <= 0) {
            cooldownTicks = -1735898932;
            client.targetChanged = false;
            int destX = 0;
            int destY = 0;
            if (3 == -1958058865 * LayoutConfig.sentCount) {
                if (ItemLookup.sceneRenderer.getMoverType(-1492903943) == ModeState.SINGLE) {
                    TerrainUnit local = (TerrainUnit)ItemLookup.sceneRenderer.getSource(-1200691476);
                    destX = PageCache2.computeAngle(local.rotation, 82164327) >> 3;
                    int mapSize = 1024;
                    destY = (mapSize * 3 - (Rotation2.computeAngle(local.rotation, -1063710744) >> 3)) % (mapSize * 2);
                }
            } else {
                destX = (int)client.cameraPitch >> 3;
                destY = (int)client.cameraYaw >> 3;
            }
            PacketBuilder positionPacket = PacketBuilder.createCache(PacketType.TARGET_POSITION, client.connection.cipher, 1718330575);
            positionPacket.buffer.putShortLE(destY, 1338706424);
            positionPacket.buffer.putShortAddMixed(destX, -347434758);
            client.connection.send(positionPacket, -1797718470);
        }
        if (ConfigDefinition2.showDebug != lastShowingFlag) {
            lastShowingFlag = ConfigDefinition2.showDebug;
            PacketBuilder debugPacket = PacketBuilder.createCache(PacketType.DEBUG_TOGGLE, client.connection.cipher, 1744463403);
            debugPacket.buffer.putByte(ConfigDefinition2.showDebug ? 1 : 0, -1322491658);
            client.connection.send(debugPacket, -1797718470);
        }
        // The report is sent once and reportSent is then set.
        if (!client.reportSent) {
            PacketBuilder reportPacket = PacketBuilder.createCache(PacketType.UI_REPORT, client.connection.cipher, 1747121148);
            reportPacket.buffer.putByte(0, -1913401195);
            int startPos = 1035703165 * reportPacket.buffer.position;
            ByteReader reportBuf = Display.uiState.createReport(-2126342);
            reportPacket.buffer.putBytes(reportBuf.data, 0, 1035703165 * reportBuf.position, (byte)91);
            reportPacket.buffer.putNegativeByte(1035703165 * reportPacket.buffer.position - startPos, -1731752760);
            client.connection.send(reportPacket, -1797718470);
            client.reportSent = true;
        }
    }

    public static void startRecording() {
        if (BaseBuffer.startBackgroundThread(1190898767)) {
            ScriptHelper.schedule(new ActionRecorder(), 915166233);
        }
    }

    /**
     * Releases every queued entry through setVolume without any position or opcode checks.
     * clearPendingQueue does the same with another argument.
     */
    public static void discardPendingQueue() {
        synchronized (pendingQueue) {
            PooledSprite entry;
            while ((entry = (PooledSprite) pendingQueue.poll()) != null) {
                entry.setVolume((byte)-82);
            }
        }
    }

    public static void clearPendingQueue() {
        synchronized (pendingQueue) {
            PooledSprite entry;
            while ((entry = (PooledSprite) pendingQueue.poll()) != null) {
                entry.setVolume((byte)-68);
            }
        }
    }

    /**
     * Same drain as processPendingPackets: out-of-area and isStackOp entries are dropped, and
     * everything is released when hidden or debug is off.
     */
    static void flushPendingQueue() {
        synchronized (pendingQueue) {
            Point p;
            if (client.canvas.isShowing()) {
                p = client.canvas.getLocationOnScreen();
            } else {
                p = null;
            }
            PooledSprite entry;
            while ((entry = (PooledSprite) pendingQueue.poll()) != null) {
                if (p == null || !client.canvas.isShowing() || !ConfigDefinition2.showDebug) {
                    entry.setVolume((byte)-27);
                } else {
                    entry.shiftPosition(p, -1899825570);
                    if (entry.isStackOp(1000425294)) {
                        continue;
                    }
                    if (entry.getX(-123894762) < ScreenSettings.pingStatus * 893721729 && entry.getY(-1971244550) < client.clientHeight * 599347441
                            && entry.getX(-123894762) >= 0 && entry.getY(910399208) >= 0) {
                        int opcode = entry.getVolume((byte)73);
                        if (entry.getVolume((byte)-52) == -1) {
                            secondaryBuffer.queueEntry(entry, (byte)-9);
                        } else if (OpcodeFilter.isTracked(opcode, -816915589)) {
                            secondaryBuffer.enqueueEvent(entry, -2061779346);
                        }
                    }
                }
            }
        }
    }

    /**
     * A third copy of the processPendingPackets drain.
     */
    static void drainPendingQueue() {
        synchronized (pendingQueue) {
            Point p;
            if (client.canvas.isShowing()) {
                p = client.canvas.getLocationOnScreen();
            } else {
                p = null;
            }
            PooledSprite entry;
            while ((entry = (PooledSprite) pendingQueue.poll()) != null) {
                if (p == null || !client.canvas.isShowing() || !ConfigDefinition2.showDebug) {
                    entry.setVolume((byte)-22);
                } else {
                    entry.shiftPosition(p, -1569883658);
                    if (entry.isStackOp(1602590778)) {
                        continue;
                    }
                    if (entry.getX(-123894762) < ScreenSettings.pingStatus * 893721729 && entry.getY(423249401) < client.clientHeight * 599347441
                            && entry.getX(-123894762) >= 0 && entry.getY(1213073370) >= 0) {
                        int opcode = entry.getVolume((byte)-102);
                        if (entry.getVolume((byte)-39) == -1) {
                            secondaryBuffer.queueEntry(entry, (byte)-29);
                        } else if (OpcodeFilter.isTracked(opcode, -1316255097)) {
                            secondaryBuffer.enqueueEvent(entry, -2061779346);
                        }
                    }
                }
            }
        }
    }

    /**
     * Last showDebug value reported to the server; it starts true so that a false value triggers
     * the first DEBUG_TOGGLE.
     */
    static boolean lastShowingFlag = true;
    /**
     * Kept in scaled form: it is multiplied before use and stored scaled after each event.
     */
    static long lastSentTime = 5004338922937154081L;
    /**
     * Zero times any multiplier is zero, so the first target change is sent with no wait.
     */
    static int cooldownTicks = 0 * -91887505;
    /**
     * Raw LinkedList of PooledSprite entries; the drain methods poll it only while holding its
     * monitor.
     */
    static Queue pendingQueue = new LinkedList();

    static final void dispatchComponentEvent(ScriptFrame frame, int dummy) {
        try {
            // pops two ints from the script stack
            frame.intStackSize -= -1210124010;
            // The pair is popped from the top, so componentId is the lower slot and targetId, the
            // last value pushed, is read from one slot above it.
            int componentId = frame.intStack[frame.intStackSize * -524809437];
            int targetId = frame.intStack[-524809437 * frame.intStackSize + 1];
            // Wraps targetId in an EventTarget with the fixed second argument 3 and dispatches it
            // with a null third argument.
            ComponentEvents.dispatch(componentId, new EventTarget(targetId, 3), null, true, -1726626295);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.emit(e, "we.tn(" + ')');
        }
    }

    static final void pushFeatureFlag(ScriptFrame frame, int dummy) {
        try {
            frame.intStackSize += 1542421643;
            // Pushes 1 when client.featureEnabled is true and 0 otherwise, using the same top-slot
            // indexing as the other push handlers.
            frame.intStack[frame.intStackSize * -524809437 - 1] = client.featureEnabled?1:0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.emit(e, "we.wp(" + ')');
        }
    }

    static String buildServiceUrl(String host, boolean secure, int dummy) {
        try {
            String scheme = secure ? "https://" : "http://";
            // Each recognized mode appends its own suffix to host, and GameMode.none replaces host
            // with "local". Any other mode leaves host unchanged.
            if(GameMode.wall == Mode.current) {
                host = host + "-wtrc";
            } else if(GameMode.stairsUp == Mode.current) {
                host = host + "-wtqa";
            } else if(Mode.current == GameMode.decor) {
                host = host + "-wtwip";
            } else if(GameMode.wallDecor == Mode.current) {
                host = host + "-wti";
            } else if(Mode.current == GameMode.demo) {
                host = host + "-demo";
            } else if(Mode.current == GameMode.none) {
                host = "local";
            }

            // A null pathParameter leaves out the /p= segment entirely.
            String pathPart = "";
            if(client.pathParameter != null) {
                pathPart = "/p=" + client.pathParameter;
            }

            String domain = client.domainConfig.cacheName + ".com";
            return scheme + host + "." + domain + "/l=" + client.language.id * 1466799219 + "/a=" + client.clientBuild * -1766548097 + pathPart + "/";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.emit(e, "we.mv(" + ')');
        }
    }

    /** The service URL under its callers' name (BufferedInputPump.getHostPrefix); the same as buildServiceUrl (we.mv). */
    static String build(String host, boolean secure, int dummy) {
        return buildServiceUrl(host, secure, dummy);
    }
}
