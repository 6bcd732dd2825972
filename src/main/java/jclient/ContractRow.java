/*
 * A row kind that adds nothing to TableRow.
 */
package jclient;

public class ContractRow extends TableRow {

}
