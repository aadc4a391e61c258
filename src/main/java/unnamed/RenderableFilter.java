package unnamed;

final class RenderableFilter implements ActionFilter {
	@Override
	public boolean isValidFor(TileSelector entity, int layer) {
		try {
			return entity instanceof Interactable && ((Interactable) entity).isRenderable(1652240627);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "y.z()");
		}
	}

	@Override
	public boolean isValid(TileSelector entity) {
		return entity instanceof Interactable && ((Interactable) entity).isRenderable(1877798659);
	}

	@Override
	public boolean isReady(TileSelector entity) {
		return entity instanceof Interactable && ((Interactable) entity).isRenderable(962910435);
	}

	public static int getLayer(byte unused) {
		try {
			return 227459689 * GameLoader.baseRevision;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "y.y()");
		}
	}

	static final void popBoolean(ScriptFrame frame, int unused) {
		try {
			frame.intStackSize -= -1210124010;
			int subtype = frame.intStack[-524809437 * frame.intStackSize];
			boolean value = 1 == frame.intStack[1 + frame.intStackSize * -524809437];

			if (subtype == 0) {
				WorldMapView.disableFlagC = value;
			} else if (subtype == 1) {
				WorldMapView.disableFlagB = value;
			} else {
				if (2 != subtype) {
					throw new RuntimeException();
				}

				WorldMapView.disableFlagA = value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "y.aib()");
		}
	}

	static int charToIndex(char ch, int unused) {
		try {
			if (ch >= '\u0000' && ch < CharacterTable.decodeTable.length) {
				return CharacterTable.decodeTable[ch];
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "y.z()");
		}
	}
}
