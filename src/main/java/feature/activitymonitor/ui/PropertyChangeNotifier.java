/*
 * Runnable for one flag change of AccountSummaryModel; when run, it fires that change on the
 * model's PropertyChangeSupport under the summary key name.
 */
package feature.activitymonitor.ui;

class PropertyChangeNotifier implements Runnable {
    final String propertyName;
    final Boolean oldValue;
    final Boolean newValue;
    final AccountSummaryModel owner;

    PropertyChangeNotifier(AccountSummaryModel owner, String propertyName, Boolean oldValue, Boolean newValue) {
        super();
        this.owner = owner;
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    @Override
    public void run() {
        AccountSummaryModel.getChangeSupport(owner).firePropertyChange(propertyName, oldValue, newValue);
    }
}
