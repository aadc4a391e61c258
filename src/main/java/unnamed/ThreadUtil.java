package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A tagged group of movement controllers kept by an EffectManager.
 */
public class ThreadUtil {

	final EffectManager manager;
	final Set members = new HashSet();

	ThreadUtil(EffectManager manager) {
		this.manager = manager;
	}

	Set getMembers(int dummy) {
		return this.members;
	}

	boolean contains(MoveController entry, byte dummy) {
		return this.members.contains(entry);
	}

	void add(MoveController entry, int dummy) {
		this.members.add(entry);
	}

	void remove(MoveController entry, int dummy) {
		this.members.remove(entry);
	}

	/** Sleeps the calling thread, under the name the sound and timing code calls it by. */
	static void sleep(long millis) {
		client.sleep(millis);
	}
}
