/*
 * Serves, on the loopback address at port 2990 under /jira, a small in-memory imitation of the
 * host program's REST resources and plan pages, answering each request under that path through
 * handle one at a time. handle strips the context path, decodes the query and reads the whole body
 * before routing: paths under /rest/ go to rest once the Basic header matches admin:admin,
 * /login.jsp goes to login, and /secure/ goes to secure, which sends the browser to the login page
 * until its JSESSIONID cookie is one of the held sessions. Every route reads or changes the one
 * JiraData object, and a StandInException becomes a JSON body with errorMessages and its status,
 * while any other runtime error gives 500 with the exception text. Sessions are only ever added to
 * the in-memory set, so they never expire and last until the process ends.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A plain stand-in for Jira with its Agile boards and the plan plug-in, a host program that no
 * machine here has. It listens on localhost only, under the context path /jira as a Jira does, and
 * serves from data that it holds in memory the REST resources and the pages that the suite calls.
 * REST calls need the admin's Basic credentials, pages under /secure/ a session from the login page.
 */
public final class JiraStandIn {
	static final int PORT = 2990;

	static final String CONTEXT = "/jira";

	private static final String ADMIN = "admin";

	private static final String SESSION_COOKIE = "JSESSIONID";

	private static final String PLANS = "/rest/roadmap/1.0/plans";

	private static final String AGILE = "/rest/greenhopper/1.0";

	private static final String MANAGE_PAGE = "/secure/PortfolioPlanManage.jspa";

	private static final String PLAN_PAGE = "/secure/PortfolioPlan.jspa";

	private static final String LOGIN_FORM = """
			<form method="post"><p>%s</p>
			<label>Username <input name="username"></label>
			<label>Password <input name="password" type="password"></label>
			<button name="login" type="submit">Log in</button></form>""";

	/**
	 * The plan page. Its form saves in place, with a synchronous request, and shows the title that the
	 * answer holds as soon as the click that saves it returns.
	 */
	private static final String PLAN_CONTENT = """
			<div id="content"><div class="rm-sb-content">
			<h1 class="rm-title-label">%1$s</h1>
			<button class="rm-tools-dropdown aui-button rm-button-dropdown" onclick="show('rm-controls-select-list')">Plan</button>
			<div class="rm-controls-select-list" hidden><div onclick="show('rm-dialog-content')">Edit plan</div></div>
			</div>
			<div class="rm-dialog-content" hidden><form method="post" onsubmit="return save(this)">
			<div class="field-group rm-title"><input name="title" value="%1$s"></div>
			<div class="field-group rm-description"><textarea name="description">%2$s</textarea></div>
			<div class="rm-footer"><button type="submit">Save</button>
			<button type="button" onclick="this.form.parentNode.hidden = true">Cancel</button></div>
			</form></div></div>
			<script>
			function show(name) { document.querySelector('.' + name).hidden = false; }
			function save(form) {
				var request = new XMLHttpRequest();
				request.open('POST', location.href, false);
				request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
				request.send(new URLSearchParams(new FormData(form)).toString());
				if (request.status === 200) {
					var saved = new DOMParser().parseFromString(request.responseText, 'text/html');
					document.querySelector('.rm-title-label').textContent = saved.querySelector('.rm-title-label').textContent;
					form.parentNode.hidden = true;
				}
				return false;
			}
			</script>""";

	private final JiraData data = new JiraData();

