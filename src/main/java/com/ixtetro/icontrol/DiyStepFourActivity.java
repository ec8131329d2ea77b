/*
 * Finishes a DIY remote: it collects brand, serial number, machine type and note, checks them,
 * saves the remote and sends the user onward. initViews fills the form from the DIY remote held by
 * SceneManager and decides whether this is an update and whether the machine fields may be edited.
 * A picked brand comes back through onActivityResult into editBrand, and getEditBrand may rebuild
 * it from typed text. checkInfos fills editMachine from the form, and finishDiy attaches it to the
 * remote, saves it, updates scene and app state, and opens either the remote screen or scene
 * creation.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.RemoteDataHelper;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.view.BrandAdapter;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.CtrSourceType;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteMachine;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.tclfp.TclFpManager;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;

/**
 * DIY第四步界面
 */
@EActivity(R.layout.layout_diy_step_four)
public class DiyStepFourActivity extends IControlBaseActivity {
	EditText  producerEdit;
	
	/**
	 * Remote being finished, taken from SceneManager in initViews. While it is null, onStart runs
	 * initViews again; onDestroy sets it back to null.
	 */
	Remote diyRemote;

	EditText machineTypeEdit, serialNumberEdit;

	EditText noteEdit;

	/**
	 * Chosen brand, from the launch intent, the remote's stored machine or the picker result. Read
	 * it through getEditBrand so typed brands are picked up.
	 */
	private BrandInfo editBrand;
	/**
	 * Starts in initViews with only the machine type. checkInfos adds the serial number, brand and
	 * remarks, and finishDiy stores it on the remote.
	 */
	RemoteMachine editMachine;
	/**
	 * True when the remote arrived with both a serial number and a brand. It switches the save
	 * path, the duplicate check and the edit permissions.
	 */
	boolean isUpdate = false;

	private BrandAdapter brandList;

	private TextView diyInfosText, brandText;
	private AutoCompleteTextView brandAutoText;
	private Button finishButton;

	/**
	 * Returns editBrand. When its brand number is the all-zero constant, the value
	 * onActivityResult uses to show the free-text field, it is first replaced by a brand built
	 * from the typed text with apostrophes removed. Empty text returns null and leaves editBrand
	 * as it was.
	 */
	final BrandInfo getEditBrand() {
		
		Logger.warn("DIY_FOUR", "getEditBrand.........");
		
		if(null != editBrand){
			
			if(editBrand.getBrand_number().equals("00000000000000000000000000000000")){
				
				// Apostrophes are stripped before the emptiness test, so text made only of spaces
				// and quotes counts as no brand.
				if(brandAutoText.getText() == null || brandAutoText.getText().toString().trim().replace("'", "").equals("")) return null;
				editBrand = BrandInfo.formBrand(brandAutoText.getText().toString().trim().replace("'", ""));
				
			}
			
			Logger.warn("DIY_FOUR", "getEditBrand..#################################################.......brand=" + editBrand);
		}
		
		return editBrand;
	}

	/**
	 * 计算显示长度，非字母数字的字符按2长度处理
	 */
	static int getDisplayLength(String str) {
		// ASCII letters and digits count 1 and every other character counts 2. For example "TV 55"
		// gives 1+1+2+1+1 = 6; null or empty gives 0.
		int i = 0;
		String limit_arr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

		if (str != null && !str.equals("")) {
			for (int n = 0; n < str.length(); n++) {

				// Lookup is per UTF-16 char, so a character outside the BMP counts as two chars of
				// 2 each, 4 in all.
				String el = str.substring(n, n + 1);

				int ind = limit_arr.indexOf(el);
				if (ind >= 0) {
					i++;
				} else {
					i += 2;
				}
			}
		}

		return i;
	}

	 
	/**
	 * Builds a notice dialog with the given message and one OK button wired to
	 * DiyFinishDialogListener. It does not show the dialog; callers call show() themselves.
	 */
	final ButtonDialog createWarningDialog(int strRes) {

		String msg = getString(strRes);

		DialogBuilder builder = new DialogBuilder(DiyStepFourActivity.this);
		builder.setTitleRes(R.string.public_dialog_tittle_notice);
		builder.setTitleBarColor(android.R.drawable.stat_sys_warning);
		builder.setMessage(msg);
		builder.setNegativeButtonRes(R.string.public_ok, new DiyFinishDialogListener(this));

		return builder.create();

	}

