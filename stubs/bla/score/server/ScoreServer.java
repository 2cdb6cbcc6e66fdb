// Stand-in for the score board server (a game's server that is not rebuilt here): it keeps each
// game's scores in memory and answers the ranking in the order asked for.
// Start it by hand with: java stubs/bla/score/server/ScoreServer.java 8080
//
// POST /scores with the form fields game, user, score and desc (1: a higher score ranks higher,
// 0: a lower one does) adds the score and answers the game's ranking as a JSON array of
// {"place", "user", "score"}.
package bla.score.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	private final Map<String, List<Object[]>> scoresByGame = new HashMap<>();
	private final HttpServer server;

	public ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/scores", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		String answer;
		try {
			answer = rank(form.get("game"), form.get("user"), Integer.parseInt(form.get("score")),
					"1".equals(form.get("desc")));
		} catch (RuntimeException e) {
			status = 400;
			answer = "{\"error\":\"game, user and a whole-number score are needed\"}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized String rank(String game, String user, int score, boolean desc) {
		if (game == null || user == null) {
			throw new IllegalArgumentException();
		}
		List<Object[]> scores = scoresByGame.computeIfAbsent(game, g -> new ArrayList<>());
		scores.add(new Object[] { user, score });
		Comparator<Object[]> order = Comparator.comparingInt(s -> (Integer) s[1]);
		scores.sort(desc ? order.reversed() : order);
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < scores.size(); i++) {
			json.append(i == 0 ? "" : ",").append("{\"place\":").append(i + 1)
					.append(",\"user\":\"").append(escape((String) scores.get(i)[0]))
					.append("\",\"score\":").append(scores.get(i)[1]).append('}');
		}
		return json.append(']').toString();
	}

	private static String escape(String s) {
		StringBuilder out = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new ScoreServer(port);
		System.out.println("Score server on http://127.0.0.1:" + port + "/scores");
	}
}
