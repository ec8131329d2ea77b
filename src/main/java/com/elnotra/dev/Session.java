/*
 * Mutable state for one command; it starts at index 0, repeat 1 and retry 0.
 */
package com.elnotra.dev;

import com.elnotra.protocol.command.CommandInfo;

final class Session {
	CommandInfo config;
	DeviceConfig device;
	int index = 0;
	int repeat = 1;
	int frequency;
	int flags;
	int retry = 0;
	
	Session(CommandInfo config_) {
		// frequency is seeded from the command's flags field, while flags itself stays 0.
		frequency = config_.flags;
		config = config_;
	}
}
