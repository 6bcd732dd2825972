package feature.rss.newswire;

public class SourceRegistry {
}
