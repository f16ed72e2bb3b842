/*
 * A Runnable posted with a delay by ParamCacheManager; when it runs it marks the site measurement
 * as timed out, and it is removed once all speeds arrive.
 */
package unnamed;

class SiteTimeoutTask implements Runnable {

	final ParamCacheManager owner;
	/*package*/ SiteTimeoutTask (ParamCacheManager owner1) {
		owner = owner1;
	}

    @Override
    public void run() {
        owner.timedOut = true;
    }

}
