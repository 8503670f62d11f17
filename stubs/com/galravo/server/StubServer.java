/*
 * Replacement for the app's own server, which is not part of this source and can't be had: it
 * serves the paths that com.galravo.httprequest.HttpRequest calls and the post detail pages, reads
 * the app's JSON and answers with AjaxResponse JSON, through the app's own entity classes. Its data
 * live in memory, seeded from seed.json beside this file; the seed's pictures are served from
 * images/. Start: mvn -q compile exec:java (port 10000, or -Dserver.port=N).
 */
package com.galravo.server;

import com.galravo.entity.AddLabel;
import com.galravo.entity.AjaxResponse;
import com.galravo.entity.BaseClass;
import com.galravo.entity.JsonMapper;
import com.galravo.entity.Label;
import com.galravo.entity.LabelList;
import com.galravo.entity.Posts;
import com.galravo.entity.ReqUser;
import com.galravo.entity.Tags;
import com.galravo.entity.User;
import com.galravo.entity.UserData;
import com.galravo.entity.UserInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class StubServer {
	private static final int PAGE = 10;

	/** A user as the server keeps it: the sign-in fields and the certification state (0, 1, 2). */
	public static class Account extends ReqUser {
		public int certification;
	}

	/** A post as the server keeps it, with its author's openid. */
	public static class StoredPost extends Posts.Post {
		public String openid;
	}

	public static class Seed {
		public List<Account> users = new ArrayList<Account>();
		public List<StoredPost> posts = new ArrayList<StoredPost>();
		public List<Label> labels = new ArrayList<Label>();
	}

	private final JsonMapper mapper = JsonMapper.nonDefaultMapper();
	private final Map<String, Account> users = new LinkedHashMap<String, Account>();
	private final Seed seed;
	private int labelCount;

	public StubServer() throws IOException {
		try (InputStream is = StubServer.class.getResourceAsStream("seed.json")) {
			seed = mapper.fromJson(IOUtils.toString(is, StandardCharsets.UTF_8), Seed.class);
		}
		if (seed == null) {
			throw new IOException("seed.json does not read as a seed");
		}
		for (Account account : seed.users) {
			users.put(account.getOpenid(), account);
		}
		labelCount = seed.labels.size();
	}

	public static HttpServer start(int port) throws IOException {
		final StubServer stub = new StubServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				stub.handle(exchange);
			} catch (RuntimeException e) {
				stub.send(exchange, 500, "text/plain", String.valueOf(e));
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 10000;
		start(port);
		System.out.println("server replacement on http://127.0.0.1:" + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
		if (path.startsWith("/detail/")) {
			detail(exchange, path.substring("/detail/".length()));
			return;
		}
		if (path.startsWith("/images/")) {
			InputStream image = StubServer.class.getResourceAsStream("images/" + path.substring(8));
			if (image == null) {
				send(exchange, 404, "text/plain", "no such picture");
			} else {
				send(exchange, 200, "image/png", IOUtils.toByteArray(image));
			}
			return;
		}
		AjaxResponse answer;
		switch (path) {
		case "/login":
			answer = login(mapper.fromJson(body, ReqUser.class), base);
			break;
		case "/getPersonalInfo":
			answer = personalInfo(mapper.fromJson(body, UserInfo.class), base);
			break;
		case "/getThemeInfo":
			answer = themeInfo(mapper.fromJson(body, UserInfo.class), base);
			break;
		case "/cerMaster":
			answer = cerMaster(mapper.fromJson(body, UserInfo.class));
			break;
		case "/addLabel":
			answer = addLabel(mapper.fromJson(body, AddLabel.class));
			break;
		case "/getHotLabel":
			answer = hotLabels();
			break;
		default:
			send(exchange, 404, "text/plain", "no such path");
			return;
		}
		send(exchange, 200, "application/json", mapper.toJson(answer));
	}

	private AjaxResponse login(ReqUser req, String base) {
		if (req == null || StringUtils.isBlank(req.getOpenid())) {
			return answer(false, "缺少用户标识", null);
		}
		Account account = users.get(req.getOpenid());
		if (account == null) {
			account = mapper.fromJson(mapper.toJson(req), Account.class);
			users.put(account.getOpenid(), account);
		} else {
			account.setNickname(req.getNickname());
			account.setHeadimgbig(req.getHeadimgbig());
			account.setHeadimgsmall(req.getHeadimgsmall());
			account.setGender(req.getGender());
			account.setCity(req.getCity());
		}
		return answer(true, "登录成功", userData(account, base));
	}

	private AjaxResponse personalInfo(UserInfo req, String base) {
		Account account = req == null ? null : users.get(req.getOpenid());
		if (account == null) {
			return answer(false, "用户不存在", null);
		}
		return answer(true, "", userData(account, base));
	}

	/**
	 * The user's posts, newest first, older than timetamp when one is given; a page at most.
	 */
	private AjaxResponse themeInfo(UserInfo req, String base) {
		if (req == null) {
			return answer(false, "请求有误", null);
		}
		long before = Long.MAX_VALUE;
		if (StringUtils.isNotBlank(req.getTimetamp())) {
			try {
				before = Long.parseLong(req.getTimetamp());
			} catch (NumberFormatException e) {
				return answer(false, "时间有误", null);
			}
		}
		List<StoredPost> mine = new ArrayList<StoredPost>();
		for (StoredPost post : seed.posts) {
			if (post.openid.equals(req.getOpenid()) && post.getCreatetime() < before) {
				mine.add(post);
			}
		}
		mine.sort(Comparator.comparing(StoredPost::getCreatetime).reversed());
		List<Posts.Post> page = new ArrayList<Posts.Post>();
		for (StoredPost post : mine.subList(0, Math.min(PAGE, mine.size()))) {
			Posts.Post out = mapper.fromJson(mapper.toJson(post), Posts.Post.class);
			out.setLogo(absolute(post.getLogo(), base));
			out.getAuthor().add(user(users.get(post.openid), base));
			page.add(out);
		}
		Posts posts = new Posts();
		posts.setPosts(page);
		return answer(true, "", posts);
	}

	private AjaxResponse cerMaster(UserInfo req) {
		Account account = req == null ? null : users.get(req.getOpenid());
		if (account == null) {
			return answer(false, "用户不存在", null);
		} else if (account.certification == 1) {
			return answer(false, "名师认证审核中", null);
		} else if (account.certification == 2) {
			return answer(false, "您已是认证名师", null);
		}
		account.certification = 1;
		return answer(true, "申请已提交", null);
	}

	private AjaxResponse addLabel(AddLabel req) {
		if (req == null || StringUtils.isBlank(req.getTag())) {
			return answer(false, "标签不能为空", null);
		}
		for (Label label : seed.labels) {
			if (label.getTag().equals(req.getTag().trim())) {
				return answer(false, "标签已存在", null);
			}
		}
		Label label = new Label();
		label.set_id("l" + (++labelCount));
		label.setTag(req.getTag().trim());
		seed.labels.add(label);
		return answer(true, "添加成功", label);
	}

	/**
	 * Every label, the ones that most posts carry first.
	 */
	private AjaxResponse hotLabels() {
		Map<String, Integer> uses = new HashMap<String, Integer>();
		for (StoredPost post : seed.posts) {
			if (post.getTags() != null) {
				for (Tags t : post.getTags()) {
					uses.merge(t.getTag(), 1, Integer::sum);
				}
			}
		}
		List<Label> labels = new ArrayList<Label>(seed.labels);
		labels.sort(Comparator.comparingInt((Label label) -> uses.getOrDefault(label.getTag(), 0)).reversed());
		LabelList list = new LabelList();
		list.setTags(labels);
		return answer(true, "", list);
	}

	private void detail(HttpExchange exchange, String id) throws IOException {
		for (StoredPost post : seed.posts) {
			if (post.getId().equals(id)) {
				Account author = users.get(post.openid);
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.getCreatetime()));
				send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
						+ "<title>" + escape(author.getNickname()) + "</title></head><body><h3>"
						+ escape(author.getNickname()) + "</h3><p>" + time + "</p><p>" + escape(post.getText())
						+ "</p></body></html>");
				return;
			}
		}
		send(exchange, 404, "text/plain", "no such post");
	}

	private UserData userData(Account account, String base) {
		UserInfo info = new UserInfo();
		info.setOpenid(account.getOpenid());
		UserData data = new UserData();
		data.setUserInfo(info);
		data.setUser(user(account, base));
		return data;
	}

	private static User user(Account account, String base) {
		User user = new User();
		user.setNickname(account.getNickname());
		user.setHeadimgbig(absolute(account.getHeadimgbig(), base));
		user.setHeadimgsmall(absolute(account.getHeadimgsmall(), base));
		user.setGender(account.getGender());
		user.setCertification(account.certification);
		return user;
	}

	/** The seed names its own pictures by path; the app is given them with this server's address. */
	private static String absolute(String url, String base) {
		return url != null && url.startsWith("/") ? base + url : url;
	}

	private static AjaxResponse answer(boolean status, String message, BaseClass data) {
		AjaxResponse response = new AjaxResponse();
		response.setStatus(status);
		response.setMessage(message);
		response.setData(data);
		return response;
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private void send(HttpExchange exchange, int code, String type, String text) throws IOException {
		send(exchange, code, type + "; charset=UTF-8",
				text.getBytes(StandardCharsets.UTF_8));
	}

	private void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, data.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(data);
		}
	}
}
