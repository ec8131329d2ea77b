package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * What the box is told to play: the video, the episode (tvid, sonid) and where it comes from. It is
 * sent to the box as JSON.
 */
public class TuziVideoPlayBean implements IJsonable {

	@JSONField(name = "vid")
	String vid;

	@JSONField(name = "name")
	String name;

	@JSONField(name = "pic")
	String pic;

	@JSONField(name = "cate")
	String cate;

	@JSONField(name = "vType")
	String vType;

	@JSONField(name = "playType")
	String playType;

	@JSONField(name = "playtime")
	String playtime;

	@JSONField(name = "score")
	String score;

	@JSONField(name = "tvid")
	String tvid;

	@JSONField(name = "sonid")
	String sonid;

	@JSONField(name = "source")
	String source;

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getVType() {
		return vType;
	}

	public void setVType(String vType) {
		this.vType = vType;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getPlaytime() {
		return playtime;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTvid() {
		return tvid;
	}

	public void setTvid(String tvid) {
		this.tvid = tvid;
	}

	public String getSonid() {
		return sonid;
	}

	public void setSonid(String sonid) {
		this.sonid = sonid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
