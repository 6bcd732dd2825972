package feature.volatilitylab.base;

import java.awt.BorderLayout;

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

	/** The window type of the lab's windows. */
	public String getType() {
		return Tags.VOLATILITY_LAB.getText();
	}

	/** A free slot for a new lab window. */
	public SlotKey getSlot() {
		return m_slots.nextFreeSlot();
	}

	/** Makes the frame a lab view is shown in. */
	public TabFrame createTab(String id) {
		TabFrame frame = new TabFrame(getType()) {
			private static final long serialVersionUID = 1L;
		};
		frame.setName(id);
		return frame;
	}

	/** Shows the content's view in the page, and loads the content there. */
	public void show(TabPage page, VolatilityLabContent<?> content) {
		ContentPresenterBase<?, ?> presenter = content.getSettings();
		page.getContentPane().add(presenter.getView(), BorderLayout.CENTER);
		page.validate();
		content.openIn(page);
	}
}
