/*
 * Tests the listener that ties a secondary combo box to a primary one. It uses a stub panel with
 * two six-entry boxes and auto link always on.
 */
package feature.configure.panels.custom.monitored_panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

/**
 * With auto link on, the secondary selector follows two entries behind the primary one, never
 * below the first entry; the link button links and copies the primary selection.
 */
public class ItemSelectionListenerTest {

	static class Panel implements ToggleablePanel {
		final JComboBox<String> primary = new JComboBox<>(new String[] { "a", "b", "c", "d", "e", "f" });
		final JComboBox<String> secondary = new JComboBox<>(new String[] { "a", "b", "c", "d", "e", "f" });
		boolean linked;
		public JComboBox primarySelector() { return primary; }
		public JComboBox secondarySelector() { return secondary; }
		public boolean isLinked() { return linked; }
		public void setLinked(boolean l) { linked = l; }
		public boolean isAutoLink() { return true; }
		/**
		 * The stub clears its linked flag here, and setLinked records what the listener or link
		 * button sets.
		 */
		public void onSelectionChanged() { linked = false; }
		public void repaint() { }
	}

	@Test
	public void theSecondaryFollowsTwoBehindAndTheLinkCopiesTheSelection() {
		Panel p = new Panel();
		p.primary.addItemListener(new ItemSelectionListener(p, null));
		// Index 5 puts the secondary at 5 - 2 = 3.
		p.primary.setSelectedIndex(5);
		assertEquals(3, p.secondary.getSelectedIndex());
		assertTrue(p.linked);
		// Index 1 would give 1 - 2 = -1, which is held at 0, the first entry.
		p.primary.setSelectedIndex(1);
		assertEquals(0, p.secondary.getSelectedIndex());

		p.primary.setSelectedIndex(4);
		p.linked = false;
		// The link button's listener is called with a null event; it must set linked and copy
		// primary index 4 to the secondary.
		new ToggleActionListener(p, null).actionPerformed(null);
		assertTrue(p.linked);
		assertEquals(4, p.secondary.getSelectedIndex());
	}
}
