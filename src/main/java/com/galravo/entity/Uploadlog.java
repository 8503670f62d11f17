/*
 * Holds a single upload token string behind a plain getter and setter.
 */
package com.galravo.entity;

public class Uploadlog {
	private String uploadtoken;

	public String getUploadtoken() {
		return uploadtoken;
	}

	public void setUploadtoken(String uploadtoken) {
		this.uploadtoken = uploadtoken;
	}

}
