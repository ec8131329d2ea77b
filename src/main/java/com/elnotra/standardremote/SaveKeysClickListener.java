/*
 * Saves the key layout by appending the edited bindings to keyList and serializing the whole list
 * to JSON with fastjson under the KeyPosition extra. It then returns this with result code 100 and
 * closes the screen.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

final class SaveKeysClickListener
    implements android.view.View.OnClickListener
{

    SaveKeysClickListener(StandardRemoteInfoActivity standardremoteinfoactivity)
    {
        activity = standardremoteinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        // addAll appends, so bindings already in keyList are kept alongside the new ones.
        activity.keyList.addAll(activity.savedKeys);
        intent.putExtra("KeyPosition", JSON.toJSONString(activity.keyList));
        activity.setResult(100, intent);
        activity.finish();
    }

    final StandardRemoteInfoActivity activity;
}
