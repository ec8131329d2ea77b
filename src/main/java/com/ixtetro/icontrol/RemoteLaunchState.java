package com.ixtetro.icontrol;

public class RemoteLaunchState {
}
