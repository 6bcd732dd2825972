package feature.volatilitylab.base;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import trader.common.SlotAllocator;
import trader.common.SlotKey;
import trader.common.tag.Tags;
import trader.tab.TabFrame;
import trader.tab.TabPage;

/**
 * The book of the volatility lab's windows: their window type, the slots they take, and the
 * frames and pages their contents are shown in.
 */
public class SettingsBook {

	/** As many lab windows as the tab frames of the main window can hold. */
	private static final int SLOT_COUNT = 40;

	private final SlotAllocator m_slots = new SlotAllocator(SLOT_COUNT);

	/** The frame of each view, by the view's tab id, while it is open. */
	private final Map<String, TabFrame> m_frames = new HashMap<String, TabFrame>();

	/** The window type of the lab's windows. */
	public String getType() {
		return Tags.VOLATILITY_LAB.getText();
	}

	/** A free slot for a new lab window. */
	public SlotKey getSlot() {
		return m_slots.nextFreeSlot();
	}

	/** The frame the lab view of the id is shown in: made on the first call, the same one after. */
	public TabFrame createTab(String id) {
		synchronized (m_frames) {
			TabFrame frame = m_frames.get(id);
			if (frame == null) {
				frame = new TabFrame(getType()) {
					private static final long serialVersionUID = 1L;
				};
				frame.setName(id);
				m_frames.put(id, frame);
			}
			return frame;
		}
	}

	/** Shows the content's view in the page, and loads the content there. */
	public void show(TabPage page, VolatilityLabContent<?> content) {
		ContentPresenterBase<?, ?> presenter = content.getSettings();
		page.getContentPane().add(presenter.getView(), BorderLayout.CENTER);
		page.validate();
		content.openIn(page);
	}
}
