/*
 * Declares a package-private final class that has no members at all.
 */
package com.elnotra.view.remotelayout;

final class AirKeySwitchMap {
}
