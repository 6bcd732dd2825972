package veldaren;

/**
 * The looks a tabbed pane can be drawn with.
 */
public enum TabStyle {
	/** Tabs drawn as filled shapes, the selected one in the highlight colour. */
	GRAPHIC
}
