/*
 * Reads a scene object index, a frame set index and one argument byte. Release, update and draw
 * pass that scene object and argument to writeFacesChecked on the chosen frame set, each with a
 * different short. Two static script operations live here too: one applies a setting for
 * EntryCache2's selected index, the other pops an int to set a UI option and closes the dialog.
 */
package unnamed;

public class ScriptedAction extends Component2 {
	final int scriptIndex;
	final int handlerIndex;
	final int argument;
	public static ModelInteractWidget pendingRequest;
	public static int sequenceCounter;

	@Override
	public void release() {
		ObjectSpawn2 hasher = GameRegistry.sceneObjects[-1245908429 * this.scriptIndex];
		GameRegistry.frameSets[2112289099 * this.handlerIndex].writeFacesChecked(hasher, argument * 1251895519, (short) -4324);
	}

	ScriptedAction(ByteReader reader) {
        super(reader);
        try {
            // Stream order is two unsigned shorts then one unsigned byte. The indices are not
            // range-checked here, so an out-of-range index throws ArrayIndexOutOfBoundsException
            // when a hook runs.
            this.scriptIndex = reader.readUnsignedShort(1780791789) * 646928635;
            this.handlerIndex = reader.readUnsignedShort(1780791789) * 115460195;
            this.argument = reader.readUnsignedByte((short) 4894) * -2108730593;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aek.<init>(" + ')');
        }
    }

	@Override
	public void update() {
		ObjectSpawn2 hasher = GameRegistry.sceneObjects[-1245908429 * this.scriptIndex];
		GameRegistry.frameSets[2112289099 * this.handlerIndex].writeFacesChecked(hasher, argument * 1251895519, (short) -6566);
	}

	@Override
	public void draw(byte check) {
        try {
            ObjectSpawn2 hasher = GameRegistry.sceneObjects[-1245908429 * this.scriptIndex];
            GameRegistry.frameSets[2112289099 * this.handlerIndex].writeFacesChecked(hasher, argument * 1251895519, (short) -19145);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aek.i(" + ')');
        }
    }

    static final void handleLogout(ScriptFrame frame, int check) {
        try {
            // The index comes from EntryCache2.selectedIndex rather than the script stack, so the
            // stack size is unchanged.
            BaseSprite.applySetting(EntryCache2.selectedIndex * -897927955, (byte) 37);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aek.awl(" + ')');
        }
    }

    static final void closeInterface(ScriptFrame frame, int check) {
        try {
            // pops one value from the script stack and stores it as a 0/1 option
            Display.uiState.setOption(Display.uiState.optionKey, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1 ? 1 : 0, -1957511195);
            // Only a popped value of exactly 1 stores 1; 0, 2 or -1 all store 0. The refresh runs
            // after the option is stored and before dialogOpen is cleared.
            Widget.refresh(1112960697);
            client.dialogOpen = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aek.aov(" + ')');
        }
    }
}
