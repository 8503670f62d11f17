package com.galravo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of posts. Post.author holds the post's author as its first entry.
 */
public class Posts extends BaseClass {
	private List<Post> posts;

	public List<Post> getPosts() {
		return posts;
	}

	public void setPosts(List<Post> posts) {
		this.posts = posts;
	}

	public static class Post {
		private String id;
		private List<User> author = new ArrayList<User>();
		private String text;
		private String comments;
		private String logo;
		private Long createtime;
		private boolean hasvideo;
		private boolean ispraise;
		private String praise;
		private List<Tags> tags;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public List<User> getAuthor() {
			return author;
		}

		public void setAuthor(List<User> author) {
			this.author = author;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getComments() {
			return comments;
		}

		public void setComments(String comments) {
			this.comments = comments;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public Long getCreatetime() {
			return createtime;
		}

		public void setCreatetime(Long createtime) {
			this.createtime = createtime;
		}

		public boolean isHasvideo() {
			return hasvideo;
		}

		public void setHasvideo(boolean hasvideo) {
			this.hasvideo = hasvideo;
		}

		public boolean isIspraise() {
			return ispraise;
		}

		public void setIspraise(boolean ispraise) {
			this.ispraise = ispraise;
		}

		public String getPraise() {
			return praise;
		}

		public void setPraise(String praise) {
			this.praise = praise;
		}

		public List<Tags> getTags() {
			return tags;
		}

		public void setTags(List<Tags> tags) {
			this.tags = tags;
		}
	}
}
