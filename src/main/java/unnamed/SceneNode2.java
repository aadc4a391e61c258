/*
 * Draws one backdrop layer, either a tiled sprite built from the static route source or a 3D
 * model, and then draws its filtered, sorted children on top. A second node linked through parent
 * takes part in a cross-fade: the attach methods capture a starting opacity, the fade methods
 * interpolate opacity from it, and the draw methods split 0..255 between both nodes.
 * initEnvironment must set the static resource, definition and route sources before any node is
 * updated or drawn. An update method rebuilds level and the filtered, sorted child list whenever
 * the key changes, updates the children and loads or drops the model, and drawContent later reads
 * those results. State shared between the steps includes sprite, level, topPixel and bottomBarSize
 * (update and draw), and model, data and lastState (loadModel and drawModel).
 */
package unnamed;

public class SceneNode2 {

   // Integer fields are kept multiplied by fixed constants; every read multiplies by the inverse.
   int level;

   /**
    * Definition slot id; -1 means there is no definition, so drawContent fills a flat rectangle
    * instead of building a sprite, and a draw without a partner first paints an opaque background.
    */
   final int kind;

   /**
    * Last value of the pixel array the sprite was built from; used as the colour of the bar below
    * a horizontal strip, and drawn only when its top byte is nonzero.
    */
   int bottomBarSize;

   /**
    * Same limit as the literal 512 that the update methods clamp level to.
    */
   static final int maxSize = 512;

   /**
    * Full candidate list as passed to the constructor; when null, no child is ever filtered,
    * updated or drawn.
    */
   SceneChild[] children;

   /**
    * Handed to every child's update call.
    */
   SceneChild focusChild;

   /**
    * Together with originX and width, passed to each child's accepts and drawChild.
    */
   final int anchor;

   /**
    * First value of the pixel array the sprite was built from; used as the colour of the bar above
    * a horizontal strip.
    */
   int topPixel;

   /**
    * When non-null, drawContent renders this model instead of the sprite; set by loadModel and
    * dropped by an update that does not want models or runs on a renderer without model support.
    */
   FrameSequence model;

   /**
    * Built lazily in drawContent and set back to null when level changes, so the next draw
    * rebuilds it at the new size.
    */
   Sprite sprite;

   /**
    * Current fade value set by the fade methods; the draw methods read it only while active.
    */
   int opacity;

   /**
    * Stays true while some child reports not ready, so later updates keep calling update on the
    * children; it starts true so the first update always runs them.
    */
   boolean dirty;

   /**
    * Fade last handed to setAlpha, which lets drawModel skip reapplying an unchanged alpha.
    */
   int lastState;

   final int width;

   /**
    * The other node of a cross-fade rather than a tree parent: drawing renders both nodes, and
    * updating detaches and then updates this one.
    */
   SceneNode2 parent;

   /**
    * Same length as children; only the first childCount entries are current, and later slots may
    * still hold children from an earlier filter.
    */
   SceneChild[] sortedChildren;

   /**
    * Starting point of the fade, captured when a partner is attached.
    */
   int effectiveOpacity;

   /**
    * Copy of the model's alpha bytes, passed to setAlpha whenever the fade changes.
    */
   byte[] data;

   /**
    * Key of the last rebuild; an update with an equal key skips the level, filter and sort work.
    */
   int cachedKey;

   /**
    * HORIZONTAL draws one row of tiles with colour bars above and below it; any other value tiles
    * the whole area in both directions.
    */
   LocationType mode;

   boolean active;

   final int originX;

   /**
    * Model resource id; a negative id means the update methods never load a model.
    */
   int resId;

   /**
    * Resource source set by initEnvironment; loadModel checks it and loads model data from it.
    */
   static Buffer engine;

   /** The texture source set by initEnvironment; drawContent checks and reads the shadow images from it. */
   static CollisionMap2 cachedDy;

   /**
    * Number of leading sortedChildren entries that passed accepts during the last rebuild.
    */
   int childCount;

   /**
    * Stores the children array as given and allocates sortedChildren at the same length. A
    * negative focusIndex means no focus child; any other value must index children, and if it does
    * not, the failure is wrapped and rethrown.
    */
   public SceneNode2(int kind, SceneChild[] children, int focusIndex, int originX, int width, int anchor, LocationType mode, int resId) {
      try {
         this.cachedKey = -560801493;
         this.dirty = true;
         this.originX = originX * 284152207;
         this.width = width * -1032265269;
         this.anchor = anchor * 1445825783;
         this.kind = kind * -449263289;
         this.children = children;
         this.mode = mode;
         // A null child list leaves both derived fields null; childCount then stays zero, so the
         // update and draw loops do nothing.
         if (children != null) {
            this.sortedChildren = new SceneChild[children.length];
            this.focusChild = focusIndex >= 0 ? children[focusIndex] : null;
         } else {
            this.sortedChildren = null;
            this.focusChild = null;
         }

         this.resId = resId * -756122007;
      } catch (RuntimeException e) {
         // Rethrows any runtime failure wrapped together with a tag for this method, so the caller
         // still sees the failure.
         throw ExceptionWrapper.wrapException(e, "rv.<init>(" + ')');
      }
   }

