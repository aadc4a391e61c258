/*
 * Map spawn entry that carries one signed 24-bit count, plus two script operations. Each of the
 * three read methods decodes the shared header with RecordDef.decodeHeader, reads a signed 24-bit
 * value, and builds a ScriptOperation from the header's fields. getDefaultModel and getModel both
 * return WidgetMode.ZETA. applyScriptString pops a string from a script frame into a ColorTable,
 * and pushLabelText pushes the active entry's id.
 */
package unnamed;

public class ScriptOperation extends MapSpawn
{
    public final int count;
    
    ScriptOperation(final int level, final Scaling scale, final LevelKind tileType, final int originX, final int originY, final int count) {
        super(level, scale, tileType, originX, originY);
        // The value is not stored as passed: it is multiplied by the constant shown, so code that
        // reads count must use the matching factor.
        this.count = count * -773416161;
    }
    
    @Override
    public WidgetMode getDefaultModel() {
        return WidgetMode.ZETA;
    }
    
    public static MapSpawn readEntry(final ByteReader buffer) {
        final MapSpawn header = RecordDef.decodeHeader(buffer, 1704124776);
        final int signed24 = buffer.getSigned24(-471794640);
        // The header's level, originX and originY are passed through the constant factors shown,
        // and scale and tileType as they are. readEntryLegacy and readEntryCompact take the same
        // steps.
        return new ScriptOperation(header.level * -820618713, header.scale, header.tileType, -886761333 * header.originX, -1880442595 * header.originY, signed24);
    }
    
    public static MapSpawn readEntryLegacy(final ByteReader buffer) {
        final MapSpawn header = RecordDef.decodeHeader(buffer, 1704124776);
        final int signed24 = buffer.getSigned24(-471794640);
        return new ScriptOperation(header.level * -820618713, header.scale, header.tileType, -886761333 * header.originX, -1880442595 * header.originY, signed24);
    }
    
    @Override
    public WidgetMode getModel(final int tileY) {
        // The tileY argument is ignored; every tile gives ZETA.
        try {
            return WidgetMode.ZETA;
        }
        catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "agz.i(" + ')');
        }
    }
    
    public static MapSpawn readEntryCompact(final ByteReader buffer) {
        final MapSpawn header = RecordDef.decodeHeader(buffer, 1704124776);
        final int signed24 = buffer.getSigned24(-471794640);
        return new ScriptOperation(header.level * -820618713, header.scale, header.tileType, -886761333 * header.originX, -1880442595 * header.originY, signed24);
    }
    
    static final void applyScriptString(final ColorTable table, final ScriptContext script, final ScriptFrame runescript, final int i) {
        try {
            // Pops the top string off the frame's string stack.
            String text = (String)runescript.stringStack[(runescript.objSp -= -1703722911) * 201286561];
            final int[] extra_ints_of_text = ScriptLookup.readIntArrayIfY(text, runescript, 212298313);
            if (extra_ints_of_text != null) {
                // When readIntArrayIfY returns an array for the text, the last character of the
                // text is dropped before parsing; with null, the text is parsed whole.
                text = text.substring(0, text.length() - 1);
            }
            table.sceneObjectsG = StringUtils.parseArguments(text, runescript, (byte)(-65));
            table.invTriggers = extra_ints_of_text;
            // Set after both fields are written, so the table never shows dataReady with only one
            // of them updated.
            table.dataReady = true;
        }
        catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "agz.mj(" + ')');
        }
    }
    
    static final void pushLabelText(final ScriptFrame runescript, final byte b) {
        try {
            // Pushes the id of the active entry onto the int stack.
            runescript.intStack[(runescript.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.activeEntry.getId(-2081075315);
        }
        catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "agz.aqv(" + ')');
        }
    }
}
