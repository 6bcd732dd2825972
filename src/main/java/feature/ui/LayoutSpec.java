package feature.ui;

/** Names a stored table layout: the key the layout is kept under. */
public interface LayoutSpec {
	String getLayoutKey();
}
