package jclient;

/**
 * Takes the contracts that the rows of its column data were given.
 */
interface RowDataOwner {

    void accept(Article data);
}
