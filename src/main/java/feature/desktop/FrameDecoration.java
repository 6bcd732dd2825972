package feature.desktop;

import java.awt.Component;

import javax.swing.JFrame;

import jutils.ValueHolder;

/**
 * The decoration around the content of a window, which moves with the window: the holder its
 * content is shown in while it lies in a desktop, else the root pane of its own frame.
 */
public final class FrameDecoration {

	private final JFrame m_frame;

	private final ValueHolder<Component> m_holder;

	FrameDecoration(JFrame frame, ValueHolder<Component> holder) {
		m_frame = frame;
		m_holder = holder;
	}

	/** The component that decorates the content. */
	public Component getView() {
		Component holder = m_holder.get();
		return holder != null ? holder : m_frame.getRootPane();
	}
}
