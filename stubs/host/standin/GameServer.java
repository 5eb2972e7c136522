/*
 * Stand-in for the game's server and for the start-up statistics server, on 127.0.0.1:80 (the
 * names in the app's URLs point here through stubs/hosts). Data lives in memory; every answer is
 * computed from what was sent.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {

	/** One phone id's best score under one nick name. */
	public static class Score {
		public final String name, nickName, country;
		public final long score;

		Score(String name, String nickName, long score, String country) {
			this.name = name;
			this.nickName = nickName;
			this.score = score;
			this.country = country;
		}
	}

	private final HttpServer server;
	private final Map<String, Score> scores = new HashMap<String, Score>();
	private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	private final List<String> startupPings = new ArrayList<String>();

	public GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/game/ladyBug/", this::handleGame);
		server.createContext("/NextStartup/Startup.asp", exchange -> {
			synchronized (this) {
				startupPings.add(exchange.getRequestURI().getRawQuery());
			}
			answer(exchange, "");
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<String> getStartupPings() {
		return new ArrayList<String>(startupPings);
	}

	public synchronized List<Score> getScores() {
		return sorted(scores.values());
	}

	public synchronized Set<String> getFriends(String name) {
		return new LinkedHashSet<String>(friendsOf(name));
	}

	private synchronized void handleGame(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String page = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> form = readForm(exchange);
		String name = form.get("name");
		String answer = "";
		switch (page) {
		case "insertScore_new.php":
			String nickName = form.get("nick_name");
			long score = Long.parseLong(form.get("score"));
			Score old = scores.get(name + "," + nickName);
			if (old == null || old.score < score) {
				scores.put(name + "," + nickName, new Score(name, nickName, score, form.get("country")));
			}
			break;
		case "deleteScore_new.php":
			scores.remove(name + "," + form.get("nick_name"));
			break;
		case "getHighScores_new.php":
			answer = join(sorted(scores.values()));
			break;
		case "getMyFriendsScores_new.php":
			List<Score> mine = new ArrayList<Score>();
			for (Score each : scores.values()) {
				if (each.name.equals(name) || friendsOf(name).contains(each.name)) {
					mine.add(each);
				}
			}
			answer = URLEncoder.encode(join(sorted(mine)), "UTF-8");
			break;
		case "addFriend_new.php":
			answer = friendsOf(name).add(form.get("friend_name")) ? "1" : "-1";
			break;
		case "deleteFriend_new.php":
			friendsOf(name).remove(form.get("friend_name"));
			break;
		case "getMyFriends_new.php":
			answer = String.join(",", friendsOf(name));
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		answer(exchange, answer);
	}

	private Set<String> friendsOf(String name) {
		return friends.computeIfAbsent(name, key -> new LinkedHashSet<String>());
	}

	private static List<Score> sorted(Iterable<Score> from) {
		List<Score> list = new ArrayList<Score>();
		for (Score score : from) {
			list.add(score);
		}
		Collections.sort(list, (a, b) -> Long.compare(b.score, a.score));
		return list;
	}

	private static String join(List<Score> list) {
		StringBuilder builder = new StringBuilder();
		for (Score score : list) {
			if (builder.length() > 0) {
				builder.append(',');
			}
			builder.append(score.name).append(',').append(score.nickName).append(',').append(score.score)
					.append(',').append(score.country);
		}
		return builder.toString();
	}

	/** Form values arrive encoded twice: once by the app, once by the form. */
	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				String value = URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
				form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
