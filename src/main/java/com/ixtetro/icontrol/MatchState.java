package com.ixtetro.icontrol;

/**
 * State of an exact match; it starts matching.
 */
final class MatchState {
    static final int MATCHING = 1;

    private MatchState() {
    }
}
