package unnamed;

/**
 * NOTE: this is SceneMap (part 3) under another name; LocDefinition now takes SceneMap (getVarbitValue/getVarpValue), and
 * ResourceIndex implements it. Kept only while Model2.activeView still names it.
 *
 * Lookup of variable definitions that a definition with variants (LocDefinition) uses to pick its variant: the varbit
 * definition by id and the varp definition of a variable domain by id; VarResolver then gives their values.
 */
public interface PlayerState {

	/** The varbit definition with this id, or null. */
	LocationKey getVarbit(int varbitId, int unused);

	/** The variable definition with this id in the given domain, or null. */
	ObjectKey getVar(Constants2 domain, int varpId, byte unused);
}
