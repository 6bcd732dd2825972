/*
 * Builds one EditorPanel for the host's host, with a null second argument, and registers that same
 * panel under two editor titles.
 */
package app;

class AddEditorsRunnable implements Runnable {
	final InvokeLaterRunner host;

	AddEditorsRunnable(InvokeLaterRunner host) {
		super();
		this.host = host;
	}

	@Override
	public void run() {
		EditorPanel _editor = new EditorPanel(this.host.host, null);
		host.host.addEditor("Edit Manual Beta", _editor);
		host.host.addEditor("Edit Industry Group", _editor);
	}
}
