package unnamed;

/**
 * Looks up interface components by their links: ServiceLoop walks a menu entry's component up through its parents.
 */
class ComponentLookup {

    /**
     * The parent of {@code component} in its interface {@code section}: the component its parentId names, else the
     * layer that holds it (HostEndpoint.resolveParentScript); null at the top.
     */
    static ColorTable getParent(ScriptContext section, ColorTable component, byte dummy) {
        // The section argument is not used; the parent is found from the component alone.
        return HostEndpoint.resolveParentScript(component, dummy);
    }
}
