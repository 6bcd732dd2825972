package feature.font.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

import feature.font.FontType;

import jclient.AppContext;

import trader.common.tag.ChainTags;

/**
 * The font-size job: the increase button of the font-size popup makes the client's fonts one
 * point larger once the quick steps are summed, those of windows and menus that follow no font
 * type too; the font option box writes the display setting.
 */
public class FontSizePanelTest {

	@Test
	public void increaseButtonMakesTheFontsOnePointLarger() throws Exception {
		final FontSizePanel[] panel = new FontSizePanel[1];
		final JFrame frame = new JFrame();
		final JLabel label = new JLabel("label");
		final JMenuItem item = new JMenuItem("item");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel[0] = new FontSizePanel();
				JMenu menu = new JMenu("menu");
				menu.add(item);
				frame.setJMenuBar(new JMenuBar());
				frame.getJMenuBar().add(menu);
				frame.add(label);
				frame.pack();
			}
		});
		float labelBefore = label.getFont().getSize2D();
		float itemBefore = item.getFont().getSize2D();
		float before = FontType.MOSAIC.font().getSize2D();
		final AbstractButton increase = find(panel[0], ChainTags.FONT_INCREASE_LABEL.text());
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				increase.doClick();
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (FontType.MOSAIC.font().getSize2D() == before && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals(before + 1, FontType.MOSAIC.font().getSize2D(), 0.01);
		assertEquals(labelBefore + 1, label.getFont().getSize2D(), 0.01);
		assertEquals(itemBefore + 1, item.getFont().getSize2D(), 0.01);
		frame.dispose();

		final AbstractButton option = find(panel[0], ChainTags.FONT_OPTION_LABEL.text());
		boolean was = AppContext.instance().settings().displaySettings().isFontOption();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				option.doClick();
			}
		});
		assertTrue(AppContext.instance().settings().displaySettings().isFontOption() != was);
	}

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
