package feature.company;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;
import jclient.ServerRequest;

import jfix.ContractList;
import jfix.ProductMatch;
import jfix.SecType;

/**
 * Searches the server's products by text: a message of type 6040=216 with the text in 55; the
 * answer lists the products in 6304 as symbol:type:description entries separated by ';', or says
 * in 58 why there are none. A search that was cancelled before its answer came is not handed on.
 */
public class ProductSearcher {

	private final Set<DataLoadListener> cancelled = ConcurrentHashMap.newKeySet();
	private volatile boolean busy;

	/** Whether the server can be asked: the user is logged on. */
	public boolean isAvailable() {
		return AppContext.getInstance().getConnection().isConnected();
	}

	/** Set while a search is being sent. */
	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isBusy() {
		return busy;
	}

	public void search(final String text, final DataLoadListener loader) {
		cancelled.remove(loader);
		if (!ServerRequest.send(216, new Object[] { 55, text }, new ServerRequest.Reply() {
			public void answer(Map<Integer, String> fields) {
				if (cancelled.remove(loader)) {
					return;
				}
				String products = fields.get(Integer.valueOf(6304));
				if (products == null) {
					loader.onFailure(ProductSearcher.this, String.valueOf(fields.get(Integer.valueOf(58))));
					return;
				}
				loader.onLoaded(parse(products));
			}
		})) {
			loader.onFailure(this, "Not connected");
		}
	}

	/** The answer to the loader's search is dropped. */
	public void cancel(String text, DataLoadListener loader) {
		cancelled.add(loader);
	}

	/** The products of the answer; an entry without a name is skipped. */
	static ContractList parse(String products) {
		ContractList list = new ContractList();
		for (String entry : products.split(";")) {
			String[] parts = entry.split(":", 3);
			if (parts.length == 3 && parts[0].trim().length() > 0) {
				list.add(new ProductMatch(parts[0].trim(), SecType.parse(parts[1].trim()), parts[2].trim()));
			}
		}
		return list;
	}
}
