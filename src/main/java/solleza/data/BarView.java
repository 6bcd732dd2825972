package solleza.data;

/**
 * A builder that works on an existing chart bar.
 */
class BarView implements BarBuilder {

	private final ChartBar bar;

	BarView(ChartBar bar) {
		this.bar = bar;
	}
}
