/*
 * Runs as a JUnit rule. before binds a JDK HttpServer to a free loopback port, and after stops it.
 * Between the two, each request stores its method, body, Content-Type and Authorization in the
 * package-visible fields, replacing what the previous request left. Tests call answer before
 * making a request to choose the reply. url reads the bound port, so it works only once before has
 * run.
 */
package it.com.tormevex.portfolio.http;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;

/**
 * An HTTP server on localhost for the tests: it answers every request with the status and body that
 * it is given, and keeps what the last request sent.
 */
public class AnsweringServer extends ExternalResource {
	private HttpServer server;

	private int status = 200;

	private String body = "{}";

	String method;

	String requestBody;

	String contentType;

	String authorization;

	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/resource";
	}

	public void answer(int status, String body) {
		this.status = status;
		this.body = body;
	}

	@Override
	protected void before() throws IOException {
		// Port 0 lets the system choose a free port, so parallel runs do not clash. A backlog of 0
		// takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			authorization = exchange.getRequestHeaders().getFirst("Authorization");
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// For HttpServer a length of 0 means a chunked body of unknown size, while -1 means no
			// body at all. An empty answer therefore goes out with -1, and writing zero bytes
			// after it is harmless.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	@Override
	protected void after() {
		server.stop(0);
	}
}
