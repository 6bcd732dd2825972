package feature.selector;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * The selectors of the client: views subscribe to the selector of a key, and each pick of that
 * selector reaches them until they cancel. A selector is enabled while a view follows it.
 */
public class SelectorService {

	private final ConcurrentHashMap<SelectorKey, List<Callback<Set<Article>>>> subscribers = new ConcurrentHashMap<SelectorKey, List<Callback<Set<Article>>>>();

	public SelectorSubscription subscribe(SelectorKey key, final Callback<Set<Article>> callback) {
		final List<Callback<Set<Article>>> list = listOf(key);
		list.add(callback);
		return new SelectorSubscription() {
			@Override
			public void cancel() {
				list.remove(callback);
			}
		};
	}

	public boolean isEnabled(SelectorKey key) {
		return !listOf(key).isEmpty();
	}

	/** Hands the contracts picked with the key's selector to the views that follow it. */
	public void select(SelectorKey key, Set<Article> picked) {
		for (Callback<Set<Article>> c : listOf(key)) {
			c.execute(picked);
		}
	}

	private List<Callback<Set<Article>>> listOf(SelectorKey key) {
		List<Callback<Set<Article>>> list = subscribers.get(key);
		if (list == null) {
			list = new CopyOnWriteArrayList<Callback<Set<Article>>>();
			List<Callback<Set<Article>>> had = subscribers.putIfAbsent(key, list);
			if (had != null) {
				list = had;
			}
		}
		return list;
	}
}
