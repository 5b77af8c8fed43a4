/*
 * Runnable that marks MainActivity ready before calling refresh(false), so refresh already sees
 * the flag.
 */
package com.quadevia.phone6pluslock;

class EnableAndRefreshTask implements Runnable {

	final MainActivity activity;

	EnableAndRefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.ready = true;
		activity.refresh(false);
	}
}
