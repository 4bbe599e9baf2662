package com.quarotro.onebox.widget;

final class OldDiscInitPositionRunnable implements Runnable {

	final OldDiscComponent	owner;

	OldDiscInitPositionRunnable(OldDiscComponent oldcdcomponent) {
		super();
		owner = oldcdcomponent;
	}

	/**
	 * Caches the laid-out x position as the starting point for sliding.
	 */
	public final void run() {
		owner.discX = owner.getX();
	}
}
