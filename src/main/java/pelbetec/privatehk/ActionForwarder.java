package pelbetec.privatehk;

/**处理action*/
class ActionForwarder implements ActionVisitor {
	final ApplicationHub handler;

	ActionForwarder(ApplicationHub handler) {
		this.handler = handler;
	}

	/**
	 * Passes every visited action straight on to the application hub.
	 */
	@Override
	public void visit(PrivateHotkeyAction action) {
		handler.handle(action);
	}
}
