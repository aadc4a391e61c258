/*
 * Draws and hit-tests a set of up to three models as an overlay tile entity: an always-present
 * base part plus optional left and right parts, each built from a cached ObjectDefinition2. Each
 * render pass first works out a vertical offset from the linked payload and ground decoration in
 * the entity's cell. When that offset is zero, it tilts the set to follow the terrain heights
 * under its corners. It then builds and draws the right, left and base models into modelBuffers
 * slots 2, 1 and 0 through one shared static scratch matrix. Drawing also rebuilds animated and
 * radius, and the next pass uses radius as its terrain sampling span. Hit tests reuse the same
 * per-part matrices without the terrain tilt, and the random size and rotation values are rolled
 * once at construction.
 */
package unnamed;

import unnamed.AbstractOverlayTile;
import unnamed.Matrix;
import unnamed.Handler;
import unnamed.PooledNode;
import unnamed.Region;
import unnamed.Rotation;
import unnamed.Result;
import unnamed.FrameSequence;
import unnamed.Context2;
import unnamed.TileSelector;
import unnamed.AngleTable;
import unnamed.ResultFactory;
import unnamed.ExceptionWrapper;
import unnamed.Display;
import unnamed.Constants;
import unnamed.DefinitionCache;
import unnamed.ObjectDefinition2;
import unnamed.BaseRenderer;
import unnamed.Sprite2;

public class ModelSetEntity extends AbstractOverlayTile {

    /**
     * Definition id of the base part. Every render, hit test and height query looks it up without
     * a -1 check, and each use reads it through a multiplier.
     */
    public int baseModelId;
    /**
     * Variant passed to buildModel for the base part.
     */
    public int baseModelVariant;
    /**
     * Becomes true during a render pass when any drawn part's sequence reports hasLoaded. The
     * three overrides isFlagged, isAnimationRunning and isAnimating return it, so it reflects the
     * last pass and is false before any pass.
     */
    boolean animated;
    /**
     * Largest getDuration among the parts drawn in the last render pass. The next pass samples
     * terrain this many units from the centre on each axis.
     */
    int radius;
    /**
     * Left part variant; it is used only when leftModelId reads as something other than -1.
     */
    public int leftModelVariant;
    /**
     * Left part definition id. When it reads as -1, rendering and hit testing skip the left part,
     * and height queries ignore it.
     */
    public int leftModelId;
    /**
     * Height offset that the last render pass applied to the position. Terrain tilting runs only
     * while it reads 0.
     */
    public int yOffset;

    /**
     * Optional local matrix for each part, applied before the entity transform. Null means
     * identity.
     */
    public Matrix baseTransform;
    public Matrix rightTransform;
    public Matrix leftTransform;
    /**
     * Right part variant and id. The right part is skipped the same way as the left one when its
     * id reads as -1.
     */
    public int rightModelVariant;
    public int rightModelId;
    /**
     * Shared by every instance and by both hit testing and rendering. Each part overwrites it
     * before use, so it carries nothing from one part to the next.
     */
    static Matrix scratchMatrix = new Matrix();

    /** True when the location's map scene sprite is loaded or it has none (GameOverlay.isMapSceneReady). */
    static boolean isMapSceneReady(Interactable location, byte dummy) {
        return GameOverlay.isMapSceneReady(location);
    }
    /**
     * Size and rotation values rolled by the dimension methods and passed to buildModel on every
     * render. Hit tests pass zeros in their place.
     */
    int randomDepth;
    int randomWidth;
    int randomHeight;
    int randomRotation;

    /**
     * Rolls width 32–35, height 3–4 and depth 16–18, and stores each one multiplied by a constant.
     * Rotation is 0–9 when the UI state's task level is 1, and 0–19 otherwise. Display.uiState
     * must already be set, and the int argument is not used.
     */
    void randomizeDimensions(int i) {
        try {
            // (int)(4 * random) gives 0 to 3. For example, random 0.8 gives 3.2, which truncates
            // to 3, so the width before its multiplier is 35.
            randomWidth = ((32 + (int) ((double) 4.0F * Math.random())) * 160821207);
            randomHeight = ((3 + (int) ((double) 2.0F * Math.random())) * -1746343861);
            randomDepth = ((16 + (int) ((double) 3.0F * Math.random())) * 509118907);
            if(Display.uiState.tasks.getLevel(1177495854) == 1) {
                randomRotation = ((int) (10.0D * Math.random()) * -132153123);
            } else {
                randomRotation = ((int) (20.0D * Math.random()) * -132153123);
            }
        } catch (RuntimeException e) {
            // Rethrows with a tag naming this method so the failure site shows in the wrapped
            // exception.
            throw ExceptionWrapper.wrap(e, "arw.z()");
        }
    }

    @Override
    boolean isFlagged(int i) {
        // Rebuilt by each render pass.
        return animated;
    }

    @Override
    boolean isAnimationRunning() {
        return animated;
    }

    @Override
    boolean canInteract() {
        return false;
    }