   /**
    * Links node as the cross-fade partner and resets opacity to zero so the fade runs again from
    * its start point. If this node is already active, its current opacity becomes that start
    * point, so a fade interrupted midway continues without a jump. Otherwise an active partner
    * supplies a start value derived from the partner's opacity, and with no active partner
    * (including a null node) the start is zero.
    */
   public void attachAsChild(SceneNode2 node, int unused) {
      try {
         if (this.active) {
            this.effectiveOpacity = this.opacity * -1732713519;
         } else if (node != null && node.active) {
            this.effectiveOpacity = 193883107 - node.opacity * -1732713519;
         } else {
            this.effectiveOpacity = 0;
         }

         this.active = true;
         this.parent = node;
         this.opacity = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.j(" + ')');
      }
   }

   /**
    * Same steps as attachAsChild, without the exception wrapping.
    */
   public void attachWithParent(SceneNode2 node) {
      if (this.active) {
         this.effectiveOpacity = this.opacity * -1732713519;
      } else if (node != null && node.active) {
         this.effectiveOpacity = 193883107 - node.opacity * -1732713519;
      } else {
         this.effectiveOpacity = 0;
      }

      this.active = true;
      this.parent = node;
      this.opacity = 0;
   }

   /**
    * Same steps as attachAsChild, without the exception wrapping.
    */
   public void attachToParent(SceneNode2 node) {
      if (this.active) {
         this.effectiveOpacity = this.opacity * -1732713519;
      } else if (node != null && node.active) {
         this.effectiveOpacity = 193883107 - node.opacity * -1732713519;
      } else {
         this.effectiveOpacity = 0;
      }

      this.active = true;
      this.parent = node;
      this.opacity = 0;
   }

   /**
    * Same steps as attachAsChild, without the exception wrapping.
    */
   public void linkParent(SceneNode2 node) {
      if (this.active) {
         this.effectiveOpacity = this.opacity * -1732713519;
      } else if (node != null && node.active) {
         this.effectiveOpacity = 193883107 - node.opacity * -1732713519;
      } else {
         this.effectiveOpacity = 0;
      }

      this.active = true;
      this.parent = node;
      this.opacity = 0;
   }

   /**
    * Sets opacity to start + progress * (target - start) / 255, where start is effectiveOpacity.
    * With start 0 and target 255, progress 51 gives 51 and progress 255 gives 255. Integer
    * division truncates toward zero, so with start 100, target 0 and progress 1 the step is -100 /
    * 255 = 0, and opacity stays 100.
    */
   public void applyFade(int progress, int target, int unused) {
      try {
         if (!this.active) {
         }

         this.opacity = (progress * (target - this.effectiveOpacity * -551315147) / 255 + this.effectiveOpacity * -551315147) * 587892621;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.t(" + ')');
      }
   }

   /**
    * Same interpolation as applyFade, without the exception wrapping.
    */
   public void blendOpacity(int progress, int target) {
      if (!this.active) {
      }

      this.opacity = (progress * (target - this.effectiveOpacity * -551315147) / 255 + this.effectiveOpacity * -551315147) * 587892621;
   }

   /**
    * Without an active flag the fade is 0, so this node draws at full alpha. With a partner, both
    * nodes are drawn over the same area, and the hashCode order fixes which one goes first.
    */
   public void drawAt(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour, boolean clear, boolean flatten) {
      int fade = 0;
      if (this.active) {
         fade = this.opacity * 1392644933;
      }

      if (null != this.parent) {
         SceneNode2 first = this;
         SceneNode2 second = this.parent;
         // The swap changes only the drawing order. With fade 64 and no swap, this node draws with
         // fade 64 and the partner with 191. After a swap, fade becomes 191 for the partner drawn
         // first and this node still gets 255 - 191 = 64.
         if (first.hashCode() > second.hashCode()) {
            first = this.parent;
            second = this;
            fade = 255 - fade;
         }

         // Only the first node may clear; the second passes clear as false so it draws over the
         // first one.
         first.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
         second.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, false, flatten, 255 - fade, -2073592541);
      } else {
         // With no partner and kind -1, the area first gets an opaque background (top byte forced
         // to FF). drawContent then adds its own rectangle at alpha 255 - fade on top of it.
         if (-1 == this.kind * 1288310903) {
            renderer.fillRect(x, y, areaWidth, areaHeight, 0xFF000000 | colour, 0);
         }

         this.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
      }
   }

   public void setFadeAmount(int progress, int target) {
      if (!this.active) {
      }

      this.opacity = (progress * (target - this.effectiveOpacity * -551315147) / 255 + this.effectiveOpacity * -551315147) * 587892621;
   }

   public void stepFade(int progress, int target) {
      if (!this.active) {
      }

      this.opacity = (progress * (target - this.effectiveOpacity * -551315147) / 255 + this.effectiveOpacity * -551315147) * 587892621;
   }

   /**
    * Same steps as drawAt.
    */
   public void drawCentered(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour, boolean clear, boolean flatten) {
      int fade = 0;
      if (this.active) {
         fade = this.opacity * 1392644933;
      }

      if (null != this.parent) {
         SceneNode2 first = this;
         SceneNode2 second = this.parent;
         if (first.hashCode() > second.hashCode()) {
            first = this.parent;
            second = this;
            fade = 255 - fade;
         }

         first.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
         second.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, false, flatten, 255 - fade, -2073592541);
      } else {
         if (-1 == this.kind * 1288310903) {
            renderer.fillRect(x, y, areaWidth, areaHeight, 0xFF000000 | colour, 0);
         }

         this.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
      }
   }

