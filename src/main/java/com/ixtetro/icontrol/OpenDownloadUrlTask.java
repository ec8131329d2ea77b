/*
 * Runnable that DownloadDialogClickListener starts on a new thread. It fetches the download URL
 * from UpdateUrlProvider and opens it with an ACTION_VIEW intent through the listener's activity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;

import com.elnotra.app.UpdateUrlProvider;

final class OpenDownloadUrlTask implements Runnable
{
	OpenDownloadUrlTask(DownloadDialogClickListener parent)
	{
		super();
		this.parent = parent;
	}

	final DownloadDialogClickListener parent;

	@Override
	public final void run()
	{
		String url = UpdateUrlProvider.getInstance().getDownloadUrl();
		parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
	}
	
}
