package com.ixtetro.icontrol;

import android.support.v4.app.FragmentActivity;

public class IControlBaseActivity extends FragmentActivity {
}
