package feature.derivatives;

import jfix.ParamEntry;
import jfix.RepeatingGroup;
import jfix.SecType;

import jutils.Message;

class DerivativeSearchTask implements Runnable {

	private final DerivativeMenuHandler parent;
	private final Message result;

	DerivativeSearchTask(DerivativeMenuHandler parent, Message result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		// Process user selected.
		final RepeatingGroup selected = (RepeatingGroup) result;

		// A single loader collects the requests from every criteria group.
		final DerivativesLoader loader = new DerivativesLoader(parent.owner, parent.underlying, parent.validator);
		boolean matched = false;

		for (final ParamEntry criteria : selected.getEntries()) {
			for (final ParamEntry entry : criteria.getGroup().getEntries()) {
				/* Only the first entry for the underlying's slot is used. */
				if (entry.getSlot() != parent.underlying.getSlot()) continue;

				/* Create a request for each supported security type. */
				for (final SecType secType : DerivativeService.getDerivativeSecTypes())
					if (entry.isAllowedOn(secType)) loader.registerRequest(secType, entry.getNonRegularExpiries());

				// Only the first entry with a matching slot in each group is used. The loader is
				// started once after every group has been visited, and afterwards a loader that is
				// not ready is reported as a failure.
				matched = true;
				break;
			}
		}

		if (matched) loader.start();

		/* Report an error if the loader is not ready. */
		if (loader.isReady() == false) parent.validator.fail("No derivatives found");
	}
}
