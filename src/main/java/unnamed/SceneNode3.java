/*
 * Links nodes into a tree through parent, firstChild and nextSibling. Each node holds a local
 * transform and three cached results: its world transform, the inverse of that world transform,
 * and a shade matrix, each guarded by its own dirty flag. Every setter writes the local transform,
 * marks the node dirty and invalidates the whole subtree below it. The getters recompute only what
 * is dirty, climbing through the parents as needed. detach removes a node and re-parents its
 * children so that their world transforms are kept.
 */
package unnamed;

public class SceneNode3 {

    /**
     * Relative to the parent. For a root it equals the world transform.
     */
    SceneState transform;

    /**
     * Valid only while worldDirty is false.
     */
    SceneState worldTransform;

    boolean worldDirty;

    SceneNode3 parent;

    boolean lightDirty;

    Matrix shade;

    boolean shadeDirty;

    SceneNode3 firstChild;

    SceneNode3 nextSibling;

    /**
     * Holds the inverse of the world transform and is valid only while lightDirty is false.
     */
    SceneState cachedLight;

    protected boolean boundsDirty;

    public final void detach() {
        // The node must be in its parent's child list, otherwise the sibling walk below runs off
        // the end and fails.
        if (parent != null) {
            SceneNode3 node = parent.firstChild;
            if (node == this) {
                parent.firstChild = nextSibling;
            } else {
                while (node.nextSibling != this) {
                    node = node.nextSibling;
                }
                node.nextSibling = this.nextSibling;
            }
        }

        this.markDirty();

        if (this.firstChild != null) {
            // invalidate on firstChild also follows nextSibling, so every child and all their
            // descendants are marked dirty before they are moved.
            this.firstChild.invalidate();

            // Hand the children over to this node's parent, appending the parent's old child list after them
            SceneNode3 child = this.firstChild;
            do {
                // Composes this node's local transform into the child's, the same way
                // getWorldTransform composes a parent, so the child's world transform stays as it
                // was. The pass must happen before this node is cleared below.
                child.transform.multiply(this.transform);
                child.parent = this.parent;
                if (child.nextSibling == null) {
                    if (this.parent != null) {
                        // The children are prepended: the last child links to the parent's old
                        // first child, and the parent then starts with this node's first child.
                        // With no parent they become roots but stay chained as siblings.
                        child.nextSibling = this.parent.firstChild;
                        parent.firstChild = this.firstChild;
                    }
                    break;
                }
                child = child.nextSibling;
            } while (true);
        }

        this.parent = null;
        this.nextSibling = null;
        this.firstChild = null;
    }

    public final SceneState getTransform() {
        return transform;
    }

    public final SceneState getWorldTransform() {
        // The flag is cleared before the parent is consulted, and each ancestor refreshes itself
        // first. In a three-level chain, one call can rebuild all three world transforms.
        if (this.worldDirty) {
            this.worldDirty = false;
            this.worldTransform.setFrom(this.transform);
            if (this.parent != null) {
                this.worldTransform.multiply(this.parent.getWorldTransform());
            }
        }
        return this.worldTransform;
    }

