package unnamed;

class PageIndicatorTask implements Runnable {
    final PageTurnHandler task;

    PageIndicatorTask(PageTurnHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        String pageText;
        // pageNo of -1 means the page is derived from the start index
        if (task.pageView.pageNo == -1) {
            pageText = "\u7b2c" + (task.pageView.startIndex / task.pageView.pageSize + 1) + "\u9875";
        } else {
            pageText = "\u7b2c" + task.pageView.pageNo + "\u9875";
        }
        LicenseUtil.showToast(pageText);
    }
}
