package unnamed;

/**
 * Table node that holds one int value (an int param, a slot index, a switch jump offset).
 */
public class IntNode extends Node2 {

	int value;

	IntNode(int value) {
		// Stored scaled; readers multiply value by the paired read constant.
		this.value = value * 1927780847;
	}
}
