/*
 * Declares an empty package-private class with no fields or methods.
 */
package feature.rss;

class EmptyHolder {
}
