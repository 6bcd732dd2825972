package jcolumn.model;

/**
 * The article provider of a position column: the contract whose position a row shows.
 */
public interface ArticleSource extends ArticleProvider {
}
