/*
 * Receives two strings in a single call.
 */
package feature.rss;

public interface StringPairListener {
    public void accept(String param1, String param2);
}
