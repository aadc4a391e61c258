/*
 * Wraps one OpenGL EXT framebuffer object together with the render targets attached to it: four
 * colour slots and one depth slot. Attachment changes are recorded in attachedMask. When this
 * framebuffer is not the renderer's bound target, changes are also deferred in dirtyMask, and bind
 * replays each dirty slot before clearing the mask and rebuilding the projection. width and height
 * come from the first target attached to an empty framebuffer, every later target must match them,
 * and they return to zero when all slots are empty. The GL name is handed back to the renderer on
 * dispose, release or finalization.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferObject extends BaseLayer {

    /**
     * This is the OpenGL name from glGenFramebuffersEXT. It is set to 0 once handed back to the
     * renderer, which is how each release path tells that the name was already returned.
     */
    int framebufferId;
    final GlRenderer renderer;

    /**
     * Slot n attaches at GL_COLOR_ATTACHMENT0_EXT + n and is tracked by bit 1 << n of attachedMask
     * and dirtyMask, so valid slots are 0 to 3.
     */
    final FramebufferTarget[] colorAttachments = new FramebufferTarget[4];
    FramebufferTarget depthAttachment;

    /**
     * This size is shared by all attachments. It is set by the first target attached to an empty
     * framebuffer and reset to 0 when the last target is removed.
     */
    int width;
    int height;
    /**
     * Records which slots hold a target: bits 1, 2, 4 and 8 for the colour slots, and DEPTH_BIT
     * for depth.
     */
    int attachedMask;
    // attachments changed while this framebuffer was not bound
    int dirtyMask;

    /**
     * This is bit 4, the first bit above the four colour bits, so one int mask covers all five
     * slots.
     */
    static final int DEPTH_BIT = 16;

    /**
     * These are the standard enum values of the EXT_framebuffer_object and EXT_framebuffer_blit
     * extensions and of core OpenGL.
     */
    private static final int GL_FRAMEBUFFER_EXT = 36160;
    private static final int GL_FRAMEBUFFER_COMPLETE_EXT = 36053;
    private static final int GL_COLOR_ATTACHMENT0_EXT = 36064;
    private static final int GL_DEPTH_ATTACHMENT_EXT = 36096;
    private static final int GL_RENDERBUFFER_EXT = 36161;
    private static final int GL_READ_FRAMEBUFFER_EXT = 36008;
    private static final int GL_DEPTH_BUFFER_BIT = 0x100;
    private static final int GL_COLOR_BUFFER_BIT = 0x4000;
    private static final int GL_NEAREST = 9728;

    FramebufferObject(final GlRenderer renderer) {
        // The check runs before any GL call, so no framebuffer name is generated on a renderer
        // without framebuffer-object support.
        if (!renderer.hasFramebufferObject) {
            throw new IllegalStateException("");
        }
        this.renderer = renderer;
        final int[] ids = new int[1];
        OpenGL.glGenFramebuffersEXT(1, ids, 0);
        framebufferId = ids[0];
    }

    @Override
    public boolean isComplete() {
        // glCheckFramebufferStatusEXT inspects whatever framebuffer is bound to
        // GL_FRAMEBUFFER_EXT, so the answer describes this object only while it is bound.
        final int status = OpenGL.glCheckFramebufferStatusEXT(GL_FRAMEBUFFER_EXT);
        if (status != GL_FRAMEBUFFER_COMPLETE_EXT) {
            return false;
        }
        return true;
    }

    @Override
    boolean bind() {
        // This framebuffer must be bound first, because the attach calls below act on the
        // currently bound framebuffer.
        OpenGL.glBindFramebufferEXT(GL_FRAMEBUFFER_EXT, framebufferId);
        // Only slots changed while unbound are replayed. For example, dirtyMask 17 re-attaches
        // colour slot 0 and the depth slot and leaves slots 1 to 3 alone.
        for (int att = 0; att < 4; att++) {
            if ((dirtyMask & (1 << att)) != 0) {
                this.bindColorAttachment(att);
            }
        }
        if ((dirtyMask & DEPTH_BIT) != 0) {
            this.bindDepthAttachment();
        }
        // The mask is cleared after the replay. While bound, the set methods attach at once
        // instead of setting bits here.
        dirtyMask = 0;
        // The projection is rebuilt on every bind, after the attachments are in place.
        renderer.setupProjection();
        return true;
    }

    @Override
    boolean unbind() {
        // Binds the default framebuffer (0); the attachments and dirtyMask are left as they are.
        OpenGL.glBindFramebufferEXT(GL_FRAMEBUFFER_EXT, 0);
        return true;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    void bindColorAttachment(final int n) {
        final FramebufferTarget rt = colorAttachments[n];
        // An empty slot is detached by attaching renderbuffer 0. Otherwise the target attaches
        // itself at GL_COLOR_ATTACHMENT0_EXT + n, for example 36066 for n = 2. This needs this
        // framebuffer bound.
        if (rt == null) {
            OpenGL.glFramebufferRenderbufferEXT(GL_FRAMEBUFFER_EXT, GL_COLOR_ATTACHMENT0_EXT + n, GL_RENDERBUFFER_EXT, 0);
        } else {
            rt.attach(GL_COLOR_ATTACHMENT0_EXT + n);
        }
    }

    void bindDepthAttachment() {
        // Follows the same pattern as bindColorAttachment, for the single depth slot.
        if (depthAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(GL_FRAMEBUFFER_EXT, GL_DEPTH_ATTACHMENT_EXT, GL_RENDERBUFFER_EXT, 0);
        } else {
            depthAttachment.attach(GL_DEPTH_ATTACHMENT_EXT);
        }
    }

    @Override
    public void setDepthAttachment(final EventSource renderTarget) {
        // Casting null yields null, so a null argument reaches the removal branch. A target of any
        // other type throws ClassCastException here.
        final FramebufferTarget rt = (FramebufferTarget)renderTarget;
        if (renderTarget != null) {
            // This is true when any slot other than depth is occupied. With attachedMask 1 the
            // result is 17, so the new target must match the current size. With attachedMask 0 or
            // 16 the result is 16, so the new target sets the size, which lets a lone depth target
            // be replaced by one of another size.
            if ((attachedMask | DEPTH_BIT) != DEPTH_BIT) {
                // A size mismatch throws before attachedMask or depthAttachment change, so the
                // previous attachment stays in place.
                if (width != rt.getWidth() || height != rt.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = rt.getHeight();
                this.width = rt.getWidth();
                // When this framebuffer is bound, the orthographic projection is refreshed at once
                // for the new size.
                if (this == renderer.getBoundTarget(-1536650554)) {
                    renderer.setupOrthoProjection();
                }
            }
            attachedMask |= DEPTH_BIT;
            depthAttachment = rt;
        } else {
            // Removal clears only the depth bit. The size resets to 0 only when no colour slot
            // remains either, and then the next target may set a new size.
            attachedMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachedMask == 0) {
                this.width = this.height = 0;
            }
        }
        // If this framebuffer is bound, the target is attached immediately. Otherwise the change
        // is recorded in dirtyMask and applied by the next bind.
        if (this == renderer.getBoundTarget(-129692907)) {
            this.bindDepthAttachment();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    public void setColorAttachment(final int attachment, final Lifecycle x) {
        // attachment must be 0 to 3; for example, attachment 2 gives bit 4. The size rules are the
        // same as in setDepthAttachment.
        final int bit = 1 << attachment;
        final FramebufferTarget rt = (FramebufferTarget)x;
        if (rt != null) {
            // This is true when any slot except this one is occupied. For example, slot 2 with
            // attachedMask 1 gives 5, so the new target must match slot 0's size.
            if ((attachedMask | bit) != bit) {
                if (width != rt.getWidth() || height != rt.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = rt.getHeight();
                this.width = rt.getWidth();
                if (this == renderer.getBoundTarget(-937039217)) {
                    renderer.setupOrthoProjection();
                }
            }
            attachedMask |= bit;
            colorAttachments[attachment] = rt;
        } else {
            attachedMask &= ~bit;
            colorAttachments[attachment] = null;
            if (attachedMask == 0) {
                this.width = this.height = 0;
            }
        }
        if (this == renderer.getBoundTarget(-20416302)) {
            this.bindColorAttachment(attachment);
        } else {
            dirtyMask |= bit;
        }
    }

    @Override
    public void setColorTarget(final int attachment, final Lifecycle x) {
        // Has the same effect as setColorAttachment; the null check tests x rather than the cast
        // result, which is the same reference.
        final int bit = 1 << attachment;
        final FramebufferTarget rt = (FramebufferTarget)x;
        if (x != null) {
            if ((attachedMask | bit) != bit) {
                if (width != rt.getWidth() || height != rt.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = rt.getHeight();
                this.width = rt.getWidth();
                if (this == renderer.getBoundTarget(213856221)) {
                    renderer.setupOrthoProjection();
                }
            }
            attachedMask |= bit;
            colorAttachments[attachment] = rt;
        } else {
            attachedMask &= ~bit;
            colorAttachments[attachment] = null;
            if (attachedMask == 0) {
                this.width = this.height = 0;
            }
        }
        if (this == renderer.getBoundTarget(-254429085)) {
            this.bindColorAttachment(attachment);
        } else {
            dirtyMask |= bit;
        }
    }

    @Override
    public void dispose() {
        // The GL name is not deleted here but passed to renderer.addFramebufferResource. Zeroing
        // it makes dispose, releaseFramebuffer and finalize do nothing after the first of them
        // runs.
        if (framebufferId != 0) {
            renderer.addFramebufferResource(framebufferId);
            framebufferId = 0;
        }
    }

    @Override
    public int getHeightA() {
        return height;
    }

    @Override
    public int getHeightB() {
        return height;
    }

    @Override
    public int getWidthA() {
        return width;
    }

    @Override
    public int getWidthB() {
        return width;
    }

    void setDrawBuffer(final int n) {
        // Selects colour slot n as the draw buffer of the currently bound framebuffer, so it
        // belongs after bind.
        OpenGL.glDrawBuffer(GL_COLOR_ATTACHMENT0_EXT + n);
    }

    @Override
    protected void finalize() throws Throwable {
        // Finalization returns the name only if no earlier release did, because releaseFramebuffer
        // checks for 0.
        super.finalize();
        this.releaseFramebuffer();
    }

    @Override
    public void releaseFramebuffer() {
        if (framebufferId != 0) {
            renderer.addFramebufferResource(framebufferId);
            framebufferId = 0;
        }
    }

    @Override
    public void blitRegion(final int sourceX, final int sourceY, final int width, final int height, final int dstX, final int dstY, final boolean blitColor, final boolean blitDepth) {
        // Nothing is copied unless colour, depth or both are requested.
        if (blitColor | blitDepth) {
            // The parameters width and height shadow the fields, so this framebuffer's own height
            // is read through this.height. The destination height comes from the renderer's bound
            // target.
            final int mySourceHeight = this.height;
            final int otherDestHeight = renderer.getBoundTarget(-246676131).getHeight();
            int bits = 0;
            if (blitDepth) {
                bits |= GL_DEPTH_BUFFER_BIT;
            }
            if (blitColor) {
                bits |= GL_COLOR_BUFFER_BIT;
            }
            // Only the read binding is switched. The draw framebuffer stays whatever is bound,
            // which is why the destination is the renderer's bound target.
            OpenGL.glBindFramebufferEXT(GL_READ_FRAMEBUFFER_EXT, framebufferId);
            // Y is flipped from top-left caller coordinates to GL's bottom-left origin. With
            // source height 600, sourceY 100 and height 50, rows 450 to 500 are read; with
            // destination height 480 and dstY 0, they land on rows 430 to 480. GL_NEAREST is the
            // only filter GL accepts when depth is copied.
            OpenGL.glBlitFramebufferEXT(sourceX, mySourceHeight - sourceY - height, sourceX + width, mySourceHeight - sourceY, dstX, otherDestHeight - dstY - height, dstX + width, otherDestHeight - dstY, bits, GL_NEAREST);
            // The read binding is reset to 0, not to whatever was bound before the call.
            OpenGL.glBindFramebufferEXT(GL_READ_FRAMEBUFFER_EXT, 0);
        }
    }

    void cleanupA() throws Throwable {
        // cleanupA, cleanupB and cleanupC repeat finalize's body: the superclass finalize, then
        // releaseFramebuffer.
        super.finalize();
        this.releaseFramebuffer();
    }

    void cleanupB() throws Throwable {
        super.finalize();
        this.releaseFramebuffer();
    }

    void cleanupC() throws Throwable {
        super.finalize();
        this.releaseFramebuffer();
    }

    void bindDepthAttachmentA() {
        // Does the same as bindDepthAttachment.
        if (depthAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(GL_FRAMEBUFFER_EXT, GL_DEPTH_ATTACHMENT_EXT, GL_RENDERBUFFER_EXT, 0);
        } else {
            depthAttachment.attach(GL_DEPTH_ATTACHMENT_EXT);
        }
    }

    @Override
    public void setDepthAttachmentA(final EventSource renderTarget) {
        // setDepthAttachmentA, B and C repeat setDepthAttachment step for step, including the size
        // check and the deferred dirty bit.
        final FramebufferTarget rt = (FramebufferTarget)renderTarget;
        if (renderTarget != null) {
            if ((attachedMask | DEPTH_BIT) != DEPTH_BIT) {
                if (width != rt.getWidth() || height != rt.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = rt.getHeight();
                this.width = rt.getWidth();
                if (this == renderer.getBoundTarget(-312556349)) {
                    renderer.setupOrthoProjection();
                }
            }
            attachedMask |= DEPTH_BIT;
            depthAttachment = rt;
        } else {
            attachedMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachedMask == 0) {
                this.width = this.height = 0;
            }
        }
        if (this == renderer.getBoundTarget(-2113654286)) {
            this.bindDepthAttachment();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    boolean bindA() {
        // bindA and bindB repeat bind: bind the framebuffer, replay the dirty slots, clear
        // dirtyMask, then rebuild the projection.
        OpenGL.glBindFramebufferEXT(GL_FRAMEBUFFER_EXT, framebufferId);
        for (int att = 0; att < 4; att++) {
            if ((dirtyMask & (1 << att)) != 0) {
                this.bindColorAttachment(att);
            }
        }
        if ((dirtyMask & DEPTH_BIT) != 0) {
            this.bindDepthAttachment();
        }
        dirtyMask = 0;
        renderer.setupProjection();
        return true;
    }

    @Override
    boolean bindB() {
        OpenGL.glBindFramebufferEXT(GL_FRAMEBUFFER_EXT, framebufferId);
        for (int att = 0; att < 4; att++) {
            if ((dirtyMask & (1 << att)) != 0) {
                this.bindColorAttachment(att);
            }
        }
        if ((dirtyMask & DEPTH_BIT) != 0) {
            this.bindDepthAttachment();
        }
        dirtyMask = 0;
        renderer.setupProjection();
        return true;
    }

    @Override
    boolean unbindA() {
        OpenGL.glBindFramebufferEXT(GL_FRAMEBUFFER_EXT, 0);
        return true;
    }

    void bindColorAttachmentA(final int n) {
        // bindColorAttachmentA and bindColorAttachmentB repeat bindColorAttachment.
        final FramebufferTarget rt = colorAttachments[n];
        if (rt == null) {
            OpenGL.glFramebufferRenderbufferEXT(GL_FRAMEBUFFER_EXT, GL_COLOR_ATTACHMENT0_EXT + n, GL_RENDERBUFFER_EXT, 0);
        } else {
            rt.attach(GL_COLOR_ATTACHMENT0_EXT + n);
        }
    }

    @Override
    public void blitRegionA(final int sourceX, final int sourceY, final int width, final int height, final int dstX, final int dstY, final boolean blitColor, final boolean blitDepth) {
        // blitRegionA and blitRegionB repeat blitRegion, including the y flip and the read-binding
        // reset.
        if (blitColor | blitDepth) {
            final int mySourceHeight = this.height;
            final int otherDestHeight = renderer.getBoundTarget(469864581).getHeight();
            int bits = 0;
            if (blitDepth) {
                bits |= GL_DEPTH_BUFFER_BIT;
            }
            if (blitColor) {
                bits |= GL_COLOR_BUFFER_BIT;
            }
            OpenGL.glBindFramebufferEXT(GL_READ_FRAMEBUFFER_EXT, framebufferId);
            OpenGL.glBlitFramebufferEXT(sourceX, mySourceHeight - sourceY - height, sourceX + width, mySourceHeight - sourceY, dstX, otherDestHeight - dstY - height, dstX + width, otherDestHeight - dstY, bits, GL_NEAREST);
            OpenGL.glBindFramebufferEXT(GL_READ_FRAMEBUFFER_EXT, 0);
        }
    }

    void setDrawBufferA(final int n) {
        OpenGL.glDrawBuffer(GL_COLOR_ATTACHMENT0_EXT + n);
    }

    @Override
    public void setDepthAttachmentB(final EventSource renderTarget) {
        final FramebufferTarget rt = (FramebufferTarget)renderTarget;
        if (renderTarget != null) {
            if ((attachedMask | DEPTH_BIT) != DEPTH_BIT) {
                if (width != rt.getWidth() || height != rt.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = rt.getHeight();
                this.width = rt.getWidth();
                if (this == renderer.getBoundTarget(-1422251887)) {
                    renderer.setupOrthoProjection();
                }
            }
            attachedMask |= DEPTH_BIT;
            depthAttachment = rt;
        } else {
            attachedMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachedMask == 0) {
                this.width = this.height = 0;
            }
        }
        if (this == renderer.getBoundTarget(53305406)) {
            this.bindDepthAttachment();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    public void setDepthAttachmentC(final EventSource renderTarget) {
        final FramebufferTarget rt = (FramebufferTarget)renderTarget;
        if (renderTarget != null) {
            if ((attachedMask | DEPTH_BIT) != DEPTH_BIT) {
                if (width != rt.getWidth() || height != rt.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                this.height = rt.getHeight();
                this.width = rt.getWidth();
                if (this == renderer.getBoundTarget(-859394414)) {
                    renderer.setupOrthoProjection();
                }
            }
            attachedMask |= DEPTH_BIT;
            depthAttachment = rt;
        } else {
            attachedMask &= ~DEPTH_BIT;
            depthAttachment = null;
            if (attachedMask == 0) {
                this.width = this.height = 0;
            }
        }
        if (this == renderer.getBoundTarget(-640822495)) {
            this.bindDepthAttachment();
        } else {
            dirtyMask |= DEPTH_BIT;
        }
    }

    @Override
    public boolean isCompleteA() {
        // Makes the same check as isComplete, so it too describes only whatever framebuffer is
        // bound.
        final int status = OpenGL.glCheckFramebufferStatusEXT(GL_FRAMEBUFFER_EXT);
        if (status != GL_FRAMEBUFFER_COMPLETE_EXT) {
            return false;
        }
        return true;
    }

    @Override
    public void blitRegionB(final int sourceX, final int sourceY, final int width, final int height, final int dstX, final int dstY, final boolean blitColor, final boolean blitDepth) {
        if (blitColor | blitDepth) {
            final int mySourceHeight = this.height;
            final int otherDestHeight = renderer.getBoundTarget(536263294).getHeight();
            int bits = 0;
            if (blitDepth) {
                bits |= GL_DEPTH_BUFFER_BIT;
            }
            if (blitColor) {
                bits |= GL_COLOR_BUFFER_BIT;
            }
            OpenGL.glBindFramebufferEXT(GL_READ_FRAMEBUFFER_EXT, framebufferId);
            OpenGL.glBlitFramebufferEXT(sourceX, mySourceHeight - sourceY - height, sourceX + width, mySourceHeight - sourceY, dstX, otherDestHeight - dstY - height, dstX + width, otherDestHeight - dstY, bits, GL_NEAREST);
            OpenGL.glBindFramebufferEXT(GL_READ_FRAMEBUFFER_EXT, 0);
        }
    }

    void bindColorAttachmentB(final int n) {
        final FramebufferTarget rt = colorAttachments[n];
        if (rt == null) {
            OpenGL.glFramebufferRenderbufferEXT(GL_FRAMEBUFFER_EXT, GL_COLOR_ATTACHMENT0_EXT + n, GL_RENDERBUFFER_EXT, 0);
        } else {
            rt.attach(GL_COLOR_ATTACHMENT0_EXT + n);
        }
    }

    /** The three layer slots, served by this framebuffer's own methods. */
    @Override
    public void renderLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
        blitRegion(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
    }

    @Override
    public boolean isReady() {
        // Readiness here means completeness, so it too reflects only the currently bound
        // framebuffer.
        return isComplete();
    }

    @Override
    public void reset() {
        // After reset, framebufferId is 0, and binding 0 selects the default framebuffer.
        dispose();
    }

    @Override
    public void attachDepth(EventSource target) {
        // The target is forwarded unchanged, so the size checks and dirty tracking still apply.
        setDepthAttachment(target);
    }

    @Override
    public void attachColor(int index, Lifecycle target) {
        setColorAttachment(index, target);
    }

    /** Selects the colour attachment drawn into: setDrawBuffer. */
    void setTextureUnit(final int n) {
        setDrawBuffer(n);
    }

    /** Copies a region of this framebuffer to the bound target: blitRegion. */
    public void drawTexturedRect(final int sourceX, final int sourceY, final int width, final int height, final int dstX, final int dstY, final boolean blitColor, final boolean blitDepth) {
        blitRegion(sourceX, sourceY, width, height, dstX, dstY, blitColor, blitDepth);
    }
}