	/**
	 * Saves the remote and leaves the DIY flow. A new DIY gets the current or empty user as
	 * author, the white style and the current language. For an update, unchanged info or
	 * needRecover overwrite the stored remote, while changed info without recovery saves a copy
	 * with fresh key ids. Afterward the stored copy becomes current, a finish broadcast is sent,
	 * and the user goes to the remote screen if a scene is found, otherwise to scene creation.
	 */
	void finishDiy(boolean infoChanged, boolean needRecover) {

		Logger.info("DIY_FOUR", "finishDiy........DIY结束。。回收图片@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

		// The cached key images are released before saving, because this step ends the DIY flow.
		KeyImageFetcher.getInstance().release();

		// A logged-out user is replaced by the empty account, so setAuthor below never gets null.
		AccountEntity user = UserManager.getInstance().getUser();
		if (null == user) {
			user = AccountEntity.getEmptyUser();
		}

		diyRemote.setAppVersion(getPackageInfo().versionCode);
		diyRemote.setDiyResolution(ScreenAdapter.getInstance(getApplicationContext()).getLocalResolution());
		Logger.info("DIY_FOUR", "finishDiy..........appVersion=" + diyRemote.getAppVersion());
		diyRemote.setUploaded(false);
		diyRemote.setCtr_source_type(CtrSourceType.diy.getValue());
		diyRemote.setNote(noteEdit.getText().toString().trim());
		diyRemote.setMachine(editMachine);
		RemoteDataHelper.process(diyRemote);
		Logger.info("DIY_FOUR", "##########################################  isUpdate=" + isUpdate + ",infoChanged=" + infoChanged
				+ ",needRecover=" + needRecover);
		// Display text is taken from the current name before the name is regenerated below, so it
		// keeps the name from before this save.
		diyRemote.setDisplayText(diyRemote.getName());

		if (!isUpdate) {
			diyRemote.setAuthor(user);
			diyRemote.setStyle(RemoteStyle.white.getValue());
			diyRemote.setName(KeyNameUtil.getRemoteName(diyRemote));
			Logger.info("DIY_FOUR", "finishDiy.........isUpdate=" + isUpdate + ",新增！！！！");
			diyRemote.setLangue(Language.getCurrent().getValue());
			dataManager.saveRemote(diyRemote, false);
			MobclickAgent.onEvent(getApplicationContext(), "icontrol_diy_ctr_success");
		} else {
			diyRemote.setName(KeyNameUtil.getRemoteName(diyRemote));
			// The second saveRemote argument is true on the two overwrite paths and false wherever
			// the remote is stored as new.
			if (!infoChanged) {
				dataManager.saveRemote(diyRemote, true);
			} else if (needRecover) {
				dataManager.saveRemote(diyRemote, true);
			} else {
				// 电器信息已变更，作为新遥控器保存：重新生成所有按键的id
				diyRemote.setUsedTimes(0);
				// Each key gets a new id, and its infrared codes and positions are pointed at it,
				// so the copy shares no key ids with the earlier record.
				for (RemoteKey key : diyRemote.getKeys()) {
					String keyId = KeyNameUtil.generateId();
					key.setId(keyId);
					for (InfraredCode infrared : key.getInfrareds()) {
						infrared.setKey_id(keyId);
					}
					for (KeyPosition position : key.getPositions()) {
						position.setKey_id(keyId);
					}
				}
				dataManager.saveRemote(diyRemote, false);
			}
		}

		// Reloaded by id so scene and app state hold the stored copy. If nothing loads, the
		// in-memory diyRemote is used for the routing below.
		Remote remote = dataManager.getRemote(diyRemote.getId());
		if (null != remote) {
			SceneManager.getInstance().updateRemote(remote);
			dataManager.updateRemote(remote);
			SceneManager.getInstance().setCurrentRemote(remote);
			IControlApplication.getInstance();
			IControlApplication.setCurrentRemoteId(remote.getId());
			IControlApplication.getInstance();
			IControlApplication.setCurrentPage(0);
		}
		if (null == remote) {
			remote = diyRemote;
		}

		Intent intent = new Intent();
		intent.setAction("com.elnotra.broadcast.diy_finished");
		sendBroadcast(intent);
		Logger.verbose("BaseActivity", "发送diy完成广播...");

		// Cleared so a later DIY starts empty; initViews only shows a toast when this is null.
		SceneManager.getInstance().setDiyRemote(null);
		// The DIY flow ends here: this screen closes behind the one started below.
		finish();

		// A scene id from the launching intent wins; without one, the app's current scene id is
		// used.
		String sceneId = getIntent().getStringExtra("intent_params_scene_id");
		if (null == sceneId) {
			IControlApplication.getInstance();
			sceneId = IControlApplication.getCurrentSceneId();
		}

		RemoteInfo scene = SceneManager.getInstance().getScene(sceneId);
		Logger.warn("DIY_FOUR", "finishDiy........DIY结束............跳转到遥控器页面或添加场景页面.........scene_id = "
				+ sceneId + ",scene = " + scene);

		// In app mode 1 a missing scene falls back to the current scene. The remote is synced via
		// TclFpManager, and the mode is reset to 0 so this happens once.
		if (UserManager.getInstance().getLaunchType() == 1) {
			scene = null == scene ? SceneManager.getInstance().getCurrentScene() : scene;
			// Pushes the in-memory diyRemote, not the reloaded copy.
			TclFpManager.getInstance(getApplicationContext()).pushRemote(diyRemote);
			UserManager.getInstance().setLaunchType(0);
			Toast.makeText(getApplicationContext(), "匹配遥控器成功，同步遥控器数据给FP", Toast.LENGTH_SHORT).show();
		}

		if (null != scene) {
			// The remote joins the scene in storage and in the in-memory list only when no remote
			// with the same id is already there, so saving an edited remote again does not add it
			// twice.
			boolean contained = false;
			for (Remote sceneRemote : scene.getRemotes()) {
				if (sceneRemote.getId().equals(remote.getId())) {
					contained = true;
					break;
				}
			}

			if (!contained) {
				dataManager.addRemoteToScene(scene, remote);
				scene.getRemotes().add(remote);
			}

			Intent remoteIntent = new Intent(this, BaseRemoteActivity.class);
			// CLEAR_TOP brings back an existing BaseRemoteActivity in the task and closes the
			// screens above it.
			remoteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(remoteIntent);
			return;
		}

		Logger.warn("DIY_FOUR", "finishDiy...........go to create a new sceneView ...");
		// With no scene, scene creation gets the remote both as an id extra and as SceneManager's
		// pending remote.
		Intent sceneIntent = new Intent(this, AddSceneActivity.class);
		sceneIntent.putExtra("intent_params_selected_remote_id", remote.getId());
		SceneManager.getInstance().setPendingRemote(remote);
		startActivity(sceneIntent);
	}

	/**
	 * Runs the checks in a fixed order and shows a warning dialog for the first one that fails,
	 * returning false. The order is: brand name present, serial present, serial characters, brand
	 * characters, brand lengths, serial length, note length, other-type text, then for a new DIY
	 * that the machine is not already stored. On success it fills editMachine and returns true.
	 */
	boolean checkInfos() {

		boolean result = false;
		// One or more characters, none of them ^ " ' | @ & ! or %. matches() needs the whole
		// string to fit, so "AB-12" passes and "A&B" fails.
		String pattern = "[^\\^\"^'^|^@^&^!^%]+";

		// May replace editBrand with a brand built from the free-text field.
		BrandInfo brand = getEditBrand();
		Logger.error("DIY_FOUR", "checkInfos.........editBrand=" + brand);

		// Used only for the length limit.
		String note = noteEdit.getText().toString().trim().replace("'", "");

		if (null != brand) {
			Logger.warn("DIY_FOUR", "品牌信息是否为空 -> "
					+ ((brand.getBrand_cn() == null || brand.getBrand_cn().equals(""))
					&& (brand.getBrand_tw() == null || brand.getBrand_tw().equals(""))
					&& (brand.getBrand_en() == null || brand.getBrand_en().equals(""))
					&& (brand.getBrand_other() == null || brand.getBrand_other().equals(""))));
		}

		// At least one of the four localized names must be non-empty; otherwise the missing-brand
		// warning shows.
		if (null != brand && (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")
				|| brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")
				|| brand.getBrand_en() != null && !brand.getBrand_en().equals("")
				|| brand.getBrand_other() != null && !brand.getBrand_other().equals(""))) {

			Editable serialText = serialNumberEdit.getText();
			if (null != serialText && !serialText.toString().trim().replace("'", "").equals("")) {

				// The pattern is tested on the raw text, before trimming and apostrophe removal,
				// so a typed apostrophe is rejected here.
				if (!serialText.toString().matches(pattern)) {
					createWarningDialog(R.string.DiyStepFourActivity_machine_serialnumber_input_error).show();
				} else if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("") && !brand.getBrand_cn().matches(pattern)
						|| brand.getBrand_tw() != null && !brand.getBrand_tw().equals("") && !brand.getBrand_tw().matches(pattern)
						|| brand.getBrand_en() != null && !brand.getBrand_en().equals("") && !brand.getBrand_en().matches(pattern)
						|| brand.getBrand_other() != null && !brand.getBrand_other().equals("") && !brand.getBrand_other().matches(pattern)) {
					createWarningDialog(R.string.DiyStepFourActivity_machine_name_error).show();
				} else if (!(brand.getBrand_number() != null && !brand.getBrand_number().equals("00000000000000000000000000000000")
						|| getDisplayLength(brand.getBrand_cn()) <= 50 && getDisplayLength(brand.getBrand_tw()) <= 50
						&& getDisplayLength(brand.getBrand_en()) <= 50 && getDisplayLength(brand.getBrand_other()) <= 50)) {
					// The 50-unit limit per name is skipped for a brand whose number is set and is
					// not the all-zero constant, so only typed brands are measured. For example,
					// 26 CJK characters count 52 and are rejected.
					createWarningDialog(R.string.DiyStepFourActivity_machine_name_too_long).show();
				} else if (getDisplayLength(serialText.toString().trim().replace("'", "")) > 50) {
					ButtonDialog dialog = createWarningDialog(R.string.DiyStepFourActivity_machine_serialnumber_too_long);
					Logger.warn("DIY_FOUR", "machineSerianNumberMsg........tiqiaadialog=" + dialog);
					dialog.show();
				} else if (note.length() >= 200) {
					// Counts chars, not display units, and exactly 200 is already too long.
					createWarningDialog(R.string.DiyStepFourActivity_machine_note_too_long).show();
				} else {

					// For the other type, the untrimmed type text must be 1 to 20 chars and fit
					// the pattern; it is trimmed only when stored as remarks.
					if (diyRemote.getMachine().getMachineType() == RemoteType.other) {
						String typeText = machineTypeEdit.getText().toString();
						if (typeText == null || typeText.equals("") || typeText.length() > 20) {
							createWarningDialog(R.string.DiyStepFourActivity_other_machine_type).show();
							return result;
						}
						if (!typeText.matches(pattern)) {
							createWarningDialog(R.string.DiyStepFourActivity_other_machine_type_input_error).show();
							return result;
						}
					}

					// initViews normally sets editMachine already; this covers a null before the
					// fields below are filled.
					if (null == editMachine) {
						editMachine = new RemoteMachine();
						editMachine.setMachineType(diyRemote.getMachine().getMachineType());
					}

					String serialNumber = serialNumberEdit.getText().toString().trim().replace("'", "");
					editMachine.setSerialnumber(serialNumber);
					editMachine.setBrand(getEditBrand());

					if (editMachine.getMachineType() == RemoteType.other) {
						editMachine.setRemarks(machineTypeEdit.getText().toString().trim().replace("'", ""));
						Logger.warn("DIY_FOUR", "makeMachine..#################################################.......editMachine.remarks="
								+ editMachine.getRemarks());
					}

					Logger.error("DIY_FOUR", "checkInfos...........isUpdate=" + isUpdate);
					// Only a new DIY is checked for an existing machine, so an update can be saved
					// over its own machine.
					if (!isUpdate && dataManager.isMachineExist(editMachine)) {
						createWarningDialog(R.string.DiyStepFourActivity_diy_exist_ctr).show();
					} else {
						result = true;
					}
				}

			} else {
				createWarningDialog(R.string.DiyStepFourActivity_havnt_input_machine_serialnumber).show();
			}

		} else {
			createWarningDialog(R.string.DiyStepFourActivity_havnt_input_machine_brand).show();
		}

		return result;
	}

