/*
 * Holds the ten sound category codes, built once in the static block, plus named aliases that
 * point at the same instances. Each category's key is its decoded code with bit 25 set, and five
 * methods return that key under different names. The class also carries static helpers: storing
 * login values and switching game state, queueing rectangles, a script op that pushes an entity
 * property, and renderScene, which draws one frame of the 3D view. renderScene applies camera
 * shake to shared global camera fields, draws, and then restores them, so those fields hold the
 * unshaken camera between frames.
 */
package unnamed;

public class Opcode {
    public static final Opcode NONE_TYPE;
    static final Opcode TYPE_FOUR;
    static final Opcode TYPE_SEVEN;
    public static final Opcode TYPE_NINE;
    static final Opcode TYPE_ZERO;
    static final Opcode TYPE_TWO;
    static final Opcode TYPE_EIGHT;
    static final Opcode TYPE_SIX;
    static final Opcode TYPE_ONE;
    static final Opcode TYPE_FIVE;
    /**
     * The sound categories EffectManager registers with the mixer, one for each of the ten codes above. Music's is
     * TYPE_SEVEN (EffectManager registers it under the music group). The tree shows four more by what plays under
     * them: MapFrame's location sounds play their loop under TYPE_FIVE and their random sounds under TYPE_ONE (the
     * two ambient sub-categories), the script sound ops and the zone sounds under NONE_TYPE (the general effects),
     * and the zone sounds of a spot animation under TYPE_NINE (the area effects). Nothing shows which of the five
     * codes left each other category is; they take them in declaration order.
     */
    static final Opcode GENERAL_EFFECTS;
    static final Opcode AREA_EFFECTS;
    static final Opcode AMBIENT_PRIMARY;
    static final Opcode AMBIENT_SECONDARY;
    static final Opcode INTERFACE;
    static final Opcode LOCAL_EFFECTS;
    static final Opcode OBJECT_EFFECTS;
    static final Opcode CREATURE_EFFECTS;
    static final Opcode AMBIENT;
    // Stored multiplied by a constant; multiplying by its inverse yields the original value.
    final int code;
    
    /**
     * Returns the decoded code with bit 25 set: NONE_TYPE, built with 3, gives 0x2000003. getTag,
     * getIndex, getSlot and getKeyFor compute the same value.
     */
    public int getKey() {
        return 0x2000000 | 1123221141 * this.code;
    }
    
