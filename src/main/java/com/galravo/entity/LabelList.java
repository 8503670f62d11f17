package com.galravo.entity;

import java.util.List;

public class LabelList extends BaseClass {
	private List<Label> tags;

	public List<Label> getTags() {
		return tags;
	}

	public void setTags(List<Label> tags) {
		this.tags = tags;
	}
}
