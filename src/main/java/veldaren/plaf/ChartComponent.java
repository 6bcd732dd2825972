package veldaren.plaf;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The strip of chart controls a main window shows in its toolbar. A style given to it applies to
 * the strip and to each control in it.
 */
public class ChartComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	private FontStyler style;

	public ChartComponent() {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
	}

	public void setStyle(FontStyler style) {
		this.style = style;
		style.apply(this);
		for (Component child : getComponents()) {
			style.apply(child);
		}
	}

	public FontStyler getStyle() {
		return style;
	}
}
