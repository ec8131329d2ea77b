/*
 * Opens the activity's key choice dialog for one tapped key slot, identified by the keyId of its
 * KeyPosition; StandardRemoteInfoHandler attaches one listener per slot.
 */
package com.elnotra.standardremote;

import android.view.View;

final class KeyClickListener
    implements android.view.View.OnClickListener
{

    KeyClickListener(StandardRemoteInfoHandler standardremoteinfohandler, KeyPosition keyposition)
    {
        handler = standardremoteinfohandler;
        key = keyposition;
    }

    @Override
    public final void onClick(View view)
    {
        StandardRemoteInfoActivity.showChooseKeyFunctionDialog(handler.activity, key.keyId);
    }

    final StandardRemoteInfoHandler handler;
    final KeyPosition key;
}
