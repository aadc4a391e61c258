/*
 * Declares three empty shared instances and two static helpers. updateState resets the login
 * timer, then branches on SessionManager.failureCount. sendPacket turns a script frame's state
 * into a length-prefixed CLIENT_SCRIPT packet and sends it on the current connection.
 */
package unnamed;

public class StateHolder {
    static final StateHolder tertiary;
    static final StateHolder secondary;
    static final StateHolder primary;
    public static int tickCount;
    
    static void updateState(final int guard) {
        try {
            client.loginTimer.reset(-1253014281);
            // Below 2 decoded failures, the session is closed, the attempt count zeroed,
            // failureCount adjusted and loginStep set to IDLE. From 2 up, loginStep is cleared,
            // sharedLoader becomes NetTask.FAILED and game state 16 is entered.
            if (SessionManager.failureCount * 231215537 < 2) {
                client.session.close(620194048);
                SessionManager.attemptCount = 0;
                SessionManager.failureCount -= 1959553199;
                SessionManager.loginStep = StateSwitch.IDLE;
            }
            else {
                SessionManager.loginStep = null;
                StateFlag.sharedLoader = NetTask.FAILED;
                client.setGameState(16, -1782601572);
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ee.h(").append(')').toString());
        }
    }
    
    StateHolder() {
        try {
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ee.<init>(").append(')').toString());
        }
    }
    
    static final void sendPacket(final ScriptFrame scriptFrame, final int guard) {
        try {
            // Pops one int, which is written with writeByte ahead of the state id and the state's
            // values.
            final int value = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
            final ClientHandle connection = PacketPool.getConnection(-694390082);
            final PacketBuilder packet = PacketBuilder.createCache(PacketType.CLIENT_SCRIPT, connection.cipher, 1814736908);
            // Placeholder for the length byte, filled in once the payload is written.
            packet.buffer.writeByte(0, -1494288703);
            final int start = packet.buffer.position * 1035703165;
            packet.buffer.writeByte(value, -1468717898);
            packet.buffer.writeInt(scriptFrame.state.id * 1513242705, (short)(-7297));
            scriptFrame.state.definition.applyValuesGuarded(packet.buffer, scriptFrame.state.values, 1968110870);
            // The length counts the bytes after the placeholder: one value byte, four id bytes and
            // whatever applyValuesGuarded wrote, so 6 value bytes give 11.
            packet.buffer.writeLengthByte(packet.buffer.position * 1035703165 - start, 1959015467);
            connection.send(packet, -1797718470);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ee.afx(").append(')').toString());
        }
    }
    
    static {
        // The three instances are created in primary, secondary, tertiary order and never
        // replaced, since the fields are final.
        primary = new StateHolder();
        secondary = new StateHolder();
        tertiary = new StateHolder();
    }
}
