package jclient;

/** The window part that shows a page, such as the table a tooltip page opens over. */
public interface PageHost {
}
