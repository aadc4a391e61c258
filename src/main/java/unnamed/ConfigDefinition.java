/*
 * Holds one decoded definition record and tests it against live game values. Bytes arrive through
 * onFrame or handleEvent, which read opcodes until a zero and pass each one to decodeField.
 * decodeField fills requirement lists, range lists, scalar fields and an int-keyed param table,
 * and onIndex or onClose then copy name into description when none was decoded. The check methods
 * read values through a LocationSource that must also be a SceneMap, and a ScopedResolver for
 * level checks. Several of them consult sibling definitions through the shared definitionList,
 * both to sum weights and to test dependencies. The static methods at the end serve script stack
 * operations, camera easing, thread shutdown and map-icon drawing, and touch no instance state.
 */
package unnamed;

/**
 * Implements EventListener through onIndex, onFrame, onClose and handleEvent: the two byte-reading
 * callbacks share one opcode loop and the two argument-free callbacks share one description
 * fallback.
 */
public class ConfigDefinition implements EventListener {

	public String name;
	public String description;
	/**
	 * Rows of three ints from opcode 3: an id read as an unsigned short and looked up with
	 * getVarpValue, then two thresholds. Column 1 is the threshold for anyVarbitOrStatMet and
	 * anyStatMet, column 2 for anyRequirementMet, anyRequirementMetChecked and anyVarbitMet. The
	 * field is null until decoded, and every check skips it when null.
	 */
	int[][] varbitRequirements;
	/**
	 * Rows of three from opcode 4, laid out like varbitRequirements, but the id in column 0 is
	 * read through getVarbitValue and resolveValueAlt; the same column 1 and column 2 split of
	 * thresholds applies.
	 */
	int[][] statRequirements;
	public int value;
	public int baseLevel;
	public boolean membersOnly;
	/**
	 * Set by opcode 15 and zero unless decoded; meetsAllConditions and meetsTotalRequirement fail
	 * when the weight summed over definitionList falls below it.
	 */
	public int totalRequirement;
	/**
	 * Opcode 14 pairs of stat id and minimum, both smarts; a row passes when
	 * ScopedResolver.getStat returns at least the minimum, and there is no upper bound.
	 */
	public int[][] levelRequirements;
	/**
	 * Ids resolved through definitionList.get; a dependency counts as met when that definition's
	 * anyRequirementMetChecked is true.
	 */
	public int[] dependencyIds;
	/**
	 * Inclusive lower bounds, index-aligned with varpIds, upperBounds and varpLabels; opcode 18
	 * allocates all four arrays from one count, so they share one length.
	 */
	int[] minValues;
	/**
	 * Inclusive upper bounds for the same varpIds index; a value equal to the bound still passes.
	 */
	int[] upperBounds;
	public String[] varpLabels;
	public int[] varpIds;
	public int sortOrder;
	int[] childIds;
	/**
	 * Added into sumWeights for each definition in the list whose anyRequirementMetChecked holds.
	 */
	public int weight;
	/**
	 * Opcode 19 ids, index-aligned with statMinValues, statMaxValues and statLabels; each is read
	 * through getVarbitValue and resolveValueAlt, then checked against an inclusive range.
	 */
	public int[] statIds;
	int[] statMinValues;
	int[] statMaxValues;
	public String[] statLabels;
	/**
	 * Int-keyed param table filled by opcode 249, holding CacheEntry3 for strings and IntNode for
	 * ints; it is created on the first 249 and reused by later ones, so null means no params were
	 * decoded.
	 */
	ModelFactory2 extraData;
	/**
	 * Shared list of sibling definitions supplied by the constructor; dependency lookups and both
	 * weight sums index into it.
	 */
	CacheOwner definitionList;

	/**
	 * Tests one dependency rather than all of them. An absent list or an index outside 0..length-1
	 * gives false; otherwise the referenced definition's any-of check decides. With dependencyIds
	 * {7, 12} and depIndex 1, definition 12 is fetched and its anyRequirementMetChecked is
	 * returned.
	 */
	public boolean isDependencyMet(LocationSource locationSource, int depIndex, byte dummy) {
		try {
			if (null != this.dependencyIds && depIndex >= 0 && depIndex < this.dependencyIds.length) {
				ConfigDefinition dep = (ConfigDefinition) this.definitionList.get(this.dependencyIds[depIndex], -1757769615);
				if (!dep.anyRequirementMetChecked(locationSource, (byte) 43)) return false;
				else return true;
			} else return false;
		} catch (RuntimeException runtimeexception) {
			// Passes any RuntimeException to ExceptionWrapper.wrap with a tag string and throws
			// what it returns; the other try blocks in this class do the same with their own tags.
			throw ExceptionWrapper.wrap(runtimeexception, "hq.o(" + ')');
		}
	}

