package unnamed;

/**
 * One news item fetched by NewsLoader: the three consecutive lines of news.ws that make it up, in order.
 */
public class NewsEntry {

	final String first;

	final String second;

	final String third;

	NewsEntry(String first, String second, String third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
