// The game server stand-in's chat, friends and private messages (GameServer hands it its listing lines and the client's packets).
package gameserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Huffman;

/**
 * A stand-in for the game server's chat and friend handling, not the server's own: it echoes a
 * public chat message back as PUBLIC_CHAT from the sender, answers a friend add with the friend
 * list (FRIEND_LIST, the added friend offline), forgets a removed friend, and after a login sends
 * no friends chat channel (an empty CLAN_LIST_FULL), the account's listed friends and their listed
 * private messages (PRIVATE_MESSAGE). A private
 * message (SEND_MESSAGE) goes back to its sender as the sent-message line (BROADCAST_MESSAGE) and
 * to the named account when it is logged in (PRIVATE_MESSAGE); a friends chat join (SEND_STRING
 * with the channel's name, an empty name leaves) is answered with the channel (CLAN_LIST_FULL, empty
 * when left) to each of its members, and a friends chat message (messagePacket) goes to each member
 * (PRIVATE_MESSAGE_ECHO); a clan message (CHAT_MESSAGE) goes to each logged-in member of the
 * sender's clan (CLAN_CHANNEL_MESSAGE), whose channel (CLAN_CHANNEL_FULL) a member gets at login.
 * Its listing entries: {@code friend ACCOUNT NAME [TEXT...]} (NAME stands in ACCOUNT's friend list;
 * with TEXT, NAME sends ACCOUNT that text once it has logged in) and {@code clan NAME ACCOUNT...}
 * (the accounts of clan NAME). Chat text is packed with the archive stand-in's huffman table (every
 * symbol 8 bits). Packets to send wait per connection until the next tick takes them ({@link #drain}).
 */
final class ChatHandler {

	/** The local player's index, as GameServer gives it. */
	final int playerIndex;

	/** The huffman table the client loads from the archive stand-in (archive 10, "huffman"). */
	final Huffman huffman;

	/** Each account's friends, by name, with the message each sends after login (null for none). */
	final Map<String, Map<String, String>> friends = new HashMap<>();

	/** The account logged in on each connection. */
	final Map<String, String> accounts = new HashMap<>();

	/** The packets waiting for each connection's next tick: ServerOpcode kind and payload. */
	final Map<String, List<Object[]>> pending = new HashMap<>();

	/** Each clan's name, by member account. */
	final Map<String, String> clans = new HashMap<>();

	/** The connections in each friends chat channel, by the channel's name. */
	final Map<String, List<String>> channels = new HashMap<>();

	/** The private message ids sent so far (the client drops a repeated id). */
	int messageId;

	ChatHandler(int playerIndex) {
		this.playerIndex = playerIndex;
		byte[] sizes = new byte[256];
		Arrays.fill(sizes, (byte) 8);
		this.huffman = new Huffman(sizes);
	}

	/** A listing line GameServer does not know; true when it is this handler's. */
	synchronized boolean listing(String[] parts) {
		if (parts[0].equals("clan") && parts.length > 2) {
			for (int i = 2; i < parts.length; i++) {
				clans.put(parts[i], parts[1]);
			}
			return true;
		}
		if (!parts[0].equals("friend") || parts.length < 3) {
			return false;
		}
		String text = parts.length > 3 ? String.join(" ", Arrays.copyOfRange(parts, 3, parts.length)) : null;
		friends.computeIfAbsent(parts[1], k -> new LinkedHashMap<>()).put(parts[2], text);
		return true;
	}

	/**
	 * A game login accepted on a connection: no friends chat channel (an empty CLAN_LIST_FULL: the channels are held
	 * per connection, and the client keeps the last session's channel until told), the account's friend list, then
	 * its friends' messages.
	 */
	synchronized void loggedIn(String peer, String account) {
		accounts.put(peer, account);
		queue(peer, "CLAN_LIST_FULL", new byte[0]);
		Map<String, String> list = friends.computeIfAbsent(account, k -> new LinkedHashMap<>());
		if (!list.isEmpty()) {
			queue(peer, "FRIEND_LIST", friendList(list));
		}
		for (Map.Entry<String, String> friend : list.entrySet()) {
			if (friend.getValue() != null) {
				queue(peer, "PRIVATE_MESSAGE", privateMessage(friend.getKey(), friend.getValue()));
				GameServer.log(peer + " private message from " + friend.getKey() + " to " + account + ": " + friend.getValue());
			}
		}
		if (clans.containsKey(account)) {
			queue(peer, "CLAN_CHANNEL_FULL", clanChannel(clans.get(account)));
		}
	}

