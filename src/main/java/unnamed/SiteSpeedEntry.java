/*
 * Pairs a site address with its measured speed so ParamCacheManager can sort sites in ascending
 * speed order.
 */
package unnamed;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

class SiteSpeedEntry implements Comparable {

	final ParamCacheManager owner;

	private long speed;

	NetworkAddr addr;

	public SiteSpeedEntry(ParamCacheManager owner1, NetworkAddr addr1) {
		owner = owner1;
		// Integer.MAX_VALUE marks a site that is unmeasured or failed, so it sorts after measured
		// sites.
		this.speed = Integer.MAX_VALUE;
		this.addr = addr1;
	}

	/**
	 * Negative when this entry's speed is lower, which puts lower speeds first in
	 * Collections.sort.
	 */
	public int compareSpeed (SiteSpeedEntry a) {
		return (int) (this.speed - a.getSpeed());
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public NetworkAddr getAddr() {
		return addr;
	}

	@Override
	public int compareTo(Object o) {
		return compareSpeed((SiteSpeedEntry)o);
	}


}
