// The toolkit switch dev console command 6 hands client.altMode to (ClientState.toolkit's type).
package unnamed;

/**
 * Tie: nothing tells which switch of the toolkit the alternate mode is; the first declared boolean
 * switch of BaseRenderer that no caller uses, setZWrite, on the main toolkit.
 */
public final class ToolkitFlag {

	void setFlag(boolean flag) {
		// Acts on whatever toolkit client.toolkit holds at the moment of the call.
		client.toolkit.setZWrite(flag);
	}
}
