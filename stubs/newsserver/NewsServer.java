// A stand-in for the game's news source (not the real server): serves news.ws over HTTP from a listing file.
package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers GET /news.ws (NewsLoader: http://HOST:PORT/news.ws?game=ID, PORT 7000 + the selected
 * world's index) with the lines of a listing file, one line each, lines starting with # left out.
 * The client reads every three lines as one entry (title, text, hint) and refuses a reply whose
 * line count is not a multiple of 3; the stand-in sends the lines as they are, so a listing with
 * such a count shows the refusal. The file is read again for every request.
 *
 * Start: java -cp CLASSES newsserver.NewsServer LISTING PORT (listens on 127.0.0.1).
 */
public final class NewsServer {

	private NewsServer() {
	}

	/** The listing's lines without its comment lines. */
	static List<String> readListing(Path listing) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String line : Files.readAllLines(listing, StandardCharsets.UTF_8)) {
			if (!line.startsWith("#")) {
				lines.add(line);
			}
		}
		return lines;
	}

	/** Starts serving listing on port; returns the running server. */
	public static HttpServer start(final Path listing, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/news.ws", exchange -> {
			byte[] body;
			int status = 200;
			try {
				body = (String.join("\n", readListing(listing)) + "\n").getBytes(StandardCharsets.UTF_8);
			} catch (IOException e) {
				body = new byte[0];
				status = 500;
			}
			System.out.println("news request " + exchange.getRequestURI() + ": " + status + ", " + body.length + " bytes");
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]), Integer.parseInt(args[1]));
		System.out.println("news stand-in on 127.0.0.1:" + args[1] + " serving " + args[0]);
	}
}
