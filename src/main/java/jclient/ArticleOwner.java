package jclient;

/**
 * An object that keeps articles in use: it is registered as their owner while it refers to them.
 */
public interface ArticleOwner {
}
