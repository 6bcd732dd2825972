package feature.lineup;

/** Shows the lineup on a later event, with no selection. */
class ShowLaterTask implements Runnable {

	final DailyLineupFactory factory;
	final boolean watch;

	ShowLaterTask(DailyLineupFactory factory, boolean watch) {
		this.factory = factory;
		this.watch = watch;
	}

	@Override
	public void run() {
		factory.show(null, watch);
	}
}
