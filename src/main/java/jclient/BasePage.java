package jclient;

import jtable.basic.InteractiveTable;

/**
 * A page of a window that shows one table, such as a section of a quote matrix.
 */
public class BasePage {
	private final InteractiveTable table;
	private final DisplayConfig displayConfig = new DisplayConfig();

	/** How the page shows its table. */
	public static class DisplayConfig {
		private boolean analystActions;

		/** Whether the table shows the analysts' actions in place of its header. */
		public boolean isAnalystActions() {
			return analystActions;
		}

		public void setAnalystActions(boolean analystActions) {
			this.analystActions = analystActions;
		}
	}

	public BasePage(InteractiveTable table) {
		this.table = table;
	}

	public InteractiveTable getTable() {
		return table;
	}

	public DisplayConfig getDisplayConfig() {
		return displayConfig;
	}
}
