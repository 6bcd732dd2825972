package pelbetec.privatehk;

import jclient.AppContext;

class RegistrationRunnable implements Runnable {
	final PrivateHotkeys$39     owner;

	final AppContext      target;

	RegistrationRunnable(PrivateHotkeys$39 owner,
			AppContext target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		// Registers the owner's entry with the target context's registry when run.
		target.registry()
				.register(PrivateHotkeys$39.entryOf(this.owner));
	}
}
