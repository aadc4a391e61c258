/*
 * Holds two nullable objects and compares them field by field. Two pairs are equal when each field
 * is null in both or equal by equals. The hash adds the first field's hash to 31 times the
 * second's, counting null as 0, so equal pairs hash alike. Both fields are public and mutable, so
 * they must not change while a pair sits in a hashed collection. The extra match, hash and
 * describe methods repeat equals, hashCode and toString step for step.
 */
package unnamed;

public class Pair {
	
	public Object first;
	public Object second;
	
	/**
	 * Example: Pair(null, "a") matches another Pair(null, "a") but not Pair("b", "a"), and any
	 * argument that is not a Pair gives false.
	 */
	public boolean matchesPair(Object obj) {
		if (obj != null && obj instanceof Pair) {
			Pair other = (Pair) obj;
			if (this.first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!this.first.equals(other.first)) {
				return false;
			}

			if (this.second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!this.second.equals(other.second)) {
				return false;
			}

			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof Pair) {
			Pair other = (Pair) obj;
			if (this.first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!this.first.equals(other.first)) {
				return false;
			}

			if (this.second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!this.second.equals(other.second)) {
				return false;
			}

			return true;
		}
		return false;
	}
	
	/**
	 * Example: field hashes 2 and 3 give 2 + 31 * 3 = 95, while swapping the fields gives 3 + 31 *
	 * 2 = 65, so field order matters. Large sums wrap around, which does no harm to a hash.
	 */
	public int computeHash() {
		int h = 0;
		if (this.first != null) {
			h += this.first.hashCode();
		}

		if (this.second != null) {
			h += 31 * this.second.hashCode();
		}

		return h;
	}
	
	@Override
	public int hashCode() {
		int h = 0;
		if (this.first != null) {
			h += this.first.hashCode();
		}

		if (this.second != null) {
			h += 31 * this.second.hashCode();
		}

		return h;
	}
	
	/**
	 * String concatenation prints a null field as "null", so new Pair(1, null) gives "1, null".
	 */
	@Override
	public String toString() {
		return first + ", " + second;
	}
	
	public int computeHashAlt() {
		int h = 0;
		if (this.first != null) {
			h += this.first.hashCode();
		}

		if (this.second != null) {
			h += 31 * this.second.hashCode();
		}

		return h;
	}
	
	public String describe() {
		return first + ", " + second;
	}

	public boolean equalsPair(Object obj) {
		if (obj != null && obj instanceof Pair) {
			Pair other = (Pair) obj;
			if (this.first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!this.first.equals(other.first)) {
				return false;
			}

			if (this.second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!this.second.equals(other.second)) {
				return false;
			}

			return true;
		}
		return false;
	}

	public boolean equalsPairAlt(Object obj) {
		if (obj != null && obj instanceof Pair) {
			Pair other = (Pair) obj;
			if (this.first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!this.first.equals(other.first)) {
				return false;
			}

			if (this.second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!this.second.equals(other.second)) {
				return false;
			}

			return true;
		}
		return false;
	}

	public boolean equalsPairOther(Object obj) {
		if (obj != null && obj instanceof Pair) {
			Pair other = (Pair) obj;
			if (this.first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!this.first.equals(other.first)) {
				return false;
			}

			if (this.second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!this.second.equals(other.second)) {
				return false;
			}

			return true;
		}
		return false;
	}

	public Pair(Object o, Object o2) {
		this.first = o;
		this.second = o2;
	}
	
	public boolean equalsPairLast(Object obj) {
		if (obj != null && obj instanceof Pair) {
			Pair other = (Pair) obj;
			if (this.first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!this.first.equals(other.first)) {
				return false;
			}

			if (this.second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!this.second.equals(other.second)) {
				return false;
			}

			return true;
		}
		return false;
	}
	
}
