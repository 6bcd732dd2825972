package portfolio.model;

import jalrotor.models.Callback;

/** Runs a callback on its investment model's executor, so results are handled one at a time. */
class AbstractCallback<T> implements Callback<T> {
	final InvestmentModel owner;
	final Callback<T> delegate;

	AbstractCallback(InvestmentModel owner, Callback<T> delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public void execute(final T value) {
		owner.runAsync(new Runnable() {
			@Override
			public void run() {
				delegate.execute(value);
			}
		});
	}
}
