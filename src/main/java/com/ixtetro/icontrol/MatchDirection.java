package com.ixtetro.icontrol;

/**
 * Direction in which auto matching steps through the candidate remotes.
 */
final class MatchDirection {
	static final int FORWARD = 1;
	static final int BACKWARD = 2;

	private MatchDirection() {
	}
}
