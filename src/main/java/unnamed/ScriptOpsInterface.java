package unnamed;

/**
 * Marker interface of three static-only helper classes (DrawUtils, ScriptCallOps, ScriptSystemOps); it declares no members.
 */
interface ScriptOpsInterface {
}
