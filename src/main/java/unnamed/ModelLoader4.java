/*
 * Contract for fetching an OpcodeReader by index, either in its default form or for a given
 * variant.
 */
package unnamed;

public interface ModelLoader4 {
	OpcodeReader loadModel(int index);

	OpcodeReader loadModelAt(int index, int variant);
}
