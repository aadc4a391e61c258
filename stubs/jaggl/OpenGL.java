/*
 * Stand-in for the native jaggl OpenGL binding, which is not available here.
 *
 * There is no GL context: init() fails by returning 0, which makes the renderer factory give up on
 * OpenGL so the client falls back to its software renderer. The static gl* entry points exist so
 * the GL code paths link; they do no drawing. Name-generating calls hand out fresh numbers,
 * queries answer the way a GL without a working context would (compile/link failed, no info log,
 * no uniform, no mapped memory, framebuffer status 0), everything else is ignored.
 */
package jaggl;

import java.awt.Canvas;

public class OpenGL {

    private static int nextName = 0;

    public OpenGL() {
    }

    /**
     * Would create a GL context on canvas with the given colour, depth and stencil bits and
     * multisample count, returning its handle. No context can be made here, so it returns 0.
     */
    public long init(Canvas canvas, int redBits, int greenBits, int blueBits, int depthBits,
            int stencilBits, int samples) {
        return 0L;
    }

    /**
     * One counter names every kind of object and the display lists too, while GL keeps a separate
     * name space for each kind.
     */
    private static synchronized int newName() {
        return ++nextName;
    }

    private static void genNames(int n, int[] names, int offset) {
        for (int k = 0; k < n; k++) {
            names[offset + k] = newName();
        }
    }

    /**
     * Answers a shader/program parameter query as for an object that failed to build and left no
     * log: status GL_FALSE (0), info log length 0, any other parameter 0.
     */
    private static void objectParameter(int pname, int[] params, int offset) {
        params[offset] = 0;
    }

    /** Writes an empty, zero-terminated log and reports its length, 0. */
    private static void infoLog(int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset) {
        if (maxLength > 0 && logOffset < log.length) {
            log[logOffset] = 0;
        }
        if (length != null) {
            length[lengthOffset] = 0;
        }
    }

    // ---- buffer objects (ARB_vertex_buffer_object) ----

    public static void glGenBuffersARB(int n, int[] buffers, int offset) {
        genNames(n, buffers, offset);
    }

    public static void glBindBufferARB(int target, int buffer) {
    }

    public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
    }

    public static void glBufferDataARBa(int target, int size, long data, int usage) {
    }

    public static void glBufferSubDataARBub(int target, int bufferOffset, int size, byte[] data, int offset) {
    }

    public static void glBufferSubDataARBa(int target, int bufferOffset, int size, long data) {
    }

    /** No buffer memory can be mapped: returns a null pointer. */
    public static long glMapBufferARB(int target, int access) {
        return 0L;
    }

    /** Nothing was mapped: GL_FALSE. */
    public static boolean glUnmapBufferARB(int target) {
        return false;
    }

    // ---- framebuffer and renderbuffer objects (EXT_framebuffer_object and friends) ----

    public static void glGenFramebuffersEXT(int n, int[] framebuffers, int offset) {
        genNames(n, framebuffers, offset);
    }

    public static void glBindFramebufferEXT(int target, int framebuffer) {
    }

    /** No context, no complete framebuffer: returns 0, as GL does when the call fails. */
    public static int glCheckFramebufferStatusEXT(int target) {
        return 0;
    }

    public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
    }

    public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget, int texture, int level) {
    }

    public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0,
            int dstY0, int dstX1, int dstY1, int mask, int filter) {
    }

    public static void glGenRenderbuffersEXT(int n, int[] renderbuffers, int offset) {
        genNames(n, renderbuffers, offset);
    }

    public static void glDeleteRenderbuffersEXT(int n, int[] renderbuffers, int offset) {
    }

    public static void glBindRenderbufferEXT(int target, int renderbuffer) {
    }

    public static void glRenderbufferStorageEXT(int target, int internalFormat, int width, int height) {
    }

    public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int internalFormat, int width, int height) {
    }

    public static void glDrawBuffer(int mode) {
    }

    // ---- shaders and programs ----

    public static int glCreateShader(int type) {
        return newName();
    }

    public static void glShaderSource(int shader, String source) {
    }

    public static void glCompileShader(int shader) {
    }

    /** Compile status GL_FALSE, no info log. */
    public static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        objectParameter(pname, params, offset);
    }

    public static void glGetShaderInfoLog(int shader, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset) {
        infoLog(maxLength, length, lengthOffset, log, logOffset);
    }

    public static void glDeleteShader(int shader) {
    }

    public static int glCreateProgram() {
        return newName();
    }

    public static void glAttachShader(int program, int shader) {
    }

    public static void glDetachShader(int program, int shader) {
    }

    public static void glLinkProgram(int program) {
    }

    /** Link status GL_FALSE, no info log. */
    public static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        objectParameter(pname, params, offset);
    }

    public static void glGetProgramInfoLog(int program, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset) {
        infoLog(maxLength, length, lengthOffset, log, logOffset);
    }

    public static void glDeleteProgram(int program) {
    }

    public static void glUseProgram(int program) {
    }

    /** No such uniform: -1. */
    public static int glGetUniformLocation(int program, String name) {
        return -1;
    }

    // ---- textures ----

    public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height,
            int border, int format, int type, byte[] pixels, int offset) {
    }

    public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height,
            int border, int format, int type, int[] pixels, int offset) {
    }

    public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height,
            int border, int format, int type, float[] pixels, int offset) {
    }

    public static void glTexSubImage2Dub(int target, int level, int x, int y, int width, int height,
            int format, int type, byte[] pixels, int offset) {
    }

    public static void glTexSubImage2Di(int target, int level, int x, int y, int width, int height,
            int format, int type, int[] pixels, int offset) {
    }

    public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height,
            int depth, int border, int format, int type, byte[] pixels, int offset) {
    }

    /** No texture memory to read back: pixels is left as it is. */
    public static void glGetTexImagei(int target, int level, int format, int type, int[] pixels, int offset) {
    }

    public static void glCopyTexImage2D(int target, int level, int internalFormat, int x, int y,
            int width, int height, int border) {
    }

    public static void glCopyTexSubImage2D(int target, int level, int xOffset, int yOffset, int x, int y,
            int width, int height) {
    }

    public static void glCopyTexSubImage3D(int target, int level, int xOffset, int yOffset, int zOffset,
            int x, int y, int width, int height) {
    }

    public static void glTexParameteri(int target, int pname, int param) {
    }

    public static void glPixelStorei(int pname, int param) {
    }

    public static void glTexGeni(int coord, int pname, int param) {
    }

    // ---- fixed-function state and immediate mode ----

    public static void glEnable(int capability) {
    }

    public static void glDisable(int capability) {
    }

    public static void glMatrixMode(int mode) {
    }

    public static void glLoadIdentity() {
    }

    public static void glLoadMatrixf(float[] matrix, int offset) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glBegin(int mode) {
    }

    /** Reserves range consecutive display-list names and returns the first. */
    public static int glGenLists(int range) {
        int first = nextName + 1;
        nextName += range;
        return first;
    }

    public static void glNewList(int list, int mode) {
    }

    public static void glEndList() {
    }

    public static void glCallList(int list) {
    }

    public static void glEnd() {
    }

    public static void glVertex2i(int x, int y) {
    }

    public static void glTexCoord2f(float s, float t) {
    }

    public static void glMultiTexCoord2f(int unit, float s, float t) {
    }

    public static void glFlush() {
    }
}
