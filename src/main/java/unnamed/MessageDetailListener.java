package unnamed;

/**
 * The message detail window's page buttons: show the next or the previous message.
 */
public interface MessageDetailListener {
	void onNext();

	void onPrevious();
}
