package unnamed;

class PageIndicatorTask implements Runnable {
    final HListEventHandler task;

    PageIndicatorTask(HListEventHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        String pageText;
        // The quote list keeps no page number, so the page is derived from the start index.
        pageText = "\u7b2c" + (task.activity.startPos / task.activity.pageSize + 1) + "\u9875";
        LicenseUtil.showToast(pageText);
    }
}
