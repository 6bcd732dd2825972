package jcomb.proxy;

/**
 * The combo that a ticker lookup is made for: the looked-up contracts go to it as legs rather
 * than to a window.
 */
public interface ComboProxy {
}
