/*
 * Supplies open and close labels, plus two shared level constants.
 */
package jfix;

public interface LevelLabels {

  public String getOpenLabel();

  public String getCloseLabel();

  int PRIMARY_LEVEL = 6;
  int SECONDARY_LEVEL = 8;

}
