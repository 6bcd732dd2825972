package veldaren.wintab;

/**
 * A window model that can be hidden while its window stays open.
 */
public interface HideableModel {

	boolean isHidden();
}
