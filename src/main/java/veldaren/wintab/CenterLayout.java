package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Shows the centre child at its preferred size, centred in the container; the edges as BorderLayout.
 */
public class CenterLayout extends BorderLayout {

	@Override
	public void layoutContainer(Container target) {
		super.layoutContainer(target);
		Component center = getLayoutComponent(CENTER);
		if (center == null) {
			return;
		}
		Insets in = target.getInsets();
		int w = target.getWidth() - in.left - in.right;
		int h = target.getHeight() - in.top - in.bottom;
		Dimension pref = center.getPreferredSize();
		int cw = Math.min(w, pref.width);
		int ch = Math.min(h, pref.height);
		center.setBounds(in.left + (w - cw) / 2, in.top + (h - ch) / 2, cw, ch);
	}
}
