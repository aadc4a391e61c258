/*
 * Compiles a GLSL shader from source and wraps its GL id. Each compile variant creates a shader
 * object, sets the source, compiles and reads the status into the shared statusBuffer. On failure
 * it prints the info log, deletes the shader and returns null, so callers get either a compiled
 * shader or null. The release methods hand the id back to the renderer through addProgramResource.
 */
package unnamed;

import jaggl.OpenGL;

public class ShaderObject {

    final int shaderId;

    final GlRenderer device;

    /**
     * Slot 0 receives the compile status and slot 1 the info log length; this one array is reused
     * by every compile variant.
     */
    static final int[] statusBuffer = {0, 0};

    /**
     * The type argument is not stored; only the renderer and id are kept.
     */
    ShaderObject(GlRenderer free, int id, int type) {
        device = free;
        shaderId = id;
    }

    @Override
    protected void finalize() throws Throwable {
        // Passes shaderId to addProgramResource; release, dispose and cleanup do the same.
        device.addProgramResource(shaderId);

        super.finalize();
    }

    static ShaderObject compile(GlRenderer free, int type, String source) {
        int id = OpenGL.glCreateShader(type);
        OpenGL.glShaderSource(id, source);
        boolean failed = false;
        OpenGL.glCompileShader(id);
        // 35713: compile status, 35716: info log length
        OpenGL.glGetShaderiv(id, 35713, statusBuffer, 0);
        // A zero status means compilation failed; the empty println comes before the log that
        // follows.
        if (statusBuffer[0] == 0) {
            failed = true;
            System.out.println("");
            OpenGL.glGetShaderiv(id, 35716, statusBuffer, 1);
            // The info log length counts the terminating null, so a value of 1 means an empty log
            // and nothing is read.
            if (statusBuffer[1] > 1) {
                byte[] logBuffer = new byte[statusBuffer[1]];
                // Passing statusBuffer at offset 0 as the length output overwrites the status
                // slot. That value is no longer needed, because failed already records the result.
                OpenGL.glGetShaderInfoLog(id, statusBuffer[1], statusBuffer, 0, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
        }
        if (failed) {
            // Deleting the shader here releases the GL name; the caller sees only null.
            OpenGL.glDeleteShader(id);
            return null;
        }
        return new ShaderObject(free, id, type);
    }

    void release() throws Throwable {
        device.addProgramResource(shaderId);

        super.finalize();
    }

    //vertexShaderType
    static final int vertexShaderType = 35633;
    //fragmentShaderType
    static final int fragmentShaderType = 35632;

    void dispose() throws Throwable {
        device.addProgramResource(shaderId);

        super.finalize();
    }

    /**
     * Same steps and results as compile, including the null return on failure.
     */
    static ShaderObject compileChecked(GlRenderer free, int type, String source) {
        int id = OpenGL.glCreateShader(type);
        OpenGL.glShaderSource(id, source);
        boolean failed = false;
        OpenGL.glCompileShader(id);
        // 35713: compile status, 35716: info log length
        OpenGL.glGetShaderiv(id, 35713, statusBuffer, 0);
        if (statusBuffer[0] == 0) {
            failed = true;
            System.out.println("");
            OpenGL.glGetShaderiv(id, 35716, statusBuffer, 1);
            if (statusBuffer[1] > 1) {
                byte[] logBuffer = new byte[statusBuffer[1]];
                OpenGL.glGetShaderInfoLog(id, statusBuffer[1], statusBuffer, 0, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
        }
        if (failed) {
            OpenGL.glDeleteShader(id);
            return null;
        }
        return new ShaderObject(free, id, type);
    }

    /**
     * Same steps and results as compile, including the null return on failure.
     */
    static ShaderObject compileLogged(GlRenderer free, int type, String source) {
        int id = OpenGL.glCreateShader(type);
        OpenGL.glShaderSource(id, source);
        boolean failed = false;
        OpenGL.glCompileShader(id);
        // 35713: compile status, 35716: info log length
        OpenGL.glGetShaderiv(id, 35713, statusBuffer, 0);
        if (statusBuffer[0] == 0) {
            failed = true;
            System.out.println("");
            OpenGL.glGetShaderiv(id, 35716, statusBuffer, 1);
            if (statusBuffer[1] > 1) {
                byte[] logBuffer = new byte[statusBuffer[1]];
                OpenGL.glGetShaderInfoLog(id, statusBuffer[1], statusBuffer, 0, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
        }
        if (failed) {
            OpenGL.glDeleteShader(id);
            return null;
        }
        return new ShaderObject(free, id, type);
    }

    void cleanup() throws Throwable {
        device.addProgramResource(shaderId);

        super.finalize();
    }

    /**
     * Same steps and results as compile, including the null return on failure.
     */
    static ShaderObject compileQuiet(GlRenderer free, int type, String source) {
        int id = OpenGL.glCreateShader(type);
        OpenGL.glShaderSource(id, source);
        boolean failed = false;
        OpenGL.glCompileShader(id);
        // 35713: compile status, 35716: info log length
        OpenGL.glGetShaderiv(id, 35713, statusBuffer, 0);
        if (statusBuffer[0] == 0) {
            failed = true;
            System.out.println("");
            OpenGL.glGetShaderiv(id, 35716, statusBuffer, 1);
            if (statusBuffer[1] > 1) {
                byte[] logBuffer = new byte[statusBuffer[1]];
                OpenGL.glGetShaderInfoLog(id, statusBuffer[1], statusBuffer, 0, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
        }
        if (failed) {
            OpenGL.glDeleteShader(id);
            return null;
        }
        return new ShaderObject(free, id, type);
    }

}
