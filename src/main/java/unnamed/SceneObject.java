/*
 * Renders a scene entity whose model, config and effect live in a RenderableEntity held in
 * renderState, built once in the constructor from an EffectDefinition. prepareRender, renderFrame
 * and renderSnapshot ask renderState for a model and draw it at the entity's tile. They attach it
 * to the world matrix, commit any effect slots, record whether a redraw is needed, and refresh the
 * cachedModel snapshot that the sprite getters return. refreshBounds and renderBase draw a second
 * model request without attaching it, while hitTest and checkPlacement test a point against the
 * definition's custom shape or the model. Most other members forward to renderState, return
 * constants, or throw IllegalStateException; a static script opcode that pushes a param value and
 * a static reset hook sit here too.
 */
package unnamed;

public class SceneObject extends MoveStrategy implements Interactable {

   /**
    * Set once in the constructor and handed to Result.acquire by each render method. It is true
    * only when interactType times the odd constant is nonzero, which happens only when
    * interactType itself is nonzero, and suppressShadow is false.
    */
   boolean shadowEnabled;
   /**
    * Starts true, so the three redraw queries report pending before any render. Each render that
    * gets a model then sets it to whether the model is translucent or an effect is attached.
    */
   boolean needsRedraw = true;
   /**
    * Snapshot of the last rendered model and position. Within this class it stays null until a
    * render method gets a non-null model; getCachedModel, getSprite, getPlacement and
    * getTargetModel return it as is.
    */
   Sprite2 cachedModel;
   public RenderableEntity renderState;


   @Override
   final void disallowStep(int unused) {
      // The IllegalStateException is caught by the RuntimeException handler just below, so callers
      // receive what ExceptionTracer.wrap returns with the ahc.fr( tag, not the bare exception.
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.fr(").append(')').toString());
      }
   }


   @Override
   boolean isPassable(int unused) {
      return false;
   }


   @Override
   final boolean isTransparent() {
      return false;
   }


   @Override
   public Sprite2 getCachedModel(BaseRenderer renderer, int unused) {
      return this.cachedModel;
   }


