/*
 * Declares an empty package-private final class with no members or behavior.
 */
package com.ixtetro.icontrol;

final class DeviceTypeSwitchMap2 {}
