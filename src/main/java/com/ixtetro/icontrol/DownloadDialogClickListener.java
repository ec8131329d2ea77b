/*
 * Download button handler. When direct download is allowed, it notifies the version dialog and
 * calls prepareDownload before starting the in-app download with the stored name, id and type.
 * Otherwise it opens the download URL from a new background thread. Both paths then dismiss the
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.app.IControlApplication;

/** 立即下载点击监听 */
final class DownloadDialogClickListener implements DialogInterface.OnClickListener
{
	DownloadDialogClickListener(IControlBaseActivity activity, String name, String id,
			int type)
	{
		super();
		this.activity = activity;
		this.name = name;
		this.id = id;
		this.type = type;
	}

	final IControlBaseActivity activity;
	final String name;
	final String id;
	final int type;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (IControlApplication.canDownloadDirectly())
		{
			activity.versionDialog.onDownloadClicked();
			activity.prepareDownload();
			activity.downloader.download(name, id, type);
		}else
			new Thread(new OpenDownloadUrlTask(this)).start();
			
		dialog.dismiss ();
	}
	
}