	/**
	 * Compares the remote's stored machine with editMachine through RemoteMachine.equals. This is
	 * meaningful once checkInfos has filled editMachine.
	 */
	boolean checkMachineChanged() {
		RemoteMachine oldMachine = diyRemote.getMachine();
		Logger.debug("DIY_FOUR", "checkMachineChanged..........oldMachine=" + oldMachine);
		Logger.info("DIY_FOUR", "checkMachineChanged..........editMachine=" + editMachine);
		return !oldMachine.equals(editMachine);
	}

	/**
	 * Builds the form from SceneManager's DIY remote, fills the fields for an update, sets edit
	 * permissions and attaches the finish listener.
	 */
	@Override
	protected final void initViews() {
		
		 
			// Without a DIY remote nothing is set up: diyRemote stays null and no finish listener
			// is attached.
			if(SceneManager.getInstance().getDiyRemote() == null){
				
				Toast.makeText(DiyStepFourActivity.this, R.string.DiyStepFourActivity_diyctr_is_null, 3000).show();
				
			}else{
			
				AccountEntity user = UserManager.getInstance().getUser();
				if (null == user) {
					user = AccountEntity.getEmptyUser();
				}
		
				diyRemote = SceneManager.getInstance().getDiyRemote();
				Logger.error("DIY_FOUR", "initViews..............diyRemote.keys.size = " + diyRemote.getKeys().size());
				
				editMachine = new RemoteMachine();
				editMachine.setMachineType(diyRemote.getMachine().getMachineType());
				
				//判断是否为更新
				if (null != diyRemote.getMachine().getSerialnumber() && null != diyRemote.getMachine().getBrand()) {
					// Both a serial number and a brand on the stored machine mark an update.
					isUpdate = true;
				}
		
				diyInfosText = (TextView) findViewById(R.id.txtView_diy_step_four_diyInfos);
				Logger.info("DIY_FOUR", "txtView_diy_step_four_diyInfos=null?" + (diyInfosText==null));
				diyInfosText.setText(String.format(getString(R.string.DiyStepTFActivity_finish_notice), diyRemote.getKeys().size()));
		
				producerEdit = (EditText) findViewById(R.id.edittext_diy_step_four_ctr_producer);
					
				if (null != producerEdit) {
					if(UserManager.getInstance().getUser() != null){
						producerEdit.setText(user.getNickName());
					}else{
						producerEdit.setText(R.string.user_not_login);
					}
				}
					
				if (!isUpdate) {
					// Only a new DIY gets an author id here; an update keeps its stored one.
					diyRemote.setAuthor_id(null == user?"0000000000000000000000000000000" : user.getId());
				}
		
				brandText = (TextView) findViewById(R.id.spinner_diy_step_four_machine_brand);
				brandAutoText = (AutoCompleteTextView) findViewById(R.id.autotxtview_diy_step_four_machine_brand);
				
					// In a non-zero launch type, a brand may arrive as JSON in the intent. It is
					// used only if it parses and its number is neither of the two constants
					// checked.
					if (UserManager.getInstance().getLaunchType() != 0) {
						
						Logger.error("DIY_FOUR", "initViews..............appTCL触发启动模式");
					
						String brand_json = getIntent().getStringExtra("intent_params_brand_json");
						Logger.warn("DIY_FOUR", "initViews..............brand_json = " + brand_json);
						if(null != brand_json) {
							
							BrandInfo brand = JSON.parseObject(brand_json, BrandInfo.class);
							if(null != brand  && !brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff") && !brand.getBrand_number().equals("00000000000000000000000000000000") ){
								
								editBrand = brand;
								
							}
							
						}
				
					}else{
						
						Logger.verbose("DIY_FOUR", "initViews..............app正常模式");
						
					}
				
				
				// A brand from the intent wins over the remote's stored brand.
				if (null == editBrand && null != diyRemote.getMachine() && null != diyRemote.getMachine().getBrand()) {
					editBrand = diyRemote.getMachine().getBrand();
				}
				
				if (null != editBrand) {
					brandText.setText(editBrand.getLocalBrand(Language.getCurrent()));
				} else {
					brandText.setText(R.string.diy_step_four_brand_pick);
				}
				
				brandText.setOnClickListener(new BrandPickClickListener(this));
		
				serialNumberEdit = (EditText) findViewById(R.id.edittext_diy_step_four_machine_serial_number);
		
				machineTypeEdit = (EditText) findViewById(R.id.edittext_diy_step_four_machine_type);
		
				// Only the other type leaves the type field editable; every other type shows its
				// fixed name, read-only.
				if (null == diyRemote || diyRemote.getMachine().getMachineType() != RemoteType.other) {
					machineTypeEdit.setEnabled(false);
					machineTypeEdit.setFocusable(false);
					machineTypeEdit.setFocusableInTouchMode(false);
					machineTypeEdit.setText(KeyNameUtil.getMachineTypeName(diyRemote.getMachine().getMachineType()));
				}
		
				noteEdit = (EditText) findViewById(R.id.edittext_diy_step_four_machine_note);
				
				// When the remote has another author, brand text and serial are locked and focus
				// goes to the note; the permission block below may enable them again.
				if (null != diyRemote && diyRemote.getAuthor_id()!=null && !diyRemote.getAuthor_id().equals(user.getId())) {
					brandAutoText.setEnabled(false);
					serialNumberEdit.setEnabled(false);
					noteEdit.requestFocus();
				}
		
				// 准备渲染数据，如果是DIY更新
				if (isUpdate) {
					
					Logger.info("DIY_FOUR", "diyCtr.getAuthor().getNickName=" + diyRemote.getAuthor().getNickName());
					if (null != diyRemote && null != diyRemote.getAuthor().getNickName() && !diyRemote.getAuthor().getNickName().equals("")) {
						producerEdit.setText(diyRemote.getAuthor().getNickName());
					}
		
					// When no listed brand has the remote's brand number, the brand's local name
					// goes into the free-text field.
					int initBrand = -1;
					int i = 0;
					
					if(null != brandList && null != brandList.getBrands()){
						 
						for (i = 0; i < brandList.getBrands().size(); i++) {
							if (brandList.getBrands().get(i).getBrand_number().equals(diyRemote.getMachine().getBrand().getBrand_number())) {
								initBrand = i;
							}
						}
					
					}
					
					if (initBrand < 0) {
						brandAutoText.setText(diyRemote.getMachine().getBrand().getLocalBrand(Language.getCurrent()));
					}
		
					if (diyRemote.getMachine().getMachineType() == RemoteType.other) {
						machineTypeEdit.setText(diyRemote.getMachine().getRemarks());
					} else {
						machineTypeEdit.setEnabled(false);
						machineTypeEdit.setText(KeyNameUtil.getMachineTypeName(diyRemote.getMachine().getMachineType()));
					}
		
					noteEdit.setText(diyRemote.getNote());
		
					serialNumberEdit.setText(diyRemote.getMachine().getSerialnumber());
		
				}
				
				//判断编辑权限
				if (!isUpdate) {
					// A new DIY always gets editable brand and serial fields, overriding any lock
					// set above.
					Logger.debug("DIY_FOUR", "是新DIY.....可编辑电器信息");
					brandText.setEnabled(true);
					brandAutoText.setEnabled(true);
					serialNumberEdit.setEnabled(true);
					
				} else {
		
					Logger.warn("DIY_FOUR", "diyCtr.getAuthor_id()="+diyRemote.getAuthor_id());
					// An update stays editable when the author id is the all-zero constant or the
					// current user's id; any other author locks the fields.
					if (diyRemote.getAuthor_id().equals("0000000000000000000000000000000")  || (null != user && diyRemote.getAuthor_id().equals(user.getId()))) {
						
						Logger.debug("DIY_FOUR", "非新DIY，但是本人所属.....可编辑电器信息");
						brandText.setEnabled(true);
						brandAutoText.setEnabled(true);
						serialNumberEdit.setEnabled(true);
						
					} else {
						
						Logger.info("DIY_FOUR", "非新DIY，非本人所属 .....不可编辑电器信息");
						brandText.setEnabled(false);
						brandAutoText.setEnabled(false);
						serialNumberEdit.setEnabled(false);
						
					}
				}
		
				finishButton = (Button) findViewById(R.id.bttn_diy_step_four_finished);
				// The finish button is wired only after every field above exists.
				finishButton.setOnClickListener(new DiySaveClickListener(this));
		
			}
	}
	
