/*
 * Draws the client's loading screen, either as a custom layout described by
 * client.loadingScreenSpec or as a plain centered progress bar. The first call to setFlagA,
 * setFlagB or setFlagC parses the spec into drawables (image overlays, rotating sprites and text
 * labels), loading each image from the classpath and blocking until a MediaTracker reports them
 * done. A failure to parse or render sets loadFailed, and each later call then falls back to
 * drawProgressBar. A custom frame clears the shared static backBuffer to black, lets each drawable
 * paint into it, then copies it to the canvas. Three static helpers serve script frames, and the
 * remaining Toggleable methods return fixed values.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * loadStarted and loadFailed together decide whether a setFlag call parses the spec, draws the
 * custom layout, or draws the plain bar.
 */
public class Container2 implements Toggleable {

	public static int spareCount = 0;

	/** The off-screen image the loading screen is drawn into, made once at the canvas size. */
	static Image backBuffer;

	/** The font of the plain loading bar's texts (Helvetica bold 13), made on first use. */
	static Font loadingFont;

	/** The title drawn above the plain loading bar; none is drawn while it is null. */
	static String loadingTitle;
	/**
	 * Set when the spec is too short, a parse step throws or a custom render throws; once true,
	 * each call draws the plain bar and the spec is never parsed again.
	 */
	boolean loadFailed;
	/**
	 * Set before parsing begins, so the spec is parsed at most once even when that parse fails.
	 */
	boolean loadStarted;
	/**
	 * Read from the spec's halign and valign entries; when true, horizontalOffset or
	 * verticalOffset centers an item instead of returning 0.
	 */
	boolean hAlign;
	boolean vAlign;

	/**
	 * Rebuilt before each custom render from the render thread, e.g. a percent of 42 becomes
	 * "42%", with statusText taking its current message.
	 */
	String percentText;
	String statusText;

	/**
	 * Filled in spec order during parsing and painted in that order, so later entries draw over
	 * earlier ones; each element must be a BaseWidget for the render loop's cast.
	 */
	List drawables;
	AffineTransform transform;

