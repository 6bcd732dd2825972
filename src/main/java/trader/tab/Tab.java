package trader.tab;

/** A tab of a tab page, as the page lists it. Each tab content is a tab. */
public interface Tab {
}
