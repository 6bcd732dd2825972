package jclient;

/**
 * The record ids of a contract's market data, which know the contract.
 */
public interface ArticleRecord extends RecordIds {

    Article getArticle();
}