	/**
	 * Stores the result of Location.stopStreaming on the client toolkit in frame.intStack, at the
	 * slot taken from intStackSize after it is advanced.
	 */
	static void pushResource(ScriptFrame frame, int unused) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Location.stopStreaming(client.toolkit, 20792945);
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped with a tag naming this method, as in every
			// wrapped method here.
			throw ExceptionWrapper.wrapException(e, "iy.m(" + ')');
		}
	}

	static final void runScriptOp(ScriptFrame frame, int unused) {
		try {
			// Uses the secondary block when the frame's useSecondary flag is set, and passes that
			// block's current file and group with the frame to setVarpBoolean.
			ComponentSlot timeUtil = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			Bounds.setVarpBoolean(timeUtil.currentFile, timeUtil.currentGroup, frame, (byte) 48);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.ef(" + ')');
		}
	}

	static final void pushBooleanFlag(ScriptFrame frame, int unused) {
		try {
			// Stores 1 if the UI settings' checkVisible returns true, else 0, into the int stack
			// in the same way as pushResource.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.settings.checkVisible((byte) -125) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.aut(" + ')');
		}
	}

	/**
	 * Only prepares an empty drawable list and an identity transform; the spec is not read until
	 * the first setFlag call.
	 */
	Container2() {
		try {
			this.drawables = new ArrayList();
			this.transform = new AffineTransform();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.<init>(" + ')');
		}
	}

	/**
	 * Renders one frame of the loading screen, parsing the spec on the first call; flag is not
	 * read.
	 */
	@Override
	public void setFlagA(boolean flag) {
		// Both flags must be clear, so parsing runs only on the first call and never again after a
		// failure.
		if (!this.loadFailed && !this.loadStarted) {
			this.loadStarted = true;

			try {
				// The loading screen spec is a '|'-separated list of key=value entries
				String[] lines = GraphicSpawn.splitString(client.loadingScreenSpec, '|', (byte) 108);
				// Fewer than three '|' entries counts as no layout, e.g. "halign=true|valign=true"
				// alone sends every call to the plain bar.
				if (lines.length < 3) {
					this.loadFailed = true;
				} else {
					MediaTracker tracker = new MediaTracker(client.canvas);
					int assetCounter = 0;

					for (int i = 0; i < lines.length; ++i) {
						// An entry without '=' leaves parts with one element, so reading parts[1]
						// throws and the outer catch fails the whole load; an unknown key is
						// skipped.
						String[] parts = GraphicSpawn.splitString(lines[i].trim(), '=', (byte) 67);
						if (parts[0].equals("halign")) {
							this.hAlign = Boolean.parseBoolean(parts[1]);
						} else if (parts[0].equals("valign")) {
							this.vAlign = Boolean.parseBoolean(parts[1]);
						} else {
							String[] attrs;
							// An image entry reads path,x,y in commas: the path is loaded from the
							// classpath and the two numbers go through parseNumber to the
							// ImageOverlay.
							if (parts[0].equals("image")) {
								attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 65);
								Image loaded = null;

								// A missing or unreadable image is swallowed here, so only that
								// entry is left out and the rest of the screen still loads.
								try {
									loaded = this.loadImage(attrs[0], 290078316);
								} catch (Exception e) {
								}

								if (null != loaded) {
									// Each tracked image gets the next id, 0, 1, 2 and so on; the
									// ids serve only the waitForAll call below.
									tracker.addImage(loaded, assetCounter++);
									this.drawables.add(new ImageOverlay(this, loaded, LibraryLoader.parseNumber(attrs[1], -704166867), LibraryLoader.parseNumber(attrs[2], -466967100)));
								}
							} else if (parts[0].equals("rotatingimage")) {
								attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 39);
								Image loaded = null;

								try {
									loaded = this.loadImage(attrs[0], -80913215);
								} catch (Exception e) {
								}

								if (loaded != null) {
									tracker.addImage(loaded, assetCounter++);
									this.drawables.add(new RotatingSprite(this, loaded, LibraryLoader.parseNumber(attrs[1], 395973332), LibraryLoader.parseNumber(attrs[2], 1614182912), Float.parseFloat(attrs[3])));
								}
							} else if (parts[0].equals("progress")) {
								attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 75);
								this.drawables.add(new TextLabel(this, Boolean.parseBoolean(attrs[0]), attrs[1], LibraryLoader.parseNumber(attrs[2], 40498156), Integer.decode(attrs[3]), LibraryLoader.parseNumber(attrs[4], 1390066140), LibraryLoader.parseNumber(attrs[5], 1868867417)));
							}
						}
					}

					// Blocks the calling thread until every added image has finished loading or
					// errored, so the first render has the decoded pixels.
					tracker.waitForAll();
				}
			} catch (Exception e) {
				this.loadFailed = true;
			}
		}

		if (this.loadFailed) {
			this.drawLoadingBar(1881841786);
		} else {
			// The canvas may give no Graphics; then a repaint is requested and this frame is
			// skipped.
			Graphics g = client.canvas.getGraphics();
			if (g != null) {
				try {
					this.percentText = "" + GameLoader.renderThread.getPercent(-123609229) + "%";
					this.statusText = GameLoader.renderThread.getMessage(-1777549379);
					// The back buffer is made lazily and shared with drawProgressBar, and it keeps
					// the size of its first creation.
					if (null == backBuffer) {
						backBuffer = client.canvas.createImage(893721729 * ScreenSettings.pingStatus, 599347441 * client.clientHeight);
					}

					Graphics offscreenG = backBuffer.getGraphics();
					// Clearing to black first stops the previous frame's contents showing through
					// under the drawables.
					offscreenG.setColor(Color.BLACK);
					offscreenG.fillRect(0, 0, ScreenSettings.pingStatus * 893721729, client.clientHeight * 599347441);
					Iterator iterator = this.drawables.iterator();

					while (iterator.hasNext()) {
						BaseWidget element = (BaseWidget) iterator.next();
						element.drawElement(offscreenG, 781943053);
					}

					// Copying the finished buffer in one drawImage call keeps a half-drawn frame
					// off the screen.
					g.drawImage(backBuffer, 0, 0, null);
				} catch (Exception e) {
					// A render failure leaves this frame as it is and switches every later call to
					// the plain bar.
					this.loadFailed = true;
				}
			} else {
				client.canvas.repaint();
			}

		}
	}

	/**
	 * Same steps as setFlagA, but runtime failures outside the inner catches are rewrapped with a
	 * tag, and the method returns as soon as a frame is drawn.
	 */
	@Override
	public void setFlagB(boolean flag, int unused) {
		try {
			if (!this.loadFailed && !this.loadStarted) {
				this.loadStarted = true;

				try {
					String[] lines = GraphicSpawn.splitString(client.loadingScreenSpec, '|', (byte) 8);
					if (lines.length < 3) {
						this.loadFailed = true;
					} else {
						MediaTracker tracker = new MediaTracker(client.canvas);
						int assetCounter = 0;

						for (int i = 0; i < lines.length; ++i) {
							String[] parts = GraphicSpawn.splitString(lines[i].trim(), '=', (byte) 74);
							if (parts[0].equals("halign")) {
								this.hAlign = Boolean.parseBoolean(parts[1]);
							} else if (parts[0].equals("valign")) {
								this.vAlign = Boolean.parseBoolean(parts[1]);
							} else {
								String[] attrs;
								if (parts[0].equals("image")) {
									attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 98);
									Image loaded = null;

									try {
										loaded = this.loadImage(attrs[0], 1795203952);
									} catch (Exception e) {
									}

									if (null != loaded) {
										tracker.addImage(loaded, assetCounter++);
										this.drawables.add(new ImageOverlay(this, loaded, LibraryLoader.parseNumber(attrs[1], -705943891), LibraryLoader.parseNumber(attrs[2], 809036105)));
									}
								} else if (parts[0].equals("rotatingimage")) {
									attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 84);
									Image loaded = null;

									try {
										loaded = this.loadImage(attrs[0], 517220581);
									} catch (Exception e) {
									}

									if (loaded != null) {
										tracker.addImage(loaded, assetCounter++);
										this.drawables.add(new RotatingSprite(this, loaded, LibraryLoader.parseNumber(attrs[1], 1555087880), LibraryLoader.parseNumber(attrs[2], 1053894424), Float.parseFloat(attrs[3])));
									}
								} else if (parts[0].equals("progress")) {
									attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 102);
									this.drawables.add(new TextLabel(this, Boolean.parseBoolean(attrs[0]), attrs[1], LibraryLoader.parseNumber(attrs[2], 121577063), Integer.decode(attrs[3]), LibraryLoader.parseNumber(attrs[4], -64154455), LibraryLoader.parseNumber(attrs[5], -1418298964)));
								}
							}
						}

						tracker.waitForAll();
					}
				} catch (Exception e) {
					this.loadFailed = true;
				}
			}

			if (this.loadFailed) {
				this.drawLoadingBar(2042648532);
				return;
			}

			Graphics g = client.canvas.getGraphics();
			if (g != null) {
				try {
					this.percentText = "" + GameLoader.renderThread.getPercent(-1087307992) + "%";
					this.statusText = GameLoader.renderThread.getMessage(-1743638902);
					if (null == backBuffer) {
						backBuffer = client.canvas.createImage(ScreenSettings.pingStatus * 893721729, 599347441 * client.clientHeight);
					}

					Graphics offscreenG = backBuffer.getGraphics();
					offscreenG.setColor(Color.BLACK);
					offscreenG.fillRect(0, 0, 893721729 * ScreenSettings.pingStatus, client.clientHeight * 599347441);
					Iterator iterator = this.drawables.iterator();

					while (iterator.hasNext()) {
						BaseWidget element = (BaseWidget) iterator.next();
						element.drawElement(offscreenG, -1016194664);
					}

					g.drawImage(backBuffer, 0, 0, null);
					return;
				} catch (Exception e) {
					this.loadFailed = true;
				}
			} else {
				client.canvas.repaint();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.t(" + ')');
		}
	}

	/**
	 * Same steps and result as setFlagA; flag is again not read.
	 */
	@Override
	public void setFlagC(boolean flag) {
		if (!this.loadFailed && !this.loadStarted) {
			this.loadStarted = true;

			try {
				String[] lines = GraphicSpawn.splitString(client.loadingScreenSpec, '|', (byte) 8);
				if (lines.length < 3) {
					this.loadFailed = true;
				} else {
					MediaTracker tracker = new MediaTracker(client.canvas);
					int assetCounter = 0;

					for (int i = 0; i < lines.length; ++i) {
						String[] parts = GraphicSpawn.splitString(lines[i].trim(), '=', (byte) 116);
						if (parts[0].equals("halign")) {
							this.hAlign = Boolean.parseBoolean(parts[1]);
						} else if (parts[0].equals("valign")) {
							this.vAlign = Boolean.parseBoolean(parts[1]);
						} else {
							String[] attrs;
							if (parts[0].equals("image")) {
								attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 109);
								Image loaded = null;

								try {
									loaded = this.loadImage(attrs[0], 2057230282);
								} catch (Exception e) {
								}

								if (null != loaded) {
									tracker.addImage(loaded, assetCounter++);
									this.drawables.add(new ImageOverlay(this, loaded, LibraryLoader.parseNumber(attrs[1], 1534979463), LibraryLoader.parseNumber(attrs[2], 2030158674)));
								}
							} else if (parts[0].equals("rotatingimage")) {
								attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 16);
								Image loaded = null;

								try {
									loaded = this.loadImage(attrs[0], 2078301167);
								} catch (Exception e) {
								}

								if (loaded != null) {
									tracker.addImage(loaded, assetCounter++);
									this.drawables.add(new RotatingSprite(this, loaded, LibraryLoader.parseNumber(attrs[1], 1188085505), LibraryLoader.parseNumber(attrs[2], -767132416), Float.parseFloat(attrs[3])));
								}
							} else if (parts[0].equals("progress")) {
								attrs = GraphicSpawn.splitString(parts[1], ',', (byte) 39);
								this.drawables.add(new TextLabel(this, Boolean.parseBoolean(attrs[0]), attrs[1], LibraryLoader.parseNumber(attrs[2], 1674453815), Integer.decode(attrs[3]), LibraryLoader.parseNumber(attrs[4], -497609710), LibraryLoader.parseNumber(attrs[5], -509567704)));
							}
						}
					}

					tracker.waitForAll();
				}
			} catch (Exception e) {
				this.loadFailed = true;
			}
		}

		if (this.loadFailed) {
			this.drawLoadingBar(954359109);
		} else {
			Graphics g = client.canvas.getGraphics();
			if (g != null) {
				try {
					this.percentText = "" + GameLoader.renderThread.getPercent(-1758192440) + "%";
					this.statusText = GameLoader.renderThread.getMessage(-1415203663);
					if (null == backBuffer) {
						backBuffer = client.canvas.createImage(893721729 * ScreenSettings.pingStatus, 599347441 * client.clientHeight);
					}

					Graphics offscreenG = backBuffer.getGraphics();
					offscreenG.setColor(Color.BLACK);
					offscreenG.fillRect(0, 0, ScreenSettings.pingStatus * 893721729, client.clientHeight * 599347441);
					Iterator iterator = this.drawables.iterator();

					while (iterator.hasNext()) {
						BaseWidget element = (BaseWidget) iterator.next();
						element.drawElement(offscreenG, 250698530);
					}

					g.drawImage(backBuffer, 0, 0, null);
				} catch (Exception e) {
					this.loadFailed = true;
				}
			} else {
				client.canvas.repaint();
			}

		}
	}

	/**
	 * Reads the classpath resource at path one byte at a time into a 12000-byte buffer and hands
	 * the whole buffer to the toolkit to decode; the load methods below repeat these steps without
	 * the runtime wrapper.
	 */
	Image loadImage(String path, int unused) throws IOException {
		try {
			InputStream in = null;

			try {
				in = SimpleSetting.gameApplet.getClass().getClassLoader().getResourceAsStream(path);
				byte[] buffer = new byte[12000];
				int c = 0;

				int read;
				// A resource longer than 12000 bytes runs past the buffer's end; that also
				// surfaces as IOException, so the spec parser drops such an image.
				while ((read = in.read()) != -1) {
					buffer[c++] = (byte) read;
				}

				// createImage returns before decoding is done; the MediaTracker in the setFlag
				// methods waits for it.
				Image image = Toolkit.getDefaultToolkit().createImage(buffer);
				in.close();
				return image;
			} catch (Exception e) {
				throw new IOException();
			} finally {
				if (null != in) {
					in.close();
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.j(" + ')');
		}
	}

	/**
	 * Same classpath load as loadImage, only without the runtime wrapper.
	 */
	Image loadClasspathImage(String path) throws IOException {
		InputStream in = null;

		try {
			in = SimpleSetting.gameApplet.getClass().getClassLoader().getResourceAsStream(path);
			byte[] buffer = new byte[12000];
			int length = 0;

			int c;
			while ((c = in.read()) != -1) {
				buffer[length++] = (byte) c;
			}

			Image image = Toolkit.getDefaultToolkit().createImage(buffer);
			in.close();
			return image;
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (null != in) {
				in.close();
			}

		}
	}

	/**
	 * Another copy of loadClasspathImage's steps.
	 */
	Image loadResourceImage(String path) throws IOException {
		InputStream in = null;

		try {
			in = SimpleSetting.gameApplet.getClass().getClassLoader().getResourceAsStream(path);
			byte[] buffer = new byte[12000];
			int length = 0;

			int c;
			while ((c = in.read()) != -1) {
				buffer[length++] = (byte) c;
			}

			Image image = Toolkit.getDefaultToolkit().createImage(buffer);
			in.close();
			return image;
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (null != in) {
				in.close();
			}

		}
	}

	/**
	 * Another copy of loadClasspathImage's steps.
	 */
	Image loadStreamImage(String path) throws IOException {
		InputStream in = null;

		try {
			in = SimpleSetting.gameApplet.getClass().getClassLoader().getResourceAsStream(path);
			byte[] buffer = new byte[12000];
			int length = 0;

			int c;
			while ((c = in.read()) != -1) {
				buffer[length++] = (byte) c;
			}

			Image image = Toolkit.getDefaultToolkit().createImage(buffer);
			in.close();
			return image;
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (null != in) {
				in.close();
			}

		}
	}

	/**
	 * Another copy of loadClasspathImage's steps.
	 */
	Image loadBundledImage(String path) throws IOException {
		InputStream in = null;

		try {
			in = SimpleSetting.gameApplet.getClass().getClassLoader().getResourceAsStream(path);
			byte[] buffer = new byte[12000];
			int length = 0;

			int c;
			while ((c = in.read()) != -1) {
				buffer[length++] = (byte) c;
			}

			Image image = Toolkit.getDefaultToolkit().createImage(buffer);
			in.close();
			return image;
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (null != in) {
				in.close();
			}

		}
	}

	/**
	 * Another copy of loadClasspathImage's steps.
	 */
	Image loadPackagedImage(String path) throws IOException {
		InputStream in = null;

		try {
			in = SimpleSetting.gameApplet.getClass().getClassLoader().getResourceAsStream(path);
			byte[] buffer = new byte[12000];
			int length = 0;

			int c;
			while ((c = in.read()) != -1) {
				buffer[length++] = (byte) c;
			}

			Image image = Toolkit.getDefaultToolkit().createImage(buffer);
			in.close();
			return image;
		} catch (Exception e) {
			throw new IOException();
		} finally {
			if (null != in) {
				in.close();
			}

		}
	}

	/**
	 * Draws the plain bar with the render thread's percent and message and the fill, border and
	 * text colors picked by client.loadingColorIndex; drawStartupBar, drawConnectBar and
	 * drawLoadingBar make the same call.
	 */
	void drawRetryBar() {
		drawProgressBar(GameLoader.renderThread.getPercent(-791488967), GameLoader.renderThread.getMessage(-884223904), client.loadingBarFillColors[client.loadingColorIndex * 1619842089], client.loadingBarBorderColors[client.loadingColorIndex * 1619842089], client.loadingBarTextColors[1619842089 * client.loadingColorIndex], (short) 255);
	}

	void drawStartupBar() {
		drawProgressBar(GameLoader.renderThread.getPercent(-1594137605), GameLoader.renderThread.getMessage(-1410187171), client.loadingBarFillColors[client.loadingColorIndex * 1619842089], client.loadingBarBorderColors[client.loadingColorIndex * 1619842089], client.loadingBarTextColors[1619842089 * client.loadingColorIndex], (short) 255);
	}

	void drawConnectBar() {
		drawProgressBar(GameLoader.renderThread.getPercent(-1327344474), GameLoader.renderThread.getMessage(-554639637), client.loadingBarFillColors[client.loadingColorIndex * 1619842089], client.loadingBarBorderColors[client.loadingColorIndex * 1619842089], client.loadingBarTextColors[1619842089 * client.loadingColorIndex], (short) 255);
	}

	/**
	 * The setFlag methods use this copy, which unlike the others rewraps runtime failures.
	 */
	void drawLoadingBar(int unused) {
		try {
			drawProgressBar(GameLoader.renderThread.getPercent(-2122963153), GameLoader.renderThread.getMessage(-364511824), client.loadingBarFillColors[client.loadingColorIndex * 1619842089], client.loadingBarBorderColors[client.loadingColorIndex * 1619842089], client.loadingBarTextColors[1619842089 * client.loadingColorIndex], (short) 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.f(" + ')');
		}
	}

	/**
	 * Clears ItemSlotUpdater's cached targets, as clearState also does; setIndex and resetState do
	 * nothing.
	 */
	@Override
	public void setLevel(int unused) {
		try {
			ItemSlotUpdater.clearCachedTargets(-1095971701);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.g(" + ')');
		}
	}

	@Override
	public void setIndex(int unused) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.w(" + ')');
		}
	}

	/**
	 * Each of the five testLong methods returns true whatever value it is given.
	 */
	@Override
	public boolean testLongAs(long value) {
		return true;
	}

	@Override
	public boolean testLong(long value) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.x(" + ')');
		}
	}

	@Override
	public boolean testLongAt(long value) {
		return true;
	}

	@Override
	public boolean testLongAz(long value) {
		return true;
	}

	@Override
	public boolean testLongAq(long value) {
		return true;
	}

	/**
	 * readIndexed, readValue, readCountA and readCountB report a fixed 100, while readByteValue
	 * and readCountC to readCountG report 0; none of them reads a field.
	 */
	@Override
	public int readIndexed(int unused) {
		try {
			return 100;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.m(" + ')');
		}
	}

	@Override
	public int readByteValue(byte unused) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.s(" + ')');
		}
	}

	@Override
	public int readValue() {
		return 100;
	}

	@Override
	public int readCountB() {
		return 100;
	}

	@Override
	public int readCountA() {
		return 100;
	}

	@Override
	public int readCountE() {
		return 0;
	}

	@Override
	public int readCountD() {
		return 0;
	}

	@Override
	public int readCountC() {
		return 0;
	}

	@Override
	public int readCountG() {
		return 0;
	}

	@Override
	public int readCountF() {
		return 0;
	}

	@Override
	public void resetState() {
	}

	@Override
	public void clearState() {
		ItemSlotUpdater.clearCachedTargets(-1095971701);
	}

	/**
	 * Gives the left offset that centers an item of width size, or 0 when halign is off; e.g. a
	 * 765-wide canvas and size 265 give (765 - 265) / 2 = 250, and an item wider than the canvas
	 * gets a negative offset so it overhangs both sides equally.
	 */
	final int horizontalOffset(int size, int unused) {
		try {
			if (this.hAlign) {
				return (893721729 * ScreenSettings.pingStatus - size) / 2;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.z(" + ')');
		}
	}

	/**
	 * The vertical counterpart for valign; integer division drops a half pixel, e.g. height 503
	 * and size 100 give 201.
	 */
	final int verticalOffset(int size, short unused) {
		try {
			if (this.vAlign) {
				return (client.clientHeight * 599347441 - size) / 2;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.i(" + ')');
		}
	}

	/** ImageOverlay's name of horizontalOffset. */
	final int alignX(int size, int unused) {
		return this.horizontalOffset(size, unused);
	}

	/** ImageOverlay's name of verticalOffset. */
	final int alignY(int size, short unused) {
		return this.verticalOffset(size, unused);
	}

	/**
	 * Same result as verticalOffset without the exception wrapper; centeredTop below is another
	 * copy.
	 */
	final int centerY(int size) {
		return this.vAlign ? (client.clientHeight * 599347441 - size) / 2 : 0;
	}

	final int centeredTop(int size) {
		return this.vAlign ? (client.clientHeight * 599347441 - size) / 2 : 0;
	}

	/**
	 * Draws a bar centered on the canvas with the message inside and loadingTitle above, into the
	 * back buffer and then onto the canvas, or straight onto the canvas when the buffer path
	 * throws.
	 */
	public static final void drawProgressBar(int percent, String text, Color fillColor, Color borderColor, Color textColor, short unused) {
		try {
			try {
				Graphics g = client.canvas.getGraphics();
				if (loadingFont == null) {
					// Style 1 is Font.BOLD.
					loadingFont = new Font("Helvetica", 1, 13);
				}

				// Null colors fall back to dark red for fill and border and to white for text.
				if (fillColor == null) {
					fillColor = new Color(140, 17, 17);
				}

				if (null == borderColor) {
					borderColor = new Color(140, 17, 17);
				}

				if (textColor == null) {
					textColor = new Color(255, 255, 255);
				}

				try {
					if (backBuffer == null) {
						backBuffer = client.canvas.createImage(ScreenSettings.pingStatus * 893721729, client.clientHeight * 599347441);
					}

					Graphics offscreenG = backBuffer.getGraphics();
					offscreenG.setColor(Color.black);
					offscreenG.fillRect(0, 0, 893721729 * ScreenSettings.pingStatus, client.clientHeight * 599347441);
					// The left edge sits 152 pixels left of center and the top 18 above center;
					// drawRect covers one pixel past its width and height, so the border spans 304
					// by 34 pixels.
					int barX = ScreenSettings.pingStatus * 893721729 / 2 - 152;
					int barY = 599347441 * client.clientHeight / 2 - 18;
					offscreenG.setColor(borderColor);
					offscreenG.drawRect(barX, barY, 303, 33);
					offscreenG.setColor(fillColor);
					// Inside the 2-pixel border the fill grows 3 pixels per percent, so 100 fills
					// all 300 interior pixels; e.g. 40 fills 120 pixels and the black rectangle
					// below covers the other 180.
					offscreenG.fillRect(barX + 2, barY + 2, 3 * percent, 30);
					offscreenG.setColor(Color.black);
					// This black outline leaves a one-pixel gap between the colored border and the
					// fill.
					offscreenG.drawRect(barX + 1, barY + 1, 301, 31);
					offscreenG.fillRect(barX + 2 + percent * 3, 2 + barY, 300 - percent * 3, 30);
					offscreenG.setFont(loadingFont);
					offscreenG.setColor(textColor);
					// The message is centered by assuming 6 pixels per character: a 10-character
					// text starts at barX + (304 - 60) / 2 = barX + 122, with its baseline 22
					// below the bar's top.
					offscreenG.drawString(text, barX + (304 - text.length() * 6) / 2, barY + 22);
					if (loadingTitle != null) {
						offscreenG.setFont(loadingFont);
						offscreenG.setColor(textColor);
						// The title uses the same 6-pixel estimate, with its baseline 26 above
						// center, 8 pixels above the bar's top.
						offscreenG.drawString(loadingTitle, 893721729 * ScreenSettings.pingStatus / 2 - loadingTitle.length() * 6 / 2, 599347441 * client.clientHeight / 2 - 26);
					}

					g.drawImage(backBuffer, 0, 0, null);
				} catch (Exception e) {
					// Fall back to drawing straight onto the canvas
					g.setColor(Color.black);
					g.fillRect(0, 0, ScreenSettings.pingStatus * 893721729, client.clientHeight * 599347441);
					int barX = ScreenSettings.pingStatus * 893721729 / 2 - 152;
					int barY = client.clientHeight * 599347441 / 2 - 18;
					g.setColor(borderColor);
					g.drawRect(barX, barY, 303, 33);
					g.setColor(fillColor);
					g.fillRect(2 + barX, 2 + barY, percent * 3, 30);
					g.setColor(Color.black);
					g.drawRect(1 + barX, 1 + barY, 301, 31);
					g.fillRect(percent * 3 + (2 + barX), 2 + barY, 300 - percent * 3, 30);
					g.setFont(loadingFont);
					g.setColor(textColor);
					// Here the title is drawn before the message; the two do not overlap, so the
					// picture matches the buffered path.
					if (loadingTitle != null) {
						g.setFont(loadingFont);
						g.setColor(textColor);
						g.drawString(loadingTitle, 893721729 * ScreenSettings.pingStatus / 2 - loadingTitle.length() * 6 / 2, client.clientHeight * 599347441 / 2 - 26);
					}

					g.drawString(text, barX + (304 - text.length() * 6) / 2, 22 + barY);
				}
			} catch (Exception e) {
				// If the direct path also fails, for instance because the canvas gave no Graphics,
				// a repaint is requested instead.
				client.canvas.repaint();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iy.aq(" + ')');
		}
	}
}
