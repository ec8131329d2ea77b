package com.elnotra.app;

public class AudioChannel {
}