    public final void applyTransform(Quaternion matrix) {
        // Only the rotation changes. The translation is kept.
        this.transform.rotation.set(matrix);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    final void multiplyByParent(SceneState state) {
        if (this.parent != null) {
            // The caller's state is copied, not modified. Multiplying by the parent's inverse
            // world transform turns a world-space state into a local one, so the node ends up with
            // exactly that world transform. A root takes the state unchanged.
            SceneState clone = new SceneState(state);
            clone.multiply(this.parent.getCachedLight());
            this.applyLocal(clone);
        } else {
            this.applyLocal(state);
        }
    }

    /**
     * All dirty flags start true, so the first getter call computes every cached value.
     */
    SceneNode3() {
        try {
            this.transform = new SceneState();
            this.worldTransform = new SceneState();
            this.worldDirty = true;
            this.cachedLight = new SceneState();
            this.lightDirty = true;
            new Matrix();
            new Matrix();
            this.shade = new Matrix();
            this.shadeDirty = true;
            this.boundsDirty = true;
            this.parent = null;
            this.firstChild = null;
            this.nextSibling = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wu.<init>(" + ')');
        }
    }

    public final void applyOffset(Quaternion matrix) {
        this.transform.rotation.set(matrix);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final void translate(float x, float y, float z) {
        this.transform.translation.set(x, y, z);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    /**
     * Unlike the setters, this also invalidates this node's following siblings and their subtrees.
     */
    final void invalidateTree() {
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
        if (this.nextSibling != null) {
            this.nextSibling.invalidate();
        }
    }

    public final SceneState getComposedTransform() {
        if (this.worldDirty) {
            this.worldDirty = false;
            this.worldTransform.setFrom(this.transform);
            if (this.parent != null) {
                this.worldTransform.multiply(this.parent.getWorldTransform());
            }
        }
        return this.worldTransform;
    }

    /**
     * Touches only this node. Descendants must be invalidated separately.
     */
    final void markDirty() {
        this.worldDirty = true;
        this.lightDirty = true;
        this.shadeDirty = true;
        this.boundsDirty = true;
    }

    /**
     * Recurses along both firstChild and nextSibling, reaching every node below and after this one
     * in sibling order.
     */
    final void invalidate() {
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
        if (this.nextSibling != null) {
            this.nextSibling.invalidate();
        }
    }

    final void mergeParentTransform(SceneState state) {
        if (this.parent != null) {
            SceneState copy = new SceneState(state);
            copy.multiply(this.parent.getCachedLight());
            this.applyLocal(copy);
        } else {
            this.applyLocal(state);
        }
    }

    public final SceneState getBaseTransform() {
        return this.transform;
    }

    public final SceneState getResolvedTransform() {
        if (this.worldDirty) {
            this.worldDirty = false;
            this.worldTransform.setFrom(this.transform);
            if (this.parent != null) {
                this.worldTransform.multiply(this.parent.getWorldTransform());
            }
        }
        return this.worldTransform;
    }

    final void applyLocal(SceneState state) {
        this.transform.setFrom(state);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final SceneState getFinalTransform() {
        if (this.worldDirty) {
            this.worldDirty = false;
            this.worldTransform.setFrom(this.transform);
            if (this.parent != null) {
                this.worldTransform.multiply(this.parent.getWorldTransform());
            }
        }
        return this.worldTransform;
    }

    public final SceneState getCurrentTransform() {
        if (this.worldDirty) {
            this.worldDirty = false;
            this.worldTransform.setFrom(this.transform);
            if (this.parent != null) {
                this.worldTransform.multiply(this.parent.getWorldTransform());
            }
        }
        return this.worldTransform;
    }

    final SceneState getCachedTransform() {
        if (this.lightDirty) {
            this.lightDirty = false;
            this.cachedLight.setFrom(this.getWorldTransform());
            // Refreshes the world transform through getWorldTransform before inverting it, so the
            // inverse never comes from a stale world transform.
            this.cachedLight.invert();
        }
        return this.cachedLight;
    }

    public final void setRotation(Handler vector) {
        // Despite the name, this copies the vector into the translation, as setPoint, setTarget,
        // setOrigin and setPivot also do.
        this.transform.translation.copyFrom(vector);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    final Matrix getShade() {
        if (this.shadeDirty) {
            this.shadeDirty = false;
            // Rebuilt from the current world transform only when the shade is dirty. getShadeData
            // and getShadeCopy return the same instance.
            this.shade.update(this.getWorldTransform());
        }
        return shade;
    }

    final SceneState getCachedLight() {
        if (this.lightDirty) {
            this.lightDirty = false;
            this.cachedLight.setFrom(this.getWorldTransform());
            this.cachedLight.invert();
        }
        return this.cachedLight;
    }

    public final void applyMatrix(Quaternion matrix) {
        this.transform.rotation.set(matrix);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final void applyScale(Quaternion matrix) {

        this.transform.rotation.set(matrix);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    final Matrix getShadeData() {
        if (this.shadeDirty) {
            this.shadeDirty = false;
            this.shade.update(this.getWorldTransform());
        }
        return shade;
    }

    /**
     * Behaves like markDirty and leaves the children untouched.
     */
    final void resetDirty() {
        this.worldDirty = true;
        this.lightDirty = true;
        this.shadeDirty = true;
        this.boundsDirty = true;
    }

    public final void setPoint(Handler vector) {
        this.transform.translation.copyFrom(vector);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final void setTarget(Handler vector) {
        this.transform.translation.copyFrom(vector);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final void setOrigin(Handler vector) {
        this.transform.translation.copyFrom(vector);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final void setScale(float x, float y, float z) {
        // Sets the translation, as setSkew and setOffset3 also do.
        this.transform.translation.set(x, y, z);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final void setSkew(float x, float y, float z) {
        this.transform.translation.set(x, y, z);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    public final void setOffset3(float x, float y, float z) {
        this.transform.translation.set(x, y, z);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    final void applyParentTransform(SceneState state) {
        if (this.parent != null) {
            SceneState copy = new SceneState(state);
            copy.multiply(this.parent.getCachedLight());
            this.applyLocal(copy);
        } else {
            this.applyLocal(state);
        }
    }

    public final void setPivot(Handler vector) {
        this.transform.translation.copyFrom(vector);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    final void assignTransform(SceneState state) {
        this.transform.setFrom(state);
        this.markDirty();
        if (this.firstChild != null) {
            this.firstChild.invalidate();
        }
    }

    final Matrix getShadeCopy() {
        if (this.shadeDirty) {
            this.shadeDirty = false;
            this.shade.update(this.getWorldTransform());
        }
        return shade;
    }

    final void invalidateNode()
    {
        this.markDirty();
        if(this.firstChild != null) {
            this.firstChild.invalidate();
        }
        if(this.nextSibling != null) {
            this.nextSibling.invalidate();
        }
    }
}
