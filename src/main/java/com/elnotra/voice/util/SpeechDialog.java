/*
 * A borderless dialog that runs one voice-command session. It configures the speech SDK's
 * understander, starts or stops listening, shows example and hint text, and animates the voice
 * button and a spinning wait image. Recognition callbacks arrive through UnderstanderCallback, and
 * a parsed result goes to ResultDispatcher on a new thread. ResultDispatcher reports back through
 * uiHandler to ResultHandler, which writes the final hint and schedules dismissal. The
 * package-private fields are read and written by those helper classes. onCreate, which the first
 * show triggers, must run before showHint or setWaiting touch the views.
 */
package com.elnotra.voice.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.entity.voice.VoiceExample;
import com.elnotra.voice.model.VoiceInfo;
import com.elnotra.voice.model.VoiceRequest;
import com.elnotra.voice.model.VoiceSemantic;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;

public final class SpeechDialog extends Dialog implements View.OnTouchListener, VoiceToggle {
   Context appContext;
   TextView exampleView;
   /**
    * Written by ResultDispatcher on its worker thread and by ResultHandler from message arg1; null
    * until a control command resolves a type.
    */
   Integer machineType;
   protected int lastErrorCode = 0;
   String machineTypeName = "";
   boolean machineSpecified = false;
   /**
    * Returned by onTouch: true swallows touches on the voice view, while false lets the view
    * handle them, as after a special key-type result.
    */
   boolean touchConsumed = true;
   Handler uiHandler;
   private RotateAnimation spinAnimation;
   private TextView contentView;
   private ImageView waitImage;
   /**
    * Executes control, app, video, room and machine requests for ResultDispatcher.
    */
   VoiceProcessor serviceHandler;
   private SpeechUnderstander understander;
   private String title;
   VoiceView voiceView;
   private RelativeLayout container;
   private SpeechUnderstanderListener understanderListener;
   protected SharedPreferences preferences;
   protected Toast toast;
   InitListener initListener;
   
   public SpeechDialog(Context context) {
      super(context);
      this.appContext = context.getApplicationContext();
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.serviceHandler = new SpeechFactory();
      this.uiHandler = new ResultHandler(this);
      // One full turn about the image's midpoint every 1.5 seconds, replayed 100 more times after
      // the first run.
      this.spinAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
      this.spinAnimation.setDuration(1500L);
      this.spinAnimation.setRepeatCount(100);
      this.spinAnimation.setRepeatMode(Animation.RESTART);
      this.initListener = new InitCallback(this);
      this.understanderListener = new UnderstanderCallback(this);
      // Created once per dialog; InitCallback only logs a failed init.
      this.understander = SpeechUnderstander.createUnderstander(this.appContext, this.initListener);
      this.preferences = this.appContext.getSharedPreferences("voice", Context.MODE_PRIVATE);
      this.toast = Toast.makeText(this.appContext, "", Toast.LENGTH_SHORT);
      if (this.lastErrorCode != 0) {
         Log.e("SpeechRecognizerDialog", "语法构建失败,错误码：" + this.lastErrorCode);
      }

   }

   /**
    * Sets the recognition parameters on every call, then either stops a running session or starts
    * a new one, and always shows the dialog. On a call before the first show, exampleView and
    * voiceView are still null, so their setup is skipped.
    */
   public final void startListening() {
      this.understander.setParameter("language", "zh_cn");
      this.understander.setParameter("accent", "mandarin");
      this.understander.setParameter("vad_bos", "4000");
      this.understander.setParameter("vad_eos", "1000");
      this.understander.setParameter("asr_ptt", "0");
      // Points the SDK's audio save path at a file in external storage.
      this.understander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
      if (this.voiceView != null) {
         this.voiceView.showPressed();
      }

      if (exampleView != null) {
         this.contentView.setVisibility(TextView.VISIBLE);
         VoiceExample example = DataManager.getInstance().getVoiceExample();
         exampleView.setGravity(Gravity.CENTER);
         if (example != null) {
            exampleView.setText("比如：" + example.getText());
         }

         // Touches are consumed again while listening, undoing any pass-through left by an earlier
         // special key result.
         this.setTouchPassThrough(false);
      }

      // Acts as a toggle: a call while a session runs ends it instead of restarting it.
      if (this.understander.isUnderstanding()) {
         this.understander.stopUnderstanding();
         Log.e("SpeechRecognizerDialog", "停止录音");
      } else {
         this.lastErrorCode = this.understander.startUnderstanding(this.understanderListener);
         if (this.lastErrorCode != 0) {
            Log.e("SpeechRecognizerDialog", "语义理解失败,错误码:" + this.lastErrorCode);
         } else {
            Log.e("SpeechRecognizerDialog", "开始语义理解");
         }
      }
      show();
   }

