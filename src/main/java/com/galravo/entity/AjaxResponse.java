package com.galravo.entity;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The server's answer. data names its class in the JSON ("type"), so that callers can cast it to
 * UserData, Posts, Label or LabelList.
 */
public class AjaxResponse {
	private boolean status;
	private String message;
	@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
	@JsonSubTypes({ @JsonSubTypes.Type(UserData.class), @JsonSubTypes.Type(Posts.class),
			@JsonSubTypes.Type(Label.class), @JsonSubTypes.Type(LabelList.class) })
	private BaseClass data;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public BaseClass getData() {
		return data;
	}

	public void setData(BaseClass data) {
		this.data = data;
	}
}
