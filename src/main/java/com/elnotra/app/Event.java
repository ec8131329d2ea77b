package com.elnotra.app;

public class Event {
}
