/*
 * Tests the completed-event filter that CompletedEventFilterPanel.createFilter puts into a popup
 * menu. showAndClose builds the filter on the event thread, optionally checks a set of types, then
 * shows and hides the menu; the listener adds what it gets to a set shared by the test. listIn
 * digs the check list out of the panel so the second test can drive its rows directly.
 */
package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jattrib.attribs.history.CompletedEventType;

import veldaren.EnumCheckList;
import veldaren.enumfilter.EnumFilterListener;

/**
 * The completed-event filter in a menu: the types checked in its list reach the consumer when the
 * menu closes; checking every type checks ALL too, and a click toggles its own row only.
 */
public class CompletedEventFilterPanelTest {

	/**
	 * Filled by addAll, so it holds the union of every set the listener was handed.
	 */
	private final Set<CompletedEventType> received = new HashSet<CompletedEventType>();
	private final JPopupMenu menu = new JPopupMenu();
	/**
	 * Written on the event thread inside showAndClose and read later on the test thread.
	 */
	private FilterPopup filter;

	private void showAndClose(final Set<CompletedEventType> checked) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				filter = CompletedEventFilterPanel.createFilter(menu, true, new EnumFilterListener<CompletedEventType>() {
					public void filterChanged(Set<CompletedEventType> selected) {
						received.addAll(selected);
					}
				});
				// With null the panel keeps whatever checks createFilter gave it.
				if (checked != null) {
					filter.getPanel().setSelectedTypes(checked);
				}
				menu.setVisible(true);
				// Hiding the menu right after showing it is what hands the checked types to the
				// listener.
				menu.setVisible(false);
			}
		});
	}

	/**
	 * Depth-first search; returns the first EnumCheckList found, or null when the tree has none.
	 */
	private static EnumCheckList listIn(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof EnumCheckList) {
				return (EnumCheckList) child;
			}
			if (child instanceof Container && listIn((Container) child) != null) {
				return listIn((Container) child);
			}
		}
		return null;
	}

	@Test
	public void closingTheMenuHandsOnTheCheckedTypes() throws Exception {
		showAndClose(EnumSet.of(CompletedEventType.FILLED, CompletedEventType.EXPIRED));
		assertEquals(EnumSet.of(CompletedEventType.FILLED, CompletedEventType.EXPIRED), received);
		// createFilter leaves the menu with two components.
		assertEquals(2, menu.getComponentCount());
	}

	@Test
	public void everyTypeChecksAllAndAClickTogglesItsRowOnly() throws Exception {
		showAndClose(EnumSet.allOf(CompletedEventType.class));
		EnumCheckList list = listIn(filter.getPanel());
		// Row 0 is the ALL row, checked because every type is.
		assertTrue(list.isSelectedIndex(0));
		assertEquals(EnumSet.allOf(CompletedEventType.class), received);

		// Selecting row 1 alone unchecks that row and ALL and leaves the other three types
		// checked.
		list.setSelectionInterval(1, 1);
		assertEquals(Arrays.asList(CompletedEventType.CANCELLED, CompletedEventType.EXPIRED,
				CompletedEventType.REJECTED), list.getSelectedValuesList());
		// Selecting the ALL row checks every row again: ALL plus the four types, five indices.
		list.setSelectionInterval(0, 0);
		assertEquals(5, list.getSelectedIndices().length);
	}
}
