package feature.font.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.AbstractButton;

import org.junit.Test;

import feature.font.FontType;

import jclient.AppContext;

import trader.common.tag.ChainTags;

/**
 * The font-size job: the increase button of the font-size popup makes the client's fonts one
 * point larger once the quick steps are summed; the font option box writes the display setting.
 */
public class FontSizePanelTest {

	@Test
	public void increaseButtonMakesTheFontsOnePointLarger() throws Exception {
		final FontSizePanel[] panel = new FontSizePanel[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel[0] = new FontSizePanel();
			}
		});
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
