package veldaren;

/** Gives the title that a tab or window shows; null where it has none of its own. */
public interface TitleProvider {

	String getTitle();
}
