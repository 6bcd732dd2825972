package portfolio;

/**
 * Implemented by views that redraw and react to a ChangeTarget's visibility.
 */
public interface Refreshable {
  void refresh();

  /**
    * @param target source of the change.
    * @param visible visibility of the source.
    */
   void applyFilter(ChangeTarget target, boolean visible);
}