   /**
    * Same steps as drawAt, with any runtime failure wrapped and rethrown.
    */
   public void drawTree(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour, boolean clear, boolean flatten, int unused) {
      try {
         int fade = 0;
         if (this.active) {
            fade = this.opacity * 1392644933;
         }

         if (null != this.parent) {
            // both nodes of a cross-fade are drawn in a fixed order, whichever one is asked
            SceneNode2 first = this;
            SceneNode2 second = this.parent;
            if (first.hashCode() > second.hashCode()) {
               first = this.parent;
               second = this;
               fade = 255 - fade;
            }

            first.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
            second.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, false, flatten, 255 - fade, -2073592541);
         } else {
            if (-1 == this.kind * 1288310903) {
               renderer.fillRect(x, y, areaWidth, areaHeight, 0xFF000000 | colour, 0);
            }

            this.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.d(" + ')');
      }
   }

   /**
    * Ends the cross-fade: the node becomes inactive, loses its partner and has opacity zero.
    * effectiveOpacity is kept until the next attach overwrites it.
    */
   public void detach(byte unused) {
      try {
         this.active = false;
         this.parent = null;
         this.opacity = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.f(" + ')');
      }
   }

   /**
    * Same steps as detach, without the exception wrapping.
    */
   public void reset() {
      this.active = false;
      this.parent = null;
      this.opacity = 0;
   }

   /**
    * Same steps as detach, without the exception wrapping.
    */
   public void clearParent() {
      this.active = false;
      this.parent = null;
      this.opacity = 0;
   }

   /**
    * Same steps as detach, without the exception wrapping.
    */
   public void deactivate() {
      this.active = false;
      this.parent = null;
      this.opacity = 0;
   }

   public boolean isActive(int unused) {
      try {
         return this.active;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.g(" + ')');
      }
   }

   public SceneNode2 getParentAt(int unused) {
      try {
         return this.parent;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.w(" + ')');
      }
   }

   /**
    * Forwards to drawTree with roll fixed at 0 whatever is passed, with clear set to true and
    * flatten set to false.
    */
   public void drawDefault(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour) {
      this.drawTree(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, 0, colour, true, false, -1166616766);
   }

   public void drawWithChildren(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour, boolean clear, boolean flatten) {
      int fade = 0;
      if (this.active) {
         fade = this.opacity * 1392644933;
      }

      if (null != this.parent) {
         SceneNode2 first = this;
         SceneNode2 second = this.parent;
         if (first.hashCode() > second.hashCode()) {
            first = this.parent;
            second = this;
            fade = 255 - fade;
         }

         first.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
         second.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, false, flatten, 255 - fade, -2073592541);
      } else {
         if (-1 == this.kind * 1288310903) {
            renderer.fillRect(x, y, areaWidth, areaHeight, 0xFF000000 | colour, 0);
         }

         this.drawContent(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, roll, colour, clear, flatten, fade, -2073592541);
      }
   }

   public boolean isAttached() {
      return this.active;
   }

   public boolean isOn() {
      return this.active;
   }

   public boolean isEnabled() {
      return this.active;
   }

   public boolean isLive() {
      return this.active;
   }

   public boolean isShown() {
      return this.active;
   }

   public SceneNode2 getParentNode() {
      return this.parent;
   }

   public SceneNode2 currentParent() {
      return this.parent;
   }

   /**
    * Brings the node up to date for a key and returns true when at least one child reported ready.
    * When the key changes, it recomputes level, refilters and resorts the children and marks the
    * node dirty. While dirty, it updates the children. It then loads or drops the model, and
    * finally detaches the partner and updates it with the same arguments.
    */
   public boolean updateTree(BaseRenderer renderer, int key, int loadModels, int unused) {
      try {
         if (key != 431809149 * this.cachedKey) {
            this.cachedKey = key * 560801493;
            // The size comes from ColorTables.highestBitMask of the key and is clamped into
            // 1..512, so 1000 becomes 512 and 0 becomes 1. After a rebuild level is never zero,
            // which drawContent needs before it builds a sprite.
            int size = ColorTables.highestBitMask(key, -1265969526);
            if (size > 512) {
               size = 512;
            }

            if (size <= 0) {
               size = 1;
            }

            // A new level makes the old sprite the wrong size, so it is dropped and drawContent
            // rebuilds it.
            if (size != -1264821973 * this.level) {
               this.level = size * 778935683;
               this.sprite = null;
            }

            if (this.children != null) {
               this.childCount = 0;
               int[] sortKeys = new int[this.children.length];

               for (int index = 0; index < this.children.length; index++) {
                  SceneChild child = this.children[index];
                  if (child.accepts(-1443746449 * this.originX, this.width * 663895011, this.anchor * -2036009785, 431809149 * this.cachedKey)) {
                     // The sort key and the child go into the same slot (the count before the
                     // increment), which keeps each key paired with its child for the sort.
                     sortKeys[this.childCount * 1882145481] = child.sortKey;
                     this.sortedChildren[(this.childCount += 900626297) * 1882145481 - 1] = child;
                  }
               }

               // Sorts only the accepted prefix by sort key; when no child is accepted, the range
               // is 0..-1 and nothing moves.
               ArraySorter.quickSortIntsWithObjects(sortKeys, this.sortedChildren, 0, this.childCount * 1882145481 - 1, 1196825323);
            }

            this.dirty = true;
         }

         boolean changed = false;
         int index;
         if (this.dirty) {
            this.dirty = false;
            // Children are updated from last to first. Any child that is not ready keeps dirty set
            // so the next call retries, and any child that is ready makes the result true.
            for (index = this.childCount * 1882145481 - 1; index >= 0; index--) {
               boolean ready = this.sortedChildren[index].update(renderer, this.focusChild);
               this.dirty |= !ready;
               changed |= ready;
            }
         }

         // Models are used only when the caller asks for them and the renderer supports them. A
         // missing model is requested each update until loadModel succeeds, and in every other
         // case the model is dropped so drawContent falls back to the sprite.
         if (loadModels != 0 && renderer.supportsModels()) {
            if (null == this.model && 0 <= this.resId * -1452871207) {
               this.loadModel(renderer, (short) 12940);
            }
         } else {
            this.model = null;
         }

         // Detaching first clears the partner's own partner link. The nested update therefore
         // skips this step, and the recursion goes only one level deep. A node linked to itself is
         // skipped here.
         if (this.parent != null && this != this.parent) {
            this.parent.detach((byte) -15);
            changed |= this.parent.updateTree(renderer, key, loadModels, 722920139);
         }

         return changed;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.m(" + ')');
      }
   }

   /**
    * Same as drawDefault, with any runtime failure wrapped and rethrown.
    */
   public void drawSimple(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour, byte unused) {
      try {
         this.drawTree(renderer, yawOffset, x, y, areaWidth, areaHeight, pitch, yaw, 0, colour, true, false, -1166616766);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.s(" + ')');
      }
   }

   /**
    * Builds the model only when engine reports the resource ready; otherwise model stays null, so
    * the next update with models enabled tries again. The light is set before createModel so the
    * model is built under it. Any exception during loading is swallowed.
    */
   void loadModel(BaseRenderer renderer, short unused) {
      try {
         try {
            if (engine.isRawReady(this.resId * -1452871207, (byte) 29)) {
               renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
               this.model = renderer.createModel(Model.load(engine, -1452871207 * this.resId, 0), 1099776, 0, 255, 1);
               // A model with no alpha bytes leaves data null; otherwise data keeps its own copy
               // for later setAlpha calls.
               byte[] alphas = this.model.getAlphas();
               if (alphas == null) {
                  this.data = null;
               } else {
                  this.data = new byte[alphas.length];
                  System.arraycopy(alphas, 0, this.data, 0, alphas.length);
               }
            }
         } catch (Exception ignored) {
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.x(" + ')');
      }
   }

   /**
    * Same drawing steps as drawContent, without the exception wrapping.
    */
   void drawLayer(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour, boolean clear, boolean flatten, int fade) {
      int alpha = 255 - fade;
      renderer.beginDraw();
      if (this.model == null) {
         renderer.setClearMode(2, 0);
         yaw = yawOffset + yaw & 0x3FFF;
         if (-1 != 1288310903 * this.kind && this.level * -1264821973 != 0) {
            ItemDefinition2 definition = StreamLoader.loader.getSlotChecked(this.kind * 1288310903, -1357201698);
            if (this.sprite == null && cachedDy.canMoveDiagonal(definition.widthScale * -1673934685, definition.shapeType == ProgressState.HALF ? MoveKind.FIRST_KIND : MoveKind.NONE_KIND, 0.7F, this.level * -1264821973, -1264821973 * this.level, false, (byte) -63)) {
               int[] pixels = definition.shapeType == ProgressState.HALF ? cachedDy.computeRouteRaw(-1673934685 * definition.widthScale, 0.7F, this.level * -1264821973, this.level * -1264821973, false, 553980919) : cachedDy.computeRoute(definition.widthScale * -1673934685, 0.7F, this.level * -1264821973, -1264821973 * this.level, false, -414458060);
               this.topPixel = pixels[0] * 92736969;
               this.bottomBarSize = -234681175 * pixels[pixels.length - 1];
               this.sprite = renderer.createBufferView(pixels, 0, 197768459 * definition.ambientColour, definition.ambientColour * 197768459, definition.ambientColour * 197768459, -1563770585);
            }

            int blend = 255 == alpha ? definition.shapeType == ProgressState.HALF ? 1 : 0 : 1;
            if (1 == blend && clear) {
               renderer.fillRect(x, y, areaWidth, areaHeight, colour, 0);
            }

            if (null != this.sprite) {
               // the sprite is tiled across the area, shifted by pitch and yaw
               int offsetY = pitch * areaHeight / -4096;
               int offsetX = yaw * areaHeight / 4096 + (areaWidth - areaHeight) / 2;

               while (offsetX > areaHeight) {
                  offsetX -= areaHeight;
               }

               while (offsetX < 0) {
                  offsetX += areaHeight;
               }

               if (LocationType.HORIZONTAL == this.mode) {
                  int tileX = offsetX - areaHeight;

                  while (tileX < areaWidth) {
                     this.sprite.draw(tileX + x, offsetY + y, areaHeight, areaHeight, 0, alpha << 24 | 0xFFFFFF, blend);
                     tileX += areaHeight;
                  }

                  if (0 != (this.topPixel * 849648761 & -16777216)) {
                     renderer.fillBar(0, 0, areaWidth, 1 + (offsetY + y), this.topPixel * 849648761, (byte) -42);
                  }

                  if (0 != (-1478469735 * this.bottomBarSize & -16777216)) {
                     renderer.fillBar(0, y + offsetY + areaHeight, areaWidth, areaHeight - (areaHeight + (y + offsetY)), this.bottomBarSize * -1478469735, (byte) -100);
                  }
               } else {
                  while (offsetY > areaHeight) {
                     offsetY -= areaHeight;
                  }

                  while (offsetY < 0) {
                     offsetY += areaHeight;
                  }

                  for (int tileX = offsetX - areaHeight; tileX < areaWidth; tileX += areaHeight) {
                     for (int tileY = offsetY - areaHeight; tileY < areaHeight; tileY += areaHeight) {
                        this.sprite.draw(tileX + x, tileY + y, areaHeight, areaHeight, 0, alpha << 24 | 0xFFFFFF, blend);
                     }
                  }
               }
            }
         } else {
            renderer.fillRect(x, y, areaWidth, areaHeight, alpha << 24 | colour, clear ? 0 : 1);
         }
      } else if (flatten) {
         Canvas2 projection = renderer.getProjection();
         Canvas2 saved = renderer.getProjection();
         projection.values[2] = projection.values[3];
         projection.values[6] = projection.values[7];
         projection.values[10] = projection.values[11];
         projection.values[14] = projection.values[15];
         renderer.setProjection(projection);
         this.drawModel(renderer, pitch, yaw, roll, fade, 1262382763);
         renderer.setProjection(saved);
      } else {
         if (clear) {
            renderer.setClearMode(3, colour);
         }

         this.drawModel(renderer, pitch, yaw, roll, fade, 1262382763);
      }

      for (int index = -1 + this.childCount * 1882145481; index >= 0; index--) {
         this.sortedChildren[index].drawChild(renderer, x, y, areaWidth, areaHeight, pitch, yaw, -1443746449 * this.originX, this.width * 663895011, this.anchor * -2036009785, alpha);
      }

      renderer.setClearMode(2, 0);
      renderer.endDraw();
   }

   /**
    * Draws this node's layer at alpha 255 - fade inside a beginDraw/endDraw pair. Without a model
    * it tiles the sprite, or fills a rectangle when there is no definition or no level. With a
    * model it renders the model, optionally with the flattened projection. It then draws the
    * accepted children over the layer.
    */
   void drawContent(BaseRenderer renderer, int yawOffset, int x, int y, int areaWidth, int areaHeight, int pitch, int yaw, int roll, int colour, boolean clear, boolean flatten, int fade, int unused) {
      try {
         int alpha = 255 - fade;
         renderer.beginDraw();
         if (this.model == null) {
            renderer.setClearMode(2, 0);
            // The yaw offset is folded into yaw and wrapped to 0..16383: 16000 + 1000 = 17000
            // becomes 17000 & 0x3FFF = 616.
            yaw = yawOffset + yaw & 0x3FFF;
            if (-1 != 1288310903 * this.kind && this.level * -1264821973 != 0) {
               ItemDefinition2 definition = StreamLoader.loader.getSlotChecked(this.kind * 1288310903, -1415133141);
               // The sprite is built only when cachedDy.canMoveDiagonal accepts the definition's
               // width scale and the level size. Otherwise sprite stays null and every later draw
               // asks again. A HALF shape selects FIRST_KIND and the computeRouteRaw pixels; any
               // other shape selects NONE_KIND and computeRoute.
               if (this.sprite == null && cachedDy.canMoveDiagonal(definition.widthScale * -1673934685, definition.shapeType == ProgressState.HALF ? MoveKind.FIRST_KIND : MoveKind.NONE_KIND, 0.7F, this.level * -1264821973, -1264821973 * this.level, false, (byte) -65)) {
                  int[] pixels = definition.shapeType == ProgressState.HALF ? cachedDy.computeRouteRaw(-1673934685 * definition.widthScale, 0.7F, this.level * -1264821973, this.level * -1264821973, false, -111312123) : cachedDy.computeRoute(definition.widthScale * -1673934685, 0.7F, this.level * -1264821973, -1264821973 * this.level, false, -941205242);
                  // The first and last values of the pixel array are kept as the bar colours for
                  // the horizontal mode.
                  this.topPixel = pixels[0] * 92736969;
                  this.bottomBarSize = -234681175 * pixels[pixels.length - 1];
                  this.sprite = renderer.createBufferView(pixels, 0, 197768459 * definition.ambientColour, definition.ambientColour * 197768459, definition.ambientColour * 197768459, -822871467);
               }

               // Blending is off only for a fully opaque draw of a shape other than HALF. Fade 0
               // with a non-HALF shape gives alpha 255 and blend 0, while fade 10 gives alpha 245
               // and blend 1.
               int blend = 255 == alpha ? definition.shapeType == ProgressState.HALF ? 1 : 0 : 1;
               // A blended draw that is allowed to clear first fills the area with colour, so the
               // tiles blend over it.
               if (1 == blend && clear) {
                  renderer.fillRect(x, y, areaWidth, areaHeight, colour, 0);
               }

               if (null != this.sprite) {
                  // the sprite is tiled across the area, shifted by pitch and yaw
                  int offsetY = pitch * areaHeight / -4096;
                  int offsetX = yaw * areaHeight / 4096 + (areaWidth - areaHeight) / 2;

                  // These loops wrap offsetX into 0..areaHeight; because the upper test is strict,
                  // a value equal to areaHeight stays as it is.
                  while (offsetX > areaHeight) {
                     offsetX -= areaHeight;
                  }

                  while (offsetX < 0) {
                     offsetX += areaHeight;
                  }

                  if (LocationType.HORIZONTAL == this.mode) {
                     int tileX = offsetX - areaHeight;

                     // Tiles start one tile left of offsetX so the left edge is covered. With
                     // offsetX 100 and tile size 600, tiles land at -500, 100 and 700, which
                     // together cover the 800-wide area.
                     while (tileX < areaWidth) {
                        this.sprite.draw(tileX + x, offsetY + y, areaHeight, areaHeight, 0, alpha << 24 | 0xFFFFFF, blend);
                        tileX += areaHeight;
                     }

                     // The bar above the strip is drawn only when the colour's top byte is
                     // nonzero; it runs from the top of the target down to the strip's top row.
                     if (0 != (this.topPixel * 849648761 & -16777216)) {
                        renderer.fillBar(0, 0, areaWidth, 1 + (offsetY + y), this.topPixel * 849648761, (byte) 0);
                     }

                     // The bar below the strip is likewise drawn only when the colour's top byte
                     // is nonzero; it starts just under the tile row.
                     if (0 != (-1478469735 * this.bottomBarSize & -16777216)) {
                        renderer.fillBar(0, y + offsetY + areaHeight, areaWidth, areaHeight - (areaHeight + (y + offsetY)), this.bottomBarSize * -1478469735, (byte) 3);
                     }
                  } else {
                     // In non-horizontal mode the vertical offset is wrapped as well, and a full
                     // grid is drawn starting one tile above and one tile left.
                     while (offsetY > areaHeight) {
                        offsetY -= areaHeight;
                     }

                     while (offsetY < 0) {
                        offsetY += areaHeight;
                     }

                     for (int tileX = offsetX - areaHeight; tileX < areaWidth; tileX += areaHeight) {
                        for (int tileY = offsetY - areaHeight; tileY < areaHeight; tileY += areaHeight) {
                           this.sprite.draw(tileX + x, tileY + y, areaHeight, areaHeight, 0, alpha << 24 | 0xFFFFFF, blend);
                        }
                     }
                  }
               }
            } else {
               // Used when there is no definition or no level: a rectangle in colour at the
               // layer's alpha, drawn with mode 0 when clearing and mode 1 otherwise.
               renderer.fillRect(x, y, areaWidth, areaHeight, alpha << 24 | colour, clear ? 0 : 1);
            }
         } else if (flatten) {
            // In each group of four projection values, the third value is replaced by the fourth.
            // The model is drawn under this changed projection, and saved is set back afterwards.
            Canvas2 projection = renderer.getProjection();
            Canvas2 saved = renderer.getProjection();
            projection.values[2] = projection.values[3];
            projection.values[6] = projection.values[7];
            projection.values[10] = projection.values[11];
            projection.values[14] = projection.values[15];
            renderer.setProjection(projection);
            this.drawModel(renderer, pitch, yaw, roll, fade, 1262382763);
            renderer.setProjection(saved);
         } else {
            // Clearing before a model uses clear mode 3 with colour instead of a filled rectangle.
            if (clear) {
               renderer.setClearMode(3, colour);
            }

            this.drawModel(renderer, pitch, yaw, roll, fade, 1262382763);
         }

         // Children are drawn from last to first in sorted order, over the layer and with the same
         // alpha.
         for (int index = -1 + this.childCount * 1882145481; index >= 0; index--) {
            this.sortedChildren[index].drawChild(renderer, x, y, areaWidth, areaHeight, pitch, yaw, -1443746449 * this.originX, this.width * 663895011, this.anchor * -2036009785, alpha);
         }

         // The clear mode is reset to 2 before endDraw, so every path leaves the renderer in the
         // same mode.
         renderer.setClearMode(2, 0);
         renderer.endDraw();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.c(" + ')');
      }
   }

   /**
    * Sets the static sources shared by every node: the resource source for models, the definition
    * table behind StreamLoader.loader, and the route source for sprite pixels. It must run before
    * any update loads a model or any draw looks up a definition.
    */
   public static void initEnvironment(Buffer archive, SlotTable slotTable, CollisionMap2 collisionMap) {
      engine = archive;
      StreamLoader.loader = slotTable;
      cachedDy = collisionMap;
   }

   /**
    * Only forwards to SceneChild.init; initCaches does the same.
    */
   public static void initResources() {
      SceneChild.init();
   }

   /**
    * Sets the static WorldMapView.keepLabels flag; nothing in this class reads it.
    */
   public static void setGlobalFlag(boolean value, byte unused) {
      try {
         WorldMapView.keepLabels = value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.ey(" + ')');
      }
   }

   /**
    * True for ids from SlotKind.ZERO's code up to SlotKind.TWO's code inclusive, and for
    * SlotKind.SEVEN's code; each code is read through its multiplier.
    */
   public static boolean isReservedId(int id, int unused) {
      try {
         return id >= SlotKind.ZERO.code * 1048069175 && id <= SlotKind.TWO.code * 1048069175 || SlotKind.SEVEN.code * 1048069175 == id;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.t(" + ')');
      }
   }

   public static void initCaches() {
      SceneChild.init();
   }

   /**
    * Same steps as drawModel, without the exception wrapping.
    */
   void applyRotationOnly(BaseRenderer renderer, int pitch, int yaw, int roll, int fade) {
      Matrix previous = renderer.getTransform();
      Matrix rotation = new Matrix();
      rotation.setTranslation(0.0F, 0.0F, 0.0F);
      rotation.rotate(0.0F, -1.0F, 0.0F, AngleTable.toRadians(-yaw & 0x3FFF));
      rotation.rotate(-1.0F, 0.0F, 0.0F, AngleTable.toRadians(-pitch & 0x3FFF));
      rotation.rotate(0.0F, 0.0F, -1.0F, AngleTable.toRadians(-roll & 0x3FFF));
      renderer.setTransform(rotation);
      Matrix modelTransform = new Matrix();
      if (fade != this.lastState * -1459603641) {
         this.model.setAlpha((byte) fade, this.data);
         this.lastState = fade * -1490402697;
      }
      this.model.render(modelTransform, null, 0);
      renderer.setTransform(previous);
   }

   /**
    * Same steps as drawModel, without the exception wrapping.
    */
   void applyRotation(BaseRenderer renderer, int pitch, int yaw, int roll, int fade) {
      Matrix previous = renderer.getTransform();
      Matrix rotation = new Matrix();
      rotation.setTranslation(0.0F, 0.0F, 0.0F);
      rotation.rotate(0.0F, -1.0F, 0.0F, AngleTable.toRadians(-yaw & 0x3FFF));
      rotation.rotate(-1.0F, 0.0F, 0.0F, AngleTable.toRadians(-pitch & 0x3FFF));
      rotation.rotate(0.0F, 0.0F, -1.0F, AngleTable.toRadians(-roll & 0x3FFF));
      renderer.setTransform(rotation);
      Matrix modelTransform = new Matrix();
      if (fade != this.lastState * -1459603641) {
         this.model.setAlpha((byte) fade, this.data);
         this.lastState = fade * -1490402697;
      }
      this.model.render(modelTransform, null, 0);
      renderer.setTransform(previous);
   }

   /**
    * Same loading steps as loadModel, with failures swallowed.
    */
   void readSpriteData(BaseRenderer renderer) {
      try {
         if (engine.isRawReady(this.resId * -1452871207, (byte) -82)) {
            renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            this.model = renderer.createModel(Model.load(engine, -1452871207 * this.resId, 0), 1099776, 0, 255, 1);
            byte[] alphas = this.model.getAlphas();
            if (alphas == null) {
               this.data = null;
            } else {
               this.data = new byte[alphas.length];
               System.arraycopy(alphas, 0, this.data, 0, alphas.length);
            }
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Same loading steps as loadModel, with failures swallowed.
    */
   void fetchSpriteData(BaseRenderer renderer) {
      try {
         if (engine.isRawReady(this.resId * -1452871207, (byte) -14)) {
            renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            this.model = renderer.createModel(Model.load(engine, -1452871207 * this.resId, 0), 1099776, 0, 255, 1);
            byte[] alphas = this.model.getAlphas();
            if (alphas == null) {
               this.data = null;
            } else {
               this.data = new byte[alphas.length];
               System.arraycopy(alphas, 0, this.data, 0, alphas.length);
            }
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Same loading steps as loadModel, with failures swallowed.
    */
   void loadSpriteData(BaseRenderer renderer) {
      try {
         if (engine.isRawReady(this.resId * -1452871207, (byte) -6)) {
            renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            this.model = renderer.createModel(Model.load(engine, -1452871207 * this.resId, 0), 1099776, 0, 255, 1);
            byte[] alphas = this.model.getAlphas();
            if (alphas == null) {
               this.data = null;
            } else {
               this.data = new byte[alphas.length];
               System.arraycopy(alphas, 0, this.data, 0, alphas.length);
            }
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Same steps as updateTree, without the exception wrapping; the partner is still updated
    * through updateTree.
    */
   public boolean syncChildren(BaseRenderer renderer, int key, int loadModels) {
      if (key != 431809149 * this.cachedKey) {
         this.cachedKey = key * 560801493;
         int size = ColorTables.highestBitMask(key, 1197652608);
         if (size > 512) {
            size = 512;
         }

         if (size <= 0) {
            size = 1;
         }

         if (size != -1264821973 * this.level) {
            this.level = size * 778935683;
            this.sprite = null;
         }

         if (this.children != null) {
            this.childCount = 0;
            int[] sortKeys = new int[this.children.length];

            for (int index = 0; index < this.children.length; index++) {
               SceneChild child = this.children[index];
               if (child.accepts(-1443746449 * this.originX, this.width * 663895011, this.anchor * -2036009785, 431809149 * this.cachedKey)) {
                  sortKeys[this.childCount * 1882145481] = child.sortKey;
                  this.sortedChildren[(this.childCount += 900626297) * 1882145481 - 1] = child;
               }
            }

            ArraySorter.quickSortIntsWithObjects(sortKeys, this.sortedChildren, 0, this.childCount * 1882145481 - 1, 667203093);
         }

         this.dirty = true;
      }

      boolean changed = false;
      int index;
      if (this.dirty) {
         this.dirty = false;
         for (index = this.childCount * 1882145481 - 1; index >= 0; index--) {
            boolean ready = this.sortedChildren[index].update(renderer, this.focusChild);
            this.dirty |= !ready;
            changed |= ready;
         }
      }

      if (loadModels != 0 && renderer.supportsModels()) {
         if (null == this.model && 0 <= this.resId * -1452871207) {
            this.loadModel(renderer, (short) 20779);
         }
      } else {
         this.model = null;
      }

      if (this.parent != null && this != this.parent) {
         this.parent.detach((byte) -10);
         changed |= this.parent.updateTree(renderer, key, loadModels, -12160985);
      }

      return changed;
   }

   /**
    * Same steps as updateTree, without the exception wrapping; the partner is still updated
    * through updateTree.
    */
   public boolean advanceChildren(BaseRenderer renderer, int key, int loadModels) {
      if (key != 431809149 * this.cachedKey) {
         this.cachedKey = key * 560801493;
         int size = ColorTables.highestBitMask(key, -1174386114);
         if (size > 512) {
            size = 512;
         }

         if (size <= 0) {
            size = 1;
         }

         if (size != -1264821973 * this.level) {
            this.level = size * 778935683;
            this.sprite = null;
         }

         if (this.children != null) {
            this.childCount = 0;
            int[] sortKeys = new int[this.children.length];

            for (int index = 0; index < this.children.length; index++) {
               SceneChild child = this.children[index];
               if (child.accepts(-1443746449 * this.originX, this.width * 663895011, this.anchor * -2036009785, 431809149 * this.cachedKey)) {
                  sortKeys[this.childCount * 1882145481] = child.sortKey;
                  this.sortedChildren[(this.childCount += 900626297) * 1882145481 - 1] = child;
               }
            }

            ArraySorter.quickSortIntsWithObjects(sortKeys, this.sortedChildren, 0, this.childCount * 1882145481 - 1, 1622951926);
         }

         this.dirty = true;
      }

      boolean changed = false;
      int index;
      if (this.dirty) {
         this.dirty = false;
         for (index = this.childCount * 1882145481 - 1; index >= 0; index--) {
            boolean ready = this.sortedChildren[index].update(renderer, this.focusChild);
            this.dirty |= !ready;
            changed |= ready;
         }
      }

      if (loadModels != 0 && renderer.supportsModels()) {
         if (null == this.model && 0 <= this.resId * -1452871207) {
            this.loadModel(renderer, (short) 26524);
         }
      } else {
         this.model = null;
      }

      if (this.parent != null && this != this.parent) {
         this.parent.detach((byte) 8);
         changed |= this.parent.updateTree(renderer, key, loadModels, -154451040);
      }

      return changed;
   }

   /**
    * Same steps as updateTree, without the exception wrapping; the partner is still updated
    * through updateTree.
    */
   public boolean refreshChildren(BaseRenderer renderer, int key, int loadModels) {
      if (key != 431809149 * this.cachedKey) {
         this.cachedKey = key * 560801493;
         int size = ColorTables.highestBitMask(key, 137192297);
         if (size > 512) {
            size = 512;
         }

         if (size <= 0) {
            size = 1;
         }

         if (size != -1264821973 * this.level) {
            this.level = size * 778935683;
            this.sprite = null;
         }

         if (this.children != null) {
            this.childCount = 0;
            int[] sortKeys = new int[this.children.length];

            for (int index = 0; index < this.children.length; index++) {
               SceneChild child = this.children[index];
               if (child.accepts(-1443746449 * this.originX, this.width * 663895011, this.anchor * -2036009785, 431809149 * this.cachedKey)) {
                  sortKeys[this.childCount * 1882145481] = child.sortKey;
                  this.sortedChildren[(this.childCount += 900626297) * 1882145481 - 1] = child;
               }
            }

            ArraySorter.quickSortIntsWithObjects(sortKeys, this.sortedChildren, 0, this.childCount * 1882145481 - 1, 438925088);
         }

         this.dirty = true;
      }

      boolean changed = false;
      int index;
      if (this.dirty) {
         this.dirty = false;
         for (index = this.childCount * 1882145481 - 1; index >= 0; index--) {
            boolean ready = this.sortedChildren[index].update(renderer, this.focusChild);
            this.dirty |= !ready;
            changed |= ready;
         }
      }

      if (loadModels != 0 && renderer.supportsModels()) {
         if (null == this.model && 0 <= this.resId * -1452871207) {
            this.loadModel(renderer, (short) 24667);
         }
      } else {
         this.model = null;
      }

      if (this.parent != null && this != this.parent) {
         this.parent.detach((byte) -7);
         changed |= this.parent.updateTree(renderer, key, loadModels, 1661228075);
      }

      return changed;
   }

   /**
    * Renders the model under a rotation-only transform and then puts back the renderer's previous
    * transform. It requires model to be non-null, which drawContent checks before calling it.
    */
   void drawModel(BaseRenderer renderer, int pitch, int yaw, int roll, int fade, int unused) {
      try {
         Matrix previous = renderer.getTransform();
         Matrix rotation = new Matrix();
         rotation.setTranslation(0.0F, 0.0F, 0.0F);
         // The rotation is applied as yaw about -Y, then pitch about -X, then roll about -Z. Each
         // angle is negated and wrapped to 0..16383 before AngleTable converts it to radians.
         rotation.rotate(0.0F, -1.0F, 0.0F, AngleTable.toRadians(-yaw & 0x3FFF));
         rotation.rotate(-1.0F, 0.0F, 0.0F, AngleTable.toRadians(-pitch & 0x3FFF));
         rotation.rotate(0.0F, 0.0F, -1.0F, AngleTable.toRadians(-roll & 0x3FFF));
         renderer.setTransform(rotation);
         Matrix modelTransform = new Matrix();
         // The alpha is reapplied only when the fade differs from the last one applied. The value
         // is cast to a byte, so a fade of 200 reaches setAlpha as -56.
         if (fade != this.lastState * -1459603641) {
            this.model.setAlpha((byte) fade, this.data);
            this.lastState = fade * -1490402697;
         }
         this.model.render(modelTransform, null, 0);
         renderer.setTransform(previous);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.o(" + ')');
      }
   }
}