   public SceneObject(Context2 context, BaseRenderer renderer, ModeWidget widget, EffectDefinition definition, int level, int plane,
                      int x, int y, int z, boolean suppressShadow, int shape, int animationId,
                      int startFrame) {
      // The constant-scaled definition.baseSize is the last MoveStrategy argument; note that x, y,
      // z come before level and plane here, while this constructor takes level and plane first.
      super(context, x, y, z, level, plane, definition.baseSize * 890028757);
      try {
         // renderState receives this object before the constructor has finished, together with the
         // shape, plane, suppressShadow flag, animation id and start frame.
         this.renderState = new RenderableEntity(renderer, widget, definition, SlotKind.TWENTY_TWO.code * 1048069175, shape, plane, this, suppressShadow, animationId, startFrame);
         this.shadowEnabled = 0 != 1596086597 * definition.interactType && !suppressShadow;
         // Runs last, after renderState and shadowEnabled are assigned.
         this.ensureModels(1, -1556603737);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.<init>(").append(')').toString());
      }
   }


   @Override
   public int getFrameIndex(int unused) {
      try {
         return this.renderState.getNegatedHeightChecked((byte) 111);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.br(").append(')').toString());
      }
   }


   /**
    * prepareRender, renderFrame and renderSnapshot share this body step for step, differing only
    * in their int and byte arguments and in that only this one wraps exceptions; a change to one
    * has to be copied to the other two to keep them in step.
    */
   @Override
   Result prepareRender(BaseRenderer renderer, byte unused) {
      try {
         FrameSequence model = this.renderState.buildModel(renderer, 2048, false, true, -942339916);
         // With no model, nothing is drawn, needsRedraw and cachedModel keep their old values, and
         // the caller must handle a null Result.
         if (null == model) {
            return null;
         }
         Matrix matrix = this.getModelAttachment();
         SceneState sceneState = this.getTransform();
         // The Result carries shadowEnabled and is what the caller gets once drawing has
         // succeeded.
         Result result = Result.acquire(this.shadowEnabled, (byte) -35);
         // world coordinates shifted down to tile coordinates
         int tileX = (int) sceneState.position.x >> 9;
         int tileZ = (int) sceneState.position.z >> 9;
         this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, true, 1785112611);
         EffectDefinition definition = this.renderState.getConfig((byte) 25);
         // With a custom shape the model attaches with no buffer and the overlay draws the shape
         // into modelBuffers[0]; without one the model attaches straight into modelBuffers[0], so
         // the buffer goes to exactly one of them.
         if (null != definition.customShape) {
            model.attachModel(matrix, null, 0);
            renderer.drawOverlay(matrix, this.modelBuffers[0], definition.customShape);
         } else {
            model.attachModel(matrix, this.modelBuffers[0], 0);
         }
         if (null != this.renderState.effect) {
            renderer.setContext(this.renderState.effect.commitSlots());
         }
         // False only for an opaque model with no effect: opaque with a null effect gives false,
         // while a translucent model or any attached effect gives true.
         this.needsRedraw = model.isTranslucent() || null != this.renderState.effect;
         // The first render that gets a model creates the snapshot from the truncated position;
         // later ones pass the existing snapshot to updateSnapshot instead of replacing the field.
         if (null == this.cachedModel) {
            this.cachedModel = PlaybackTask.createSnapshot((int) sceneState.position.x, (int) sceneState.position.y, (int) sceneState.position.z, model, 1900736375);
         } else {
            ResultFactory.updateSnapshot(this.cachedModel, (int) sceneState.position.x, (int) sceneState.position.y, (int) sceneState.position.z, model, 127279109);
         }
         return result;
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.er(").append(')').toString());
      }
   }


   /**
    * Uses a different model request (262144, first boolean true), passes false where the render
    * methods pass true, and attaches nothing; renderBase repeats this body without the exception
    * wrapper.
    */
   @Override
   void refreshBounds(BaseRenderer renderer, byte unused) {
      try {
         FrameSequence model = this.renderState.buildModel(renderer, 262144, true, true, -555499848);
         if (model != null) {
            Handler position = this.getTransform().position;
            // A position.x of 1600.7 is cast to 1600 first, since the cast binds tighter than the
            // shift, and 1600 >> 9 gives tile 3; negative positions floor, so -1 becomes tile -1.
            int tileX = (int) position.x >> 9;
            int tileZ = (int) position.z >> 9;
            this.renderState.drawModel(renderer, model, this.getModelAttachment(), tileX, tileX, tileZ, tileZ, false, 1873160214);
         }
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.eg(").append(')').toString());
      }
   }


   /**
    * Checks the custom shape first, so no model is built when one is set; checkPlacement holds the
    * same logic without the exception wrapper, and acceptsHit forwards here.
    */
   @Override
   boolean hitTest(BaseRenderer renderer, int x, int y, int unused) {
      try {
         EffectDefinition definition = this.renderState.getConfig((byte) 64);
         if (null != definition.customShape) {
            return renderer.testCanvasWithFlag(x, y, this.getModelAttachment(), definition.customShape, 16777215);
         }
         FrameSequence model = this.renderState.buildModel(renderer, 131072, false, false, -830044673);
         // A point never hits an entity whose model request returns null.
         if (model == null) {
            return false;
         }
         return model.containsPoint(x, y, this.getModelAttachment(), false, 0);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.fl(").append(')').toString());
      }
   }


   /**
    * Returns false; isBlocked forwards here.
    */
   @Override
   final boolean canCollide(int unused) {
      return false;
   }


   /**
    * addWallDecor, drawSprite, renderLater, renderDeferred and renderAlways all reject calls with
    * IllegalStateException; only this one routes it through ExceptionTracer.wrap.
    */
   @Override
   final void addWallDecor(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag,
                           int unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.fb(").append(')').toString());
      }
   }


   /**
    * getHeight, getLength, getScale and getNegatedOffsetValue return the same renderState.offset
    * product, so they cannot diverge.
    */
   @Override
   public int getHeight() {
      return this.renderState.offset * -127454561;
   }


   @Override
   boolean canRotate() {
      return false;
   }


   /**
    * isVisible, isSolid, isHidden and isLocked all return renderState.isVisibleChecked with the
    * same argument; only this one wraps exceptions, and hasParticles forwards here.
    */
   @Override
   public boolean isVisible(int unused) {
      try {
         return this.renderState.isVisibleChecked(1071634974);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.f(").append(')').toString());
      }
   }


   /**
    * getOriginX, getHeightOffset and getCellSize all return renderState.getLastHeight((byte) 0).
    */
   @Override
   public int getOriginX() {
      return this.renderState.getLastHeight((byte) 0);
   }


   /**
    * dispatchEvent, sendCommand, sendAlert and sendNotice each pass the helper to
    * setViewportChecked and differ only in the int argument; only dispatchEvent wraps exceptions.
    */
   public void dispatchEvent(ModelHelper helper, int unused) {
      try {
         this.renderState.setViewportChecked(helper, 1261592314);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.bi(").append(')').toString());
      }
   }


   /**
    * Empty; reset(int) forwards here, so it does nothing either.
    */
   @Override
   public void tick(int unused) {
   }


   @Override
   public boolean isActive(int unused) {
      return true;
   }


   @Override
   public Sprite2 getSprite(BaseRenderer renderer) {
      return this.cachedModel;
   }


   /**
    * release, resetPosition, clearFocus, freeze and detach all call renderState.rebuild with the
    * same byte argument.
    */
   @Override
   public void release(BaseRenderer renderer) {
      this.renderState.rebuild(renderer, (byte) -1);
   }


   /**
    * activate, refreshState, applyEffect and updateVisual all call renderState.releaseModel,
    * differing only in the int argument; removeParticles forwards to this one.
    */
   @Override
   public void activate(BaseRenderer renderer, byte unused) {
      try {
         this.renderState.releaseModel(renderer, 550991553);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.m(").append(')').toString());
      }
   }


   /**
    * getMinX, getMinY and getDelta return the same configKey product, so the X and Y minimums are
    * always equal.
    */
   @Override
   public int getMinX() {
      return this.renderState.configKey * 1832964949;
   }


   @Override
   public int getMinY() {
      return this.renderState.configKey * 1832964949;
   }


   /**
    * getCellCount, getDepthLevel and getBaseHeight return the same sizeIndex product; getShape
    * forwards to getDepthLevel.
    */
   @Override
   public int getCellCount() {
      return this.renderState.sizeIndex * 1699221677;
   }


   @Override
   public int getDepthLevel(int unused) {
      try {
         return this.renderState.sizeIndex * 1699221677;
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.i(").append(')').toString());
      }
   }


   /**
    * skipFrame, skipCull and skipUpdate throw IllegalStateException directly, without the tagged
    * wrapper.
    */
   @Override
   final void skipFrame() {
      throw new IllegalStateException();
   }


   @Override
   public int getLength() {
      return this.renderState.offset * -127454561;
   }


   /**
    * addParticles forwards here, so it rebuilds renderState just as release does.
    */
   @Override
   public void resetPosition(BaseRenderer renderer, int unused) {
      try {
         this.renderState.rebuild(renderer, (byte) -1);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.w(").append(')').toString());
      }
   }


   @Override
   public Sprite2 getPlacement(BaseRenderer renderer) {
      return this.cachedModel;
   }


   @Override
   public boolean isSolid() {
      return this.renderState.isVisibleChecked(1071634974);
   }


   @Override
   boolean canFall() {
      return false;
   }


   @Override
   public boolean isHidden() {
      return this.renderState.isVisibleChecked(1071634974);
   }


   @Override
   public boolean isLocked() {
      return this.renderState.isVisibleChecked(1071634974);
   }


   @Override
   public boolean isDynamic() {
      return true;
   }


   @Override
   final void drawSprite(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }


   @Override
   public void clearFocus(BaseRenderer renderer) {
      this.renderState.rebuild(renderer, (byte) -1);
   }


   @Override
   public int getDelta(byte unused) {
      try {
         return this.renderState.configKey * 1832964949;
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.z(").append(')').toString());
      }
   }


   @Override
   public void freeze(BaseRenderer renderer) {
      this.renderState.rebuild(renderer, (byte) -1);
   }


   @Override
   public int getHeightOffset(int unused) {
      try {
         return this.renderState.getLastHeight((byte) 0);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.bk(").append(')').toString());
      }
   }


   @Override
   public int getScale(byte unused) {
      try {
         return this.renderState.offset * -127454561;
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.t(").append(')').toString());
      }
   }


   @Override
   public void reset() {
   }


   @Override
   public void refreshState(BaseRenderer renderer) {
      this.renderState.releaseModel(renderer, -518768850);
   }


   @Override
   boolean canMove() {
      return false;
   }


   @Override
   public void detach(BaseRenderer renderer) {
      this.renderState.rebuild(renderer, (byte) -1);
   }


   @Override
   boolean canAttack() {
      return false;
   }


   @Override
   boolean isBusy() {
      return false;
   }


   @Override
   public void pause() {
   }


   @Override
   public int getCellSize() {
      return this.renderState.getLastHeight((byte) 0);
   }


   @Override
   public boolean isInteractive() {
      return true;
   }


   @Override
   public Sprite2 getTargetModel(BaseRenderer renderer) {
      return this.cachedModel;
   }


   /**
    * isRedrawPending, isRedrawRequired and hasRedraw all return needsRedraw; hasStage forwards to
    * isRedrawRequired.
    */
   @Override
   boolean isRedrawPending() {
      return this.needsRedraw;
   }


   @Override
   public void applyEffect(BaseRenderer renderer) {
      this.renderState.releaseModel(renderer, 1787456036);
   }


   @Override
   final void skipCull() {
      throw new IllegalStateException();
   }


   /**
    * Same steps as prepareRender, but any exception reaches the caller without the ahc tag.
    */
   @Override
   Result renderFrame(BaseRenderer renderer) {
      FrameSequence model = this.renderState.buildModel(renderer, 2048, false, true, -1760928295);
      if (null == model) {
         return null;
      }
      Matrix matrix = this.getModelAttachment();
      SceneState sceneState = this.getTransform();
      Result result = Result.acquire(this.shadowEnabled, (byte) -8);
      // With position.x 1024 and position.z 2560, this gives tileX 2 and tileZ 5.
      int tileX = (int) sceneState.position.x >> 9;
      int tileZ = (int) sceneState.position.z >> 9;
      this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, true, 1151598852);
      EffectDefinition definition = this.renderState.getConfig((byte) 65);
      if (null != definition.customShape) {
         model.attachModel(matrix, null, 0);
         renderer.drawOverlay(matrix, this.modelBuffers[0], definition.customShape);
      } else {
         model.attachModel(matrix, this.modelBuffers[0], 0);
      }
      if (null != this.renderState.effect) {
         renderer.setContext(this.renderState.effect.commitSlots());
      }
      this.needsRedraw = model.isTranslucent() || null != this.renderState.effect;
      if (null == this.cachedModel) {
         this.cachedModel = PlaybackTask.createSnapshot((int) sceneState.position.x, (int) sceneState.position.y, (int) sceneState.position.z, model, 1632117081);
      } else {
         ResultFactory.updateSnapshot(this.cachedModel, (int) sceneState.position.x, (int) sceneState.position.y, (int) sceneState.position.z, model, 127279109);
      }
      return result;
   }


   @Override
   Result renderSnapshot(BaseRenderer renderer) {
      FrameSequence model = this.renderState.buildModel(renderer, 2048, false, true, -1790285587);
      if (null == model) {
         return null;
      }
      Matrix matrix = this.getModelAttachment();
      SceneState sceneState = this.getTransform();
      Result result = Result.acquire(this.shadowEnabled, (byte) -61);
      int tileX = (int) sceneState.position.x >> 9;
      int tileZ = (int) sceneState.position.z >> 9;
      this.renderState.drawModel(renderer, model, matrix, tileX, tileX, tileZ, tileZ, true, 1284721500);
      EffectDefinition definition = this.renderState.getConfig((byte) 123);
      if (null != definition.customShape) {
         model.attachModel(matrix, null, 0);
         renderer.drawOverlay(matrix, this.modelBuffers[0], definition.customShape);
      } else {
         model.attachModel(matrix, this.modelBuffers[0], 0);
      }
      if (null != this.renderState.effect) {
         renderer.setContext(this.renderState.effect.commitSlots());
      }
      this.needsRedraw = model.isTranslucent() || null != this.renderState.effect;
      if (null == this.cachedModel) {
         this.cachedModel = PlaybackTask.createSnapshot((int) sceneState.position.x, (int) sceneState.position.y, (int) sceneState.position.z, model, -1742221426);
      } else {
         ResultFactory.updateSnapshot(this.cachedModel, (int) sceneState.position.x, (int) sceneState.position.y, (int) sceneState.position.z, model, 127279109);
      }
      return result;
   }


   @Override
   void renderBase(BaseRenderer renderer) {
      FrameSequence model = this.renderState.buildModel(renderer, 262144, true, true, -1575072236);
      if (model != null) {
         Handler position = this.getTransform().position;
         int tileX = (int) position.x >> 9;
         int tileZ = (int) position.z >> 9;
         this.renderState.drawModel(renderer, model, this.getModelAttachment(), tileX, tileX, tileZ, tileZ, false, 1451539492);
      }
   }


   @Override
   boolean checkPlacement(BaseRenderer renderer, int x, int y) {
      EffectDefinition definition = this.renderState.getConfig((byte) 24);
      if (null != definition.customShape) {
         return renderer.testCanvasWithFlag(x, y, this.getModelAttachment(), definition.customShape, 16777215);
      }
      FrameSequence model = this.renderState.buildModel(renderer, 131072, false, false, -1203348544);
      if (model == null) {
         return false;
      }
      return model.containsPoint(x, y, this.getModelAttachment(), false, 0);
   }


   @Override
   public int getNegatedOffsetValue() {
      return this.renderState.offset * -127454561;
   }


   @Override
   final void renderLater(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }


   @Override
   boolean isRedrawRequired(int unused) {
      return this.needsRedraw;
   }


   @Override
   final void renderDeferred(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }


   @Override
   final void renderAlways(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }


   /**
    * getFrame and getFrameIndex both return getNegatedHeightChecked; getShift forwards to
    * getFrameIndex.
    */
   @Override
   public int getFrame() {
      return this.renderState.getNegatedHeightChecked((byte) 92);
   }


   @Override
   final void skipUpdate() {
      throw new IllegalStateException();
   }


   @Override
   public void updateVisual(BaseRenderer renderer) {
      this.renderState.releaseModel(renderer, 150749080);
   }


   @Override
   boolean hasRedraw() {
      return this.needsRedraw;
   }


   @Override
   public int getBaseHeight() {
      return this.renderState.sizeIndex * 1699221677;
   }


   public void sendCommand(ModelHelper helper) {
      this.renderState.setViewportChecked(helper, 345271049);
   }


   public void sendAlert(ModelHelper helper) {
      this.renderState.setViewportChecked(helper, 841705368);
   }


   public void sendNotice(ModelHelper helper) {
      this.renderState.setViewportChecked(helper, 751654624);
   }


   // Pops a param id and pushes its string or int value for the active frame.
   static final void runOpcode(ScriptFrame frame, byte unused) {
      try {
         // The colour table comes from the primary or secondary source, as frame.useSecondary selects.
         ColorTable colorTable = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;
         // Pops the param id: intStackSize is lowered first, and the new value times the constant
         // is the index read.
         int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // A RuntimeException here, including a ClassCastException when the holder returns another
         // type, is rethrown through ExceptionTracer.wrap with the ahc.qn( tag.
         ParamType field = (ParamType) StreamLoader.sharedHolder.lookup(id, -2132072592);
         if (field.isStringType((byte) 49)) {
            // A string param leaves the int stack one shorter, since the popped id is not replaced
            // there; defaultString is the fallback handed to the colour table.
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = colorTable.getStringParam(id, field.defaultString);
         } else {
            // The += exactly reverses the earlier -=, so in this branch intStackSize ends where it
            // began: one pop, one push.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = colorTable.getIntParam(id, field.defaultValue * -86227553, -1249053898);
         }
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.qn(").append(')').toString());
      }
   }


   /**
    * Only delegates to ScriptDispatcher2.initialize, wrapping any failure with the ahc.aq( tag.
    */
   static void resetStatics(byte unused) {
      try {
         ScriptDispatcher2.initialize(-1834797291);
      } catch (RuntimeException e) {
         throw ExceptionTracer.wrap(e, new StringBuilder().append("ahc.aq(").append(')').toString());
      }
   }

   /**
    * The form SceneLocation2 calls: applies a server override to the model (see dispatchEvent).
    */
   public void setCommand(ModelHelper helper, int dummy) {
      dispatchEvent(helper, dummy);
   }

   // RenderTarget slots (bp/bs/br/eq/fc/fl/fr), served by this class's own methods of the same tags.
   @Override
   boolean isFlagged(int unused) { return isPassable(unused); }

   @Override
   boolean hasStage(int unused) { return isRedrawRequired(unused); }

   @Override
   int getShift(int unused) { return getFrameIndex(unused); }

   /**
    * This two-argument form goes through getCachedModel, while the one-argument getSprite reads
    * the same field directly.
    */
   @Override
   Sprite2 getSprite(BaseRenderer renderer, int unused) { return getCachedModel(renderer, unused); }

   @Override
   boolean isBlocked(int unused) { return canCollide(unused); }

   @Override
   boolean acceptsHit(BaseRenderer renderer, int x, int y, int unused) { return hitTest(renderer, x, y, unused); }

   /**
    * validateRange always fails, because disallowStep throws.
    */
   @Override
   void validateRange(int unused) { disallowStep(unused); }

   // Interactable slots (z/i/t/f/g/j/w/m), served by this class's own methods of the same tags.
   @Override
   public int getId(byte unused) { return getDelta(unused); }

   @Override
   public int getShape(int unused) { return getDepthLevel(unused); }

   /**
    * getRotation returns the renderState.offset product through getScale, not a separate rotation
    * value.
    */
   @Override
   public int getRotation(byte unused) { return getScale(unused); }

   @Override
   public boolean hasParticles(int unused) { return isVisible(unused); }

   /**
    * isRenderable is true for every instance, via isActive.
    */
   @Override
   public boolean isRenderable(int unused) { return isActive(unused); }

   /**
    * Does nothing, like reset() and tick.
    */
   @Override
   public void reset(int unused) { tick(unused); }

   @Override
   public void addParticles(BaseRenderer renderer, int unused) { resetPosition(renderer, unused); }

   /**
    * removeParticles releases the model through the same renderState.releaseModel call that
    * refreshState makes, with another int argument.
    */
   @Override
   public void removeParticles(BaseRenderer renderer, byte unused) { activate(renderer, unused); }

   /** The world matrix of this entity (SceneNode3.getShade, rebuilt from the world transform when it moved). */
   Matrix getModelAttachment() {
      return getShade();
   }
}
