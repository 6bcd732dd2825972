package jclient;

/**
 * Something that holds the contract of a definition, which may be replaced.
 */
public interface SecDefHolder {
	void setArticle(Article article);
}