	private final Set<String> sessions = new HashSet<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext(CONTEXT, new JiraStandIn()::handle);
		server.start();
		System.out.println("Jira stand-in at http://localhost:" + PORT + CONTEXT);
	}

	/**
	 * Answers one request; the server has no executor, so requests are answered one at a time.
	 */
	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (path.startsWith("/rest/")) {
				String credentials = Base64.getEncoder().encodeToString((ADMIN + ":" + ADMIN).getBytes());
				if (!("Basic " + credentials).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
					exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"jira\"");
					throw new StandInException(401, "The admin's Basic credentials are needed.");
				}
				rest(exchange, method, path, query, body);
			} else if (path.equals("/login.jsp")) {
				login(exchange, method, query, body);
			} else if (path.startsWith("/secure/")) {
				secure(exchange, method, path, query, body);
			} else {
				throw new StandInException(404, "Nothing at " + path);
			}
		} catch (StandInException e) {
			JsonArray messages = new JsonArray();
			messages.add(e.getMessage());
			JsonObject error = new JsonObject();
			error.add("errorMessages", messages);
			send(exchange, e.status, "application/json", error.toString());
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e));
		} finally {
			exchange.close();
		}
	}

	private void rest(HttpExchange exchange, String method, String path, Map<String, String> query, String body)
			throws IOException {
		String baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + CONTEXT;
		String route = method + " " + path;
		JsonObject answer;
		if (route.startsWith("DELETE " + PLANS + "/")) {
			answer = data.deletePlan(path.substring(PLANS.length() + 1));
		} else if (route.startsWith("DELETE /rest/api/2/project/")) {
			data.deleteProject(path.substring("/rest/api/2/project/".length()));
			send(exchange, 204, null, null);
			return;
		} else if (route.startsWith("GET /rest/api/2/issue/")) {
			answer = data.issueJson(path.substring("/rest/api/2/issue/".length()), baseUrl);
		} else {
			switch (route) {
			case "GET " + PLANS -> answer = data.plans();
			case "POST " + PLANS -> answer = data.createPlan(json(body));
			case "PUT " + AGILE + "/welcome/createProject" -> answer = data.createProject(json(body));
			case "GET /rest/api/2/search" -> answer = data.search(query.get("jql"), number(query, "startAt", 0),
					number(query, "maxResults", 50), baseUrl);
			case "GET /rest/api/2/issueLinkType" -> answer = data.linkTypes();
			case "POST /rest/api/2/issueLink" -> {
				data.link(json(body));
				send(exchange, 201, null, null);
				return;
			}
			case "GET " + AGILE + "/api/managed/customfields" -> answer = data.agileCustomFields();
			case "GET " + AGILE + "/rapidviews/viewsData" -> answer = data.views();
			case "GET " + AGILE + "/xboard/config" -> answer = data.boardConfig(query.get("rapidViewId"), ADMIN);
			case "GET " + AGILE + "/rapid/charts/velocity" -> answer = data.velocity(query.get("rapidViewId"));
			default -> throw new StandInException(404, "No resource answers " + route);
			}
		}
		send(exchange, 200, "application/json", answer.toString());
	}

	/**
	 * The login page; admin/admin starts a session and goes on to the page that asked for it.
	 */
	private void login(HttpExchange exchange, String method, Map<String, String> query, String body)
			throws IOException {
		String message = "Log in as admin";
		if (method.equals("POST")) {
			Map<String, String> form = form(body);
			if (ADMIN.equals(form.get("username")) && ADMIN.equals(form.get("password"))) {
				String session = UUID.randomUUID().toString();
				sessions.add(session);
				exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=" + CONTEXT);
				redirect(exchange, CONTEXT + query.getOrDefault("destination", MANAGE_PAGE));
				return;
			}
			message = "Sorry, your username and password are incorrect.";
		}
		page(exchange, method.equals("POST") ? 401 : 200, "Log in", LOGIN_FORM.formatted(message));
	}

	private void secure(HttpExchange exchange, String method, String path, Map<String, String> query, String body)
			throws IOException {
		if (!sessions.contains(session(exchange))) {
			String asked = exchange.getRequestURI().toString().substring(CONTEXT.length());
			redirect(exchange, CONTEXT + "/login.jsp?destination=" + URLEncoder.encode(asked, StandardCharsets.UTF_8));
		} else if (path.equals(MANAGE_PAGE) && method.equals("GET")) {
			StringBuilder rows = new StringBuilder();
			for (JiraData.Plan plan : data.plansByTitle()) {
				rows.append("<tr><td><div class=\"jpo-title-cell\"><a href=\"PortfolioPlan.jspa?id=").append(plan.id)
						.append("\">").append(escape(plan.title)).append("</a></div></td></tr>\n");
			}
			page(exchange, 200, "Manage plans",
					"<div id=\"content\"><h1>Plans</h1><table class=\"rm-table\"><tbody>\n" + rows + "</tbody></table></div>");
		} else if (path.equals(PLAN_PAGE) && method.equals("POST")) {
			Map<String, String> form = form(body);
			data.editPlan(query.get("id"), form.get("title"), form.get("description"));
			redirect(exchange, CONTEXT + PLAN_PAGE + "?id=" + query.get("id"));
		} else if (path.equals(PLAN_PAGE) && method.equals("GET")) {
			JiraData.Plan plan = data.plan(query.get("id"));
			page(exchange, 200, plan.title, PLAN_CONTENT.formatted(escape(plan.title), escape(plan.description)));
		} else {
			throw new StandInException(404, "No page answers " + method + " " + path);
		}
	}

	private static String session(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String cookie : header.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
					return pair[1];
				}
			}
		}
		return null;
	}

	private static JsonObject json(String body) {
		try {
			return JsonParser.parseString(body).getAsJsonObject();
		} catch (JsonParseException | IllegalStateException e) {
			throw new StandInException(400, "The body is no JSON object: " + e.getMessage());
		}
	}

	/**
	 * Reads an application/x-www-form-urlencoded text, such as a query, into a map.
	 */
	private static Map<String, String> form(String encoded) {
		Map<String, String> values = new HashMap<>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] nameAndValue = pair.split("=", 2);
				values.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
						nameAndValue.length == 2 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	private static int number(Map<String, String> query, String name, int absent) {
		try {
			return query.containsKey(name) ? Integer.parseInt(query.get(name)) : absent;
		} catch (NumberFormatException e) {
			throw new StandInException(400, name + " is no number: " + query.get(name));
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

	private static void redirect(HttpExchange exchange, String location) throws IOException {
		exchange.getResponseHeaders().set("Location", location);
		send(exchange, 303, null, null);
	}

	private static void page(HttpExchange exchange, int status, String title, String content) throws IOException {
		send(exchange, status, "text/html; charset=UTF-8", "<!DOCTYPE html>\n<html><head><title>" + escape(title)
				+ "</title></head><body>\n" + content + "\n</body></html>");
	}

	/**
	 * Sends the status with the body, or with none when the body is null.
	 */
	private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
