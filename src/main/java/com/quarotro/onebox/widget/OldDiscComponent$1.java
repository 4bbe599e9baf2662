package com.quarotro.onebox.widget;

final class OldDiscComponent$1 implements Runnable {

	final OldDiscComponent	owner;

	OldDiscComponent$1(OldDiscComponent oldcdcomponent) {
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
