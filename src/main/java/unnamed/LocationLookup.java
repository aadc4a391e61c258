package unnamed;

public interface LocationLookup {

    /**
     * Each lookup takes a level plus either a position or an id.
     */
    PageSource lookupAt(LevelKind2 level, int id, int unused);

    PageSource lookupByIndex(LevelKind2 level, int id);

    PageSource resolve(LevelKind2 level, int id);

    /**
     * Sets the login screen's stage (LoginStage.stage); SceneLoader's logout-message packet sets 1 after showing the
     * message: its session ends there (Session.disconnect), back on the login screen, which shows the message.
     */
    static void setStage(int stage, int dummy) {
        Session.disconnect(false, dummy);
        LoginStage.stage = stage;
    }

	/** The focused widget IntKey's enter key tests (null: none, the login goes to state 8); nothing in this tree focuses one (added by R8). */
	default Object find(int dummy) {
		return null;
	}
}
