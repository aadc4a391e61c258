package unnamed;

import jaggl.OpenGL;

public class ReflectionMapPass extends RenderPass {

    boolean applied = false;
    static final char STATE_OFF = '\0';
	static final char STATE_ON = '\u0001';

	DisplayList reflectionMap;

    @Override
    boolean isEnabled() {
        return true;
    }

    @Override
    void restoreTexEnv(boolean enabled) {
        this.renderer.setTexCombine(8448, 7681);
    }

    @Override
    void enableReflection(boolean enabled) {
        CubeMapTexture cubeMap = this.renderer.currentCubeMap();
        if ((this.reflectionMap == null) || (cubeMap == null) || (!enabled)) {
            this.renderer.setAlphaSource(0, 34168, 770);
            return;
        }
        this.reflectionMap.callList((char) 0);
        this.renderer.setActiveTextureUnit(1);
        this.renderer.bindTextureObject(cubeMap);
        OpenGL.glMatrixMode(5890);
        OpenGL.glLoadMatrixf(this.renderer.viewMatrix.copyTo(this.renderer.matrixBuffer), 0);
        OpenGL.glScalef(1.0F, -1.0F, -1.0F);
        OpenGL.glMatrixMode(5888);
        this.renderer.setActiveTextureUnit(0);
        applied = true;
    }

    @Override
    void beginReflection(boolean enabled) {
        CubeMapTexture cubeMap = this.renderer.currentCubeMap();
        if ((this.reflectionMap == null) || (cubeMap == null) || (!enabled)) {
            this.renderer.setAlphaSource(0, 34168, 770);
            return;
        }
        this.reflectionMap.callList((char) 0);
        this.renderer.setActiveTextureUnit(1);
        this.renderer.bindTextureObject(cubeMap);
        OpenGL.glMatrixMode(5890);
        OpenGL.glLoadMatrixf(this.renderer.viewMatrix.copyTo(this.renderer.matrixBuffer), 0);
        OpenGL.glScalef(1.0F, -1.0F, -1.0F);
        OpenGL.glMatrixMode(5888);
        this.renderer.setActiveTextureUnit(0);
        applied = true;
    }

    @Override
    void endReflection() {
        if (applied) {
            this.reflectionMap.callList((char) 1);
            this.renderer.setActiveTextureUnit(1);
            this.renderer.bindTextureObject(null);
            this.renderer.setActiveTextureUnit(0);
        } else {
            this.renderer.setAlphaSource(0, 5890, 770);
        }
        this.renderer.setTexCombine(8448, 8448);
        this.applied = false;
    }

    @Override
    void onResize(int i, int j) {
    }

    @Override
    void bindTextureUnit(TextureBase texture, int envMode) {
        this.renderer.bindTextureObject(texture);
        this.renderer.applyTexEnv(envMode);
    }

    @Override
    boolean usesReflection() {
        return true;
    }

    ReflectionMapPass(GlRenderer glRenderer) {
        super(glRenderer);
        if (glRenderer.hasCubeMap) {
            // list 0 turns on reflection texgen on unit 1, list 1 turns it off again
            this.reflectionMap = new DisplayList(glRenderer, 2);
            this.reflectionMap.beginList(0);
            this.renderer.setActiveTextureUnit(1);
            this.renderer.setTexCombine(34165, 7681);
            this.renderer.setColorSource(2, 34168, 770);
            this.renderer.setAlphaSource(0, 34167, 770);
            OpenGL.glTexGeni(8192, 9472, 34066);
            OpenGL.glTexGeni(8193, 9472, 34066);
            OpenGL.glTexGeni(8194, 9472, 34066);
            OpenGL.glEnable(3168);
            OpenGL.glEnable(3169);
            OpenGL.glEnable(3170);
            this.renderer.setActiveTextureUnit(0);
            this.reflectionMap.endList();
            this.reflectionMap.beginList(1);
            this.renderer.setActiveTextureUnit(1);
            this.renderer.setTexCombine(8448, 8448);
            this.renderer.setColorSource(2, 34166, 770);
            this.renderer.setAlphaSource(0, 5890, 770);
            OpenGL.glDisable(3168);
            OpenGL.glDisable(3169);
            OpenGL.glDisable(3170);
            OpenGL.glMatrixMode(5890);
            OpenGL.glLoadIdentity();
            OpenGL.glMatrixMode(5888);
            this.renderer.setActiveTextureUnit(0);
            this.reflectionMap.endList();
        }
    }

    @Override
    void startReflection(boolean enabled) {
        CubeMapTexture cubeMap = this.renderer.currentCubeMap();
        if ((this.reflectionMap == null) || (cubeMap == null) || (!enabled)) {
            this.renderer.setAlphaSource(0, 34168, 770);
            return;
        }
        this.reflectionMap.callList((char) 0);
        this.renderer.setActiveTextureUnit(1);
        this.renderer.bindTextureObject(cubeMap);
        OpenGL.glMatrixMode(5890);
        OpenGL.glLoadMatrixf(this.renderer.viewMatrix.copyTo(this.renderer.matrixBuffer), 0);
        OpenGL.glScalef(1.0F, -1.0F, -1.0F);
        OpenGL.glMatrixMode(5888);
        this.renderer.setActiveTextureUnit(0);
        applied = true;
    }

    @Override
    void restoreTexEnvAlt(boolean enabled) {
        this.renderer.setTexCombine(8448, 7681);
    }

    @Override
    void restoreTexEnvBase(boolean enabled) {
        this.renderer.setTexCombine(8448, 7681);
    }

    @Override
    boolean requiresTextureUnit() {
        return true;
    }

    @Override
    void finishPass() {
        if (applied) {
            this.reflectionMap.callList((char) 1);
            this.renderer.setActiveTextureUnit(1);
            this.renderer.bindTextureObject(null);
            this.renderer.setActiveTextureUnit(0);
        } else {
            this.renderer.setAlphaSource(0, 5890, 770);
        }
        this.renderer.setTexCombine(8448, 8448);
        this.applied = false;
    }

    @Override
    void cleanupPass() {
        if (applied) {
            this.reflectionMap.callList((char) 1);
            this.renderer.setActiveTextureUnit(1);
            this.renderer.bindTextureObject(null);
            this.renderer.setActiveTextureUnit(0);
        } else {
            this.renderer.setAlphaSource(0, 5890, 770);
        }
        this.renderer.setTexCombine(8448, 8448);
        this.applied = false;
    }

    @Override
    void resetPass() {
        if (applied) {
            this.reflectionMap.callList((char) 1);
            this.renderer.setActiveTextureUnit(1);
            this.renderer.bindTextureObject(null);
            this.renderer.setActiveTextureUnit(0);
        } else {
            this.renderer.setAlphaSource(0, 5890, 770);
        }
        this.renderer.setTexCombine(8448, 8448);
        this.applied = false;
    }

    @Override
    void onScroll(int i, int j) {
    }

    @Override
    void onViewChanged(int i, int j) {
    }

    @Override
    void bindTextureState(TextureBase texture, int envMode) {
        this.renderer.bindTextureObject(texture);
        this.renderer.applyTexEnv(envMode);
    }
}
