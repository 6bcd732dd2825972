/*
 * Change listener that refreshes the stored cross entry window's view on any keyed change, without
 * reading the change itself.
 */
package feature.crossentry;

class RefreshListener implements trader.common.KeyedChangeListener {

	final RegistryAccessTag owner;
	final CrossEntryWindow panel;

	RefreshListener(RegistryAccessTag w, CrossEntryWindow p) {
		this.owner = w;
		this.panel = p;
	}

	@Override
	public void changed(trader.common.KeyedChange obj) {
		panel.refreshView();
	}

}
