/*
 * Runnable that sets the subscribed flag of the option table model behind the view's table to the
 * value given at construction.
 */
package feature.optionselector;

class ShowSidecarTask implements Runnable {
	final boolean flag;
	final OptionSelectorView owner;

	ShowSidecarTask(OptionSelectorView view, boolean value) {
		this.owner = view;
		this.flag = value;
	}
	
	@Override
	public void run() {
		OptionSelectorPanel.getOptionTableModel(OptionSelectorView.getTable(owner)).setSubscribed(flag);
	}
	
}
