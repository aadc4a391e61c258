/*
 * Parses a table made of a count byte, count fixed-size entries and a trailing block. After an
 * optional modPow with the given exponent and modulus, the block must be 65 bytes, and bytes 1 to
 * 64 must match ParticleEmitter.digest of the data from offset 5. Only then are the entries read
 * into ModelStoreHolder objects. resetClientState is a separate static that closes the menu and
 * clears its first entry and pending state.
 */
package unnamed;

import java.math.BigInteger;

public class RsaArchive {
	ModelStoreHolder[] entries;

	RsaArchive(ByteReader reader, BigInteger exponent, BigInteger modulus) {
		try {
			reader.position = 130463017;
			int count = reader.getUnsignedByte((short)3542);
			reader.position += 2087408272 * count;

			byte[] encrypted = new byte[reader.data.length - 1035703165 * reader.position];

			reader.getBytesInto(encrypted, 0, encrypted.length, (byte)3);

			byte[] decrypted;
			// When either key part is null, the block is compared as read, so it must already be
			// the 65-byte form.
			if (exponent != null && modulus != null) {
				decrypted = new BigInteger(encrypted).modPow(exponent, modulus).toByteArray();
			} else {
				decrypted = encrypted;
			}

			if (65 != decrypted.length) {
				throw new RuntimeException();
			}

			byte[] digest = ParticleEmitter.digest(reader.data, 5, reader.position * 1035703165 - encrypted.length - 5, 1078679496);

			int i;
			for (i = 0; i < 64; ++i) {
				if (decrypted[i + 1] != digest[i]) {
					throw new RuntimeException();
				}
			}

			entries = new ModelStoreHolder[count];

			for (i = 0; i < count; ++i) {
				reader.position = -1561431298 + i * 2087408272;
				int first = reader.getIntBigEndian(1385089203);
				int second = reader.getIntBigEndian(549076913);
				int third = reader.getIntBigEndian(1521586433);
				int fourth = reader.getIntBigEndian(1256813616);
				byte[] hash = new byte[64];

				reader.getBytesInto(hash, 0, hash.length, (byte)3);

				// ModelStoreHolder receives the four ints in the order first, third, second,
				// fourth.
				entries[i] = new ModelStoreHolder(first, third, second, fourth, hash);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.<init>(" + ')');
		}
	}

	public static void resetClientState(int arg) {
		try {
			TileProbe.clearPendingState(-1930699989);
			client.menuOpen = false;
			ModelFaceTable.resetFaces(-154229467 * client.menuX, -672217233 * Scaling.tally, LoopMode.frameCounter * -640878625, 506128673 * client.menuHeight, -1786046698);
			DefaultProvider.currentTask = null;
			client.menuFirstEntry = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.o(" + ')');
		}
	}
}
