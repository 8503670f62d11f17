package com.galravo.entity;

public class User {
	private String nickname;
	private String headimgbig;
	private String headimgsmall;
	private String gender;
	private int certification;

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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getCertification() {
		return certification;
	}

	public void setCertification(int certification) {
		this.certification = certification;
	}
}
