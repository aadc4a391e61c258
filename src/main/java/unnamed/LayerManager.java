/*
 * Owns the offscreen framebuffers and attachments that a list of AbstractRenderTarget entries
 * render through, and composites their passes to the screen. Adding or discarding an entry
 * recomputes what the entries need (highest sample format, any antialiasing, total layer count)
 * and sets dirty flags. rebuildTextures then releases and recreates only what those flags name,
 * reattaches the attachments and checks completeness. A frame is a drawLayer call, which sizes the
 * buffers and binds the active framebuffer, followed by drawAll, which runs each pending entry's
 * passes alternating between two colour textures; the visible flag links the two calls.
 */
package unnamed;

import jaggl.OpenGL;

public class LayerManager {
	
	/**
	 * Framebuffer that entry passes render into, with up to two colour textures; created only when
	 * the context reports framebuffer objects and stencil support.
	 */
	FramebufferObject primaryLayer;
	/**
	 * Set when attachments must be detached and reattached; rebuildTextures clears it after
	 * reattaching.
	 */
	boolean needsRebuild;
	/**
	 * Extra framebuffer, created only when the context also passes the alphaTestMode > 1,
	 * depthTestEnabled2 and dithering checks; when present it is the active one, and drawAll first
	 * copies it into primaryLayer.
	 */
	FramebufferObject secondaryLayer;
	
	/**
	 * Attachment size in pixels: every texture and renderbuffer is allocated at drawWidth by
	 * drawHeight, and a size change in drawLayer forces all of them to be rebuilt.
	 */
	int drawHeight;
	/**
	 * Screen position of the final pass, stored by the last successful drawLayer call.
	 */
	int offsetX = 0;
	int offsetY = 0;
	int drawWidth = 1;
	
	/**
	 * True when any entry reports isAntialiased; primaryLayer's depth then comes from the
	 * altBuffer texture instead of a renderbuffer.
	 */
	boolean hasTransparency;
	/**
	 * Set by a successful drawLayer call and cleared by drawAll, so drawAll composites at most
	 * once per drawLayer.
	 */
	boolean visible;
	/**
	 * Entries in insertion order; each loop walks the list with pollFirst and takeNext.
	 */
	PacketSink entries;
	
	/**
	 * Set when the colour attachments must be reallocated, that is when the sample format or the
	 * layer count clamped to two has changed.
	 */
	boolean needsRebind;
	/**
	 * Set when the depth attachments must be reallocated, that is when the transparency flag has
	 * changed.
	 */
	boolean needsRecreate;
	
	GlRenderbuffer secondaryTexture;
	/**
	 * True until activeLayer has been found complete after the last change; rebuildTextures
	 * returns its negation.
	 */
	boolean needsUpdate;
	/**
	 * Holds secondaryLayer when it exists, otherwise primaryLayer, otherwise null; null disables
	 * adding entries and drawing.
	 */
	FramebufferObject activeLayer;
	
	final GlFormats context;
	Texture altBuffer;
	GlRenderbuffer primaryTexture;
	/**
	 * The two colour textures that passes alternate between; index 1 exists only while layerCount
	 * > 1.
	 */
	Texture[] buffers;
	
	/**
	 * Sum of getLayerCount over all entries, not clamped.
	 */
	int layerCount;
	/**
	 * Highest sample format among the entries, or CLOSED when there are none.
	 */
	VolumeUsage currentBounds;
	
