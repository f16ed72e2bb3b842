package unnamed;

/**
 * Progress of a phone registration page: a request went out, its answer came, the phone is
 * registered.
 */
public interface RegisterCallback {
	void onStart();

	void onFinish();

	void onSuccess();
}
