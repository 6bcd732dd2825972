package feature.rss;

public class RssContract {
}
