package com.elnotra.view.remotelayout;

/**
 * Package-private and final with no members, so nothing outside this package can reference or
 * extend it.
 */
final class MediaKeySwitchMap {
}
