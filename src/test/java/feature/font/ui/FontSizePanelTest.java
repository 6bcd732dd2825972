/*
 * Builds a frame holding a label, a menu item and a shown table, plus a second table placed in no
 * window, then clicks buttons of a font-size panel, found by their label text, and checks font
 * sizes, row heights and the display setting. Every Swing step runs through invokeAndWait, which
 * blocks until the event thread has run it, so each assertion reads the state that step left.
 */
package feature.font.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import feature.font.FontType;

import jclient.AppContext;
import jclient.DataTable;

import jtable.basic.InteractiveTable;

import trader.common.tag.ChainTags;

/**
 * The font-size job: the increase button of the font-size popup makes the client's fonts one
 * point larger once the quick steps are summed, those of windows, menus and tables that follow no
 * font type too, a table that no window shows then included, and a table made afterwards fits its
 * rows to the larger font as one shown then; the font option box writes the display setting.
 */
public class FontSizePanelTest {

	@Test
	public void increaseButtonMakesTheFontsOnePointLarger() throws Exception {
		// One-element arrays let the anonymous Runnables, which may only capture final locals,
		// hand back what they build on the event thread.
		final FontSizePanel[] panel = new FontSizePanel[1];
		final JFrame frame = new JFrame();
		final JLabel label = new JLabel("label");
		final JMenuItem item = new JMenuItem("item");
		// tables[0] goes into the frame, tables[1] is never added to any window, and tables[2] is
		// made only after the increase.
		final JTable[] tables = new JTable[3];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel[0] = new FontSizePanel();
				tables[0] = new DataTable(new DefaultTableModel(1, 1));
				tables[1] = new InteractiveTable(new DefaultTableModel(1, 1), null);
				frame.add(tables[0], BorderLayout.SOUTH);
				JMenu menu = new JMenu("menu");
				menu.add(item);
				frame.setJMenuBar(new JMenuBar());
				frame.getJMenuBar().add(menu);
				frame.add(label);
				frame.pack();
			}
		});
		// Sizes are read before the click; each check below expects exactly one point more, so a
		// 12 pt label must end at 13 pt.
		float labelBefore = label.getFont().getSize2D();
		float itemBefore = item.getFont().getSize2D();
		float hiddenBefore = tables[1].getFont().getSize2D();
		float before = FontType.MOSAIC.font().getSize2D();
		// find returns null when no button carries this text, and the click below would then fail.
		final AbstractButton increase = find(panel[0], ChainTags.FONT_INCREASE_LABEL.text());
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				increase.doClick();
			}
		});
		// Polls every 50 ms for up to 30 seconds until the MOSAIC size differs from its earlier
		// value, since the test does not take the change to be done when doClick returns; on
		// timeout the assertion below reports the old size.
		long end = System.currentTimeMillis() + 30000;
		while (FontType.MOSAIC.font().getSize2D() == before && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals(before + 1, FontType.MOSAIC.font().getSize2D(), 0.01);
		assertEquals(labelBefore + 1, label.getFont().getSize2D(), 0.01);
		assertEquals(itemBefore + 1, item.getFont().getSize2D(), 0.01);
		assertEquals(hiddenBefore + 1, tables[1].getFont().getSize2D(), 0.01);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// Made after the increase and shown nowhere, it must still match the shown table's
				// font and row height.
				tables[2] = new DataTable(new DefaultTableModel(1, 1));
			}
		});
		assertEquals(tables[0].getFont(), tables[2].getFont());
		assertEquals(tables[0].getRowHeight(), tables[2].getRowHeight());
		frame.dispose();

		final AbstractButton option = find(panel[0], ChainTags.FONT_OPTION_LABEL.text());
		// The check compares against the earlier value, so it holds whichever way the setting
		// stood before the click.
		boolean was = AppContext.instance().settings().displaySettings().isFontOption();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				option.doClick();
			}
		});
		assertTrue(AppContext.instance().settings().displaySettings().isFontOption() != was);
	}

	/**
	 * Searches depth-first in component order and returns the first AbstractButton whose text
	 * equals the given text exactly; a button with null text never matches.
	 */
	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
