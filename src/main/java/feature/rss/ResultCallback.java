/*
 * Callback that receives a string-pair listener as its result.
 */
package feature.rss;

public interface ResultCallback {
    public void onResult(StringPairListener listener);
}