	/**
	 * Result code 20110 carries the picked brand as JSON. The all-zero brand number swaps the
	 * brand label for the free-text field, which getEditBrand then reads; any other brand shows
	 * its local name. A missing or empty extra leaves editBrand untouched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		
		if(resultCode == 20110) {  //返回所选品牌
		
			String output = data.getStringExtra("intent_params_key_brand_json");
			if(null != output && !output.equals("")){
			
				editBrand = JSON.parseObject(output, BrandInfo.class);
			
				if(null != editBrand  ){
					
					if("00000000000000000000000000000000".equals(editBrand.getBrand_number())){
						
						brandText.setVisibility(View.GONE);
						brandAutoText.setVisibility(View.VISIBLE);
						brandAutoText.requestFocus();
						
					}else{
						brandText.setText(editBrand.getLocalBrand(Language.getCurrent()));
					}
					
				}
			}
			
		}

	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!finishing){
			Logger.error("DIY_FOUR", "DiyStepFourActivity.......................onCreate...");
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// References are cleared after super.onDestroy(), including the inherited dataManager.
		finishButton = null;
	
		dataManager = null;
		
		diyRemote = null;
		
		producerEdit = null;
		
		brandAutoText = null;
		brandText = null;
		serialNumberEdit = null;
		diyInfosText = null;

		Logger.info("DIY_FOUR", "DiyStepFourActivity...onDestroy...");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The widgets are built from SceneManager only on the first start, so returning from
		// another screen keeps what was typed.
		if(!finishing){
			// initBase runs on every start. If SceneManager holds no DIY remote, diyRemote stays
			// null, so initViews runs and shows its toast again on each start.
			initBase();
			if (null == diyRemote) {
				initViews();
			}
		}
		
	}
 
}
