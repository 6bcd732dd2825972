/*
 * Declares a public interface with no methods, so implementing it demands nothing.
 */
package jclient;

public interface ArticleListener {
}
