package talrenex;

/**
 * A chain tag that carries a fixed integer index alongside its label and prints as its name.
 */
final class IndexedTag extends trader.common.tag.ChainTag
{
  @Override
  public String toString() {
      return getName();
  }
  
  /**
   * @return the index
   */
  public int getIndex()
  {
      return index;
  }

  private final int index;

  public IndexedTag( String shortLabel, int index) {
       super(  shortLabel);
      this.index = index;

  }
}