	/**
	 * Range test for one index. It returns false when there are no ranges or the index is bad, and
	 * otherwise true only when the resolved value lies in minValues..upperBounds inclusive. With
	 * bounds 3 and 5, the values 3, 4 and 5 pass while 2 and 6 fail.
	 */
	public boolean isVarpInRange(LocationSource locationSource, int rangeIndex, int dummy) {
		try {
			if (null == this.varpIds || rangeIndex < 0 || rangeIndex >= this.varpIds.length)
				return false;
			// The raw value from getVarpValue goes through resolveValue before the comparison. The
			// cast requires locationSource to be a SceneMap; if it is not, the ClassCastException
			// is wrapped and thrown.
			int varpValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varpIds[rangeIndex], (byte) 120), 108256201);
			if (varpValue < this.minValues[rangeIndex] || varpValue > this.upperBounds[rangeIndex]) return false;
			else return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.y(" + ')');
		}
	}

	/**
	 * Consumes the payload of one opcode and stores it; the caller has already read the opcode
	 * itself. Each list opcode starts with a smart count and allocates fresh arrays, so a repeated
	 * opcode replaces the earlier list instead of appending to it. An opcode with no branch here
	 * reads no bytes.
	 */
	void decodeField(ByteReader buffer, int opcode, int dummy) {
		try {
			if (opcode == 1) {
				this.name = buffer.readStringLine(-106119058);
			} else if (2 == opcode) {
				this.description = buffer.readStringLine(-1672010570);
			} else if (3 == opcode) {
				// Each of the reqCount entries reads an unsigned short id and then two ints, in
				// that order. A count of zero leaves an empty, non-null array, which the checks
				// simply skip.
				int reqCount = buffer.readSmart((short) 2478);
				this.varbitRequirements = new int[reqCount][3];
				for (int reqIdx = 0; reqIdx < reqCount; reqIdx++) {
					this.varbitRequirements[reqIdx][0] = buffer.readUnsignedShort(1780791789);
					this.varbitRequirements[reqIdx][1] = buffer.readInt(853086828);
					this.varbitRequirements[reqIdx][2] = buffer.readInt(1420928439);
				}
			} else if (opcode == 4) {
				int statReqCount = buffer.readSmart((short) -1295);
				this.statRequirements = new int[statReqCount][3];
				for (int statReqIdx = 0; statReqIdx < statReqCount; statReqIdx++) {
					this.statRequirements[statReqIdx][0] = buffer.readUnsignedShort(1780791789);
					this.statRequirements[statReqIdx][1] = buffer.readInt(600347531);
					this.statRequirements[statReqIdx][2] = buffer.readInt(1990576049);
				}
			} else if (5 == opcode) {
				// value is read and discarded
				buffer.readUnsignedShort(1780791789);
			} else if (6 == opcode) {
				this.baseLevel = buffer.readSmart((short) -29130) * 1539842087;
			} else if (7 == opcode) {
				this.value = buffer.readSmart((short) -13282) * 545792455;
			} else if (opcode == 8) {
				// Opcode 8 carries no payload; its presence alone sets membersOnly, which
				// otherwise stays false from the constructor.
				this.membersOnly = true;
			} else if (9 == opcode) {
				this.weight = buffer.readSmart((short) -23776) * -2102749783;
			} else if (10 == opcode) {
				// Child ids are full ints, unlike the dependency ids of opcode 13, which are
				// unsigned shorts.
				int childCount = buffer.readSmart((short) 6948);
				this.childIds = new int[childCount];
				for (int childIdx = 0; childIdx < childCount; childIdx++)
					this.childIds[childIdx] = buffer.readInt(647690694);
			} else if (12 == opcode) {
				// The int of opcode 12 is consumed only so that the next opcode is read from the
				// right position.
				buffer.readInt(1972354857);
			} else if (13 == opcode) {
				// Dependency ids are unsigned shorts, so they can only reach entries 0..65535 of
				// definitionList.
				int depCount = buffer.readSmart((short) -10268);
				this.dependencyIds = new int[depCount];
				for (int depIdx = 0; depIdx < depCount; depIdx++)
					this.dependencyIds[depIdx] = buffer.readUnsignedShort(1780791789);
			} else if (opcode == 14) {
				// Both the stat id and its minimum are smarts here, whereas range opcodes 18 and
				// 19 use full ints.
				int lvlReqCount = buffer.readSmart((short) -9724);
				this.levelRequirements = new int[lvlReqCount][2];
				for (int lvlReqIdx = 0; lvlReqIdx < lvlReqCount; lvlReqIdx++) {
					this.levelRequirements[lvlReqIdx][0] = buffer.readSmart((short) -3283);
					this.levelRequirements[lvlReqIdx][1] = buffer.readSmart((short) -6279);
				}
			} else if (opcode == 15) {
				// Opcode 15 reads an unsigned short, while opcode 17 below reads a single unsigned
				// byte.
				this.totalRequirement = buffer.readUnsignedShort(1780791789) * 1523754575;
			} else if (opcode == 17) {
				this.sortOrder = buffer.readUnsignedByte((byte) 94) * -2072523271;
			} else if (opcode == 18) {
				// The four arrays are sized from one count, so index i across them always
				// describes one range. Each entry reads id, minimum and maximum as ints, then a
				// terminated string label.
				int rangeCount = buffer.readSmart((short) -30053);
				this.varpIds = new int[rangeCount];
				this.minValues = new int[rangeCount];
				this.upperBounds = new int[rangeCount];
				this.varpLabels = new String[rangeCount];
				for (int rangeIdx = 0; rangeIdx < rangeCount; rangeIdx++) {
					this.varpIds[rangeIdx] = buffer.readInt(965718650);
					this.minValues[rangeIdx] = buffer.readInt(563636508);
					this.upperBounds[rangeIdx] = buffer.readInt(1939777826);
					this.varpLabels[rangeIdx] = buffer.readStringTerminated((byte) 21);
				}
			} else if (opcode == 19) {
				int statRangeCount = buffer.readSmart((short) -22536);
				this.statIds = new int[statRangeCount];
				this.statMinValues = new int[statRangeCount];
				this.statMaxValues = new int[statRangeCount];
				this.statLabels = new String[statRangeCount];
				for (int statRangeIdx = 0; statRangeIdx < statRangeCount; statRangeIdx++) {
					this.statIds[statRangeIdx] = buffer.readInt(716355927);
					this.statMinValues[statRangeIdx] = buffer.readInt(767939127);
					this.statMaxValues[statRangeIdx] = buffer.readInt(1511347460);
					this.statLabels[statRangeIdx] = buffer.readStringTerminated((byte) -47);
				}
			} else if (249 == opcode) {
				// Param block: a smart count, then for each entry a smart type flag, a signed int
				// key, and either a terminated string or an int.
				int paramCount = buffer.readSmart((short) -17652);
				// Only the first 249 opcode creates the table, sized by Category.roundUpPow2 of
				// its count; later blocks add into the existing table.
				if (this.extraData == null) {
					int factoryCapacity = Category.roundUpPow2(paramCount, (short) 9324);
					this.extraData = new ModelFactory2(factoryCapacity);
				}
				for (int paramIdx = 0; paramIdx < paramCount; paramIdx++) {
					// A flag of exactly 1 selects a string value; any other flag value means an
					// int.
					boolean isStringParam = buffer.readSmart((short) -11110) == 1;
					int paramKey = buffer.readIntSigned(-949892765);
					Node2 paramValue;
					if (isStringParam) paramValue = new CacheEntry3(buffer.readStringTerminated((byte) -18));
					else paramValue = new IntNode(buffer.readInt(1044960440));
					// Entries are keyed by paramKey; getIntParam and getStringParam later cast
					// what they find to the type stored here.
					this.extraData.put(paramValue, paramKey);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.f(" + ')');
		}
	}

	/**
	 * Copies name into description when opcode 2 never arrived; a null name leaves description
	 * null.
	 */
	@Override
	public void onIndex(int dummy) {
		try {
			if (this.description == null) this.description = this.name;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.i(" + ')');
		}
	}

	/**
	 * Any-of check using the column 2 thresholds. The first varbitRequirements row, then the first
	 * statRequirements row, whose resolved value reaches its threshold returns true. Null or empty
	 * lists give false. Example: two rows with thresholds 10 and 4 and values 7 and 5 return true
	 * on the second row.
	 */
	public boolean anyRequirementMet(LocationSource locationSource) {
		if (null != this.varbitRequirements) {
			for (int reqIdx = 0; reqIdx < this.varbitRequirements.length; reqIdx++) {
				int reqValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varbitRequirements[reqIdx][0], (byte) 54), 1575983556);
				if (reqValue >= this.varbitRequirements[reqIdx][2]) return true;
			}
		}
		if (this.statRequirements != null) {
			for (int statIdx = 0; statIdx < this.statRequirements.length; statIdx++) {
				// Stat rows are read through getVarbitValue and resolveValueAlt, not the
				// getVarpValue and resolveValue path the varbit rows use.
				int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statRequirements[statIdx][0], 197939660), -1794325324);
				if (statValue >= this.statRequirements[statIdx][2]) return true;
			}
		}
		return false;
	}

	/**
	 * Walks every index of definitionList and adds the weight of each definition whose
	 * anyRequirementMetChecked holds; this includes the current definition if it is in the list.
	 * With weights 2, 5 and 3 and only the first and third passing, the sum is 5. An empty list
	 * gives 0.
	 */
	static int sumWeights(LocationSource locationSource, CacheOwner definitionList) {
		int totalWeight = 0;
		for (int idx = 0; idx < definitionList.size(-1748625508); idx++) {
			ConfigDefinition definition = (ConfigDefinition) definitionList.get(idx, -257728049);
			// The cast requires every entry of the list to be a ConfigDefinition.
			if (definition.anyRequirementMetChecked(locationSource, (byte) 75)) totalWeight += definition.weight * -1968906599;
		}
		return totalWeight;
	}

	/**
	 * Same any-of walk as anyRequirementMet, but against the column 1 thresholds, so the two can
	 * disagree. With column 1 at 5, column 2 at 10 and a value of 7, this returns true while
	 * anyRequirementMet returns false.
	 */
	public boolean anyVarbitOrStatMet(LocationSource locationSource, byte dummy) {
		try {
			if (this.varbitRequirements != null) {
				for (int reqIdx = 0; reqIdx < this.varbitRequirements.length; reqIdx++) {
					int reqValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varbitRequirements[reqIdx][0], (byte) 25), -1572126873);
					if (reqValue >= this.varbitRequirements[reqIdx][1]) return true;
				}
			}
			if (null != this.statRequirements) {
				for (int statIdx = 0; statIdx < this.statRequirements.length; statIdx++) {
					int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statRequirements[statIdx][0], 1244836091), -1775854318);
					if (statValue >= this.statRequirements[statIdx][1]) return true;
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.m(" + ')');
		}
	}

	/**
	 * The any-of check that sumWeights and the dependency tests rely on; it uses the same logic
	 * and column 2 thresholds as anyRequirementMet, with exceptions wrapped.
	 */
	public boolean anyRequirementMetChecked(LocationSource locationSource, byte dummy) {
		try {
			if (null != this.varbitRequirements) {
				for (int reqIdx = 0; reqIdx < this.varbitRequirements.length; reqIdx++) {
					int reqValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varbitRequirements[reqIdx][0], (byte) 93), 1086673471);
					if (reqValue >= this.varbitRequirements[reqIdx][2]) return true;
				}
			}
			if (this.statRequirements != null) {
				for (int statIdx = 0; statIdx < this.statRequirements.length; statIdx++) {
					int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statRequirements[statIdx][0], 425394275), -1832026474);
					if (statValue >= this.statRequirements[statIdx][2]) return true;
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.x(" + ')');
		}
	}

	/**
	 * meetsAllConditions under the name Widget's script op calls (the twin of ModeKind.checkFlag,
	 * which pushes the same check as 1 or 0).
	 */
	public boolean isEnabled(LocationSource locationSource, byte dummy) {
		return meetsAllConditions(locationSource, dummy);
	}

	/**
	 * All-of check in a fixed order that returns false at the first failure: summed weight against
	 * totalRequirement, then each level minimum, each dependency, each varp range and each stat
	 * range. With none of these lists decoded, only the weight test can fail. A dependency needs
	 * only its any-of check, not its own full conditions, so the check never recurses down a
	 * dependency chain.
	 */
	public boolean meetsAllConditions(LocationSource locationSource, byte dummy) {
		try {
			// Runs first, and it evaluates every definition in the list. A sum of 8 against a
			// requirement of 10 returns false before any level is read.
			if (sumWeights(locationSource, this.definitionList) < this.totalRequirement * 221687983)
				return false;
			if (this.levelRequirements != null) {
				for (int lvlReqIdx = 0; lvlReqIdx < this.levelRequirements.length; lvlReqIdx++) {
					// Level rows also need locationSource to be a ScopedResolver; getStat must
					// reach at least the stored minimum.
					int statValue = ((ScopedResolver) locationSource).getStat(this.levelRequirements[lvlReqIdx][0], 1600308069);
					if (statValue < this.levelRequirements[lvlReqIdx][1]) return false;
				}
			}
			if (this.dependencyIds != null) {
				for (int depIdx = 0; depIdx < this.dependencyIds.length; depIdx++) {
					// Each dependency is fetched by id from the shared list; one that fails its
					// any-of check makes the whole result false.
					ConfigDefinition dependency = (ConfigDefinition) this.definitionList.get(this.dependencyIds[depIdx], -909254017);
					if (!dependency.anyRequirementMetChecked(locationSource, (byte) 34)) return false;
				}
			}
			if (null != this.varpIds) {
				for (int rangeIdx = 0; rangeIdx < this.varpIds.length; rangeIdx++) {
					int rangeValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varpIds[rangeIdx], (byte) 45), -1419718783);
					// Bounds are inclusive at both ends, matching isVarpInRange.
					if (rangeValue < this.minValues[rangeIdx] || rangeValue > this.upperBounds[rangeIdx]) return false;
				}
			}
			if (this.statIds != null) {
				for (int statRangeIdx = 0; statRangeIdx < this.statIds.length; statRangeIdx++) {
					int rangeValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statIds[statRangeIdx], 222538620), -1784202480);
					// Stat ranges are also inclusive at both ends, matching isStatInRange.
					if (rangeValue < this.statMinValues[statRangeIdx] || rangeValue > this.statMaxValues[statRangeIdx]) return false;
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.s(" + ')');
		}
	}

	/**
	 * Performs only the first step of meetsAllConditions: true when the summed weight is at least
	 * totalRequirement.
	 */
	public boolean meetsTotalRequirement(LocationSource locationSource, byte dummy) {
		try {
			if (sumWeights(locationSource, this.definitionList) < 221687983 * this.totalRequirement)
				return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.d(" + ')');
		}
	}

	/**
	 * Checks one level row by index. Absent or out-of-range rows give false, and only the minimum
	 * is tested. With a row of (3, 40), a stat of 40 passes and 39 fails.
	 */
	public boolean isLevelInRange(LocationSource locationSource, int lvlIndex, int dummy) {
		try {
			if (null == this.levelRequirements || lvlIndex < 0 || lvlIndex >= this.levelRequirements.length)
				return false;
			int statValue = ((ScopedResolver) locationSource).getStat(this.levelRequirements[lvlIndex][0], -1288265485);
			if (statValue < this.levelRequirements[lvlIndex][1]) return false;
			else return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.c(" + ')');
		}
	}

	/**
	 * Returns defaultValue when there is no table or no entry for the key. A key holding a string
	 * entry makes the IntNode cast throw, and that exception is wrapped like any other
	 * RuntimeException.
	 */
	public int getIntParam(int paramKey, int defaultValue, byte dummy) {
		try {
			if (this.extraData == null) return defaultValue;
			IntNode intValue = (IntNode) this.extraData.get(paramKey);
			if (intValue == null) return defaultValue;
			return intValue.value * 1021883663;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.g(" + ')');
		}
	}

	/**
	 * Unwrapped single stat-range test: true only for a valid index whose value lies in
	 * statMinValues..statMaxValues inclusive. isStatRangeAt, isStatRangeChecked and
	 * isStatRangeGuarded apply the same test.
	 */
	public boolean isStatInRange(LocationSource locationSource, int statIdx) {
		if (null != this.statIds && statIdx >= 0 && statIdx < this.statIds.length) {
			int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statIds[statIdx], 676972271), -1937249560);
			if (statValue >= this.statMinValues[statIdx] && statValue <= this.statMaxValues[statIdx]) return true;
			else return false;
		} else return false;
	}

	/**
	 * Reads the same opcode payloads, in the same order, as decodeField, but without the exception
	 * wrapping; onFrame and handleEvent call decodeField, not this method.
	 */
	void decodeLegacy(ByteReader buffer, int opcode) {
		if (opcode == 1) this.name = buffer.readStringLine(-775927320);
		else if (2 == opcode) this.description = buffer.readStringLine(-1038661340);
		else if (3 == opcode) {
			int reqCount = buffer.readSmart((short) -1534);
			this.varbitRequirements = new int[reqCount][3];
			for (int reqIdx = 0; reqIdx < reqCount; reqIdx++) {
				this.varbitRequirements[reqIdx][0] = buffer.readUnsignedShort(1780791789);
				this.varbitRequirements[reqIdx][1] = buffer.readInt(1019945133);
				this.varbitRequirements[reqIdx][2] = buffer.readInt(385493377);
			}
		} else if (opcode == 4) {
			int statReqCount = buffer.readSmart((short) 5922);
			this.statRequirements = new int[statReqCount][3];
			for (int statReqIdx = 0; statReqIdx < statReqCount; statReqIdx++) {
				this.statRequirements[statReqIdx][0] = buffer.readUnsignedShort(1780791789);
				this.statRequirements[statReqIdx][1] = buffer.readInt(1816371126);
				this.statRequirements[statReqIdx][2] = buffer.readInt(468894223);
			}
		} else if (5 == opcode) buffer.readUnsignedShort(1780791789);
		else if (6 == opcode) this.baseLevel = buffer.readSmart((short) -28099) * 1539842087;
		else if (7 == opcode) this.value = buffer.readSmart((short) -13403) * 545792455;
		else if (opcode == 8) this.membersOnly = true;
		else if (9 == opcode) this.weight = buffer.readSmart((short) 6392) * -2102749783;
		else if (10 == opcode) {
			int childCount = buffer.readSmart((short) -9060);
			this.childIds = new int[childCount];
			for (int childIdx = 0; childIdx < childCount; childIdx++)
				this.childIds[childIdx] = buffer.readInt(1734269877);
		} else if (12 == opcode) buffer.readInt(2060979937);
		else if (13 == opcode) {
			int depCount = buffer.readSmart((short) -15965);
			this.dependencyIds = new int[depCount];
			for (int depIdx = 0; depIdx < depCount; depIdx++)
				this.dependencyIds[depIdx] = buffer.readUnsignedShort(1780791789);
		} else if (opcode == 14) {
			int lvlReqCount = buffer.readSmart((short) 4494);
			this.levelRequirements = new int[lvlReqCount][2];
			for (int lvlReqIdx = 0; lvlReqIdx < lvlReqCount; lvlReqIdx++) {
				this.levelRequirements[lvlReqIdx][0] = buffer.readSmart((short) -27957);
				this.levelRequirements[lvlReqIdx][1] = buffer.readSmart((short) -13503);
			}
		} else if (opcode == 15) this.totalRequirement = buffer.readUnsignedShort(1780791789) * 1523754575;
		else if (opcode == 17) this.sortOrder = buffer.readUnsignedByte((byte) -74) * -2072523271;
		else if (opcode == 18) {
			int rangeCount = buffer.readSmart((short) -20048);
			this.varpIds = new int[rangeCount];
			this.minValues = new int[rangeCount];
			this.upperBounds = new int[rangeCount];
			this.varpLabels = new String[rangeCount];
			for (int rangeIdx = 0; rangeIdx < rangeCount; rangeIdx++) {
				this.varpIds[rangeIdx] = buffer.readInt(1692949788);
				this.minValues[rangeIdx] = buffer.readInt(1438109438);
				this.upperBounds[rangeIdx] = buffer.readInt(2123985897);
				this.varpLabels[rangeIdx] = buffer.readStringTerminated((byte) 88);
			}
		} else if (opcode == 19) {
			int statRangeCount = buffer.readSmart((short) -31533);
			this.statIds = new int[statRangeCount];
			this.statMinValues = new int[statRangeCount];
			this.statMaxValues = new int[statRangeCount];
			this.statLabels = new String[statRangeCount];
			for (int statRangeIdx = 0; statRangeIdx < statRangeCount; statRangeIdx++) {
				this.statIds[statRangeIdx] = buffer.readInt(412808562);
				this.statMinValues[statRangeIdx] = buffer.readInt(403971876);
				this.statMaxValues[statRangeIdx] = buffer.readInt(427147533);
				this.statLabels[statRangeIdx] = buffer.readStringTerminated((byte) -36);
			}
		} else if (249 == opcode) {
			int paramCount = buffer.readSmart((short) -18910);
			if (this.extraData == null) {
				int factoryCapacity = Category.roundUpPow2(paramCount, (short) 18605);
				this.extraData = new ModelFactory2(factoryCapacity);
			}
			for (int paramIdx = 0; paramIdx < paramCount; paramIdx++) {
				boolean isStringParam = buffer.readSmart((short) 5519) == 1;
				int paramKey = buffer.readIntSigned(-22967297);
				Node2 paramValue;
				if (isStringParam) paramValue = new CacheEntry3(buffer.readStringTerminated((byte) 89));
				else paramValue = new IntNode(buffer.readInt(1968564624));
				this.extraData.put(paramValue, paramKey);
			}
		}
	}

	/**
	 * Reads smart opcodes and decodes each one until an opcode of zero, so the record must end
	 * with 0. Apart from an exception thrown by the buffer, there is no other way out of the loop.
	 */
	@Override
	public void onFrame(ByteReader readBuffer) {
		while (true) {
			int opcode = readBuffer.readSmart((short) 1072);
			if (0 == opcode) return;
			this.decodeField(readBuffer, opcode, 1617862196);
		}
	}

	/**
	 * Same description fallback as onIndex, for the callback that takes no arguments.
	 */
	@Override
	public void onClose() {
		if (this.description == null) this.description = this.name;
	}

	/**
	 * Returns defaultValue when there is no table or no entry for the key. An int entry under the
	 * key fails the CacheEntry3 cast, and that exception is wrapped.
	 */
	public String getStringParam(int paramKey, String defaultValue, int dummy) {
		try {
			if (this.extraData == null) return defaultValue;
			CacheEntry3 stringValue = (CacheEntry3) this.extraData.get(paramKey);
			if (stringValue == null) return defaultValue;
			return (String) stringValue.value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.w(" + ')');
		}
	}

	/**
	 * Stores only the shared list and the scalar defaults. Every array field stays null until
	 * decoded, and the checks treat null as nothing to test.
	 */
	ConfigDefinition(int defId, CacheOwner definitionList) {
		try {
			this.baseLevel = 0;
			this.value = 0;
			this.membersOnly = false;
			this.sortOrder = 2072523271;
			this.definitionList = definitionList;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.<init>(" + ')');
		}
	}

	/**
	 * Another unwrapped copy of the decodeField opcode layout. A change to the byte format applies
	 * to decodeField, decodeLegacy, decodeV2 and decodeV3 alike, because each reads the same bytes
	 * per opcode.
	 */
	void decodeV2(ByteReader buffer, int opcode) {
		if (opcode == 1) this.name = buffer.readStringLine(-285203799);
		else if (2 == opcode) this.description = buffer.readStringLine(-1145816650);
		else if (3 == opcode) {
			int reqCount = buffer.readSmart((short) -20885);
			this.varbitRequirements = new int[reqCount][3];
			for (int reqIdx = 0; reqIdx < reqCount; reqIdx++) {
				this.varbitRequirements[reqIdx][0] = buffer.readUnsignedShort(1780791789);
				this.varbitRequirements[reqIdx][1] = buffer.readInt(1993263748);
				this.varbitRequirements[reqIdx][2] = buffer.readInt(1497011263);
			}
		} else if (opcode == 4) {
			int statReqCount = buffer.readSmart((short) -19921);
			this.statRequirements = new int[statReqCount][3];
			for (int statReqIdx = 0; statReqIdx < statReqCount; statReqIdx++) {
				this.statRequirements[statReqIdx][0] = buffer.readUnsignedShort(1780791789);
				this.statRequirements[statReqIdx][1] = buffer.readInt(825139224);
				this.statRequirements[statReqIdx][2] = buffer.readInt(1119869515);
			}
		} else if (5 == opcode) buffer.readUnsignedShort(1780791789);
		else if (6 == opcode) this.baseLevel = buffer.readSmart((short) -29404) * 1539842087;
		else if (7 == opcode) this.value = buffer.readSmart((short) -28788) * 545792455;
		else if (opcode == 8) this.membersOnly = true;
		else if (9 == opcode) this.weight = buffer.readSmart((short) 6896) * -2102749783;
		else if (10 == opcode) {
			int childCount = buffer.readSmart((short) 1781);
			this.childIds = new int[childCount];
			for (int childIdx = 0; childIdx < childCount; childIdx++)
				this.childIds[childIdx] = buffer.readInt(1620354213);
		} else if (12 == opcode) buffer.readInt(929868328);
		else if (13 == opcode) {
			int depCount = buffer.readSmart((short) -18831);
			this.dependencyIds = new int[depCount];
			for (int depIdx = 0; depIdx < depCount; depIdx++)
				this.dependencyIds[depIdx] = buffer.readUnsignedShort(1780791789);
		} else if (opcode == 14) {
			int lvlReqCount = buffer.readSmart((short) -11737);
			this.levelRequirements = new int[lvlReqCount][2];
			for (int lvlReqIdx = 0; lvlReqIdx < lvlReqCount; lvlReqIdx++) {
				this.levelRequirements[lvlReqIdx][0] = buffer.readSmart((short) -30817);
				this.levelRequirements[lvlReqIdx][1] = buffer.readSmart((short) 3674);
			}
		} else if (opcode == 15) this.totalRequirement = buffer.readUnsignedShort(1780791789) * 1523754575;
		else if (opcode == 17) this.sortOrder = buffer.readUnsignedByte((byte) -16) * -2072523271;
		else if (opcode == 18) {
			int rangeCount = buffer.readSmart((short) 7374);
			this.varpIds = new int[rangeCount];
			this.minValues = new int[rangeCount];
			this.upperBounds = new int[rangeCount];
			this.varpLabels = new String[rangeCount];
			for (int rangeIdx = 0; rangeIdx < rangeCount; rangeIdx++) {
				this.varpIds[rangeIdx] = buffer.readInt(1476442402);
				this.minValues[rangeIdx] = buffer.readInt(467133556);
				this.upperBounds[rangeIdx] = buffer.readInt(1654617345);
				this.varpLabels[rangeIdx] = buffer.readStringTerminated((byte) -25);
			}
		} else if (opcode == 19) {
			int statRangeCount = buffer.readSmart((short) -283);
			this.statIds = new int[statRangeCount];
			this.statMinValues = new int[statRangeCount];
			this.statMaxValues = new int[statRangeCount];
			this.statLabels = new String[statRangeCount];
			for (int statRangeIdx = 0; statRangeIdx < statRangeCount; statRangeIdx++) {
				this.statIds[statRangeIdx] = buffer.readInt(1547881420);
				this.statMinValues[statRangeIdx] = buffer.readInt(1882719456);
				this.statMaxValues[statRangeIdx] = buffer.readInt(1599552888);
				this.statLabels[statRangeIdx] = buffer.readStringTerminated((byte) 17);
			}
		} else if (249 == opcode) {
			int paramCount = buffer.readSmart((short) -19071);
			if (this.extraData == null) {
				int factoryCapacity = Category.roundUpPow2(paramCount, (short) 26770);
				this.extraData = new ModelFactory2(factoryCapacity);
			}
			for (int paramIdx = 0; paramIdx < paramCount; paramIdx++) {
				boolean isStringParam = buffer.readSmart((short) -24099) == 1;
				int paramKey = buffer.readIntSigned(345999234);
				Node2 paramValue;
				if (isStringParam) paramValue = new CacheEntry3(buffer.readStringTerminated((byte) -6));
				else paramValue = new IntNode(buffer.readInt(1979612332));
				this.extraData.put(paramValue, paramKey);
			}
		}
	}

	/**
	 * Unwrapped copy of getStringParam; a non-string entry under the key throws ClassCastException
	 * directly.
	 */
	public String getStringParamSimple(int paramKey, String defaultValue) {
		if (this.extraData == null) return defaultValue;
		CacheEntry3 stringValue = (CacheEntry3) this.extraData.get(paramKey);
		if (stringValue == null) return defaultValue;
		return (String) stringValue.value;
	}

	/**
	 * Despite its name, it checks both lists against the column 1 thresholds, exactly as
	 * anyVarbitOrStatMet does.
	 */
	public boolean anyStatMet(LocationSource locationSource) {
		if (this.varbitRequirements != null) {
			for (int reqIdx = 0; reqIdx < this.varbitRequirements.length; reqIdx++) {
				int reqValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varbitRequirements[reqIdx][0], (byte) 85), 339012486);
				if (reqValue >= this.varbitRequirements[reqIdx][1]) return true;
			}
		}
		if (null != this.statRequirements) {
			for (int statIdx = 0; statIdx < this.statRequirements.length; statIdx++) {
				int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statRequirements[statIdx][0], 1602842652), -1869862242);
				if (statValue >= this.statRequirements[statIdx][1]) return true;
			}
		}
		return false;
	}

	/**
	 * Same sum as sumWeights; both use anyRequirementMetChecked, so their results match for the
	 * same inputs.
	 */
	static int sumWeightsAlt(LocationSource locationSource, CacheOwner definitionList) {
		int totalWeight = 0;
		for (int idx = 0; idx < definitionList.size(1924388487); idx++) {
			ConfigDefinition definition = (ConfigDefinition) definitionList.get(idx, -1917104205);
			if (definition.anyRequirementMetChecked(locationSource, (byte) -7)) totalWeight += definition.weight * -1968906599;
		}
		return totalWeight;
	}

	/**
	 * Checks both lists against the column 2 thresholds, with the same outcome as
	 * anyRequirementMet.
	 */
	public boolean anyVarbitMet(LocationSource locationSource) {
		if (null != this.varbitRequirements) {
			for (int reqIdx = 0; reqIdx < this.varbitRequirements.length; reqIdx++) {
				int reqValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varbitRequirements[reqIdx][0], (byte) 102), -839445677);
				if (reqValue >= this.varbitRequirements[reqIdx][2]) return true;
			}
		}
		if (this.statRequirements != null) {
			for (int statIdx = 0; statIdx < this.statRequirements.length; statIdx++) {
				int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statRequirements[statIdx][0], -319944449), -2115804454);
				if (statValue >= this.statRequirements[statIdx][2]) return true;
			}
		}
		return false;
	}

	/**
	 * Unwrapped form of isDependencyMet, with the same index guard and the same any-of test on the
	 * dependency.
	 */
	public boolean isDependencyMetAt(LocationSource locationSource, int depIndex) {
		if (null != this.dependencyIds && depIndex >= 0 && depIndex < this.dependencyIds.length) {
			ConfigDefinition dep = (ConfigDefinition) this.definitionList.get(this.dependencyIds[depIndex], -805312830);
			if (!dep.anyRequirementMetChecked(locationSource, (byte) 110)) return false;
			else return true;
		} else return false;
	}

	/**
	 * Unwrapped copy of isVarpInRange; isVarpRangeChecked below is identical.
	 */
	public boolean isVarpRangeAt(LocationSource locationSource, int rangeIndex) {
		if (null == this.varpIds || rangeIndex < 0 || rangeIndex >= this.varpIds.length) return false;
		int varpValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varpIds[rangeIndex], (byte) 13), -988807534);
		if (varpValue < this.minValues[rangeIndex] || varpValue > this.upperBounds[rangeIndex]) return false;
		else return true;
	}

	public boolean isVarpRangeChecked(LocationSource locationSource, int rangeIndex) {
		if (null == this.varpIds || rangeIndex < 0 || rangeIndex >= this.varpIds.length) return false;
		int varpValue = locationSource.resolveValue(((SceneMap) locationSource).getVarpValue(Constants2.DEFAULT, this.varpIds[rangeIndex], (byte) 116), 1631448705);
		if (varpValue < this.minValues[rangeIndex] || varpValue > this.upperBounds[rangeIndex]) return false;
		else return true;
	}

	/**
	 * Stat-range test for one index, identical to isStatInRange.
	 */
	public boolean isStatRangeAt(LocationSource locationSource, int statIdx) {
		if (null != this.statIds && statIdx >= 0 && statIdx < this.statIds.length) {
			int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statIds[statIdx], 1112408991), -1756319347);
			if (statValue >= this.statMinValues[statIdx] && statValue <= this.statMaxValues[statIdx]) return true;
			else return false;
		} else return false;
	}

	public boolean isStatRangeChecked(LocationSource locationSource, int statIdx) {
		if (null != this.statIds && statIdx >= 0 && statIdx < this.statIds.length) {
			int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statIds[statIdx], 668456260), -1984714850);
			if (statValue >= this.statMinValues[statIdx] && statValue <= this.statMaxValues[statIdx]) return true;
			else return false;
		} else return false;
	}

	/**
	 * Same stat-range test as isStatInRange, with exceptions wrapped.
	 */
	public boolean isStatRangeGuarded(LocationSource locationSource, int statIdx, byte dummy) {
		try {
			if (null != this.statIds && statIdx >= 0 && statIdx < this.statIds.length) {
				int statValue = locationSource.resolveValueAlt(((SceneMap) locationSource).getVarbitValue(this.statIds[statIdx], 203062644), -2007918810);
				if (statValue >= this.statMinValues[statIdx] && statValue <= this.statMaxValues[statIdx]) return true;
				else return false;
			} else return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.r(" + ')');
		}
	}

	/**
	 * Another unwrapped copy of the decodeField opcode layout.
	 */
	void decodeV3(ByteReader buffer, int opcode) {
		if (opcode == 1) this.name = buffer.readStringLine(-1651679410);
		else if (2 == opcode) this.description = buffer.readStringLine(-795828836);
		else if (3 == opcode) {
			int reqCount = buffer.readSmart((short) -3558);
			this.varbitRequirements = new int[reqCount][3];
			for (int reqIdx = 0; reqIdx < reqCount; reqIdx++) {
				this.varbitRequirements[reqIdx][0] = buffer.readUnsignedShort(1780791789);
				this.varbitRequirements[reqIdx][1] = buffer.readInt(471057692);
				this.varbitRequirements[reqIdx][2] = buffer.readInt(1956314555);
			}
		} else if (opcode == 4) {
			int statReqCount = buffer.readSmart((short) -21911);
			this.statRequirements = new int[statReqCount][3];
			for (int statReqIdx = 0; statReqIdx < statReqCount; statReqIdx++) {
				this.statRequirements[statReqIdx][0] = buffer.readUnsignedShort(1780791789);
				this.statRequirements[statReqIdx][1] = buffer.readInt(858509306);
				this.statRequirements[statReqIdx][2] = buffer.readInt(450491221);
			}
		} else if (5 == opcode) buffer.readUnsignedShort(1780791789);
		else if (6 == opcode) this.baseLevel = buffer.readSmart((short) -31491) * 1539842087;
		else if (7 == opcode) this.value = buffer.readSmart((short) -8607) * 545792455;
		else if (opcode == 8) this.membersOnly = true;
		else if (9 == opcode) this.weight = buffer.readSmart((short) -24127) * -2102749783;
		else if (10 == opcode) {
			int childCount = buffer.readSmart((short) -12201);
			this.childIds = new int[childCount];
			for (int childIdx = 0; childIdx < childCount; childIdx++)
				this.childIds[childIdx] = buffer.readInt(539507430);
		} else if (12 == opcode) buffer.readInt(1469779309);
		else if (13 == opcode) {
			int depCount = buffer.readSmart((short) -29432);
			this.dependencyIds = new int[depCount];
			for (int depIdx = 0; depIdx < depCount; depIdx++)
				this.dependencyIds[depIdx] = buffer.readUnsignedShort(1780791789);
		} else if (opcode == 14) {
			int lvlReqCount = buffer.readSmart((short) -13872);
			this.levelRequirements = new int[lvlReqCount][2];
			for (int lvlReqIdx = 0; lvlReqIdx < lvlReqCount; lvlReqIdx++) {
				this.levelRequirements[lvlReqIdx][0] = buffer.readSmart((short) -10295);
				this.levelRequirements[lvlReqIdx][1] = buffer.readSmart((short) -12509);
			}
		} else if (opcode == 15) this.totalRequirement = buffer.readUnsignedShort(1780791789) * 1523754575;
		else if (opcode == 17) this.sortOrder = buffer.readUnsignedByte((byte) -91) * -2072523271;
		else if (opcode == 18) {
			int rangeCount = buffer.readSmart((short) -24485);
			this.varpIds = new int[rangeCount];
			this.minValues = new int[rangeCount];
			this.upperBounds = new int[rangeCount];
			this.varpLabels = new String[rangeCount];
			for (int rangeIdx = 0; rangeIdx < rangeCount; rangeIdx++) {
				this.varpIds[rangeIdx] = buffer.readInt(1195719041);
				this.minValues[rangeIdx] = buffer.readInt(1629706160);
				this.upperBounds[rangeIdx] = buffer.readInt(394645357);
				this.varpLabels[rangeIdx] = buffer.readStringTerminated((byte) -73);
			}
		} else if (opcode == 19) {
			int statRangeCount = buffer.readSmart((short) -25044);
			this.statIds = new int[statRangeCount];
			this.statMinValues = new int[statRangeCount];
			this.statMaxValues = new int[statRangeCount];
			this.statLabels = new String[statRangeCount];
			for (int statRangeIdx = 0; statRangeIdx < statRangeCount; statRangeIdx++) {
				this.statIds[statRangeIdx] = buffer.readInt(943780321);
				this.statMinValues[statRangeIdx] = buffer.readInt(1876628330);
				this.statMaxValues[statRangeIdx] = buffer.readInt(1629970523);
				this.statLabels[statRangeIdx] = buffer.readStringTerminated((byte) 47);
			}
		} else if (249 == opcode) {
			int paramCount = buffer.readSmart((short) -29808);
			if (this.extraData == null) {
				int factoryCapacity = Category.roundUpPow2(paramCount, (short) 3358);
				this.extraData = new ModelFactory2(factoryCapacity);
			}
			for (int paramIdx = 0; paramIdx < paramCount; paramIdx++) {
				boolean isStringParam = buffer.readSmart((short) -18281) == 1;
				int paramKey = buffer.readIntSigned(912239831);
				Node2 paramValue;
				if (isStringParam) paramValue = new CacheEntry3(buffer.readStringTerminated((byte) 12));
				else paramValue = new IntNode(buffer.readInt(959721298));
				this.extraData.put(paramValue, paramKey);
			}
		}
	}

	/**
	 * Same zero-terminated opcode loop as onFrame, with exceptions wrapped.
	 */
	@Override
	public void handleEvent(ByteReader readBuffer, byte dummy) {
		try {
			while (true) {
				int opcode = readBuffer.readSmart((short) -18313);
				if (0 == opcode) return;
				this.decodeField(readBuffer, opcode, 403040052);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.z(" + ')');
		}
	}

	/**
	 * Script op: advances intStackSize and writes a value derived from ModelCache.timeOffset into
	 * the slot just below the resulting index.
	 */
	static final void pushGlobalValue(ScriptFrame scriptFrame, int dummy) {
		try {
			scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = 555612043 * ModelCache.timeOffset;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.atc(" + ')');
		}
	}

	/**
	 * Eases the camera focus toward the player's position plus the client offsets, and turns pitch
	 * and yaw by elapsed time. A focus more than 2000 units away on either axis is snapped
	 * straight to the target. Otherwise each axis moves diff * deltaTime / 320, at least one unit
	 * and never past the target.
	 */
	static final void updateCameraScroll(long deltaTime) {
		try {
			// The target is the managed location's position x and z plus the client offsets; z
			// becomes the Y target.
			Handler gameHandler = GameHolder.manager.getLocation().position;
			int targetX = -1381383795 * client.offsetX + (int) gameHandler.x;
			int targetY = client.offsetY * -1386229331 + (int) gameHandler.z;
			// If either axis is off by more than 2000 in either direction, both axes are reset
			// together, so the easing below then sees zero distance.
			if (-1611418265 * UiUtil.focusX - targetX < -2000 || -1611418265 * UiUtil.focusX - targetX > 2000
					|| -1228668781 * UiUtil.focusZ - targetY < -2000
					|| UiUtil.focusZ * -1228668781 - targetY > 2000) {
				UiUtil.focusX = targetX * 1613076055;
				UiUtil.focusZ = -258925157 * targetY;
			}
			if (targetX != UiUtil.focusX * -1611418265) {
				int diffX = targetX - UiUtil.focusX * -1611418265;
				// Integer division truncates toward zero. With deltaTime 20 and diffX 1000 the
				// step is 20000 / 320 = 62; with diffX 5 it is 0.
				int moveX = (int) (deltaTime * diffX / 320L);
				// A step of 0 becomes one unit toward the target so the motion never stalls, and a
				// step longer than the distance is cut to the distance. For example, deltaTime 400
				// with diffX 100 gives 125, which is cut to 100. Negative distances mirror this: 0
				// becomes -1, and a step below diffX is raised to diffX.
				if (diffX > 0) {
					if (0 == moveX) moveX = 1;
					else if (moveX > diffX) moveX = diffX;
				} else if (moveX == 0) moveX = -1;
				else if (moveX < diffX) moveX = diffX;
				UiUtil.focusX += moveX * 1613076055;
			}
			if (-1228668781 * UiUtil.focusZ != targetY) {
				// The Y axis uses the same easing and clamping rules as X, working on the value
				// stored in UiUtil.focusZ.
				int diffY = targetY - UiUtil.focusZ * -1228668781;
				// Worked for a negative distance: deltaTime 20 and diffY -1000 give a step of -62.
				int moveYTick = (int) (deltaTime * diffY / 320L);
				if (diffY > 0) {
					if (0 == moveYTick) moveYTick = 1;
					else if (moveYTick > diffY) moveYTick = diffY;
				} else if (moveYTick == 0) moveYTick = -1;
				else if (moveYTick < diffY) moveYTick = diffY;
				UiUtil.focusZ += moveYTick * -258925157;
			}
			// Pitch and yaw advance by their key speeds times deltaTime / 6 in float, so fractional
			// movement is kept between frames (adjustCamera then clamps and wraps them).
			client.cameraPitch += client.pitchSpeed * deltaTime / 6.0F;
			client.cameraYaw += client.yawSpeed * deltaTime / 6.0F;
			CameraAction.adjustCamera(142535330);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.gg(" + ')');
		}
	}

	/**
	 * Stops the shared lock's thread if one exists. Any Throwable from quit is swallowed, and the
	 * field is cleared either way, so a second call returns at once.
	 */
	public static void shutdownPlayerThread(int dummy) {
		try {
			if (null == AccessChecker.sharedLock) return;
			try {
				AccessChecker.sharedLock.quit();
			} catch (Throwable throwable) {
			}
			AccessChecker.sharedLock = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.d(" + ')');
		}
	}

	/**
	 * Draws a map icon sprite with an optional label box and keeps both inside the WorldMapView
	 * screen bounds. When the icon is clamped, it is rotated by how far it moved. The hit bounds
	 * are then queued to ClientStateSync.
	 */
	static void drawTooltipIcon(BaseRenderer renderer, Dimensions target, ParamDecoderModel holder, int dummy) {
		try {
			// Without a sprite, nothing is drawn and no bounds are queued.
			Sprite iconTexture = holder.loadModelVariant(renderer, false, -382981743);
			if (null == iconTexture) return;
			// iconSize is the larger of width and height, so a 16 by 24 sprite uses 24 for its
			// square.
			int iconSize = iconTexture.getWidth();
			if (iconTexture.getHeight() > iconSize) iconSize = iconTexture.getHeight();
			int padding = 10;
			int originX = 639948579 * target.width;
			int originY = -808090585 * target.limit;
			int modelWidth = 0;
			int modelHeight = 0;
			// The label is measured only when both a name and the label font exist; otherwise its
			// width and height stay 0.
			if (holder.name != null && WorldMapView.labelFont != null) {
				modelHeight = WorldMapView.labelMetrics.lastLineY(holder.name, ScreenSettings.pingStatus * 893721729, 0, null, -16711936);
				modelWidth = WorldMapView.labelMetrics.maxLineWidth(holder.name, 893721729 * ScreenSettings.pingStatus, null, 1615793281);
			}
			// By default the label is centred horizontally on the icon's centre and starts at the
			// icon's y.
			int modelOriginX = iconSize / 2 + 639948579 * target.width;
			int modelOriginY = target.limit * -808090585;
			// clamp the icon to the visible area and shift the label box with it
			if (originX < iconSize + WorldMapView.screenMinX) {
				// Clamped at the left edge, the icon sits at screenMinX and the label moves to its
				// right: past the icon centre by padding, plus half the label width, plus 5.
				originX = WorldMapView.screenMinX;
				modelOriginX = 5 + (modelWidth / 2 + (WorldMapView.screenMinX + iconSize / 2 + padding));
			} else if (originX > WorldMapView.screenMaxX - iconSize) {
				// At the right edge the same rule is mirrored: the icon sits at screenMaxX -
				// iconSize and the label moves to its left.
				originX = WorldMapView.screenMaxX - iconSize;
				modelOriginX = WorldMapView.screenMaxX - iconSize / 2 - padding - modelWidth / 2 - 5;
			}
			// Vertical clamping works the same way; at the bottom edge the label sits above the
			// icon by its full height.
			if (originY < iconSize + WorldMapView.screenMinY) {
				originY = WorldMapView.screenMinY;
				modelOriginY = WorldMapView.screenMinY + padding + iconSize / 2;
			} else if (originY > WorldMapView.screenMaxY - iconSize) {
				originY = WorldMapView.screenMaxY - iconSize;
				modelOriginY = WorldMapView.screenMaxY - iconSize / 2 - padding - modelHeight;
			}
			// The angle is atan2 of how far clamping moved the icon, scaled from radians into a
			// 16-bit turn and wrapped into 0..65535 by & 0xffff. An unclamped icon has a zero
			// offset, and atan2(0, 0) gives angle 0.
			iconTexture.drawAt(originX + iconSize / 2.0F, iconSize / 2.0F + originY, 4096, (int) (Math.atan2(originX - 639948579 * target.width, originY - -808090585 * target.limit) / 3.141592653589793 * 32767.0) & 0xffff);
			// The value -2 marks "no label box"; these values still go into the queued bounds when
			// only primaryId is set.
			int dpModeA = -2;
			int dpModeB = -2;
			int dpModeC = -2;
			int dpModeD = -2;
			if (null != holder.name && null != WorldMapView.labelFont) {
				// The box spans the label width plus 5 on each side, and its height plus 3 below.
				// A 60 by 12 label centred at x 200 runs from 165 to 235 across and from
				// modelOriginY to modelOriginY + 15 down.
				dpModeA = modelOriginX - modelWidth / 2 - 5;
				dpModeB = modelOriginY;
				dpModeC = dpModeA + modelWidth + 10;
				dpModeD = dpModeB + modelHeight + 3;
				// The fill and the border are each drawn only when the holder's priority or weight
				// value is non-zero, and that value is passed to fillArea or drawBorder.
				if (0 != holder.priority * 1659560747) renderer.fillArea(dpModeA, dpModeB, dpModeC - dpModeA, dpModeD - dpModeB, holder.priority * 1659560747, (byte) -91);
				if (0 != 1388653483 * holder.weight) renderer.drawBorder(dpModeA, dpModeB, dpModeC - dpModeA, dpModeD - dpModeB, 1388653483 * holder.weight, -739192586);
				// The text colour gets a full alpha byte by OR-ing 0xff000000 onto the value
				// derived from holder.width.
				WorldMapView.labelFont.drawText(holder.name, modelOriginX, modelOriginY, modelWidth, modelHeight, 0xff000000 | holder.width * 1889771237, 697900095 * WorldMapView.player.packedFlags, 1, 0, 0, null, null, null, 0, 0, (byte) 47);
			}
			// Bounds are enqueued only when there is an icon id or a label. The icon rectangle
			// is the drawn icon's iconSize square from originX, originY.
			if (-1 != 1524951889 * holder.primaryId || null != holder.name) {
				// The icon rectangle goes into minX..maxX and minY..maxY, and the label box goes
				// into minPlane, maxPlane, minY2 and maxY2.
				ClipRegion bounds = new ClipRegion(target);
				bounds.minX = originX * 141074735;
				bounds.maxX = -1578515475 * (originX + iconSize);
				bounds.minY = 526999997 * originY;
				bounds.maxY = 1822575131 * (originY + iconSize);
				bounds.minPlane = 1514357169 * dpModeA;
				bounds.maxPlane = 1031812941 * dpModeC;
				bounds.minY2 = 1498279489 * dpModeB;
				bounds.maxY2 = 243218441 * dpModeD;
				ClientStateSync.sharedSyncState.add(bounds, 1572617777);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.ee(" + ')');
		}
	}

	/**
	 * Script op: takes an int from the int stack and passes two things to
	 * ObjectDefinition.execStringOp: the definition BitMask finds for that int, and the ColorTable
	 * section chosen by its upper 16 bits. For 0x00030005, the section index is 3.
	 */
	static final void popAndCallMethod(ScriptFrame scriptFrame, int dummy) {
		try {
			int classIndex = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
			ObjectDefinition.execStringOp(BitMask.findCachedDefinition(classIndex, -620895442), ColorTable.sections[classIndex >> 16], scriptFrame, (byte) -121);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.mg(" + ')');
		}
	}

	/**
	 * Script op: reads the int at the lowered stack index as the dividend and the next one as the
	 * divisor, then writes dividend % divisor back. Java's % keeps the dividend's sign, so -7 % 3
	 * is -1. A zero divisor throws ArithmeticException, which is wrapped.
	 */
	static final void opModulo(ScriptFrame scriptFrame, int dummy) {
		try {
			scriptFrame.intStackSize -= -1210124010;
			int dividend = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
			int divisor = scriptFrame.intStack[scriptFrame.intStackSize * -524809437 + 1];
			scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = dividend % divisor;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.acr(" + ')');
		}
	}

	/**
	 * Script op: takes an int and uses it, unshifted, as a ColorTable section index. It puts onto
	 * the string stack the name of the section's first slot up to its first colon (char 58), so
	 * "abc:def" gives "abc". A missing section or name yields an empty string. A name without a
	 * colon makes substring throw, and that exception is wrapped.
	 */
	static final void getClassPrefix(ScriptFrame scriptFrame, int dummy) {
		try {
			int classIndex = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
			if (ColorTable.sections[classIndex] == null) scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = "";
			else {
				String className = ColorTable.sections[classIndex].slots[0].name;
				if (null == className) scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = "";
				else scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = className.substring(0, className.indexOf(58));
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "hq.arb(" + ')');
		}
	}
}
