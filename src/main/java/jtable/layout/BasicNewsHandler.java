package jtable.layout;

/**
 * The news handler of the tables that show the news of their rows.
 */
public class BasicNewsHandler implements NewsHandler {
}
