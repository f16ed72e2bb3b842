package unnamed;

/**
 * Shows the refused account opening; the handler put the server's reason in defaultMessage,
 * which the warning dialog (3) shows.
 */
class ShowOpenAccountErrorTask implements Runnable {
    final FundOpenAccountHandler handler;

    ShowOpenAccountErrorTask(FundOpenAccountHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.showDialog(3);
    }
}
