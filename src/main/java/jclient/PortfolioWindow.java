package jclient;

import javax.swing.JFrame;

/** A window of the desktop that shows a portfolio. */
public class PortfolioWindow extends JFrame {

	public PortfolioWindow(String title) {
		super(title);
	}
}