    @Override
    boolean isBlocked(int i) {
        return false;
    }

    @Override
    void onPrepare(BaseRenderer baseRenderer) {
    }

    @Override
    boolean isAnimating() {
        return animated;
    }

    @Override
    public Sprite2 getSprite(BaseRenderer baseRenderer, int i) {
        return null;
    }

    @Override
    public Sprite2 getTexture(BaseRenderer renderer) {
        return null;
    }

    @Override
    public Sprite2 getShadowMesh(BaseRenderer renderer) {
        return null;
    }

    @Override
    public Sprite2 getOverlay(BaseRenderer renderer) {
        return null;
    }

    @Override
    boolean isHidden() {
        return false;
    }

    @Override
    void refreshBounds(BaseRenderer renderer, byte deltaNs) {
    }

    @Override
    boolean acceptsHit(BaseRenderer renderer, int x, int y, int plane) {
        try {
            // Entity transform lowered by 10 on y, the same lowering the render methods apply.
            Matrix transform = renderer.createMatrix();
            transform.setFrom(getTransform());
            transform.translate(0.0F, -10.0F, 0.0F);
            // The base part has no -1 check; a null model just skips the base test.
            FrameSequence model = ((ObjectDefinition2) BoostableStat.definitionCache.get(baseModelId * 1638652173, 409226811)).buildModel(renderer, 131072, -1186294181 * baseModelVariant, null, null, 0, 0, 0, 0, 2063756234);
            if (null != model) {
                // Per-part matrix first, then the entity transform, the same composition the
                // render methods use.
                if (baseTransform == null) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(baseTransform);
                }

                scratchMatrix.multiply(transform);
                if (model.hitTest(x, y, scratchMatrix, true, 0)) {
                    return true;
                }
            }

            // A side part is tested only when its id does not read as -1.
            if (-1 != leftModelId * 1303943761) {
                FrameSequence model3 = ((ObjectDefinition2) BoostableStat.definitionCache.get(leftModelId * 1303943761, -1674508587)).buildModel(renderer, 131072, leftModelVariant * -1561798483, null, null, 0, 0, 0, 0, -696934304);

                if (model3 != null) {
                    if (null == leftTransform) {
                        scratchMatrix.identity();
                    } else {
                        scratchMatrix.set(leftTransform);
                    }

                    scratchMatrix.multiply(transform);
                    if (model3.hitTest(x, y, scratchMatrix, true, 0)) {
                        return true;
                    }
                }
            }

            if (-1 != -1003879259 * rightModelId) {
                FrameSequence model5 = ((ObjectDefinition2) BoostableStat.definitionCache.get(-1003879259 * rightModelId, -273900900)).buildModel(renderer, 131072, rightModelVariant * 255734989, null, null, 0, 0, 0, 0, 1985500191);

                if (model5 != null) {
                    if (null == rightTransform) {
                        scratchMatrix.identity();
                    } else {
                        scratchMatrix.set(rightTransform);
                    }

                    scratchMatrix.multiply(transform);
                    if (model5.hitTest(x, y, scratchMatrix, true, 0)) {
                        return true;
                    }
                }
            }

            // No part hit, which includes the case where every model came back null.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "arw.fl()");
        }
    }

    @Override
    boolean isHitAt(BaseRenderer renderer, int x, int y) {
        Matrix transform = renderer.createMatrix();
        transform.setFrom(getTransform());
        transform.translate(0.0F, -10.0F, 0.0F);
        FrameSequence model = ((ObjectDefinition2) BoostableStat.definitionCache.get(baseModelId * 1638652173, -1586651335)).buildModel(renderer, 131072, -1186294181 * baseModelVariant, null, null, 0, 0, 0, 0, 1601578148);
        if (null != model) {
            if (baseTransform == null) {
                scratchMatrix.identity();
            } else {
                scratchMatrix.set(baseTransform);
            }

            scratchMatrix.multiply(transform);
            if (model.hitTest(x, y, scratchMatrix, true, 0)) {
                return true;
            }
        }

        if (-1 != leftModelId * 1303943761) {
            FrameSequence leftModel = ((ObjectDefinition2) BoostableStat.definitionCache.get(leftModelId * 1303943761, -660072431)).buildModel(renderer, 131072, leftModelVariant * -1561798483, null, null, 0, 0, 0, 0, -388148890);
            if (leftModel != null) {
                if (null == leftTransform) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(leftTransform);
                }

                scratchMatrix.multiply(transform);
                if (leftModel.hitTest(x, y, scratchMatrix, true, 0)) {
                    return true;
                }
            }
        }

        if (-1 != -1003879259 * rightModelId) {
            FrameSequence rightModel = ((ObjectDefinition2) BoostableStat.definitionCache.get(-1003879259 * rightModelId, -84808739)).buildModel(renderer, 131072, rightModelVariant * 255734989, null, null, 0, 0, 0, 0, -28117179);
            if (rightModel != null) {
                if (null == rightTransform) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(rightTransform);
                }

                scratchMatrix.multiply(transform);
                if (rightModel.hitTest(x, y, scratchMatrix, true, 0)) {
                    return true;
                }
            }
        }

        return false;
    }

    public ModelSetEntity(Context2 tileManager, int s, int tileZ, int x, int y, int variant) {
        // Passes the placement to the superclass, then sets the side ids and clears the transforms
        // and runtime state before anything reads them.
        super(tileManager, s, tileZ, x, y, variant);
        try {
            leftModelId = -637988529;
            rightModelId = -619594541;
            baseTransform = null;
            leftTransform = null;
            rightTransform = null;
            yOffset = 0;
            radius = 0;
            animated = false;
            // Called with 3; the render methods later write into modelBuffers[0] through
            // modelBuffers[2], one slot per part.
            this.ensureModels(3, 2069306264);
            // Rolled once here. The values stay fixed between render passes unless one of the
            // re-roll methods is called.
            this.randomizeDimensions(-178818438);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "arw.<init>()");
        }
    }

    @Override
    Result renderWithRotation(BaseRenderer renderer) {
        // Working copy of the position, released after terrain sampling.
        Handler position = Handler.obtainCopyPooled(this.getTransform().position);
        // Shifting right by 9 maps a non-negative world coordinate to its cell index, at 512 units
        // per cell.
        PooledNode positionable = this.context.getLinkAt(this.plane, (int) position.x >> 9, (int) position.z >> 9, -1993524550);
        MoveStrategy poolable = this.context.getGroundDecoration(this.plane, (int) position.x >> 9, (int) position.z >> 9, -59331655);
        int heightOffset = 0;
        // A linked payload contributes its own y offset only when its reversed flag is set.
        if (null != positionable && positionable.payload.reversed) {
            heightOffset = positionable.payload.getOffsetY(1501897837);
        }

        // The decoration replaces the offset only when its priority exceeds the offset's negation,
        // so the result is the lower of the two. For example, a link offset of -20 with priority
        // 30 gives -30, while priority 15 keeps -20.
        if (poolable != null && poolable.priority > -heightOffset) {
            heightOffset = -poolable.priority;
        }

        // Only the change since the last pass is added to y, so offsets do not pile up over
        // repeated passes. With 0 stored and a new offset of -30, y drops by 30 and -30 is stored.
        if (this.yOffset * -602015389 != heightOffset) {
            position.y += (float) (heightOffset - -602015389 * this.yOffset);
            this.setPosition(position);
            this.yOffset = heightOffset * -1134342069;
        }

        Matrix transform = renderer.createMatrix();
        transform.identity();
        // On flat ground the set is tilted to follow the terrain under its four corners
        if (0 == -602015389 * this.yOffset) {
            int pitch = 0;
            int roll = 0;
            int lift = 0;
            // Heightmap of the entity's own plane.
            Rotation heightmap = this.context.baseLayers[this.plane];
            // The span is twice last pass's radius, so each sample sits radius units from the
            // centre on both axes: radius 64 gives sizeX 128 and corners at x±64, z±64. On the
            // first pass radius is 0, so every sample hits the centre and both rotations are
            // skipped, though the vertical correction still applies.
            int sizeX = -1380572847 * this.radius << 1;
            int sizeZ = sizeX;
            int offsetX1 = -sizeX;
            int offsetZ1 = -sizeZ;
            // Corners 1 and 2 lie on the -z side and 3 and 4 on the +z side; 1 and 3 lie on the -x
            // side and 2 and 4 on the +x side.
            int height1 = heightmap.sampleBilinearChecked((int) position.x + offsetX1 / 2, (int) position.z + offsetZ1 / 2, 1961544190);
            int offsetX2 = sizeX;
            int offsetZ2 = -sizeZ;
            int height2 = heightmap.sampleBilinearChecked((int) position.x + offsetX2 / 2, (int) position.z + offsetZ2 / 2, 694157920);
            int offsetX3 = -sizeX;
            int offsetZ3 = sizeZ;
            int height3 = heightmap.sampleBilinearChecked((int) position.x + offsetX3 / 2, (int) position.z + offsetZ3 / 2, 137052894);
            int offsetX4 = sizeX;
            int offsetZ4 = sizeZ;
            int height4 = heightmap.sampleBilinearChecked((int) position.x + offsetX4 / 2, (int) position.z + offsetZ4 / 2, 869580321);
            int minNear;
            // Each edge keeps its lower corner, so the tilt follows the lowest ground along that
            // edge.
            if (height1 < height2) {
                minNear = height1;
            } else {
                minNear = height2;
            }

            int minFar;
            if (height3 < height4) {
                minFar = height3;
            } else {
                minFar = height4;
            }

            int minEast;
            if (height2 < height4) {
                minEast = height2;
            } else {
                minEast = height4;
            }

            int minWest;
            if (height1 < height3) {
                minWest = height1;
            } else {
                minWest = height3;
            }

            // radians are converted to 14-bit angle units (16384 / 2pi)
            int delta;
            // Pitch about x, from the drop between the -z and +z edges. With heights 100, 120, 80
            // and 90 and sizeZ 128, minNear is 100 and minFar is 80, and atan2(20, 128) ≈ 0.155
            // rad gives about 404 units.
            if (0 != sizeZ) {
                // The mask wraps negative angles into 0..16383; for example, -203 becomes 16181.
                delta = (int) (Math.atan2((double) (minNear - minFar), (double) sizeZ) * 2607.5945876176133) & 16383;
                if (delta != 0) {
                    transform.rotate(1.0F, 0.0F, 0.0F, AngleTable.lookup(delta));
                }
            }

            if (sizeX != 0) {
                // Roll about z, from the west and east minimums. With the same heights, minWest 80
                // and minEast 90 give about -203, which masks to 16181, and the lookup receives
                // the negated value.
                delta = (int) (Math.atan2((double) (minWest - minEast), (double) sizeX) * 2607.5945876176133) & 16383;
                if (0 != delta) {
                    transform.rotate(0.0F, 0.0F, 1.0F, AngleTable.lookup(-delta));
                }
            }

            int rectHeight;
            // Picks the smaller diagonal sum, with ties going to corners 1 and 4, and halving it
            // gives that diagonal's average height. With the example heights, 200 is not below
            // 190, so rectHeight is 190 and the average is 95.
            if (height2 + height3 < height1 + height4) {
                rectHeight = height3 + height2;
            } else {
                rectHeight = height1 + height4;
            }

            // Moves the model from the sampled copy's y to that average ground height.
            delta = (rectHeight >> 1) - (int) position.y;
            if (0 != delta) {
                transform.translate(0.0F, (float) delta, 0.0F);
            }
        }

        // Releases the pooled copy here. The live position read next already includes any
        // setPosition change made above.
        position.release2();
        Handler vector3f = this.getTransform().position;
        // The translation is added after the tilt and correction, and it lowers y by 10, the same
        // amount getOffsetY reports.
        transform.translate(vector3f.x, vector3f.y - 10.0F, vector3f.z);
        Result result = Result.acquire(true, (byte) -101);
        // Reset before drawing so both fields describe only the parts built in this pass.
        this.animated = false;
        this.radius = 0;
        FrameSequence sequence;

        // The right part comes first, and its duration replaces radius outright. The left and base
        // parts then raise radius only when their duration is larger, so it ends as the maximum
        // over the drawn parts.
        if (-1003879259 * rightModelId != -1) {
            // Flag 526336 and the rolled random values here differ from the hit-test builds.
            sequence = ((ObjectDefinition2) BoostableStat.definitionCache.get(rightModelId * -1003879259, 37788649)).buildModel(renderer, 526336, rightModelVariant * 255734989, null, null, 98661351 * this.randomWidth, this.randomHeight * 472228195, this.randomDepth * 1817170803, randomRotation * -342141067, 1597863747);
            if (null != sequence) {
                if (null == rightTransform) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(rightTransform);
                }

                scratchMatrix.multiply(transform);
                // Slot 2 holds the right part, slot 1 the left and slot 0 the base.
                sequence.render(scratchMatrix, modelBuffers[2], 0);
                this.animated |= sequence.hasLoaded();
                this.radius = 454936497 * sequence.getDuration();
            }
        }

        if (1303943761 * leftModelId != -1) {
            sequence = ((ObjectDefinition2) BoostableStat.definitionCache.get(leftModelId * 1303943761, -257480259)).buildModel(renderer, 526336, leftModelVariant * -1561798483, null, null, 98661351 * randomWidth, 472228195 * randomHeight, randomDepth * 1817170803, -342141067 * randomRotation, 392519705);
            if (null != sequence) {
                if (null == leftTransform) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(leftTransform);
                }

                scratchMatrix.multiply(transform);
                sequence.render(scratchMatrix, this.modelBuffers[1], 0);
                this.animated |= sequence.hasLoaded();
                if (sequence.getDuration() > -1380572847 * this.radius) {
                    this.radius = 454936497 * sequence.getDuration();
                }
            }
        }

        // The base part is always built, with no -1 check.
        sequence = ((ObjectDefinition2) BoostableStat.definitionCache.get(baseModelId * 1638652173, -1838519231)).buildModel(renderer, 526336, baseModelVariant * -1186294181, null, null, 98661351 * randomWidth, 472228195 * randomHeight, 1817170803 * randomDepth, -342141067 * randomRotation, 239940137);
        if (null != sequence) {
            if (null == baseTransform) {
                scratchMatrix.identity();
            } else {
                scratchMatrix.set(baseTransform);
            }

            scratchMatrix.multiply(transform);
            sequence.render(scratchMatrix, modelBuffers[0], 0);
            animated |= sequence.hasLoaded();
            if (sequence.getDuration() > radius * -1380572847) {
                radius = sequence.getDuration() * 454936497;
            }
        }

        return result;
    }

    @Override
    Result prepareRender(BaseRenderer baseRenderer, byte i) {
        try {
            Handler v = Handler.obtainCopyPooled(this.getTransform().position);
            // Cell lookups use the position shifted right by 9, as in renderWithRotation.
            PooledNode nods = this.context.getLinkAt(this.plane, (int) v.x >> 9, (int) v.z >> 9, -1993524550);
            MoveStrategy region = this.context.getGroundDecoration(this.plane, (int) v.x >> 9, (int) v.z >> 9, -1069217058);
            int terrainrectangle = 0;
            if (null != nods && nods.payload.reversed) {
                terrainrectangle = nods.payload.getOffsetY(1975322523);
            }

            // Keeps the lower of the link offset and the negated decoration priority.
            if (region != null && region.priority > -terrainrectangle) {
                terrainrectangle = -region.priority;
            }

            // Adds only the change since the last pass, then stores the new offset.
            if (this.yOffset * -602015389 != terrainrectangle) {
                v.y += (float) (terrainrectangle - -602015389 * this.yOffset);
                this.setPosition(v);
                this.yOffset = terrainrectangle * -1134342069;
            }

            Matrix transform = baseRenderer.createMatrix();
            transform.identity();
            // On flat ground the set is tilted to follow the terrain under its four corners
            if (0 == -602015389 * this.yOffset) {
                int pitch = 0;
                int roll = 0;
                int lift = 0;
                Rotation heightmap = this.context.baseLayers[this.plane];
                // Span from last pass's radius; zero on the first pass, which skips both
                // rotations.
                int sizeX = -1380572847 * this.radius << 1;
                int sizeZ = sizeX;
                int offsetX1 = -sizeX;
                int offsetZ1 = -sizeZ;
                int height1 = heightmap.sampleBilinearChecked((int) v.x + offsetX1 / 2, (int) v.z + offsetZ1 / 2, 468196574);
                int offsetX2 = sizeX;
                int offsetZ2 = -sizeZ;
                int height2 = heightmap.sampleBilinearChecked((int) v.x + offsetX2 / 2, (int) v.z + offsetZ2 / 2, 112551003);
                int offsetX3 = -sizeX;
                int offsetZ3 = sizeZ;
                int height3 = heightmap.sampleBilinearChecked((int) v.x + offsetX3 / 2, (int) v.z + offsetZ3 / 2, 1139465091);
                int offsetX4 = sizeX;
                int offsetZ4 = sizeZ;
                int height4 = heightmap.sampleBilinearChecked((int) v.x + offsetX4 / 2, (int) v.z + offsetZ4 / 2, 315507486);
                int minNear;
                if (height1 < height2) {
                    minNear = height1;
                } else {
                    minNear = height2;
                }

                int minFar;
                if (height3 < height4) {
                    minFar = height3;
                } else {
                    minFar = height4;
                }

                int minEast;
                if (height2 < height4) {
                    minEast = height2;
                } else {
                    minEast = height4;
                }

                int minWest;
                if (height1 < height3) {
                    minWest = height1;
                } else {
                    minWest = height3;
                }

                // radians are converted to 14-bit angle units (16384 / 2pi)
                int delta;
                if (0 != sizeZ) {
                    delta = (int) (Math.atan2((double) (minNear - minFar), (double) sizeZ) * 2607.5945876176133) & 16383;
                    if (delta != 0) {
                        transform.rotate(1.0F, 0.0F, 0.0F, AngleTable.lookup(delta));
                    }
                }

                if (sizeX != 0) {
                    delta = (int) (Math.atan2((double) (minWest - minEast), (double) sizeX) * 2607.5945876176133) & 16383;
                    if (0 != delta) {
                        transform.rotate(0.0F, 0.0F, 1.0F, AngleTable.lookup(-delta));
                    }
                }

                int rectHeight;
                if (height2 + height3 < height1 + height4) {
                    rectHeight = height3 + height2;
                } else {
                    rectHeight = height1 + height4;
                }

                // Vertical correction to the average height of the lower diagonal.
                delta = (rectHeight >> 1) - (int) v.y;
                if (0 != delta) {
                    transform.translate(0.0F, (float) delta, 0.0F);
                }
            }

            // The pooled copy is not used after this point.
            v.release2();
            Handler origin = this.getTransform().position;
            transform.translate(origin.x, origin.y - 10.0F, origin.z);
            Result result = Result.acquire(true, (byte) 2);
            this.animated = false;
            this.radius = 0;
            FrameSequence model;
            // Right part first; its duration replaces radius, and the later parts can only raise
            // it.
            if (-1003879259 * rightModelId != -1) {
                model = ((ObjectDefinition2) BoostableStat.definitionCache.get(rightModelId * -1003879259, 265587104)).buildModel(baseRenderer, 526336, rightModelVariant * 255734989, null, null, 98661351 * randomWidth, 472228195 * randomHeight, randomDepth * 1817170803, randomRotation * -342141067, 40941428);
                if (null != model) {
                    if (null == rightTransform) {
                        scratchMatrix.identity();
                    } else {
                        scratchMatrix.set(rightTransform);
                    }

                    scratchMatrix.multiply(transform);
                    model.render(scratchMatrix, this.modelBuffers[2], 0);
                    animated |= model.hasLoaded();
                    radius = 454936497 * model.getDuration();
                }
            }

            if (1303943761 * leftModelId != -1) {
                model = ((ObjectDefinition2) BoostableStat.definitionCache.get(leftModelId * 1303943761, -676347066)).buildModel(baseRenderer, 526336, leftModelVariant * -1561798483, null, null, 98661351 * randomWidth, 472228195 * randomHeight, randomDepth * 1817170803, -342141067 * randomRotation, -519337686);
                if (null != model) {
                    if (null == leftTransform) {
                        scratchMatrix.identity();
                    } else {
                        scratchMatrix.set(leftTransform);
                    }

                    scratchMatrix.multiply(transform);
                    model.render(scratchMatrix, this.modelBuffers[1], 0);
                    animated |= model.hasLoaded();
                    if (model.getDuration() > -1380572847 * radius) {
                        radius = 454936497 * model.getDuration();
                    }
                }
            }

            // Base part built with no -1 check, drawn into slot 0.
            model = ((ObjectDefinition2) BoostableStat.definitionCache.get(baseModelId * 1638652173, -1011596543)).buildModel(baseRenderer, 526336, baseModelVariant * -1186294181, null, null, 98661351 * randomWidth, 472228195 * randomHeight, 1817170803 * randomDepth, -342141067 * randomRotation, 1750527273);
            if (null != model) {
                if (null == baseTransform) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(baseTransform);
                }

                scratchMatrix.multiply(transform);
                model.render(scratchMatrix, this.modelBuffers[0], 0);
                animated |= model.hasLoaded();
                if (model.getDuration() > radius * -1380572847) {
                    radius = model.getDuration() * 454936497;
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "arw.er()");
        }
    }

    @Override
    public int getOffsetY(int i) {
        // Fixed at -10, the same amount the render and hit-test transforms lower the model by.
        // getShift and getDrawOffset subtract it.
        return -10;
    }

    @Override
    boolean isWalkable() {
        return false;
    }

    @Override
    boolean isSolid() {
        return false;
    }

    @Override
    int getHeightOffset(int distance) {
        try {
            int modelHeight = ((ObjectDefinition2) BoostableStat.definitionCache.get(baseModelId * 1638652173, 235900620)).colorCount * -1453124063;
            if (-1 != 1303943761 * leftModelId) {
                // Side definitions are fetched only when their id does not read as -1, and each
                // can only raise the result.
                ObjectDefinition2 leftDefinition = (ObjectDefinition2) BoostableStat.definitionCache.get(leftModelId * 1303943761, 279785399);
                if (-1453124063 * leftDefinition.colorCount > modelHeight) {
                    modelHeight = leftDefinition.colorCount * -1453124063;
                }
            }

            if (-1 != rightModelId * -1003879259) {
                ObjectDefinition2 rightDefinition = (ObjectDefinition2) BoostableStat.definitionCache.get(rightModelId * -1003879259, -1434267562);
                if (-1453124063 * rightDefinition.colorCount > modelHeight) {
                    modelHeight = rightDefinition.colorCount * -1453124063;
                }
            }
            return modelHeight;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "arw.fz()");
        }
    }

    @Override
    public int getShift(int slot) {
        try {
            // Current yOffset plus 10; for example, a settled offset of -30 yields -20.
            return -602015389 * this.yOffset - this.getOffsetY(2143356233);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "arw.br()");
        }
    }

    @Override
    public int getDrawOffset() {
        // Same value as getShift, without the exception wrapper.
        return -602015389 * this.yOffset - this.getOffsetY(2104152616);
    }

    @Override
    int getModelHeight() {
        // Reads the base definition first; a side part can only raise the result.
        int height = ((ObjectDefinition2) BoostableStat.definitionCache.get(baseModelId * 1638652173, -48894969)).colorCount * -1453124063;
        if (-1 != 1303943761 * leftModelId) {
            ObjectDefinition2 leftDefinition = (ObjectDefinition2) BoostableStat.definitionCache.get(leftModelId * 1303943761, -1933261716);
            if (-1453124063 * leftDefinition.colorCount > height) {
                height = leftDefinition.colorCount * -1453124063;
            }
        }

        if (-1 != rightModelId * -1003879259) {
            ObjectDefinition2 rightDefinition = (ObjectDefinition2) BoostableStat.definitionCache.get(rightModelId * -1003879259, 295343770);
            if (-1453124063 * rightDefinition.colorCount > height) {
                height = rightDefinition.colorCount * -1453124063;
            }
        }

        return height;
    }

    @Override
    public int getBaseOffset() {
        // Both base offsets are fixed at -10, matching getOffsetY.
        return -10;
    }

    @Override
    public int getBaseOffsetX() {
        return -10;
    }

    @Override
    Result renderShadowed(BaseRenderer baseRenderer) {
        Handler position = Handler.obtainCopyPooled(this.getTransform().position);
        PooledNode optional = this.context.getLinkAt(this.plane, (int) position.x >> 9, (int) position.z >> 9, -1993524550);
        MoveStrategy insetters = this.context.getGroundDecoration(this.plane, (int) position.x >> 9, (int) position.z >> 9, -323575243);
        // Lower of the link payload's offset, used only when its reversed flag is set, and the
        // negated decoration priority.
        int heightOffset = 0;
        if (null != optional && optional.payload.reversed) {
            heightOffset = optional.payload.getOffsetY(1514291504);
        }

        if (insetters != null && insetters.priority > -heightOffset) {
            heightOffset = -insetters.priority;
        }

        // Adds only the difference from the stored offset to y, so repeated passes leave the
        // position stable.
        if (this.yOffset * -602015389 != heightOffset) {
            position.y += (float) (heightOffset - -602015389 * this.yOffset);
            this.setPosition(position);
            this.yOffset = heightOffset * -1134342069;
        }

        Matrix transform = baseRenderer.createMatrix();
        transform.identity();
        // On flat ground the set is tilted to follow the terrain under its four corners
        if (0 == -602015389 * this.yOffset) {
            int pitch = 0;
            int roll = 0;
            int lift = 0;
            Rotation heightmap = this.context.baseLayers[this.plane];
            // Sampling span from last pass's radius; corners sit radius units from the centre.
            int sizeX = -1380572847 * this.radius << 1;
            int sizeZ = sizeX;
            int offsetX1 = -sizeX;
            int offsetZ1 = -sizeZ;
            int height1 = heightmap.sampleBilinearChecked((int) position.x + offsetX1 / 2, (int) position.z + offsetZ1 / 2, 1388909172);
            int offsetX2 = sizeX;
            int offsetZ2 = -sizeZ;
            int height2 = heightmap.sampleBilinearChecked((int) position.x + offsetX2 / 2, (int) position.z + offsetZ2 / 2, 443860911);
            int offsetX3 = -sizeX;
            int offsetZ3 = sizeZ;
            int height3 = heightmap.sampleBilinearChecked((int) position.x + offsetX3 / 2, (int) position.z + offsetZ3 / 2, 1194242566);
            int offsetX4 = sizeX;
            int offsetZ4 = sizeZ;
            int height4 = heightmap.sampleBilinearChecked((int) position.x + offsetX4 / 2, (int) position.z + offsetZ4 / 2, 828423554);
            int minNear;
            if (height1 < height2) {
                minNear = height1;
            } else {
                minNear = height2;
            }

            int minFar;
            if (height3 < height4) {
                minFar = height3;
            } else {
                minFar = height4;
            }

            int minEast;
            if (height2 < height4) {
                minEast = height2;
            } else {
                minEast = height4;
            }

            int minWest;
            if (height1 < height3) {
                minWest = height1;
            } else {
                minWest = height3;
            }

            // radians are converted to 14-bit angle units (16384 / 2pi)
            int delta;
            if (0 != sizeZ) {
                delta = (int) (Math.atan2((double) (minNear - minFar), (double) sizeZ) * 2607.5945876176133) & 16383;
                if (delta != 0) {
                    transform.rotate(1.0F, 0.0F, 0.0F, AngleTable.lookup(delta));
                }
            }

            if (sizeX != 0) {
                delta = (int) (Math.atan2((double) (minWest - minEast), (double) sizeX) * 2607.5945876176133) & 16383;
                if (0 != delta) {
                    transform.rotate(0.0F, 0.0F, 1.0F, AngleTable.lookup(-delta));
                }
            }

            int rectHeight;
            // Smaller diagonal sum, halved to that diagonal's average height.
            if (height2 + height3 < height1 + height4) {
                rectHeight = height3 + height2;
            } else {
                rectHeight = height1 + height4;
            }

            delta = (rectHeight >> 1) - (int) position.y;
            if (0 != delta) {
                transform.translate(0.0F, (float) delta, 0.0F);
            }
        }

        // Releases the pooled copy; the live position may already have moved through setPosition.
        position.release2();
        Handler vector3f = this.getTransform().position;
        transform.translate(vector3f.x, vector3f.y - 10.0F, vector3f.z);
        Result result = Result.acquire(true, (byte) -24);
        // Cleared so the parts drawn below rebuild both fields.
        this.animated = false;
        this.radius = 0;
        FrameSequence sequence;

        // Right part first so its duration can replace radius before left and base compare against
        // it.
        if (-1003879259 * rightModelId != -1) {
            sequence = ((ObjectDefinition2) BoostableStat.definitionCache.get(rightModelId * -1003879259, -836359325)).buildModel(baseRenderer, 526336, rightModelVariant * 255734989, null, null, 98661351 * this.randomWidth, this.randomHeight * 472228195, this.randomDepth * 1817170803, randomRotation * -342141067, 325726);
            if (null != sequence) {
                if (null == rightTransform) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(rightTransform);
                }

                scratchMatrix.multiply(transform);
                sequence.render(scratchMatrix, modelBuffers[2], 0);
                this.animated |= sequence.hasLoaded();
                this.radius = 454936497 * sequence.getDuration();
            }
        }

        if (1303943761 * leftModelId != -1) {
            sequence = ((ObjectDefinition2) BoostableStat.definitionCache.get(leftModelId * 1303943761, -201526375)).buildModel(baseRenderer, 526336, leftModelVariant * -1561798483, null, null, 98661351 * randomWidth, 472228195 * randomHeight, randomDepth * 1817170803, -342141067 * randomRotation, 1880198846);
            if (null != sequence) {
                if (null == leftTransform) {
                    scratchMatrix.identity();
                } else {
                    scratchMatrix.set(leftTransform);
                }

                scratchMatrix.multiply(transform);
                sequence.render(scratchMatrix, modelBuffers[1], 0);
                this.animated |= sequence.hasLoaded();
                if (sequence.getDuration() > -1380572847 * this.radius) {
                    this.radius = 454936497 * sequence.getDuration();
                }
            }
        }

        // Base part drawn last into slot 0, with no -1 check.
        sequence = ((ObjectDefinition2) BoostableStat.definitionCache.get(baseModelId * 1638652173, -1596870757)).buildModel(baseRenderer, 526336, baseModelVariant * -1186294181, null, null, 98661351 * randomWidth, 472228195 * randomHeight, 1817170803 * randomDepth, -342141067 * randomRotation, 1107433506);
        if (null != sequence) {
            if (null == baseTransform) {
                scratchMatrix.identity();
            } else {
                scratchMatrix.set(baseTransform);
            }

            scratchMatrix.multiply(transform);
            sequence.render(scratchMatrix, modelBuffers[0], 0);
            this.animated |= sequence.hasLoaded();
            if (sequence.getDuration() > radius * -1380572847) {
                this.radius = 454936497 * sequence.getDuration();
            }
        }

        return result;
    }

    void resetRandomDimensions() {
        // Same draws and ranges as randomizeDimensions, without the exception wrapper, and it also
        // reads the task level from Display.uiState.
        randomWidth = ((32 + (int) ((double) 4.0F * Math.random())) * 160821207);
        randomHeight = ((3 + (int) ((double) 2.0F * Math.random())) * -1746343861);
        randomDepth = ((16 + (int) ((double) 3.0F * Math.random())) * 509118907);
        if(Display.uiState.tasks.getLevel(1177495854) == 1) {
            randomRotation = ((int) (10.0D * Math.random()) * -132153123);
        } else {
            randomRotation = ((int) (20.0D * Math.random()) * -132153123);
        }
    }

    void rollRandomDimensions() {
        // Same draws as randomizeDimensions, replacing all four random values at once.
        randomWidth = ((32 + (int) ((double) 4.0F * Math.random())) * 160821207);
        randomHeight = ((3 + (int) ((double) 2.0F * Math.random())) * -1746343861);
        randomDepth = ((16 + (int) ((double) 3.0F * Math.random())) * 509118907);
        if(Display.uiState.tasks.getLevel(1177495854) == 1) {
            randomRotation = ((int) (10.0D * Math.random()) * -132153123);
        } else {
            randomRotation = ((int) (20.0D * Math.random()) * -132153123);
        }
    }

    void regenerateDimensions() {
        // Same draws as randomizeDimensions; the new values take effect on the next render pass.
        randomWidth = ((32 + (int) ((double) 4.0F * Math.random())) * 160821207);
        randomHeight = ((3 + (int) ((double) 2.0F * Math.random())) * -1746343861);
        randomDepth = ((16 + (int) ((double) 3.0F * Math.random())) * 509118907);
        if(Display.uiState.tasks.getLevel(1177495854) == 1) {
            randomRotation = ((int) (10.0D * Math.random()) * -132153123);
        } else {
            randomRotation = ((int) (20.0D * Math.random()) * -132153123);
        }
    }

    @Override
    boolean shuffleDimensions() {
        // Returns false without touching the random fields.
        return false;
    }

    /**
     * Builds a fresh matrix: a random turn about y, then an x offset of (0.5 + 0.5r)·256 − 128,
     * then a second random turn about y. The offset lies between 0 and just under 128; for
     * example, r = 0.5 gives 64. Each call allocates a new Matrix.
     */
    public static Matrix createRandomTransform() {
        Matrix m = new Matrix();
        m.setAxisRotation(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        m.translate((float) (0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
        m.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        return m;
    }

    /**
     * Same construction as createRandomTransform, with a new Matrix per call.
     */
    public static Matrix createRandomPlacement() {
        Matrix m = new Matrix();
        m.setAxisRotation(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        m.translate((float) (0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
        m.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793D * 2.0D));
        return m;
    }

}
