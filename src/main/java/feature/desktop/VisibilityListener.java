package feature.desktop;

/**
 * A desktop listener that only cares whether the frames it is told of are shown.
 */
public interface VisibilityListener extends DesktopListener {

	void visibilityChanged(boolean isVisible);

	@Override
	default void apply(DesktopFrameHolder frame) {
		visibilityChanged(frame.isAttached());
	}
}