    /**
     * Returns the same key as getKey, with RuntimeExceptions rethrown through ExceptionWrapper.
     */
    public int getKeyFor(final int guard) {
        try {
            return 0x2000000 | 1123221141 * this.code;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eb.z(").append(')').toString());
        }
    }
    
    /** getKeyFor under the name SceneLoader's sound packets read the category key by (AudioSettings.effectsVolume.get). */
    public int get(int dummy) {
        return getKeyFor(dummy);
    }

    Opcode(final int code) {
        try {
            this.code = 369810621 * code;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eb.<init>(").append(')').toString());
        }
    }
    
    public int getTag() {
        return 0x2000000 | 1123221141 * this.code;
    }
    
    public int getIndex() {
        return 0x2000000 | 1123221141 * this.code;
    }
    
    public int getSlot() {
        return 0x2000000 | 1123221141 * this.code;
    }
    
    /**
     * Usernames longer than 320 characters, and calls refused by AccessChecker, return with
     * nothing changed. Otherwise the login timer and updater state are reset first, then the four
     * arguments are stored in StreamLoader, and the switch to game state 8 comes last.
     */
    public static void setCredentials(final String username, final String password, final String token, final boolean remember, final int guard) {
        try {
            if (username.length() > 320) {
                return;
            }
            if (!AccessChecker.canUseFeature((byte)(-10))) {
                return;
            }
            client.loginTimer.reset(-1193142172);
            ClientUpdater.resetState(1160015730);
            StreamLoader.username = username;
            StreamLoader.authToken = password;
            StreamLoader.inputCode = token;
            StreamLoader.broadcast = remember;
            client.setGameState(8, -1126741954);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eb.s(").append(')').toString());
        }
    }
    
    /**
     * Converts two corners to origin plus size, so (10, 20, 50, 60) queues Rect(10, 20, 40, 40) at
     * the end of MapCache.pendingBatch.
     */
    public static void queueRect(final int x1, final int y1, final int x2, final int y2, final int guard) {
        try {
            MapCache.pendingBatch.addLast(new Rect(x1, y1, x2 - x1, y2 - y1));
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eb.am(").append(')').toString());
        }
    }
    
    /**
     * Draws the 3D scene into (x, y, width, height). It fills the area and returns early when the
     * world has no scene, or when the view is judged blank below. skipRefresh true leaves out the
     * ResourceSource.updateActors step.
     */
    static final void renderScene(final int x, final int y, final int width, final int height, final boolean skipRefresh, final int guard) {
        try {
            if (client.world.getScene((byte)(-35)) == null) {
                client.toolkit.fillRect(x, y, width, height, -16777216, (byte)(-112));
                return;
            }
            final Handler position = GameHolder.manager.getTransform().position;
            boolean blank = false;
            // Outside load state 1, the view is blank until sceneReady is set. At load state 1,
            // the view is blank when the position lies outside the world, or in mode 3 while
            // sceneRenderer is not ready.
            if (-491296363 * client.loadState != 1) {
                if (!client.sceneReady) {
                    blank = true;
                }
            }
            else {
                // Width and length are multiplied by 512 to compare with position coordinates, so
                // a width of 104 admits x from 0 to 53247.
                if ((int)position.x < 0 || (int)position.x >= client.world.getWidth(1874645896) * 512 || (int)position.z < 0 || (int)position.z >= client.world.getLength(2125699091) * 512) {
                    blank = true;
                }
                if (3 == -1958058865 * LayoutConfig.sentCount && !ItemLookup.sceneRenderer.isReadyChecked(1564251802)) {
                    blank = true;
                }
            }
            if (blank) {
                client.toolkit.fillRect(x, y, width, height, -16777216, (byte)(-4));
                return;
            }
            client.tickCount += 689062825;
            // The position minus (size - 1) * 256, shifted right by 9, gives a cell index; for
            // size 2 and x 1300 that is (1300 - 256) >> 9 = 2. When both indices equal the overlay
            // offsets, the offsets are overwritten with fixed stored values and
            // ItemDefinition.resetFlag runs.
            if (GameHolder.manager != null && ((int)position.x - (GameHolder.manager.getSize((byte)62) - 1) * 256 >> 9) == 1624088993 * GameOverlay.offsetX && ((int)position.z - (GameHolder.manager.getSize((byte)15) - 1) * 256 >> 9) == 644280627 * GameOverlay.offsetY) {
                GameOverlay.offsetX = -717390433;
                GameOverlay.offsetY = -150893051;
                ItemDefinition.resetFlag(1666750261);
            }
            SceneCleaner.clean((byte)1);
            if (!skipRefresh) {
                ResourceSource.updateActors(-28812731);
            }
            CacheFlusher.flush(2042819146);
            // Each non-null audio source that is not ready gets one reload attempt with the
            // current toolkit. Its paths are dispatched into the scene only when that reload
            // succeeds.
            for (int i = 0; i < client.audioSources.length; ++i) {
                if (null != client.audioSources[i]) {
                    if (!client.audioSources[i].isReady(2146090201)) {
                        if (client.audioSources[i].reloadModel(client.toolkit, (byte)16)) {
                            client.audioSources[i].dispatchPaths(client.world.getScene((byte)(-84)), (byte)1);
                        }
                    }
                }
            }
            DrawUtils.fitViewport(x, y, width, height, true, (byte)1);
            // These viewport values are read after fitViewport has run, and every later draw call
            // in this method uses them.
            final int viewX = client.viewportOffsetX * -399178121;
            final int viewY = client.viewportOffsetY * 362765201;
            final int viewWidth = client.viewportWidth * -1059749921;
            final int viewHeight = client.viewportHeight * -1252423537;
            OverlayLabel.setOrigin(viewX, viewY, 1297003012);
            // In modes 2 and 5, pitch is the largest of cameraPitch, the decoded camera distance
            // shifted right by 8, and 128 plus the amplitude while pitch shake is on. The distance
            // argument is ((pitch >> 3) * 3 + 600) << 2, so pitch 1024 gives (384 + 600) * 4 =
            // 3936.
            if (2 == LayoutConfig.sentCount * -1958058865) {
                int pitch = (int)client.cameraPitch;
                if (client.cameraDistance * -1774080819 >> 8 > pitch) {
                    pitch = -1774080819 * client.cameraDistance >> 8;
                }
                if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > pitch) {
                    pitch = 128 + client.shakeAmplitude[4];
                }
                // Mode 2 adds offsetZ to the yaw before wrapping it to 0..16383 and takes the
                // ground height at the manager's position. Mode 5 uses the raw yaw and the height
                // at the camera target instead.
                final int yaw = (int)client.cameraYaw + client.offsetZ * 2039563029 & 0x3FFF;
                ViewportRenderer.applyCameraShake(-1611418265 * UiUtil.focusX, SceneLoader.getTileHeight((int)position.x, (int)position.z, Container2.spareCount * 436150667, 561765355) - client.focusHeight * -215212571, UiUtil.focusZ * -1228668781, pitch, yaw, (pitch >> 3) * 3 + 600 << 2, viewHeight, (byte)(-105));
            }
            else if (-1958058865 * LayoutConfig.sentCount == 5) {
                int pitch = (int)client.cameraPitch;
                if (client.cameraDistance * -1774080819 >> 8 > pitch) {
                    pitch = -1774080819 * client.cameraDistance >> 8;
                }
                if (client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > pitch) {
                    pitch = 128 + client.shakeAmplitude[4];
                }
                final int yaw = (int)client.cameraYaw & 0x3FFF;
                ViewportRenderer.applyCameraShake(UiUtil.focusX * -1611418265, SceneLoader.getTileHeight(-1827703203 * client.cameraTargetX, 807745949 * client.cameraTargetZ, Container2.spareCount * 436150667, 1872465097) - client.focusHeight * -215212571, UiUtil.focusZ * -1228668781, pitch, yaw, (pitch >> 3) * 3 + 600 << 2, viewHeight, (byte)(-23));
            }
            else if (-1958058865 * LayoutConfig.sentCount == 6) {
                // Mode 6 hands camera setup to OverlayRenderer, passing only the viewport height.
                OverlayRenderer.updateCamera(viewHeight, (byte)(-53));
            }
            // Camera values are saved here and restored after the scene has been drawn with shake applied.
            final int savedX = 874104703 * CameraX.keyNumber;
            final int savedY = 539360511 * CameraY.counter;
            final int savedZ = -1414455579 * PlayerSync.playerTotal;
            final int savedPitch = -1925385541 * client.viewPitch;
            final int savedYaw = 1918452615 * client.viewYaw;
            // Each enabled slot gets an offset made of uniform jitter in [-jitter, jitter + 1)
            // plus a sine wave scaled by its amplitude, truncated to int; jitter 0, amplitude 10
            // and sine 0.5 give 5. Slots 0 to 2 move camera X, Y and Z by offset * 4, slot 3 turns
            // the yaw with wrap to 0..16383, and slot 4 tilts the pitch.
            for (int i = 0; i < 5; ++i) {
                if (client.shakeEnabled[i]) {
                    final int offset = (int)(Math.random() * (1 + 2 * client.shakeJitter[i]) - client.shakeJitter[i] + Math.sin(client.shakeTimer[i] / 100.0 * client.shakeSpeed[i]) * client.shakeAmplitude[i]);
                    if (0 == i) {
                        CameraX.keyNumber += 864942207 * (offset << 2);
                    }
                    if (i == 1) {
                        CameraY.counter += (offset << 2) * -556727553;
                    }
                    if (2 == i) {
                        PlayerSync.playerTotal += (offset << 2) * 1321234157;
                    }
                    if (i == 3) {
                        client.viewYaw = (offset + 1918452615 * client.viewYaw & 0x3FFF) * -233500105;
                    }
                    if (i == 4) {
                        client.viewPitch += offset * 257196659;
                        // A shaken pitch below 1024 or above 3072 is replaced with a fixed stored
                        // value.
                        if (client.viewPitch * -1925385541 < 1024) {
                            client.viewPitch = 1376373760;
                        }
                        else if (client.viewPitch * -1925385541 > 3072) {
                            client.viewPitch = -165846016;
                        }
                    }
                }
            }
            // The shaken X is clamped to 0..sizeX * 512 - 1 and Z to 0..sizeY * 512 - 1. Y is left
            // unclamped.
            if (CameraX.keyNumber * 874104703 < 0) {
                CameraX.keyNumber = 0;
            }
            if (874104703 * CameraX.keyNumber > (client.world.getScene((byte)104).sizeX * -864485111 << 9) - 1) {
                CameraX.keyNumber = ((client.world.getScene((byte)(-75)).sizeX * -864485111 << 9) - 1) * 864942207;
            }
            if (PlayerSync.playerTotal * -1414455579 < 0) {
                PlayerSync.playerTotal = 0;
            }
            if (-1414455579 * PlayerSync.playerTotal > (client.world.getScene((byte)28).sizeY * 1261297955 << 9) - 1) {
                PlayerSync.playerTotal = ((client.world.getScene((byte)15).sizeY * 1261297955 << 9) - 1) * 1321234157;
            }
            // Status 2 or 3 of modelB picks one of two mode handlers before drawing; the same
            // status later chooses the flicker value.
            if (Display.uiState.modelB.getStatus((byte)69) == 2) {
                ModeHandlerA.handle((byte)62);
            }
            else if (Display.uiState.modelB.getStatus((byte)81) == 3) {
                ModeHandlerB.handle((byte)(-13));
            }
            client.toolkit.setViewport(viewX, viewY, viewWidth, viewHeight);
            client.toolkit.setDepthTest(true);
            client.toolkit.setClip(viewX, viewY, viewWidth + viewX, viewHeight + viewY);
            // The environment's background colour serves both as the skybox fill and as the clear
            // colour when there is no skybox.
            final ModelContainer container = client.world.getEnvironment(-2108663319).getContainer((byte)(-95));
            final int backgroundColor = container.getBackgroundColor((byte)84);
            final ModelBounds cameraPosition = new ModelBounds();
            final LocationInfo origin = client.world.getOrigin(-736585208);
            // Cutscenes and mode 3 let sceneRenderer build the camera and fill cameraPosition,
            // with the origin scaled by << 9 (base 3 becomes 1536). Otherwise the camera is built
            // here from the shaken position and the negated yaw, pitch and roll, each masked to
            // 0..16383.
            if (FeatureFlags.isCutscene((byte)19)) {
                ItemLookup.sceneRenderer.renderWithOverlayAndTick(cameraPosition, client.camera, client.projection, origin.baseX * -304916251 << 9, origin.baseY * -487893351 << 9, -2069453809);
            }
            else if (3 == -1958058865 * LayoutConfig.sentCount) {
                ItemLookup.sceneRenderer.renderWithOverlayAndTick(cameraPosition, client.camera, client.projection, -304916251 * origin.baseX << 9, origin.baseY * -487893351 << 9, 1085077108);
            }
            else {
                client.camera.translate(-(874104703 * CameraX.keyNumber), -(539360511 * CameraY.counter), -(-1414455579 * PlayerSync.playerTotal));
                client.camera.rotate(0.0f, -1.0f, 0.0f, AngleTable.toRadians(-(1918452615 * client.viewYaw) & 0x3FFF));
                client.camera.rotate(-1.0f, 0.0f, 0.0f, AngleTable.toRadians(-(-1925385541 * client.viewPitch) & 0x3FFF));
                client.camera.rotate(0.0f, 0.0f, -1.0f, AngleTable.toRadians(-(client.viewRoll * 1916667845) & 0x3FFF));
                // This perspective is centred on half the viewport size alone. The call at the end
                // of the method adds viewX and viewY to that centre.
                ImageOverlay.setPerspective(client.projection, true, viewWidth / 2, viewHeight / 2, -624939013 * client.zoom << 1, -624939013 * client.zoom << 1, viewWidth, viewHeight, (byte)18);
            }
            client.toolkit.setCamera(client.camera);
            client.toolkit.setProjection(client.projection);
            // With a skybox, the light is set and the sky is drawn at MapFrame.skyboxDistance
            // times 8; mode 3 takes pitch and yaw from sceneRenderer with roll 0. Without a
            // skybox, the buffers are cleared to the background colour.
            if (null != container.getSkybox((byte)14)) {
                client.toolkit.setLightScale(1.0f);
                client.toolkit.setSunlight(16777215, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
                if (-1958058865 * LayoutConfig.sentCount == 3) {
                    // Converts radians to the 0..16383 angle range.
                    final int skyPitch = (int)(ItemLookup.sceneRenderer.getPitch((byte)2) * 2607.5945876176133);
                    final int skyYaw = (int)(ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133);
                    container.getSkybox((byte)(-52)).drawTree(client.toolkit, 461360733 * MapFrame.skyboxDistance << 3, viewX, viewY, viewWidth, viewHeight, skyPitch, skyYaw, 0, backgroundColor, true, false, -1166616766);
                }
                else {
                    container.getSkybox((byte)(-4)).drawTree(client.toolkit, 461360733 * MapFrame.skyboxDistance << 3, viewX, viewY, viewWidth, viewHeight, client.viewPitch * -1925385541, 1918452615 * client.viewYaw, 1916667845 * client.viewRoll, backgroundColor, true, false, -1166616766);
                }
                client.toolkit.endSkybox();
            }
            else {
                client.toolkit.clearBuffers(3, backgroundColor);
            }
            client.toolkit.setDepthTest(false);
            // Depth test is off again before the matrices and environment are updated, and both
            // updates come before the scene draw that uses them.
            GameMode.updateMatrices(client.camera, client.projection, viewWidth, viewHeight, -305540441);
            client.world.getEnvironment(-2108663319).update(client.world, 1530868802);
            final int mode = Display.uiState.modelB.getStatus((byte)93);
            byte flicker;
            // Flicker is the low byte of the decoded tick counter under status 2, 1 or -1 from
            // flashOn under status 3, and 1 otherwise.
            if (mode == 2) {
                flicker = (byte)(client.tickCount * 1776488601);
            }
            else if (mode == 3) {
                flicker = (byte)(client.flashOn ? 1 : -1);
            }
            else {
                flicker = 1;
            }
            // The normal path draws from the shaken camera fields, while cutscenes and mode 3 draw
            // from what sceneRenderer wrote into cameraPosition. Both pass the manager's cell as
            // position >> 9.
            if (!FeatureFlags.isCutscene((byte)68) && 3 != -1958058865 * LayoutConfig.sentCount) {
                client.world.getScene((byte)29).draw(client.drawTick, 874104703 * CameraX.keyNumber, CameraY.counter * 539360511, PlayerSync.playerTotal * -1414455579, client.world.getLevel(511622683), client.clipRoofs, client.visibleLevels, client.hoverX, client.hoverY, client.hoverTarget, 1 + GameHolder.manager.plane, flicker, (int)position.x >> 9, (int)position.z >> 9, Display.uiState.lightingMode.getValue(-1426549891) == 0, true, 0, true);
            }
            else {
                client.world.getScene((byte)(-32)).draw(client.drawTick, cameraPosition.offsetX * -367255991, cameraPosition.offsetY * -1847264763, cameraPosition.offsetZ * -1668590785, client.world.getLevel(-1528145623), client.clipRoofs, client.visibleLevels, client.hoverX, client.hoverY, client.hoverTarget, 1 + GameHolder.manager.plane, flicker, (int)position.x >> 9, (int)position.z >> 9, Display.uiState.lightingMode.getValue(-368724002) == 0, true, 0, true);
            }
            client.sceneFrames -= 1295983263;
            // The fade is drawn only when the toolkit is not deferred and the decoded game state
            // is 3.
            if (!client.toolkit.isDeferred() && 3 == client.gameState * -1805158297) {
                ScreenFader.drawFade(viewX, viewY, viewWidth, viewHeight, (byte)33);
            }
            client.world.getScene((byte)35).clearPendingLocations((byte)(-45));
            // Roll is not part of this restore; the shake loop never changes it.
            CameraX.keyNumber = 864942207 * savedX;
            CameraY.counter = savedY * -556727553;
            PlayerSync.playerTotal = 1321234157 * savedZ;
            client.viewPitch = 257196659 * savedPitch;
            client.viewYaw = -233500105 * savedYaw;
            // The loading flag clears once js5Session reports zero pending requests. While it
            // stays set, the view is covered and a text box from FontHolder.strings is drawn in
            // the client language.
            if (client.showLoading && client.js5Session.pendingCount(-539500261) == 0) {
                client.showLoading = false;
            }
            if (client.showLoading) {
                client.toolkit.fillRect(viewX, viewY, viewWidth, viewHeight, -16777216, (byte)(-38));
                TextRenderer.drawTextBox(FontHolder.strings.get(client.language, 547159379), false, client.toolkit, SceneEntity.p12Font, SceneEntity.p12Metrics, -1565875333);
            }
            // The closing perspective is centred at the viewport origin plus half its size; viewX
            // 100 and width 800 give a centre x of 500. FrameFinisher then receives the same
            // projection.
            ImageOverlay.setPerspective(client.projection, false, viewX + viewWidth / 2, viewHeight / 2 + viewY, client.zoom * -624939013 << 1, -624939013 * client.zoom << 1, viewWidth, viewHeight, (byte)36);
            client.toolkit.setProjection(client.projection);
            FrameFinisher.finish(client.projection, -2014877010);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eb.hr(").append(')').toString());
        }
    }
    
    static final void pushObjectProperty(final ScriptFrame scriptFrame, final byte guard) {
        try {
            // Pops an id from the int stack and pushes the looked-up value, or -1 when absent.
            final Entity texture = ItemTable.get(scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437]);
            if (null == texture) {
                scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = -1;
            }
            else {
                scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = -1170815149 * texture.zoomFactor;
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("eb.ahj(").append(')').toString());
        }
    }
    
    static {
        // The ten codes are built in this order rather than numerically, and each gets a distinct
        // code from 0 to 9.
        NONE_TYPE = new Opcode(3);
        TYPE_SEVEN = new Opcode(7);
        TYPE_NINE = new Opcode(9);
        TYPE_FOUR = new Opcode(4);
        TYPE_EIGHT = new Opcode(8);
        TYPE_TWO = new Opcode(2);
        TYPE_ZERO = new Opcode(0);
        TYPE_SIX = new Opcode(6);
        TYPE_ONE = new Opcode(1);
        TYPE_FIVE = new Opcode(5);
        // The named categories reuse these instances, so GENERAL_EFFECTS == NONE_TYPE is true.
        // TYPE_SEVEN is the only code without an alias here.
        GENERAL_EFFECTS = NONE_TYPE;
        AREA_EFFECTS = TYPE_NINE;
        AMBIENT_PRIMARY = TYPE_FIVE;
        AMBIENT_SECONDARY = TYPE_ONE;
        INTERFACE = TYPE_FOUR;
        LOCAL_EFFECTS = TYPE_ZERO;
        OBJECT_EFFECTS = TYPE_TWO;
        CREATURE_EFFECTS = TYPE_EIGHT;
        AMBIENT = TYPE_SIX;
    }
}
