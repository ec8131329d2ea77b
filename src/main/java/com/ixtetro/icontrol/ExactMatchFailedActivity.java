/*
 * Shown when exact matching fails. On each start it reads the machine type and brand from the
 * intent and fills a label with the brand and type names. On submit it may send the typed model
 * number to CommentApi, then opens RemotesLibActivity with a keyword search. Both views are
 * injected through @ViewById, so they must be bound before onStart calls initViews.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.CommentApi;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(com.assistant.icontrol.R.layout.layout_exact_match_failed)
public class ExactMatchFailedActivity extends IControlBaseActivity
{

    @ViewById(com.assistant.icontrol.R.id.txtview_exact_match_failed_machine)
    TextView machineText;

    @ViewById(com.assistant.icontrol.R.id.editText_exact_match_failed_model)
    EditText modelEdit;

    private BrandInfo brandInfo = null;
    private RemoteType machineType = null;

    @Click
    final void onSubmitClick()
    {
        String modelNumber = this.modelEdit.getText().toString();

        // The model is reported only when it is non-empty and both type and brand are known. The
        // search below runs either way.
        if ((modelNumber != null) && (!modelNumber.equals("")) && (this.machineType != null) && (this.brandInfo != null))
        {
            CommentApi.getInstance(getApplicationContext()).submitModel(this.machineType.value(), this.brandInfo.getBrand_number(), modelNumber);
        }

        // The keywords join the label text and the model with one space: label "TV" and model
        // "X100" give "TV X100". An empty model leaves a trailing space.
        String SearchCode = this.machineText.getText().toString() + " " + modelNumber;

        Intent intent = new Intent(this, RemotesLibActivity.class);
        intent.putExtra("intent_params_default_db", 11);
        intent.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"));

        intent.putExtra("intent_params_keywords", SearchCode);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the library does not
        // return here.
        finish();
    }

    protected final void initViews()
    {
        String brandName = "";
        // The brand name is added only for a non-null brand number that is neither of the two
        // fixed values checked here.
        if ((this.brandInfo != null) && (this.brandInfo.getBrand_number() != null) &&
                (!this.brandInfo.getBrand_number().equals("ffffffffffffffffffffffffffffffff")) &&
                (!this.brandInfo.getBrand_number().equals("00000000000000000000000000000000"))) {
            brandName = brandName + this.brandInfo.getLocalBrand(Language.getCurrent());
        }

        if (this.machineType != null) {
            // No separator is inserted, so the brand and type names run together in the label.
            brandName = brandName + KeyNameUtil.getMachineTypeName(this.machineType);
        }
        this.machineText.setText(brandName);
    }

    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onStart()
    {
        super.onStart();
        // These are read on every start rather than once, so a re-shown activity rebuilds its
        // label from the current intent. A missing type extra falls back to 1.
        this.machineType = RemoteType.fromValue(getIntent().getIntExtra("intent_params_machine_type", 1));
        String brJson = getIntent().getStringExtra("intent_params_brand_json");
        if ((brJson != null) && (!brJson.equals(""))) {
            try {
                // A parse failure is printed and leaves brandInfo unchanged (null on the first
                // start), and initViews still runs.
                this.brandInfo = JSON.parseObject(brJson, BrandInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initViews();
    }
}
