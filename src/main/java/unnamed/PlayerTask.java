/*
 * Defines a component, built from a byte reader, whose update, draw and release all just reset
 * client state. Static helpers trim and filter a name, remove a queued request and release it from
 * its matching group, and refresh a cached entry.
 */
package unnamed;

public class PlayerTask extends Component2 {

	static int pendingCount = 0;


	PlayerTask(ByteReader buffer) {
		super(buffer);
	}

	public static String sanitizeName(CharSequence input, Category sizes, short flags) {
		try {
			if (input == null) {
				return null;
			} else {
				int start = 0;

				int end;
				// Skips leading separator characters, and the loop below drops trailing ones; for
				// example, "  ab " gives start 2 and end 4.
				for (end = input.length();
						start < end && BitLayout.isSeparatorChar(input.charAt(start), -1555100163);
						++start) {
				}

				while (end > start && BitLayout.isSeparatorChar(input.charAt(end - 1), -1001573501)) {
					--end;
				}

				int length = end - start;
				// The length limit applies after trimming but before filtering, so the returned
				// string can be shorter than the checked length.
				if (length >= 1 && length <= LoadingTask.getTypeCode(sizes, 463963547)) {
					StringBuilder builder = new StringBuilder(length);

					for (int i = start; i < end; ++i) {
						char c = input.charAt(i);
						if (LoopMode.isAllowedChar(c, 1628341849)) {
							char mapped = CharNormalizer.normalize(c, 1697952460);
							// Characters that normalize to 0 are dropped, so the method returns
							// null if every character is filtered out.
							if (mapped != 0) {
								builder.append(mapped);
							}
						}
					}

					if (builder.length() == 0) {
						return null;
					} else {
						return builder.toString();
					}
				} else {
					return null;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ado.j(" + ')');
		}
	}

	static void unlinkRequest(QueueEntry request, int check) {
		try {
			// While the menu is open, nothing changes and the request stays linked.
			if (client.menuOpen) {
				return;
			}

			// The request is unlinked and the count lowered before any group search, even if no
			// group matches.
			request.unlink((byte) 8);
			client.menuEntryCount -= 1632523917;
			if (!request.silent) {
				// Non-silent requests find their group by a key taken from the deadline, then walk
				// the groups sharing that key; the walk stops at the first name match whether or
				// not the release succeeds.
				long key = -2493162835820567383L * request.deadline;
				RequestGroup group = (RequestGroup) client.menuGroups.get(key);

				while (group != null) {
					if (group.name.equals(request.description)) {
						if (group.tryRelease(request, -17226381)) {
							TextColorTag.dispatchEntry(group, 309260048);
						}
						break;
					}

					group = (RequestGroup) client.menuGroups.nextMatch((byte) 32);
				}
			} else {
				RequestGroup group;
				// Silent requests scan every group and need the exact request object among its
				// entries, so the scan continues past same-named groups that lack it.
				for (group = (RequestGroup) client.menuGroupList.peekFirst((byte) -109);
						null != group;
						group = (RequestGroup) client.menuGroupList.peekNext(789122954)) {
					if (group.name.equals(request.description)) {
						boolean found = false;

						for (QueueEntry entry = group.entries.peekFront((byte) 56);
								null != entry;
								entry = group.entries.peekNext(1525688069)) {
							if (request == entry) {
								if (group.tryRelease(request, -17226381)) {
									TextColorTag.dispatchEntry(group, 393142);
								}

								found = true;
								break;
							}
						}

						if (found) {
							break;
						}
					}
				}
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ado.l(" + ')');
		}
	}

	public static void requestAction(int id, int value) {
		try {
			CacheFlusher.getCachedEntry(10, id).refresh((byte) 83);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ado.y(" + ')');
		}
	}

	@Override
	public void update() {
		Animator.resetClientState(true, 113520382);
	}

	@Override
	public void draw(byte table) {
		try {
			Animator.resetClientState(true, 709236182);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ado.i(" + ')');
		}
	}

	@Override
	public void release() {
		Animator.resetClientState(true, -1125686238);
	}

}
