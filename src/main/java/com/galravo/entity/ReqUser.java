package com.galravo.entity;

public class ReqUser {
	private String openid;
	private String city;
	private String from;
	private String gender;
	private String qq;
	private String wb;
	private String wx;
	private String nickname;
	private String headimgbig;
	private String headimgsmall;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWb() {
		return wb;
	}

	public void setWb(String wb) {
		this.wb = wb;
	}

	public String getWx() {
		return wx;
	}

	public void setWx(String wx) {
		this.wx = wx;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimgbig() {
		return headimgbig;
	}

	public void setHeadimgbig(String headimgbig) {
		this.headimgbig = headimgbig;
	}

	public String getHeadimgsmall() {
		return headimgsmall;
	}

	public void setHeadimgsmall(String headimgsmall) {
		this.headimgsmall = headimgsmall;
	}
}