   /**
    * Called from the SDK's volume callback; posting to uiHandler moves the redraw onto the
    * handler's thread.
    */
   public final void updateVolume(int volume) {
      Log.e("声音动画测试", volume + "调用声音接口");
      this.uiHandler.post(new VolumeUpdater(this, volume));
   }

   /**
    * Hides the content line and reuses exampleView for the hint, so the example text is replaced
    * until the next startListening.
    */
   public final void showHint(String hint) {
      contentView.setVisibility(TextView.GONE);
      exampleView.setText(hint);
   }

   public final void setVoiceActive(boolean active) {
      this.voiceView.setListening(active);
   }

   public final void dismissLater() {
      this.uiHandler.postDelayed(new DismissRunnable(this), 1000L);
   }

   /**
    * Parses the SDK JSON into a VoiceRequest and stops the listening and wait indicators. A
    * missing semantic shows a parse-failure hint and closes after one second. Otherwise the
    * request and its slots go to ResultDispatcher on a separate thread. Only a non-null slots
    * object starts that dispatch.
    */
   public final void handleResult(String json) {
      Log.e("语义理解结果", json);
      VoiceRequest request = JSON.parseObject(json, VoiceRequest.class);
      this.setVoiceActive(false);
      this.setWaiting(false);
      VoiceSemantic semantic = request.getSemantic();
      String text = request.getText();
      if (semantic == null) {
         this.showHint("识别结果：" + text + ". \n " + "语义分析失败，请尝试重新下达指令");
         this.dismissLater();
      } else {
         VoiceInfo slots = semantic.getSlots();
         if (slots != null) {
            (new Thread(new ResultDispatcher(this, request, slots, text))).start();
         }
      }
   }

   /**
    * true shows the wait image and starts the spin; false cancels the animation and leaves the
    * image invisible, since the last visibility call wins.
    */
   public final void setWaiting(boolean waiting) {
      if (waiting) {
         this.waitImage.setVisibility(View.VISIBLE);
         this.waitImage.setAnimation(this.spinAnimation);
         this.spinAnimation.startNow();
      } else {
         this.spinAnimation.cancel();
         this.waitImage.setVisibility(View.GONE);
         this.waitImage.setVisibility(View.INVISIBLE);
      }

   }

   /**
    * Registered on the voice view through setListener in onCreate. Unlike startListening, it sets
    * no parameters and does not show the dialog. When a session starts, it shows the recognizing
    * hint.
    */
   @Override
   public final void toggleListening() {
      if (this.understander.isUnderstanding()) {
         this.understander.stopUnderstanding();
         Log.e("SpeechRecognizerDialog", "停止录音");
      } else {
         this.lastErrorCode = this.understander.startUnderstanding(this.understanderListener);
         this.showHint("正在识别");
         if (this.lastErrorCode != 0) {
            Log.e("SpeechRecognizerDialog", "识别失败,错误码: " + this.lastErrorCode);
         }
      }

   }

   public final void setTouchPassThrough(boolean passThrough) {
      this.touchConsumed = !passThrough;
   }

   /**
    * Stops any running session before the window closes. super.dismiss runs only while the dialog
    * is showing, so several queued dismiss runnables can all run.
    */
   @Override
   public final void dismiss() {
      if (this.understander != null) {
         this.understander.stopUnderstanding();
      }

      if (this.isShowing()) {
         super.dismiss();
      }

   }

   /**
    * Inflates the layout with the application context and wires the views; a title stored earlier
    * is copied into both text views.
    */
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = LayoutInflater.from(this.appContext).inflate(R.layout.speech_dialog_layout, null);
      this.container = (RelativeLayout) root.findViewById(R.id.rl_container);
      this.exampleView = (TextView) root.findViewById(R.id.txt_example);
      this.contentView = (TextView) root.findViewById(R.id.content);
      this.voiceView = (VoiceView) root.findViewById(R.id.img_voice_bg);
      this.voiceView.setListener(this);
      this.voiceView.setOnTouchListener(this);
      this.waitImage = (ImageView) root.findViewById(R.id.img_voice_wait);
      if (this.title != null) {
         this.contentView.setText(this.title);
         this.exampleView.setText(this.title);
      }

      this.setContentView(root);
   }

   /**
    * The return value decides whether the voice view's own touch handling is skipped.
    */
   public final boolean onTouch(View view, MotionEvent event) {
      return this.touchConsumed;
   }

   public final void setTitle(int titleId) {
      super.setTitle(titleId);
   }

   /**
    * Only stored; onCreate copies it into the content and example views.
    */
   public final void setTitle(CharSequence titleText) {
      this.title = titleText.toString();
   }

   /**
    * A ColorDrawable of 0 makes the window background fully transparent, so only the layout's own
    * drawing shows.
    */
   public final void show() {
      this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      super.show();
   }
}
