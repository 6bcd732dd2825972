package trader.common;

import java.awt.Window;

/** Opens the page of a new tab that a tab factory counts. */
public interface TabBuilder {
	/** Opens the page; number is the tab's number, from 1. */
	Window build(int number);
}
