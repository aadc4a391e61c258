/*
 * Declares an abstract processor whose subclasses read headers, bodies and payloads from a
 * ByteReader and apply, write, encode, finish or process them against an EntryList. Its static
 * createBufferConfig benchmarks rendering modes and returns a ConfigPacketWriter recording which
 * modes were tried, which failed and which was chosen.
 */
package unnamed;

public abstract class EntryProcessor extends Node2 {

	abstract void applyTo(EntryList entries);

	abstract void readPayload(ByteReader reader, int dummy);

	EntryProcessor() {
		try {
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aij.<init>(" + ')');
		}
	}

	abstract void readHeader(ByteReader reader);

	abstract void readBody(ByteReader reader);

	abstract void writeTo(EntryList entries);

	abstract void encode(EntryList entries);

	abstract void finish(EntryList entries);

	abstract void process(EntryList entries, byte dummy);

	static ConfigPacketWriter createBufferConfig(int dummy) {
		try {
			ConfigPacketWriter config = new ConfigPacketWriter();
			boolean tryMode3 = false;
			boolean tryMode1 = true;
			boolean tryMode5 = true;
			// Mode 3 is only tried when the platform label starts with "win"; each settings flag
			// below marks a bit in the config and removes one mode from the trial.
			if (LabelUtil.label.startsWith("win")) {
				tryMode3 = true;
			}

			if (ClientSettingsManager.forceSoftwareRendering) {
				config.setModeMask(16, -524809437);
				tryMode1 = false;
			}

			if (ClientSettingsManager.lowMemoryMode) {
				config.setModeMask(32, -524809437);
				tryMode3 = false;
			}

			if (ClientSettingsManager.disableVsync) {
				config.setModeMask(16384, -524809437);
				tryMode5 = false;
			}

			if (!tryMode1 && !tryMode3) {
				ActorBase.applyFallback(config, -256041071);
			} else {
				int score1 = -1;
				int score3 = -1;
				int score5 = -1;
				// Mode 3 runs before mode 1 because its driver check can clear tryMode1; for two
				// vendor ids the low 48 bits of the driver version must reach a minimum, or mode 1
				// is skipped and a mask bit is recorded.
				if (tryMode3) {
					try {
						Display.uiState.switchMode(Display.uiState.benchmarkToolkit, 3, -1658724241);
						Widget.saveSettings(-823621335);
						score3 = BitLayout.measureFillRate(3, 1000, -432902554);
						if (Display.uiState.activeToolkit.getMode(-557156331) == 3) {
							config.setModeMask(4, -524809437);
							RendererInfo link = client.renderer.getGpuInfo();
							long packed = -6522163323405361867L * link.driverVersion & 281474976710655L;
							switch (-1390909085 * link.vendorId) {
								case 4098: {
									boolean supported = packed >= 60129613779L;
									tryMode1 &= supported;
									if (!supported) {
										config.setModeMask(512, -524809437);
									}
									break;
								}
								case 4318: {
									boolean supported = packed >= 64425238954L;
									tryMode1 &= supported;
									if (!supported) {
										config.setModeMask(256, -524809437);
									}
									break;
								}
								default:
									break;
							}
						}
					} catch (Exception e) {
						config.setModeMask(4096, -524809437);
					}
				}

				if (tryMode5) {
					try {
						Display.uiState.switchMode(Display.uiState.benchmarkToolkit, 5, -1887614900);
						Widget.saveSettings(-107051977);
						score5 = BitLayout.measureFillRate(5, 1000, -432902554);
						if (Display.uiState.activeToolkit.getMode(113853507) == 5) {
							config.setModeMask(8192, -524809437);
						}
					} catch (Exception e) {
						config.setModeMask(32768, -524809437);
					}
				}

				if (tryMode1) {
					try {
						Display.uiState.switchMode(Display.uiState.benchmarkToolkit, 4, -1884675528);
						Widget.saveSettings(1681673400);
						score1 = BitLayout.measureFillRate(1, 1000, -432902554);
						if (Display.uiState.activeToolkit.getMode(-687385905) == 1) {
							config.setModeMask(2, -524809437);
						}
					} catch (Exception e) {
						config.setModeMask(2048, -524809437);
					}
				}

				// Switching back to mode 0 restores the toolkit after the trials, whether or not
				// they threw.
				Display.uiState.switchMode(Display.uiState.benchmarkToolkit, 0, -1686935835);
				if (score1 == -1 && -1 == score3) {
					ActorBase.applyFallback(config, -256041071);
				} else {
					config.setFieldChecked(3, score3, 596785639);
					config.setFieldChecked(1, score1, 303276315);
					config.setFieldChecked(5, score5, 310433834);
					int scaled = (int) ((float) score3 * 1.3F);
					// && binds tighter than ||, so mode 3 wins when both scores exceed 100000 or
					// when the scaled mode 3 score beats mode 1; with score3 50000 and score1
					// 70000 the scaled 65000 loses and mode 1 is applied with 65000.
					if (scaled > 100000 && score1 > 100000 || scaled > score1) {
						ValueType.applyTimer(config, 3, score1 == -1 ? scaled : score1, 1424465746);
					} else {
						ValueType.applyTimer(config, 1, scaled == -1 ? score1 : scaled, 1708801518);
					}
				}
			}

			return config;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aij.j(" + ')');
		}
	}
}