	/** A client packet of the game session, by its PacketType name, its payload without the size. */
	synchronized void received(String peer, String kind, byte[] payload) {
		String account = accounts.get(peer);
		if (account == null) {
			return;
		}
		Map<String, String> list = friends.computeIfAbsent(account, k -> new LinkedHashMap<>());
		if ("publicChat".equals(kind) && payload.length >= 3) {
			// colour (style) byte, effect byte, then the packed text (its length as a smart first)
			String text = unpack(payload, 2);
			GameServer.log(peer + " public chat from " + account + ": " + text);
			GameServer.Writer out = new GameServer.Writer();
			out.writeShort(playerIndex);
			out.writeShort((payload[0] & 255) << 8 | payload[1] & 255);
			out.writeByte(0); // the plain chat category
			out.write(payload, 2, payload.length - 2);
			queue(peer, "PUBLIC_CHAT", out.toByteArray());
		} else if ("addFriend".equals(kind)) {
			String name = cString(payload);
			GameServer.log(peer + " friend add " + name + " for " + account);
			list.putIfAbsent(name, null);
			queue(peer, "FRIEND_LIST", friendList(list));
		} else if ("REMOVE_FRIEND".equals(kind)) {
			String name = cString(payload);
			GameServer.log(peer + " friend remove " + name + " for " + account);
			list.remove(name);
		} else if ("SEND_MESSAGE".equals(kind)) {
			// the name, two bytes (the op's two ints), the message
			String name = cString(payload);
			String text = cString(Arrays.copyOfRange(payload, name.length() + 3, payload.length));
			GameServer.log(peer + " private message from " + account + " to " + name + ": " + text);
			GameServer.Writer out = new GameServer.Writer();
			out.writeString(name);
			writeText(out, text);
			queue(peer, "BROADCAST_MESSAGE", out.toByteArray());
			for (Map.Entry<String, String> other : accounts.entrySet()) {
				if (other.getValue().equalsIgnoreCase(name)) {
					queue(other.getKey(), "PRIVATE_MESSAGE", privateMessage(account, text));
				}
			}
		} else if ("SEND_STRING".equals(kind)) {
			String name = cString(payload);
			String left = null;
			for (Map.Entry<String, List<String>> channel : channels.entrySet()) {
				if (channel.getValue().remove(peer)) {
					left = channel.getKey();
				}
			}
			if (left != null) {
				GameServer.log(peer + " friends chat leave " + left + " for " + account);
				queue(peer, "CLAN_LIST_FULL", new byte[0]);
				sendChannel(left);
			}
			if (!name.isEmpty()) {
				GameServer.log(peer + " friends chat join " + name + " for " + account);
				channels.computeIfAbsent(name, k -> new ArrayList<>()).add(peer);
				sendChannel(name);
			}
		} else if ("messagePacket".equals(kind)) {
			String text = cString(payload);
			for (Map.Entry<String, List<String>> channel : channels.entrySet()) {
				if (channel.getValue().contains(peer)) {
					GameServer.log(peer + " friends chat message from " + account + " in " + channel.getKey() + ": " + text);
					// no display name, the sender, the channel, the message id, the packed text
					GameServer.Writer out = new GameServer.Writer();
					out.writeByte(0);
					out.writeString(account);
					out.writeString(channel.getKey());
					writeId(out);
					writeText(out, text);
					for (String member : channel.getValue()) {
						queue(member, "PRIVATE_MESSAGE_ECHO", out.toByteArray());
					}
				}
			}
		} else if ("CHAT_MESSAGE".equals(kind)) {
			String text = cString(payload);
			String clan = clans.get(account);
			GameServer.log(peer + " clan message from " + account + " in " + clan + ": " + text);
			// not a guest, the sender, the message id, the packed text
			GameServer.Writer out = new GameServer.Writer();
			out.writeByte(0);
			out.writeString(account);
			writeId(out);
			writeText(out, text);
			for (Map.Entry<String, String> member : accounts.entrySet()) {
				if (clan != null && clan.equals(clans.get(member.getValue()))) {
					queue(member.getKey(), "CLAN_CHANNEL_MESSAGE", out.toByteArray());
				}
			}
		}
	}

	/**
	 * CLAN_LIST_FULL to each member of a friends chat channel: its name, no second name, the owner
	 * (the channel's name), kick rank 0, the member count, per member its name, no display name,
	 * world 1, rank 0 and the world's name.
	 */
	void sendChannel(String name) {
		List<String> members = channels.get(name);
		GameServer.Writer out = new GameServer.Writer();
		out.writeString(name);
		out.writeByte(0);
		out.writeString(name);
		out.writeByte(0);
		out.writeByte(members.size());
		for (String member : members) {
			out.writeString(accounts.get(member));
			out.writeByte(0);
			out.writeShort(1);
			out.writeByte(0);
			out.writeString("World 1");
		}
		for (String member : members) {
			queue(member, "CLAN_LIST_FULL", out.toByteArray());
		}
	}

