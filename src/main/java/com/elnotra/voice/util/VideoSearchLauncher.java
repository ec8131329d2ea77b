/*
 * Builds and starts an Intent for TuziVideoSearchActivity from the slots of a voice request,
 * choosing one search mode and passing its value as extras. Keywords come first, then category and
 * tag, then actor. The chosen mode's name goes into the search_videoservice extra and stays null
 * when no slot matched. It reads, and may fill, the static BaseRemoteActivity.currentVideoSource,
 * which the category and tag lookups use.
 */
package com.elnotra.voice.util;

import android.content.Context;
import android.content.Intent;

import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoParser;
import com.elnotra.voice.model.VoiceInfo;
import com.elnotra.voice.model.VoiceRequest;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.TuziVideoSearchActivity;

final class VideoSearchLauncher implements Runnable {
   final SpeechFactory handler;
   final VoiceRequest result;
   final Context context;

   VideoSearchLauncher(SpeechFactory handler, VoiceRequest result, Context context) {
      this.handler = handler;
      this.result = result;
      this.context = context;
   }

   @Override
   public final void run() {
      // Semantic and slots must be non-null; both are dereferenced without checks.
      VoiceInfo slots = this.result.getSemantic().getSlots();
      Intent intent = new Intent();
      intent.setClass(this.context, TuziVideoSearchActivity.class);
      String searchType = null;
      // Fills the shared current source from TuziVideosCacherManager only when it is still null,
      // so later launches reuse it.
      if (BaseRemoteActivity.currentVideoSource == null) {
         BaseRemoteActivity.currentVideoSource = VideoSource.getByValue(TuziVideosCacherManager.getVideoSource());
      }

      // A non-empty keywords string wins even when category, tag or actor are also present.
      if (slots.getKeywords() != null && slots.getKeywords().length() > 0) {
         searchType = "search_keyword";
         intent.putExtra("search_keyword", slots.getKeywords());
      } else if ((slots.getTiqiaacate() != null && !slots.getTiqiaacate().trim().equals("") || slots.getTiqiaatag() != null && !slots.getTiqiaatag().trim().equals(""))) {
         // A non-blank tiqiaacate with a blank tiqiaatag gives search_category. Any non-blank
         // tiqiaatag gives search_tag, with both names looked up from the raw tiqiaacate value,
         // even a blank one.
         if (slots.getTiqiaacate() != null && !slots.getTiqiaacate().trim().equals("") && (slots.getTiqiaatag() == null || slots.getTiqiaatag().trim().equals(""))) {
            searchType = "search_category";
            intent.putExtra("search_category", VideoParser.findCategoryName(BaseRemoteActivity.currentVideoSource, slots.getTiqiaacate(), this.context));
         } else {
            searchType = "search_tag";
            intent.putExtra("search_category", VideoParser.findCategoryName(BaseRemoteActivity.currentVideoSource, slots.getTiqiaacate(), this.context));
            intent.putExtra("search_tag", VideoParser.findTagName(BaseRemoteActivity.currentVideoSource, slots.getTiqiaacate(), slots.getTiqiaatag(), this.context));
         }
      } else if (slots.getActor() != null && slots.getActor().length() > 0) {
         searchType = "search_actor";
         intent.putExtra("search_actor", slots.getActor());
      }

      // Written even when null, so the activity receives this key on every launch.
      intent.putExtra("search_videoservice", searchType);
      intent.setFlags(268435456);
      this.context.startActivity(intent);
   }
}
