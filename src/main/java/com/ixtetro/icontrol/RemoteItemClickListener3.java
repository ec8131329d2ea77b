/*
 * Handles a tap on a cloud-list remote by showing a download confirmation dialog.
 * DataManager.checkExisting yields a tip. A null or empty tip gives a message built from brand,
 * machine type name and serial number; any other tip gives a short already-exists notice. The
 * remote's note is appended when it is not blank. Confirm hands the remote and the tip to
 * ConfirmDownloadListener, and Cancel has no handler.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;

final class RemoteItemClickListener3 implements AdapterView.OnItemClickListener{
    final RemotesLibActivity activity;
	RemoteItemClickListener3(RemotesLibActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Remote remote = activity.cloudAdapter.getRemote(position);
		// Items without an id or a machine are ignored and show no dialog; the machine is read
		// below for its brand, type and serial.
		if (remote != null && remote.getId() != null && remote.getMachine() != null) {
			
			// tip goes to ConfirmDownloadListener unchanged, whichever message branch is taken.
			String tip = activity.dataManager.checkExisting(remote);
			
			DialogBuilder dialog = new DialogBuilder(activity);
			dialog.setTitleBarColor(android.R.drawable.stat_sys_warning);
			dialog.setTitleRes(com.assistant.icontrol.R.string.public_dialog_tittle_notice);
			
			if (tip == null || tip.equals("")) {
				String tip_notice;
				// For RemoteType.other the type name is left out, giving part one + " " + brand +
				// part two + " " + serial + part three; other types put KeyNameUtil's type name
				// right after the brand.
				if (remote.getMachine().getMachineType() == RemoteType.other){
					tip_notice = activity.getString(com.assistant.icontrol.R.string.DownDiyActivity_download_notice_part_one) + " " + remote.getMachine().getBrand().getLocalBrand(Language.getCurrent()) + activity.getString(com.assistant.icontrol.R.string.DownDiyActivity_download_notice_part_two) + " " + remote.getMachine().getSerialnumber() + activity.getString(com.assistant.icontrol.R.string.DownDiyActivity_download_notice_part_three);						
				}else{
					tip_notice = activity.getString(com.assistant.icontrol.R.string.DownDiyActivity_download_notice_part_one) + " " + remote.getMachine().getBrand().getLocalBrand(Language.getCurrent()) + KeyNameUtil.getMachineTypeName(remote.getMachine().getMachineType()) + activity.getString(com.assistant.icontrol.R.string.DownDiyActivity_download_notice_part_two) + " " + remote.getMachine().getSerialnumber() + activity.getString(com.assistant.icontrol.R.string.DownDiyActivity_download_notice_part_three);
				}
				
				// A note of only whitespace counts as empty; a real note is appended after a blank
				// line under the remarks label.
				if (remote.getNote() != null && !remote.getNote().trim().equals("")) {
					tip_notice += "\n\n" + activity.getString(com.assistant.icontrol.R.string.public_remarks) + "：\n" + remote.getNote();
				}
				dialog.setMessage(tip_notice);
			} else {
				// The existing-copy message is brand, serial and the exists notice joined by
				// spaces, and the text of tip itself is not shown.
				String tip_notice = remote.getMachine().getBrand().getLocalBrand(Language.getCurrent()) + " " + remote.getMachine().getSerialnumber() + " " + activity.getString(com.assistant.icontrol.R.string.DownDiyActivity_ctr_exist_notice);
				
				if (remote.getNote() != null && !remote.getNote().trim().equals("")) {
					tip_notice += "\n\n" + activity.getString(com.assistant.icontrol.R.string.public_remarks) + "：\n" + remote.getNote();
				}
				dialog.setMessage(tip_notice);
			}
			
			dialog.setPositiveButtonRes(IControlBaseActivity.confirmText,new ConfirmDownloadListener(this,remote,tip));
			dialog.setNegativeButtonRes(IControlBaseActivity.cancelText, null);
			dialog.create().show();
		}
	}
}
