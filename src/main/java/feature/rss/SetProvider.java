package feature.rss;

/**
 * Where the set of items that a {@link SetFilter} keeps to comes from.
 */
interface SetProvider {
}