	/**
	 * CLAN_CHANNEL_FULL (EntryList's layout): not a guest, flags 2 (names), key and hash 0, the
	 * clan's name, a byte, versions 0 and 0, the member count, per member its name, type 0, id 0.
	 */
	byte[] clanChannel(String clan) {
		List<String> members = new ArrayList<>();
		for (Map.Entry<String, String> member : clans.entrySet()) {
			if (member.getValue().equals(clan)) {
				members.add(member.getKey());
			}
		}
		GameServer.Writer out = new GameServer.Writer();
		out.writeByte(0);
		out.writeByte(2);
		out.writeLong(0);
		out.writeLong(0);
		out.writeString(clan);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(members.size());
		for (String member : members) {
			out.writeString(member);
			out.writeByte(0);
			out.writeShort(0);
		}
		return out.toByteArray();
	}

	/**
	 * The player update (REGION_UPDATE) of a connection's first tick, GameServer.playerUpdate's with
	 * an appearance block for the local player, so it has the name and appearance the chat needs
	 * (PUBLIC_CHAT stands only for a player with both; a friend add compares with its name): the
	 * local player updated (bit 1) with a mask block and no move (bits 1, 00), the others skipped;
	 * then the mask block: a short, mask 1 (appearance), the block's length as a negated byte and
	 * the block: flags 0, not flagged, no worn slots (the archive stand-in's layout has none), the
	 * customization mask 0, ten colours 0, idle animation 65535, the name, gender 0, skull and head
	 * icons 0 and 255, no hit marks.
	 */
	synchronized byte[] firstUpdate(String peer) {
		String account = accounts.get(peer);
		GameServer.Writer block = new GameServer.Writer();
		block.writeByte(0);
		block.writeByte(0);
		block.writeShort(0);
		for (int i = 0; i < 10; i++) {
			block.writeByte(0);
		}
		block.writeShort(65535);
		block.writeString(account == null ? "" : account);
		block.writeByte(0);
		block.writeByte(0);
		block.writeByte(255);
		block.writeByte(0);
		GameServer.Writer out = new GameServer.Writer();
		GameServer.BitWriter local = new GameServer.BitWriter();
		local.write(1, 1);
		local.write(1, 1);
		local.write(2, 0);
		out.writeBytes(local.toByteArray());
		GameServer.BitWriter others = new GameServer.BitWriter();
		others.write(1, 0);
		others.write(11, 2045);
		out.writeBytes(others.toByteArray());
		out.writeShort(0);
		out.writeByte(1);
		out.writeByte(-block.size());
		out.writeBytes(block.toByteArray());
		return out.toByteArray();
	}

	/** The packets waiting for a connection, taken. */
	synchronized List<Object[]> drain(String peer) {
		List<Object[]> packets = pending.remove(peer);
		return packets == null ? new ArrayList<>() : packets;
	}

	void queue(String peer, String kind, byte[] payload) {
		pending.computeIfAbsent(peer, k -> new ArrayList<>()).add(new Object[] {kind, payload});
	}

	/** FRIEND_LIST: per friend, not renamed, the name, no previous name, world 0 (offline), rank 0, flags 0, no note. */
	static byte[] friendList(Map<String, String> list) {
		GameServer.Writer out = new GameServer.Writer();
		for (String name : list.keySet()) {
			out.writeByte(0);
			out.writeString(name);
			out.writeString("");
			out.writeShort(0);
			out.writeByte(0);
			out.writeByte(0);
			out.writeString("");
		}
		return out.toByteArray();
	}

	/** PRIVATE_MESSAGE: no display name, the sender, the message id (short, int), category 0, the packed text. */
	byte[] privateMessage(String from, String text) {
		GameServer.Writer out = new GameServer.Writer();
		out.writeByte(0);
		out.writeString(from);
		writeId(out);
		writeText(out, text);
		return out.toByteArray();
	}

	/** A new message id (short, int) and category 0. */
	void writeId(GameServer.Writer out) {
		long id = ++messageId + ((long) System.identityHashCode(this) << 20);
		out.writeShort((int) (id >> 32));
		out.writeInt((int) id);
		out.writeByte(0);
	}

	/** The packed text: its length as a smart, then the codes. */
	void writeText(GameServer.Writer out, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		if (bytes.length < 128) {
			out.writeByte(bytes.length);
		} else {
			out.writeShort(bytes.length + 32768);
		}
		byte[] packed = new byte[bytes.length * 4 + 8];
		int written = huffman.compress(bytes, 0, bytes.length, packed, 0, 0);
		out.write(packed, 0, written);
	}

	/** The text packed at offset: its length as a smart (one byte below 128, else a short + 32768), then the codes. */
	String unpack(byte[] data, int offset) {
		int length = data[offset] & 255;
		int start = offset + 1;
		if (length >= 128) {
			length = ((length << 8) | (data[offset + 1] & 255)) - 32768;
			start++;
		}
		byte[] bytes = new byte[length];
		huffman.decode(Arrays.copyOf(data, data.length + 8), start, bytes, 0, length, 0);
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	/** The 0-ended string at the payload's start. */
	static String cString(byte[] payload) {
		int end = 0;
		while (end < payload.length && payload[end] != 0) {
			end++;
		}
		return new String(payload, 0, end, StandardCharsets.ISO_8859_1);
	}
}
