package unnamed;

/**
 * The announcement titles have come: the card's flipper shows them.
 */
public class AnnouncementUpdateTask implements Runnable {
	final HomeAnnouncementModule module;

	public AnnouncementUpdateTask(HomeAnnouncementModule module) {
		this.module = module;
	}

	@Override
	public void run() {
		HomeAnnouncementModule.showAnnouncements(module, module.titles);
	}
}
