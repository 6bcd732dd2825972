package jclient.page;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.AppContext;
import jclient.Page;
import jclient.PageFactory;

import jutils.PropertyObserver;

/**
 * Lends one page to one user at a time: isAvailable takes it when it is free, release gives it
 * back and tells the observers, so that a waiting user can take it.
 */
public class PageHolder {

    private final List<PropertyObserver<Object>> observers = new CopyOnWriteArrayList<PropertyObserver<Object>>();
    private final AppContext app;
    private final PageFactory factory;
    private Page page;
    private boolean enabled;
    private boolean taken;

    public PageHolder(AppContext app, PageFactory factory) {
        this.app = app;
        this.factory = factory;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addObserver(PropertyObserver<Object> observer) {
        observers.add(observer);
    }

    /** Takes the page when it is enabled and free; the taker must release it. */
    public synchronized boolean isAvailable() {
        if (!enabled || taken) {
            return false;
        }
        taken = true;
        return true;
    }

    /** The page lent, made by the factory on first use. */
    public synchronized Page getPage() {
        if (page == null) {
            page = factory.create(app);
        }
        return page;
    }

    public void release() {
        synchronized (this) {
            taken = false;
        }
        for (PropertyObserver<Object> observer : observers) {
            observer.onChanged(this);
        }
    }
}
