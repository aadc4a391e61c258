package unnamed;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * The 512-bit message digest ParticleEmitter.digest checks archive data with (a 64-byte result; the data is
 * fed as a bit count, as in the ISO/IEC 10118-3 Whirlpool reference interface): reset, update, finish.
 * The hashing is handed on to Bouncy Castle's Whirlpool digest. Whole bytes only: update hashes
 * sourceBits / 8 bytes.
 */
public class Digest512 {

	final WhirlpoolDigest digest = new WhirlpoolDigest();

	/** Starts a new digest. */
	public void reset(int dummy) {
		// The argument is ignored; Bouncy Castle's reset clears all buffered input.
		digest.reset();
	}

	/** Hashes the first sourceBits / 8 bytes of source. */
	public void update(byte[] source, long sourceBits) {
		// The unsigned shift turns bits into whole bytes, dropping any remainder: 100 bits hashes
		// the first 12 bytes.
		digest.update(source, 0, (int) (sourceBits >>> 3));
	}

	/** Pads, hashes the length, and writes the 64-byte digest at offset. */
	public void finish(byte[] digest, int offset, int dummy) {
		// The target needs at least 64 bytes from offset onwards.
		this.digest.doFinal(digest, offset);
	}
}
