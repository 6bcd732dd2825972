package veldaren.wintab;

/**
 * Where a wintab's contract menu comes from: a contract menu provider, or the menu provider of a
 * wintab presenter.
 */
public interface WintabMenuSource {
}
