package feature.desktop;

import java.awt.Component;

import jutils.ValueHolder;

/**
 * The decoration around the content of a window: the component its content is shown in, which
 * moves with the window.
 */
public final class FrameDecoration {

	private final ValueHolder<Component> m_holder;

	FrameDecoration(ValueHolder<Component> holder) {
		m_holder = holder;
	}

	/** The component that decorates the content, or null while the window has none. */
	public Component getView() {
		return m_holder.get();
	}
}
