package feature.login;

/** Shows the compliance notice once the start-up has finished. */
class ShowDialogTask implements Runnable {
    final ComplianceDialog dialog;

    ShowDialogTask(ComplianceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ComplianceDialog.repositionDialog(this.dialog);
    }
}
