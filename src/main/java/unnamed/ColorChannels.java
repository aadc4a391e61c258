/*
 * Supplies colour channel values as floats by reading four settings from
 * Display.uiState.brightness and dividing each by 255, so a stored 255 gives 1.0 and 128 gives
 * about 0.502. Two static script handlers also live here: each pops an int from a ScriptFrame, and
 * one pushes a client variable back while the other hands the decoded id to ScriptRunner.
 */
package unnamed;

class ColorChannels implements ColorSource {
    final EffectManager owner;
    static String text;
    
    @Override
    public float getBlue() {
        return Display.uiState.brightness.getValue(1523495008) / 255.0f;
    }
    
    @Override
    public float getAlpha(final short guard) {
        try {
            return Display.uiState.brightness.getValue(1467957341) / 255.0f;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eg.z(").append(')').toString());
        }
    }
    
    @Override
    public float getRed() {
        return Display.uiState.brightness.getValue(668600512) / 255.0f;
    }
    
    @Override
    public float getGreen() {
        return Display.uiState.brightness.getValue(1731417364) / 255.0f;
    }
    
    ColorChannels(final EffectManager owner) {
        this.owner = owner;
    }
    
    /**
     * Pops one id and pushes the value of Display.uiState.clientVars.get(id), so the stack depth
     * ends where it started.
     */
    static final void pushIntLookup(final ScriptFrame scriptFrame, final short guard) {
        try {
            final int id = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
            scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.clientVars.get(id, -953014431);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eg.aud(").append(')').toString());
        }
    }
    
    static final void pushMappedValue(final ScriptFrame scriptFrame, final int guard) {
        try {
            // Pops one packed id. For 0x00030005 the group is ColorTable.sections[3], and the
            // whole id also goes through BitMask.getComponent; both results go to
            // ScriptRunner.setupSceneEntry together with the frame.
            final int id = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
            // The upper 16 bits select the group.
            ScriptRunner.setupSceneEntry(BitMask.getComponent(id, 2064547786), ColorTable.sections[id >> 16], scriptFrame, 640235116);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eg.bw(").append(')').toString());
        }
    }
}
