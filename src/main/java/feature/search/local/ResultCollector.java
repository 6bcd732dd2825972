package feature.search.local;

import java.util.ArrayList;
import java.util.List;

/** Gathers the results that the providers of a search give. */
public class ResultCollector {

	private final List<ResultItem> items = new ArrayList<ResultItem>();

	public void add(ResultItem item) {
		items.add(item);
	}

	public List<ResultItem> getItems() {
		return items;
	}
}
