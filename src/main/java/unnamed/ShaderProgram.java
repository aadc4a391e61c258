/*
 * Links compiled ShaderObject ids into a GL program and wraps the program id. Each link variant
 * first rejects the whole array if any element is null or has a non-positive id, and creates
 * nothing in that case. Otherwise it creates a program, attaches every shader, links and checks
 * the status in the shared linkStatus array. A failed link prints the info log, detaches the
 * shaders, deletes the program and returns null. A successful link returns a wrapper whose release
 * methods pass the id to the renderer's addProgramResource.
 */
package unnamed;

import jaggl.OpenGL;

public class ShaderProgram {

    final int programId;

    final GlRenderer device;

    /**
     * Slot 0 receives the link status and slot 1 the log length, which glGetProgramInfoLog then
     * overwrites with the number of characters it wrote.
     */
    static final int[] linkStatus = {0, 0};

    /**
     * Only the renderer and program id are kept; the shaders array is not stored.
     */
    ShaderProgram(GlRenderer free, int id, ShaderObject[] shaders) {
        device = free;
        programId = id;
    }

    @Override
    protected void finalize() throws Throwable {
        device.addProgramResource(programId);

        super.finalize();
    }

    static ShaderProgram link(GlRenderer free, ShaderObject[] shaders) {
        // Validation runs before glCreateProgram, so a rejected array leaves no GL program behind.
        // An empty array passes and links a program with no shaders attached.
        for (int i = 0; i < shaders.length; i++) {
            if (shaders[i] == null) return null;
            if (shaders[i].shaderId <= 0) return null;
        }
        int id = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; i++)
            OpenGL.glAttachShader(id, shaders[i].shaderId);
        OpenGL.glLinkProgram(id);
        // 35714: link status, 35716: info log length
        OpenGL.glGetProgramiv(id, 35714, linkStatus, 0);
        if (linkStatus[0] == 0) {
            OpenGL.glGetProgramiv(id, 35716, linkStatus, 1);
            // A log length of 1 holds only the terminating null, so nothing is printed.
            if (linkStatus[1] > 1) {
                byte[] logBuffer = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(id, linkStatus[1], linkStatus, 1, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
            // Slot 0 still holds the link status here, because the log queries wrote only into
            // slot 1, so every failed link reaches the cleanup below.
            if (linkStatus[0] == 0) {
                // Shaders are detached in the same order they were attached. The shader objects
                // themselves are not deleted and stay usable.
                for (int i = 0; i < shaders.length; i++)
                    OpenGL.glDetachShader(id, shaders[i].shaderId);
                OpenGL.glDeleteProgram(id);
                return null;
            }
        }
        return new ShaderProgram(free, id, shaders);
    }

    /**
     * Same validation, linking and null-on-failure behaviour as link.
     */
    static ShaderProgram linkChecked(GlRenderer free, ShaderObject[] shaders) {
        for (int i = 0; i < shaders.length; i++) {
            if (shaders[i] == null) return null;
            if (shaders[i].shaderId <= 0) return null;
        }
        int id = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; i++)
            OpenGL.glAttachShader(id, shaders[i].shaderId);
        OpenGL.glLinkProgram(id);
        // 35714: link status, 35716: info log length
        OpenGL.glGetProgramiv(id, 35714, linkStatus, 0);
        if (linkStatus[0] == 0) {
            OpenGL.glGetProgramiv(id, 35716, linkStatus, 1);
            if (linkStatus[1] > 1) {
                byte[] logBuffer = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(id, linkStatus[1], linkStatus, 1, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
            if (linkStatus[0] == 0) {
                for (int i = 0; i < shaders.length; i++)
                    OpenGL.glDetachShader(id, shaders[i].shaderId);
                OpenGL.glDeleteProgram(id);
                return null;
            }
        }
        return new ShaderProgram(free, id, shaders);
    }

    /**
     * Same validation, linking and null-on-failure behaviour as link.
     */
    static ShaderProgram linkLogged(GlRenderer free, ShaderObject[] shaders) {
        for (int i = 0; i < shaders.length; i++) {
            if (shaders[i] == null) return null;
            if (shaders[i].shaderId <= 0) return null;
        }
        int id = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; i++)
            OpenGL.glAttachShader(id, shaders[i].shaderId);
        OpenGL.glLinkProgram(id);
        // 35714: link status, 35716: info log length
        OpenGL.glGetProgramiv(id, 35714, linkStatus, 0);
        if (linkStatus[0] == 0) {
            OpenGL.glGetProgramiv(id, 35716, linkStatus, 1);
            if (linkStatus[1] > 1) {
                byte[] logBuffer = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(id, linkStatus[1], linkStatus, 1, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
            if (linkStatus[0] == 0) {
                for (int i = 0; i < shaders.length; i++)
                    OpenGL.glDetachShader(id, shaders[i].shaderId);
                OpenGL.glDeleteProgram(id);
                return null;
            }
        }
        return new ShaderProgram(free, id, shaders);
    }

    /**
     * Same validation, linking and null-on-failure behaviour as link.
     */
    static ShaderProgram linkQuiet(GlRenderer free, ShaderObject[] shaders) {
        for (int i = 0; i < shaders.length; i++) {
            if (shaders[i] == null) return null;
            if (shaders[i].shaderId <= 0) return null;
        }
        int id = OpenGL.glCreateProgram();
        for (int i = 0; i < shaders.length; i++)
            OpenGL.glAttachShader(id, shaders[i].shaderId);
        OpenGL.glLinkProgram(id);
        // 35714: link status, 35716: info log length
        OpenGL.glGetProgramiv(id, 35714, linkStatus, 0);
        if (linkStatus[0] == 0) {
            OpenGL.glGetProgramiv(id, 35716, linkStatus, 1);
            if (linkStatus[1] > 1) {
                byte[] logBuffer = new byte[linkStatus[1]];
                OpenGL.glGetProgramInfoLog(id, linkStatus[1], linkStatus, 1, logBuffer, 0);
                String result = new String(logBuffer);
                System.out.println(result);
            }
            if (linkStatus[0] == 0) {
                for (int i = 0; i < shaders.length; i++)
                    OpenGL.glDetachShader(id, shaders[i].shaderId);
                OpenGL.glDeleteProgram(id);
                return null;
            }
        }
        return new ShaderProgram(free, id, shaders);
    }

    /**
     * Passes programId to addProgramResource, as finalize, dispose and cleanup also do.
     */
    void release() throws Throwable {
        device.addProgramResource(programId);

        super.finalize();
    }

    void dispose() throws Throwable {
        device.addProgramResource(programId);

        super.finalize();
    }

    void cleanup() throws Throwable {
        device.addProgramResource(programId);

        super.finalize();
    }

}
