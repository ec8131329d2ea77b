/*
 * Runs a step-by-step flow for adding a key to a remote. A remote selection fragment, a remote
 * setup fragment and a key configuration fragment are swapped into one container, and a steps
 * fragment marks the current step. The fragments drive the flow through the StepListener,
 * RemoteListener and KeyListener callbacks. Finish saves the configured key, attaches it to the
 * current remote from SceneManager and returns result 10001. Views are injected by the generated
 * subclass at the end of onCreate, so initViews waits for the first onStart.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.view.fragment.AddKeyBaseFragment;
import com.elnotra.view.fragment.AddKeyConfigurateFragment;
import com.elnotra.view.fragment.BaseKeyStepsFragment;
import com.elnotra.view.fragment.KeyListener;
import com.elnotra.view.fragment.AddKeySelectFragment;
import com.elnotra.view.fragment.AddKeySelectFragment_;
import com.elnotra.view.fragment.RemoteListener;
import com.elnotra.view.fragment.RemoteSelectFragment;
import com.elnotra.view.fragment.StepListener;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

/**
 * The generated AddKeyActivity_ sets this layout and binds the annotated views and the steps
 * fragment.
 */
@EActivity(com.assistant.icontrol.R.layout.activity_add_key)
public class AddKeyActivity  extends IControlBaseActivity implements StepListener,RemoteListener,KeyListener {

	private static final String TAG = AddKeyActivity.class.getName();

	@ViewById(com.assistant.icontrol.R.id.txtview_title)
	TextView titleView;

	@ViewById(com.assistant.icontrol.R.id.btn_addkey_finish)
	Button finishButton;

	@FragmentById(com.assistant.icontrol.R.id.fragment_addkey_steps)
	BaseKeyStepsFragment stepsFragment;
	
	/**
	 * Both fragments are created on first use and then reused, so their argument bundles carry
	 * over between calls.
	 */
	AddKeySelectFragment remoteFragment;
	AddKeyConfigurateFragment keyFragment;
	/**
	 * Read from SceneManager in initViews; it can be null, and then the key is saved without being
	 * attached to a remote.
	 */
	private Remote remote;
	private boolean viewsInitialized;

	
	@Click
	final void onFinishClick(){
		// A null key means configuration is not finished, so the user gets a toast and stays on
		// the screen.
		RemoteKey myKey = keyFragment.getKey();
		if (myKey != null) {
			if(remote!=null){
				myKey.setController_id(remote.getId());
				if(remote.getKeys()==null){
					remote.setKeys(new ArrayList<RemoteKey>());
				}
				// Removing before adding keeps a single entry for an equal key and moves it to the
				// end of the list, relying on RemoteKey's equals.
				remote.getKeys().remove(myKey);
				remote.getKeys().add(myKey);
			}

			DataManager.getInstance().saveKey(myKey);
			// Result code 10001 tells the caller that a key was saved.
			setResult(10001);
			finish();
		} else {
			
			Toast.makeText(getApplicationContext(),"未完成配置", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on the first start only, so coming back to the foreground keeps the current step.
		// Views and stepsFragment are bound only after onCreate, so they exist by this
		// point.
		if (!viewsInitialized) {
			viewsInitialized = true;
			initViews();
		}
	}
	
	@Override
	public final void onStepChanged(Fragment curFragment) {
		if (curFragment != null) {
			stepsFragment.setCurrentStep(curFragment);
			if(curFragment instanceof AddKeyBaseFragment){
				finishButton.setVisibility(View.VISIBLE);
				
			}else{
				finishButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	@Override
	public final void showRemoteSetup(Remote curRemote) {
		// Without a remote id there is nothing to set up, so the step does not change.
		if(curRemote==null||curRemote.getId()==null){
			return;
		}
		
		if(remoteFragment==null){
			remoteFragment = new AddKeySelectFragment_();
		}
		// The reused fragment keeps the same bundle, which is updated in place; setArguments is
		// called only the first time, since the framework rejects it once a fragment is active.
		Bundle args = remoteFragment.getArguments();
		if(args==null){
			args = new Bundle();
			remoteFragment.setArguments(args);
		}
		
		args.putString("remote_id", curRemote.getId());
		
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		fragmentTransaction.replace(com.assistant.icontrol.R.id.layout_cfg_container, remoteFragment);
		// Going on the back stack lets Back return to the previous step's fragment.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		
		onStepChanged(remoteFragment);
	}

	@Override
	public final void showKeyFragment(Remote remote, RemoteKey key) {
		if(key==null||key.getId()==null){
			return;
		}
		
		if(keyFragment==null){
			keyFragment = new AddKeyConfigurateFragment();
		}
		Bundle args = keyFragment.getArguments();
		if(args==null){
			args = new Bundle();
			keyFragment.setArguments(args);
		}
		
		// The key travels to the fragment as a JSON string, not as an object reference.
		args.putString("key_json", JSON.toJSONString(key));
		
		args.putString("remote_name", KeyNameUtil.getRemoteName(remote));
		if(remote!=null&&remote.getMachine()!=null){
			// The machine type is added only when the remote has a machine; otherwise the argument
			// is left as it was.
			args.putInt("src_machinetype", remote.getMachine().getMachineType().value());
		}
		
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		fragmentTransaction.replace(com.assistant.icontrol.R.id.layout_cfg_container, keyFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		
		onStepChanged(keyFragment);
		// Shows finish whatever type check onStepChanged made.
		finishButton.setVisibility(View.VISIBLE);
	}


	@Override
	protected final void initViews() {
			RemoteSelectFragment screenFragment = new RemoteSelectFragment();

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

			fragmentTransaction.replace(com.assistant.icontrol.R.id.layout_cfg_container, screenFragment);
			fragmentTransaction.commit();
			
			stepsFragment.setCurrentStep(screenFragment);
			
			finishButton.setVisibility(View.INVISIBLE);
			
			remote = SceneManager.getInstance().getCurrentRemote();
			if(remote!=null){
				// The title is filled in only when a current remote exists; otherwise the layout's
				// text stays.
				titleView.setText(String.format(getString(com.assistant.icontrol.R.string.txt_addkey_title), KeyNameUtil.getRemoteName(remote)));
			}

	}


}
