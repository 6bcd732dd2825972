package jclient;

/**
 * Something that stands for a contract.
 */
public interface ArticleHolder {

	Article getContract();
}