	/**
	 * True when every entry reports isEnabled, or the list is empty. drawLayer skips the frame in
	 * that case, since drawAll only draws entries that are not enabled; allEntriesComplete and
	 * allEntriesLoaded repeat this loop.
	 */
	boolean allEntriesReady() {
		for(AbstractRenderTarget target = (AbstractRenderTarget) entries.pollFirst(-1113147912); target != null; target = (AbstractRenderTarget) entries.takeNext((byte) 47)) {
			if(!target.isEnabled()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Drops every buffer and framebuffer reference without calling release or dispose on them,
	 * flushes each entry and sets the size back to 1 by 1. With activeLayer null afterwards,
	 * adding entries and drawing return false.
	 */
	void reset() {
		primaryLayer = null;
		secondaryLayer = null;
		activeLayer = null;
		primaryTexture = null;
		altBuffer = null;
		buffers = null;
		secondaryTexture = null;
		if(!entries.checkEmpty((byte) 39)) {
			Node2 node2;
			for(node2 = entries.pollFirst(-931025415); node2 != entries.sentinel; node2 = node2.next) {
				((AbstractRenderTarget) node2).flush();
			}
		}
		drawHeight = 1;
		drawWidth = 1;
	}
	
	/**
	 * Same computation as refreshLayers.
	 */
	void updateLayers() {
		int entryCount = 0;
		boolean anyTransparent = false;
		VolumeUsage bounds = VolumeUsage.CLOSED;
		for(AbstractRenderTarget target = (AbstractRenderTarget) entries.pollFirst(-1567609911); target != null; target = (AbstractRenderTarget) entries.takeNext((byte) 38)) {
			VolumeUsage entryBounds = target.getSampleFormat();
			if(entryBounds.mask * -585041629 > bounds.mask * -585041629) {
				bounds = entryBounds;
			}
			anyTransparent |= target.isAntialiased();
			entryCount += target.getLayerCount();
		}
		if(bounds != currentBounds) {
			currentBounds = bounds;
			needsRebind = true;
		}
		int newViewportHeight = entryCount > 2 ? 2 : entryCount;
		int oldViewportHeight = layerCount > 2 ? 2 : layerCount;
		if(oldViewportHeight != newViewportHeight) {
			needsRebind = true;
			needsRebuild = true;
		}
		if(anyTransparent != hasTransparency) {
			hasTransparency = anyTransparent;
			needsRecreate = true;
		}
		layerCount = entryCount;
	}
	
	/**
	 * isShown and isDrawn return the same flag.
	 */
	boolean isVisible() {
		return visible;
	}
	
	/**
	 * Same steps as rebuildTextures.
	 */
	boolean updateTextures() {
		if(needsRecreate) {
			if(primaryTexture != null) {
				primaryTexture.release();
				primaryTexture = null;
			}
			if(altBuffer != null) {
				altBuffer.dispose();
				altBuffer = null;
			}
		}
		if(needsRebind) {
			if(secondaryTexture != null) {
				secondaryTexture.release();
				secondaryTexture = null;
			}
			if(buffers[0] != null) {
				buffers[0].dispose();
				buffers[0] = null;
			}
			if(buffers[1] != null) {
				buffers[1].dispose();
				buffers[1] = null;
			}
		}
		if(needsRecreate) {
			if(secondaryLayer != null) {
				primaryTexture = new GlRenderbuffer(context, TextureFormat.MODE_G, VolumeUsage.SOLID, drawWidth, drawHeight, context.alphaTestMode);
			}
			if(hasTransparency) {
				altBuffer = new Texture(context, 34037, TextureFormat.MODE_G, VolumeUsage.SOLID, drawWidth, drawHeight);
			} else if(primaryTexture == null) {
				primaryTexture = new GlRenderbuffer(context, TextureFormat.MODE_G, VolumeUsage.SOLID, drawWidth, drawHeight);
			}
			needsRecreate = false;
			needsRebuild = true;
			needsUpdate = true;
		}
		if(needsRebind) {
			if(secondaryLayer != null) {
				secondaryTexture = new GlRenderbuffer(context, TextureFormat.MODE_I_TWO, currentBounds, drawWidth, drawHeight, context.alphaTestMode);
			}
			buffers[0] = new Texture(context, 34037, TextureFormat.MODE_I_TWO, currentBounds, drawWidth, drawHeight);
			buffers[1] = layerCount > 1 ? new Texture(context, 34037, TextureFormat.MODE_I_TWO, currentBounds,
					drawWidth, drawHeight) : null;
			needsRebind = false;
			needsRebuild = true;
			needsUpdate = true;
		}
		if(needsRebuild) {
			if(secondaryLayer != null) {
				context.bindSurface(primaryLayer, 114489553);
				primaryLayer.setDepthAttachment(null);
				primaryLayer.setColorAttachment(0, null);
				primaryLayer.setColorAttachment(1, null);
				primaryLayer.setColorAttachment(0, buffers[0].getTextureHandle(0));
				primaryLayer.setColorAttachment(1, layerCount > 1 ? buffers[1].getTextureHandle(0) : null);
				if(hasTransparency) {
					primaryLayer.setDepthAttachment(altBuffer.getBufferHandle(0));
				}
				
				context.releaseSurface(primaryLayer, -834847556);
				context.bindSurface(secondaryLayer, -783137805);
				secondaryLayer.setDepthAttachment(null);
				secondaryLayer.setColorAttachment(0, null);
				secondaryLayer.setColorAttachment(0, secondaryTexture);
				secondaryLayer.setDepthAttachment(primaryTexture);
				context.releaseSurface(secondaryLayer, -834847556);
			} else {
				context.bindSurface(primaryLayer, 1682910240);
				primaryLayer.setDepthAttachment(null);
				primaryLayer.setColorAttachment(0, null);
				primaryLayer.setColorAttachment(1, null);
				primaryLayer.setColorAttachment(0, buffers[0].getTextureHandle(0));
				primaryLayer.setColorAttachment(1, layerCount > 1 ? buffers[1].getTextureHandle(0) : null);
				if(hasTransparency) {
					primaryLayer.setDepthAttachment(altBuffer.getBufferHandle(0));
				} else {
					primaryLayer.setDepthAttachment(primaryTexture);
				}
				context.releaseSurface(primaryLayer, -834847556);
			}
			needsRebuild = false;
			needsUpdate = true;
		}
		if(needsUpdate) {
			context.bindSurface(activeLayer, -613830594);
			needsUpdate = !activeLayer.isComplete();
			context.releaseSurface(activeLayer, -834847556);
		}
		return !needsUpdate;
	}
	
	/**
	 * Applies the dirty flags in a fixed order: free the old depth objects, free the old colour
	 * objects, recreate depth, recreate colour, reattach, then verify. Each recreate step sets
	 * needsRebuild and needsUpdate, so every reallocation leads to reattachment and a completeness
	 * check. Returns true once activeLayer is complete; on false needsUpdate stays set and the
	 * next call checks again.
	 */
	boolean rebuildTextures() {
		if(needsRecreate) {
			if(primaryTexture != null) {
				primaryTexture.release();
				primaryTexture = null;
			}
			if(altBuffer != null) {
				altBuffer.dispose();
				altBuffer = null;
			}
		}
		if(needsRebind) {
			if(secondaryTexture != null) {
				secondaryTexture.release();
				secondaryTexture = null;
			}
			if(buffers[0] != null) {
				buffers[0].dispose();
				buffers[0] = null;
			}
			if(buffers[1] != null) {
				buffers[1].dispose();
				buffers[1] = null;
			}
		}
		if(needsRecreate) {
			// With two framebuffers, primaryTexture is always a renderbuffer built with
			// context.alphaTestMode and serves as secondaryLayer's depth. The else-if below only
			// fills it in the single-framebuffer case without transparency.
			if(secondaryLayer != null) {
				primaryTexture = new GlRenderbuffer(context, TextureFormat.MODE_G, VolumeUsage.SOLID, drawWidth, drawHeight, context.alphaTestMode);
			}
			// When any entry is antialiased, primaryLayer's depth comes from this altBuffer
			// texture.
			if(hasTransparency) {
				altBuffer = new Texture(context, 34037, TextureFormat.MODE_G, VolumeUsage.SOLID, drawWidth, drawHeight);
			} else if(primaryTexture == null) {
				primaryTexture = new GlRenderbuffer(context, TextureFormat.MODE_G, VolumeUsage.SOLID, drawWidth, drawHeight);
			}
			needsRecreate = false;
			needsRebuild = true;
			needsUpdate = true;
		}
		if(needsRebind) {
			if(secondaryLayer != null) {
				secondaryTexture = new GlRenderbuffer(context, TextureFormat.MODE_I_TWO, currentBounds, drawWidth, drawHeight, context.alphaTestMode);
			}
			// buffers[1] is allocated only for more than one layer. refreshLayers sets needsRebind
			// whenever the count clamped to two changes, so going from 1 to 2 layers allocates it
			// while going from 2 to 5 does not reallocate.
			buffers[0] = new Texture(context, 34037, TextureFormat.MODE_I_TWO, currentBounds, drawWidth, drawHeight);
			buffers[1] = layerCount > 1 ? new Texture(context, 34037, TextureFormat.MODE_I_TWO, currentBounds,
					drawWidth, drawHeight) : null;
			needsRebind = false;
			needsRebuild = true;
			needsUpdate = true;
		}
		if(needsRebuild) {
			if(secondaryLayer != null) {
				context.bindSurface(primaryLayer, 1831483438);
				// Slots are cleared before being set, so no old texture stays on a slot that is
				// now unused, such as colour 1 when layerCount drops to 1.
				primaryLayer.setDepthAttachment(null);
				primaryLayer.setColorAttachment(0, null);
				primaryLayer.setColorAttachment(1, null);
				primaryLayer.setColorAttachment(0, buffers[0].getTextureHandle(0));
				primaryLayer.setColorAttachment(1, layerCount > 1 ? buffers[1].getTextureHandle(0) : null);
				if(hasTransparency) {
					primaryLayer.setDepthAttachment(altBuffer.getBufferHandle(0));
				}
				context.releaseSurface(primaryLayer, -834847556);
				// secondaryLayer gets its own colour renderbuffer and uses primaryTexture as
				// depth.
				context.bindSurface(secondaryLayer, 577889656);
				secondaryLayer.setDepthAttachment(null);
				secondaryLayer.setColorAttachment(0, null);
				secondaryLayer.setColorAttachment(0, secondaryTexture);
				secondaryLayer.setDepthAttachment(primaryTexture);
				context.releaseSurface(secondaryLayer, -834847556);
			} else {
				// Single framebuffer: depth is altBuffer when transparent, otherwise the plain
				// renderbuffer.
				context.bindSurface(primaryLayer, 1215525384);
				primaryLayer.setDepthAttachment(null);
				primaryLayer.setColorAttachment(0, null);
				primaryLayer.setColorAttachment(1, null);
				primaryLayer.setColorAttachment(0, buffers[0].getTextureHandle(0));
				primaryLayer.setColorAttachment(1, layerCount > 1 ? buffers[1].getTextureHandle(0) : null);
				if(hasTransparency) {
					primaryLayer.setDepthAttachment(altBuffer.getBufferHandle(0));
				} else {
					primaryLayer.setDepthAttachment(primaryTexture);
				}
				context.releaseSurface(primaryLayer, -834847556);
			}
			needsRebuild = false;
			needsUpdate = true;
		}
		if(needsUpdate) {
			context.bindSurface(activeLayer, 651258669);
			// needsUpdate stays true while the framebuffer is incomplete.
			needsUpdate = !activeLayer.isComplete();
			context.releaseSurface(activeLayer, -834847556);
		}
		return !needsUpdate;
	}
	
	boolean isShown() {
		return visible;
	}
	
	boolean allEntriesComplete() {
		for(AbstractRenderTarget target = (AbstractRenderTarget) entries.pollFirst(-2022538877); target != null; target = (AbstractRenderTarget) entries.takeNext((byte) 58)) {
			if(!target.isEnabled()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Accepts a target only when a framebuffer exists and the target is filtered or textured. The
	 * target is appended and the aggregates recomputed; it must then report getMode() >= 0 and the
	 * buffers must rebuild complete, after which it receives the current size and is marked
	 * active. Any other outcome with a framebuffer present goes through discardEntry; insertEntry
	 * and attachEntry repeat this body.
	 */
	boolean addEntry(AbstractRenderTarget target) {
		if(activeLayer != null) {
			if(target.isFiltered() || target.isTextured()) {
				entries.linkAtTail(target, 2006175169);
				refreshLayers();
				if (target.getMode() >= 0 && rebuildTextures()) {
					if(drawWidth != -1 && drawHeight != -1) {
						target.setOffset(drawWidth, drawHeight);
					}
					target.active = true;
					return true;
				}
			}
			discardEntry(target);
		}
		return false;
	}
	
	/**
	 * Marks the target inactive, flushes and discards it, then recomputes the aggregates from the
	 * list.
	 */
	void discardEntry(AbstractRenderTarget target) {
		target.active = false;
		target.flush();
		target.discard((byte) 8);
		refreshLayers();
	}
	
	/**
	 * Walks every entry to find the highest sample format, whether any entry is antialiased and
	 * the total layer count, then raises only the flags whose inputs changed. Example: going from
	 * 1 to 3 layers moves the clamped count from 1 to 2 and sets needsRebind and needsRebuild,
	 * while going from 3 to 4 only updates layerCount.
	 */
	void refreshLayers() {
		int totalLayers = 0;
		boolean anyTransparent = false;
		VolumeUsage bounds = VolumeUsage.CLOSED;
		for (AbstractRenderTarget entry = (AbstractRenderTarget) entries.pollFirst(-1072341965); entry != null; entry = (AbstractRenderTarget) entries.takeNext((byte) 67)) {
			VolumeUsage format = entry.getSampleFormat();
			// Both masks are multiplied by the same factor before comparing; starting from CLOSED
			// means an empty list yields CLOSED.
			if (format.mask * -585041629 > bounds.mask * -585041629) {
				bounds = format;
			}
			anyTransparent |= entry.isAntialiased();
			totalLayers += entry.getLayerCount();
		}
		if (bounds != currentBounds) {
			currentBounds = bounds;
			needsRebind = true;
		}
		int maxLayers = totalLayers > 2 ? 2 : totalLayers;
		int oldMaxLayers = layerCount > 2 ? 2 : layerCount;
		if(oldMaxLayers != maxLayers) {
			needsRebind = true;
			needsRebuild = true;
		}
		if(anyTransparent != hasTransparency) {
			hasTransparency = anyTransparent;
			needsRecreate = true;
		}
		layerCount = totalLayers;
	}
	
	boolean allEntriesLoaded() {
		for(AbstractRenderTarget target = (AbstractRenderTarget) entries.pollFirst(-840745776); target != null; target = (AbstractRenderTarget) entries.takeNext((byte) 65)) {
			if(!target.isEnabled()) {
				return false;
			}
		}
		return true;
	}
	
	boolean isDrawn() {
		return visible;
	}
	
	/**
	 * hasPrimaryLayer and hasActiveLayer both test activeLayer.
	 */
	boolean hasPrimaryLayer() {
		return activeLayer != null;
	}
	
	boolean hasActiveLayer() {
		return activeLayer != null;
	}

	/**
	 * All four flags start set, so the first rebuildTextures allocates and attaches everything.
	 */
	LayerManager(GlFormats context) {
		drawHeight = 1;
		entries = new PacketSink();
		needsRebind = true;
		needsRecreate = true;
		needsRebuild = true;
		needsUpdate = true;
		buffers = new Texture[2];
		hasTransparency = false;
		layerCount = 0;
		currentBounds = VolumeUsage.CLOSED;
		this.context = context;
		if(this.context.hasFramebufferObject && this.context.stencilEnabled) {
			activeLayer = primaryLayer = new FramebufferObject(this.context);
			if(this.context.alphaTestMode > 1 && this.context.depthTestEnabled2 && this.context.dithering) {
				activeLayer = secondaryLayer = new FramebufferObject(this.context);
			}
		}

	}
	
	/**
	 * Does nothing unless a drawLayer call succeeded since the last drawAll. When secondaryLayer
	 * exists, its content is first drawn into primaryLayer. Entries whose isEnabled is false are
	 * collected in list order and drawn grouped by getMode in ascending order; each layer of an
	 * entry is one pass, and the final pass of the final entry is placed at offsetX, offsetY.
	 */
	void drawAll(final int width, final int height) {
		do {
			if(visible) {
				if(secondaryLayer != null) {
					context.releaseSurface(secondaryLayer, -834847556);
					context.bindSurface(primaryLayer, 2002432016);
					primaryLayer.setTextureUnit(0);
					secondaryLayer.drawTexturedRect(0, 0, drawWidth, drawHeight, 0, 0, true, hasTransparency);
				}
				context.resetIfDirty();
				context.setBlendFunc(0);
				context.applyTexEnv(1);
				context.resetScissor();
				int step = 0;
				int colourSourceA = 1;
				int drawn = 0;
				int visibleCount = 0;
				AbstractRenderTarget target = (AbstractRenderTarget) entries.pollFirst(-2138873902);
				AbstractRenderTarget[] visibleEntries = null;
				// Counting first sizes the array exactly; the filling loop must use the same test
				// so the two counts agree.
				for(; target != null; target = (AbstractRenderTarget) entries.takeNext((byte) 5)) {
					if(!target.isEnabled()) {
						++visibleCount;
					}
				}
				visibleEntries = new AbstractRenderTarget[visibleCount];
				int index = 0;
				target = (AbstractRenderTarget) entries.pollFirst(-947852519);
				for(; target != null; target = (AbstractRenderTarget) entries.takeNext((byte) 93)) {
					if(!target.isEnabled()) {
						visibleEntries[index++] = target;
					}
				}
				int mode = 0;
				// Ends once every collected entry has been drawn; mode counts up from 0, and each
				// sweep of the array draws the entries whose getMode equals it.
				while(drawn < index) {
					int j = 0;
					while(j < index) {
						target = visibleEntries[j];
						if(target.getMode() == mode) {
							int layerCount = target.getLayerCount();
							for(int layer = 0; layer < layerCount; ++layer) {
								context.setViewOrigin(0, 0);
								// height is passed before width here.
								target.drawTriangles(layer, buffers[step], altBuffer, height, width);
								// every pass but the very last is drawn back into the alternating colour attachment
								if(layer != layerCount - 1 || drawn != index - 1) {
									primaryLayer.setTextureUnit(colourSourceA);
									// Mode 7 is GL_QUADS: one quad of width by height, with pixel
									// texture coordinates on unit 0 measured down from drawHeight
									// and 0 to 1 coordinates on texture unit 1 (33985).
									OpenGL.glBegin(7);
									OpenGL.glTexCoord2f(0.0F, drawHeight);
									OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
									OpenGL.glVertex2i(0, 0);
									OpenGL.glTexCoord2f(0.0F, drawHeight - height);
									OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
									OpenGL.glVertex2i(0, height);
									OpenGL.glTexCoord2f(width, drawHeight - height);
									OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
									OpenGL.glVertex2i(width, height);
									OpenGL.glTexCoord2f(width, drawHeight);
									OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
									OpenGL.glVertex2i(width, 0);
									OpenGL.glEnd();
								} else {
									// primaryLayer is released before the last quad, so that quad
									// is not drawn into it, and it is placed at offsetX, offsetY
									// instead of the origin.
									context.releaseSurface(primaryLayer, -834847556);
									OpenGL.glBegin(7);
									OpenGL.glTexCoord2f(0.0F, 0 + drawHeight);
									OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
									OpenGL.glVertex2i(offsetX, offsetY);
									OpenGL.glTexCoord2f(0.0F, drawHeight - height);
									OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
									OpenGL.glVertex2i(offsetX, offsetY + height);
									OpenGL.glTexCoord2f(0 + width, drawHeight - height);
									OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
									OpenGL.glVertex2i(offsetX + width, offsetY + height);
									OpenGL.glTexCoord2f(0 + width, 0 + drawHeight);
									OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
									OpenGL.glVertex2i(width + offsetX, offsetY);
									OpenGL.glEnd();
								}
								target.setBlendMode(layer);
								// Both indices flip between 0 and 1: the first pass uses
								// buffers[0] and passes 1 to setTextureUnit, the next uses
								// buffers[1] and passes 0.
								colourSourceA = colourSourceA + 1 & 1;
								step = step + 1 & 1;
							}
							++drawn;
						}
						++j;
					}
					++mode;
				}
				// Cleared so that a repeated drawAll without a new drawLayer does nothing.
				visible = false;
				break;
			}
			break;
		} while(false);
	}
	
	/**
	 * Prepares a frame and needs a framebuffer plus at least one entry not reporting isEnabled. A
	 * size change is pushed to every entry and sets all three allocation flags, so every
	 * attachment is rebuilt at the new size. After a complete rebuild it stores the offset, marks
	 * the frame visible, moves the view origin and binds activeLayer; drawLayerB and drawLayerC
	 * repeat this body.
	 */
	boolean drawLayerA(final int x, final int y, final int width, final int height) {
		if(activeLayer != null && !entries.checkEmpty((byte) 76)) {
			if(allEntriesReady()) {
				return false;
			}
			if(drawWidth != width || drawHeight != height) {
				drawWidth = width;
				drawHeight = height;
				for(Node2 node2 = entries.pollFirst(-1972045137); node2 != entries.sentinel; node2 = node2.next) {
					((AbstractRenderTarget) node2).setOffset(drawWidth, drawHeight);
				}
				needsRebind = true;
				needsRecreate = true;
				needsRebuild = true;
			}
			if(rebuildTextures()) {
				offsetX = x;
				offsetY = y;
				visible = true;
				// The vertical origin depends on the current target's height: drawHeight 200, y 50
				// and a 600-high target give 200 + 50 - 600 = -350.
				context.setViewOrigin(-offsetX, drawHeight + offsetY - context.getCurrentTarget(-1677784675).getHeight());
				context.bindSurface(activeLayer, 2084471794);
				activeLayer.setTextureUnit(0);
				context.setBlendFactors(3, 0);
				return true;
			}
			return false;
		}
		return false;
	}
	
	boolean drawLayerB(final int x, final int y, final int width, final int height) {
		if(activeLayer != null && !entries.checkEmpty((byte) 55)) {
			if(allEntriesReady()) {
				return false;
			}
			if(drawWidth != width || drawHeight != height) {
				drawWidth = width;
				drawHeight = height;
				for(Node2 node2 = entries.pollFirst(-2065311369); node2 != entries.sentinel; node2 = node2.next) {
					((AbstractRenderTarget) node2).setOffset(drawWidth, drawHeight);
				}
				needsRebind = true;
				needsRecreate = true;
				needsRebuild = true;
			}
			if(rebuildTextures()) {
				offsetX = x;
				offsetY = y;
				visible = true;
				context.setViewOrigin(-offsetX, drawHeight + offsetY - context.getCurrentTarget(314900280).getHeight());
				context.bindSurface(activeLayer, -20082401);
				activeLayer.setTextureUnit(0);
				context.setBlendFactors(3, 0);
				return true;
			}
			return false;
		}
		return false;
	}
	
	boolean insertEntry(AbstractRenderTarget target) {
		if(activeLayer != null) {
			if(target.isFiltered() || target.isTextured()) {
				entries.linkAtTail(target, 1954201476);
				refreshLayers();
				if(target.getMode() >= 0 && rebuildTextures()) {
					if(drawWidth != -1 && drawHeight != -1) {
						target.setOffset(drawWidth, drawHeight);
					}
					target.active = true;
					return true;
				}
			}
			discardEntry(target);
		}
		return false;
	}
	
	boolean attachEntry(AbstractRenderTarget target) {
		if(activeLayer != null) {
			if(target.isFiltered() || target.isTextured()) {
				entries.linkAtTail(target, 1510127435);
				refreshLayers();
				if(target.getMode() >= 0 && rebuildTextures()) {
					if(drawWidth != -1 && drawHeight != -1) {
						target.setOffset(drawWidth, drawHeight);
					}
					target.active = true;
					return true;
				}
			}
			discardEntry(target);
		}
		return false;
	}
	
	boolean drawLayerC(final int x, final int y, final int width, final int height) {
		if(activeLayer != null && !entries.checkEmpty((byte) 110)) {
			if(allEntriesReady()) {
				return false;
			}
			if(drawWidth != width || drawHeight != height) {
				drawWidth = width;
				drawHeight = height;
				for(Node2 node2 = entries.pollFirst(-2134082347); node2 != entries.sentinel; node2 = node2.next) {
					((AbstractRenderTarget) node2).setOffset(drawWidth, drawHeight);
				}
				needsRebind = true;
				needsRecreate = true;
				needsRebuild = true;
			}
			if(rebuildTextures()) {
				offsetX = x;
				offsetY = y;
				visible = true;
				context.setViewOrigin(-offsetX, drawHeight + offsetY - context.getCurrentTarget(-162233814).getHeight());
				context.bindSurface(activeLayer, 1769431887);
				activeLayer.setTextureUnit(0);
				context.setBlendFactors(3, 0);
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Same computation as refreshLayers.
	 */
	void syncLayers() {
		int count = 0;
		boolean transparent = false;
		VolumeUsage formatMax = VolumeUsage.CLOSED;
		for(AbstractRenderTarget target = (AbstractRenderTarget) entries.pollFirst(-1663361608); target != null; target = (AbstractRenderTarget) entries.takeNext((byte) 7)) {
			VolumeUsage bounds = target.getSampleFormat();
			if(bounds.mask * -585041629 > formatMax.mask * -585041629) {
				formatMax = bounds;
			}
			transparent |= target.isAntialiased();
			count += target.getLayerCount();
		}
		if(formatMax != currentBounds) {
			currentBounds = formatMax;
			needsRebind = true;
		}
		int newViewportHeight = count > 2 ? 2 : count;
		int oldViewportHeight = layerCount > 2 ? 2 : layerCount;
		if(oldViewportHeight != newViewportHeight) {
			needsRebind = true;
			needsRebuild = true;
		}
		if(transparent != hasTransparency) {
			hasTransparency = transparent;
			needsRecreate = true;
		}
		layerCount = count;
	}
	
}
