/*
 * Turns bundled category files and video-service JSON replies into the shared Tuzi bean types, so
 * screens can handle both sources alike. Category text is read from app assets once per source
 * into static strings; loadBigCategories parses it on every call, and the two name lookups scan
 * that result. The list, search, suggestion and episode parsers switch on the source: Tuzi text is
 * parsed straight into Tuzi beans, while Youku text is parsed into Youku beans and copied field by
 * field. In each copy, status 200 is set only when Youku reports "success", and a null source
 * throws a NullPointerException at the switch.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.PressTiming;
import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoDataBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.TuziVideoTvsDataBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.video.youku.entity.YouKuSearchListBean;
import com.elnotra.video.youku.entity.YouKuSearchSuggestListBean;
import com.elnotra.video.youku.entity.YouKuSearchVideoBean;
import com.elnotra.video.youku.entity.YouKuVideoBean;
import com.elnotra.video.youku.entity.YouKuVideoDetailBean;
import com.elnotra.video.youku.entity.YouKuVideoListBean;
import com.elnotra.video.youku.entity.YouKuVideoTvBean;
import com.elnotra.video.youku.entity.YouKuVideoTvsListBean;
import com.ixtetro.icontrol.util.ConfigSaver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public final class VideoParser {

	/**
	 * Raw asset text per source, read on first use by loadBigCategories; later calls reuse the
	 * text but parse it again, so each call returns a new bean.
	 */
	public static String tuziCategoryCache = null;
	public static String youkuCategoryCache = null;

	/**
	 * A null source is treated as TUZI, and any source other than TUZI or YOUKU gives null.
	 */
	public static TuziVideoBigCategoryBean loadBigCategories(VideoSource source, Context context) {
		if (source == null) {
			source = VideoSource.TUZI;
		}
		TuziVideoBigCategoryBean bean = null;
		if (source == VideoSource.TUZI) {
			// The asset is read only while the cached text is null; a failed read caches the empty
			// string, so it is not retried.
			if (tuziCategoryCache == null) {
				tuziCategoryCache = VideoParser.readAssetFile("file/category.txt", context);
			}

			bean = JSON.parseObject(tuziCategoryCache, TuziVideoBigCategoryBean.class);
		} else if (source == VideoSource.YOUKU) {

			if (youkuCategoryCache == null) {
				youkuCategoryCache = VideoParser.readAssetFile("file/youku.txt", context);
			}

			bean = JSON.parseObject(youkuCategoryCache, TuziVideoBigCategoryBean.class);
		}
		return bean;
	}

	/**
	 * Scans the categories in order for the one whose tiqiaacate equals categoryId and returns its
	 * display name. A null or unknown id, or no category data, gives null.
	 */
	public static String findCategoryName(VideoSource source, String categoryId, Context context) {
		TuziVideoBigCategoryBean categories = VideoParser.loadBigCategories(source, context);
		if (categories != null && categories.getData() != null && categories.getData().size() > 0) {
			for (TuziVideoBigCategoryDataBean bean : categories.getData()) {
				if (bean.getTiqiaacate().equals(categoryId)) {
					return bean.getCategory();
				}
			}
		}
		return null;
	}

	/**
	 * Looks up a tag's name by its tiqiaatag id. With a null or blank categoryId, every category's
	 * tags are searched in list order and the first match wins, so a tag id repeated across
	 * categories resolves to the earliest one; otherwise only the matching category is searched.
	 * No match gives null.
	 */
	public static String findTagName(VideoSource source, String categoryId, String tagId, Context context) {
		TuziVideoBigCategoryBean categories = VideoParser.loadBigCategories(source, context);
		if (categories != null && categories.getData() != null && categories.getData().size() > 0) {
			for (TuziVideoBigCategoryDataBean categoryDataBean : categories.getData()) {
				if (categoryId == null || categoryId.trim().equals("")) {
					
					for(TuziVideoBigCategoryTagsBean beanTags : categoryDataBean.getTags()){
						if(beanTags.getTiqiaatag().equals(tagId)){
							return beanTags.getTag();
						}
					}
					
					
				} else {
					if(categoryDataBean.getTiqiaacate().equals(categoryId)){
						for(TuziVideoBigCategoryTagsBean beanTags : categoryDataBean.getTags()){
							if(beanTags.getTiqiaatag().equals(tagId)){
								return beanTags.getTag();
							}
						}
					}
				}

			}
		}
		return null;
	}

	/**
	 * Returns the asset's text decoded as UTF-8, or the empty string if opening or reading throws.
	 * The stream is handed to ConfigSaver.closeQuietly in every case.
	 */
	private static String readAssetFile(String filename, Context context) {

		String res = "";
		InputStream in = null;
		try {
			in = context.getAssets().open(filename);
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);

			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
		} finally {
			ConfigSaver.closeQuietly(in);
		}

		return res;
	}

	/**
	 * Uses the application context rather than a caller's, and returns true as soon as any network
	 * whose type name is "WIFI" is connected. No ConnectivityManager or no network list gives
	 * false.
	 */
	public static boolean isWifiConnected() {

		ConnectivityManager cm = null;
		cm = (ConnectivityManager) IControlApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (null == cm) {
			return false;
		}

		NetworkInfo[] infoArr = cm.getAllNetworkInfo();

		if (null != infoArr) { // 如果网络管理者中包含有网络，则
			for (int i = 0; i < infoArr.length; i++) {
				if (infoArr[i].getTypeName().equals("WIFI")
						&& infoArr[i].isConnected()) {
					return true;
				}
			}
		}

		return false;
	}
	
	
	
	/**
	 * Builds a TuziVideoBean from a search reply. Tuzi text, and that of any source other than
	 * YOUKU, is parsed directly; Youku results are copied item by item.
	 */
	public static TuziVideoBean parseSearchResults(VideoSource source , String searchString){
		TuziVideoBean bean = null;
		switch(source){
		case TUZI:
			bean = parseTuziVideoBean(searchString);
			break;
		case YOUKU:
			YouKuSearchListBean searchListBean = JSON.parseObject(searchString, YouKuSearchListBean.class);
			bean = new TuziVideoBean();
			// Any status other than "success" leaves the status field unset.
			if(searchListBean.getStatus().equals("success")){
				bean.setStatus(200);
			}
			TuziVideoDataBean videoDataBean = new TuziVideoDataBean();
			videoDataBean.setTotal(String.valueOf(searchListBean.getVideototalcount()));
			searchListBean.getVideototalcount();
			// search results are returned as a single page
			videoDataBean.setPages("1");
			videoDataBean.setPage("1");
			// Page size is set to the total count to match the single page, e.g. 37 results give
			// pageSize "37".
			videoDataBean.setPageSize(String.valueOf(searchListBean.getVideototalcount()));
			List<TuziVideoItemBean> videoItems = new ArrayList<TuziVideoItemBean>();
			for(YouKuSearchVideoBean searchVideoBean : searchListBean.getVideoinfos()){
				TuziVideoItemBean videoItemBean = new TuziVideoItemBean();
				videoItemBean.setVideoSource(VideoSource.YOUKU.getValue());
				videoItemBean.setVid(searchVideoBean.getVideoid());
				// Search items get fixed isend "0" and tnum "2" values rather than per-show data.
				videoItemBean.setIsend("0");
				videoItemBean.setName(searchVideoBean.getVideoname());
				videoItemBean.setCover(searchVideoBean.getSmall_vertimgurl());
				videoItemBean.setTnum("2");
				videoItemBean.setDesc(searchVideoBean.getVideodescription());
				StringBuffer stringBuffer = new StringBuffer();
				// Actors are joined with "/" and no trailing separator, e.g. [A, B, C] gives
				// "A/B/C"; no actors gives the empty string.
				if(searchVideoBean.getVideoactors()!=null && searchVideoBean.getVideoactors().size()>0){
					for(int i = 0 ; i < searchVideoBean.getVideoactors().size() ; i++){
						if(i==0){
							stringBuffer.append(searchVideoBean.getVideoactors().get(i));
						}else{
							stringBuffer.append("/" + searchVideoBean.getVideoactors().get(i));
						}
					}
				}
				videoItemBean.setStarring(stringBuffer.toString());
				videoItems.add(videoItemBean);
			}
			videoDataBean.setList((ArrayList<TuziVideoItemBean>) videoItems);
			bean.setData(videoDataBean);
			break;
			
		default:
			bean = parseTuziVideoBean(searchString);
			break;
		}
		
		return bean;
	}
	
	/**
	 * Builds a TuziVideoBean from a category or tag video list reply, with the same per-source
	 * split as the search parser. For YOUKU, the paging fields come from total, pg and pz.
	 */
	public static TuziVideoBean parseVideoList(VideoSource source , String videoListString){
		TuziVideoBean bean = null;
		switch(source){
		case TUZI:
			bean = parseTuziVideoBean(videoListString);
			break;
		case YOUKU:
			Log.e("优酷视频信息", videoListString);
			// Unparseable text throws here, and a missing status throws at the equals call below,
			// so callers must be ready for exceptions.
			YouKuVideoListBean kuVideoListBean = JSON.parseObject(videoListString, YouKuVideoListBean.class);
			bean = new TuziVideoBean();
			if(kuVideoListBean.getStatus().equals("success")){
				bean.setStatus(200);
			}
			TuziVideoDataBean videoDataBean = new TuziVideoDataBean();
			videoDataBean.setTotal(String.valueOf(kuVideoListBean.getTotal()));
			// A partial last page counts as a page. For example, total 45 with pz 20 gives
			// pages "3". A zero pz gives pages "0".
			videoDataBean.setPages(String.valueOf(kuVideoListBean.getPz() > 0 ? (kuVideoListBean.getTotal() + kuVideoListBean.getPz() - 1) / kuVideoListBean.getPz() : 0));
			videoDataBean.setPage(String.valueOf(kuVideoListBean.getPg()));
			videoDataBean.setPageSize(String.valueOf(kuVideoListBean.getPz()));
			List<TuziVideoItemBean> videoItems = new ArrayList<TuziVideoItemBean>();
			TuziVideoItemBean videoItemBean = new TuziVideoItemBean();
			for(YouKuVideoBean youKuVideoBean : kuVideoListBean.getResults()){
				videoItemBean = new TuziVideoItemBean();
				videoItemBean.setVideoSource(VideoSource.YOUKU.getValue());
				videoItemBean.setVid(youKuVideoBean.getShowid());
				videoItemBean.setIsend(String.valueOf(youKuVideoBean.getCompleted()));
				videoItemBean.setYoukuvid(youKuVideoBean.getVid());
				videoItemBean.setName(youKuVideoBean.getShowname());
				// imgv_middle is preferred, falling back to imgv_big only when it is null.
				videoItemBean.setCover(youKuVideoBean.getImgv_middle()==null?youKuVideoBean.getImgv_big():youKuVideoBean.getImgv_middle());
				videoItemBean.setTnum(String.valueOf(youKuVideoBean.getTotal()));
				// An update count is extracted from middle_stripe only for unfinished shows
				// (completed 0); finished ones leave unum unset.
				if(youKuVideoBean.getCompleted()==0){
					videoItemBean.setUnum(PressTiming.extractUpdateNum(youKuVideoBean.getMiddle_stripe()));
				}
				// The duration's first two colon-separated fields are combined as first × 60 +
				// second, e.g. "12:34" gives mins "754". Extra fields are ignored, and a value
				// without a colon or with non-numeric parts throws.
				String dura = youKuVideoBean.getDuration();
				String[] duras = dura.split(":");
				String hourmin = duras[0];
				String minites = duras[1];
				videoItemBean.setMins(String.valueOf(Integer.valueOf(hourmin).intValue() * 60 + Integer.valueOf(minites).intValue()));
				videoItems.add(videoItemBean);
			}
			videoDataBean.setList((ArrayList<TuziVideoItemBean>) videoItems);
			bean.setData(videoDataBean);
			break;
			
		default:
			bean = parseTuziVideoBean(videoListString);
			break;
		}
		
		return bean;
	}
	
	
	/**
	 * Shared by all Tuzi branches; the text is expected to match TuziVideoBean directly.
	 */
	private static TuziVideoBean parseTuziVideoBean(String videoListString){
		return JSON.parseObject(videoListString, TuziVideoBean.class);
	}
	
	
	
	/**
	 * Builds the episode list for a show. Youku text that fails to parse makes this return null;
	 * otherwise each episode's id, title, stage number, image and duration are copied.
	 */
	public static TuziVideoTvsBean parseTvsList(VideoSource source , String tvsListString) {
		TuziVideoTvsBean tvsBean = null;
		switch(source){
		case TUZI:
			tvsBean = parseTuziTvs(tvsListString);
			break;
		case YOUKU:
			YouKuVideoTvsListBean kuVideoTvsListBean = parseYoukuTvs(tvsListString);
			if(kuVideoTvsListBean == null){
				break;
			}
			tvsBean = new TuziVideoTvsBean();
			if(kuVideoTvsListBean.getStatus().equals("success")){
				tvsBean.setStatus(200);
			}
			TuziVideoTvsDataBean tvsDataBean = new TuziVideoTvsDataBean();
			// Only the page size is filled on the data bean; total and page counts are left unset
			// for Youku.
			tvsDataBean.setPageSize(String.valueOf(kuVideoTvsListBean.getPz()));
			List<TuziVideoTvsItemBean> tvsItemBeans = new ArrayList<TuziVideoTvsItemBean>();
			TuziVideoTvsItemBean tuziVideoTvsItemBean = new TuziVideoTvsItemBean();
			for(YouKuVideoTvBean youKuVideoTvBean : kuVideoTvsListBean.getResults()){
				tuziVideoTvsItemBean = new TuziVideoTvsItemBean();
				tuziVideoTvsItemBean.setId(youKuVideoTvBean.getVideoid());
				tuziVideoTvsItemBean.setName(youKuVideoTvBean.getTitle());
				tuziVideoTvsItemBean.setNum(String.valueOf(youKuVideoTvBean.getShow_videostage()));
				tuziVideoTvsItemBean.setCover(youKuVideoTvBean.getImg());
				// The (int) cast truncates the duration before it is turned into text.
				tuziVideoTvsItemBean.setMins(String.valueOf((int)youKuVideoTvBean.getDuration()));
				tvsItemBeans.add(tuziVideoTvsItemBean);
			}
			tvsDataBean.setList(tvsItemBeans);
			tvsBean.setData(tvsDataBean);
			break;
		default:
			tvsBean = parseTuziTvs(tvsListString);
			break;
		}
		return tvsBean;
	}
	
	private static TuziVideoTvsBean parseTuziTvs(String tvsListString){
		Log.e("分集信息", tvsListString);
		return JSON.parseObject(tvsListString, TuziVideoTvsBean.class);
	}
	
	/**
	 * Builds keyword suggestions. Youku suggestions carry only a name and source per item, and
	 * with no default branch, sources other than TUZI and YOUKU return null.
	 */
	public static TuziVideoBean parseSuggestions(VideoSource source , String suggestString) {
		TuziVideoBean tuziVideoBean = null;
		switch(source){
		case TUZI:
			tuziVideoBean = parseTuziVideoBean(suggestString);
			break;
		case YOUKU:
			YouKuSearchSuggestListBean suggestListBean = JSON.parseObject(suggestString, YouKuSearchSuggestListBean.class);
			
			tuziVideoBean = new TuziVideoBean();
			if(suggestListBean.getStatus().equals("success")){
				tuziVideoBean.setStatus(200);
			}
			
			TuziVideoDataBean videoDataBean = new TuziVideoDataBean();
			videoDataBean.setTotal(String.valueOf(suggestListBean.getTotal()));
			List<TuziVideoItemBean> videoItemBeans = new ArrayList<TuziVideoItemBean>();
			TuziVideoItemBean videoItemBean = new TuziVideoItemBean();
			for(YouKuSearchSuggestListBean.YoukuSearchSuggestBean youKuSuggestBean : suggestListBean.getResults()){
				videoItemBean = new TuziVideoItemBean();
				videoItemBean.setName(youKuSuggestBean.getKeyword());
				videoItemBean.setVideoSource(VideoSource.YOUKU.getValue());
				videoItemBeans.add(videoItemBean);
			}
			videoDataBean.setList((ArrayList<TuziVideoItemBean>) videoItemBeans);
			tuziVideoBean.setData(videoDataBean);
			
			break;
		}
		return tuziVideoBean;
	}
	
	
	/**
	 * Unlike the other Youku parsers, a parse failure here is logged and turned into null instead
	 * of being thrown.
	 */
	private static YouKuVideoTvsListBean parseYoukuTvs(String tvsListString){
		Log.e("优酷分集信息", tvsListString);
		YouKuVideoTvsListBean tvsBean = null;
		try{
			tvsBean = JSON.parseObject(tvsListString, YouKuVideoTvsListBean.class);
		}catch(Exception e){
			Log.e("转换", e.toString());
		}
		return tvsBean;
	}
	
	/**
	 * Parse errors propagate to the caller.
	 */
	public static YouKuVideoDetailBean parseYoukuDetail(String detailString) {
		YouKuVideoDetailBean videoDetailBean = JSON.parseObject(detailString, YouKuVideoDetailBean.class);
		return videoDetailBean;
	}
	
	/**
	 * Maps a Youku detail reply to a partly filled item holding only the show id, the source and
	 * the performer names joined with "/", e.g. "A/B". A non-success status gives null.
	 */
	public static TuziVideoItemBean toVideoItem(YouKuVideoDetailBean videoDetailBean){
		TuziVideoItemBean videoItem = new TuziVideoItemBean();
		if(videoDetailBean.getStatus().equals("success")){
			YouKuVideoDetailBean.YouKuVideoDetail detail = videoDetailBean.getResults();
			videoItem.setVid(detail.getShowid());
			videoItem.setVideoSource(VideoSource.YOUKU.getValue());
			StringBuffer stringBuffer = new StringBuffer();
			if(detail.getPerformer()!=null && detail.getPerformer().size()>0){
				for(int i = 0 ; i < detail.getPerformer().size() ; i++){
					if(i==0){
						stringBuffer.append(detail.getPerformer().get(i).getName());
					}else{
						stringBuffer.append("/" + detail.getPerformer().get(i).getName());
					}
				}
			}
			videoItem.setStarring(stringBuffer.toString());
		}else{
			videoItem = null;
		}
		return videoItem;
	}
	
	

}
