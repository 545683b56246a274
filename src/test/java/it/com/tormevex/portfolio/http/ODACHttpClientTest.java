/*
 * Runs each call form of ODACHttpClient against an AnsweringServer and checks both sides of the
 * exchange. From what the server recorded, it checks the HTTP method, the Authorization header,
 * the Content-Type and the request body. From what the client returns, it checks how the answer is
 * mapped: to a JsonNode, to an entity class, or to an AssertionError whose message carries the
 * status and the body.
 */
package it.com.tormevex.portfolio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.com.tormevex.portfolio.rest.entities.AgileSampleProjectRequest;
import it.com.tormevex.portfolio.rest.entities.Plan;
import it.com.tormevex.portfolio.rest.entities.agile.custom_fields.Views;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ODACHttpClientTest {
	@Rule
	public final AnsweringServer server = new AnsweringServer();

	@Test
	public void eachCallSendsItsMethodAsAdminAndMapsTheAnswer() {
		String url = server.url();
		// All eight calls share this one answer. The untyped forms give a JsonNode that is read by
		// path, and the typed forms map "id" onto the id field of Plan.
		server.answer(200, "{\"id\":\"7\"}");
		assertEquals("7", ODACHttpClient.get(url).get("id").asText());
		assertSent("GET");
		assertEquals("7", ODACHttpClient.get(url, Plan.class).id);
		assertSent("GET");
		assertEquals("7", ODACHttpClient.post(url, "{}").get("id").asText());
		assertSent("POST");
		assertEquals("7", ODACHttpClient.post(url, "{}", Plan.class).id);
		assertSent("POST");
		assertEquals("7", ODACHttpClient.put(url, "{}").get("id").asText());
		assertSent("PUT");
		assertEquals("7", ODACHttpClient.put(url, "{}", Plan.class).id);
		assertSent("PUT");
		assertEquals("7", ODACHttpClient.delete(url).get("id").asText());
		assertSent("DELETE");
		assertEquals("7", ODACHttpClient.delete(url, Plan.class).id);
		assertSent("DELETE");
	}

	@Test
	public void answerOtherThan200FailsWithStatusAndBody() {
		String url = server.url();
		// 201 is a success status in HTTP, yet these call forms must reject it, which pins down
		// that only 200 passes. Every message has to name the received status and the error text
		// from the body.
		server.answer(201, "{\"errorMessages\":[\"refused\"]}");
		List<ThrowingRunnable> calls = List.of(() -> ODACHttpClient.get(url), () -> ODACHttpClient.get(url, Plan.class),
				() -> ODACHttpClient.post(url, "{}"), () -> ODACHttpClient.post(url, "{}", Plan.class),
				() -> ODACHttpClient.put(url, "{}"), () -> ODACHttpClient.put(url, "{}", Plan.class),
				() -> ODACHttpClient.delete(url), () -> ODACHttpClient.delete(url, Plan.class));
		for (ThrowingRunnable call : calls) {
			String message = assertThrows(AssertionError.class, call).getMessage();
			assertTrue(message, message.contains("received: 201") && message.contains("refused"));
		}
	}

	@Test
	public void postWithExpectedStatusAcceptsThatStatusAlone() {
		String url = server.url();
		// With an expected status, the last argument decides what an empty body does. When it is
		// true the call returns null, and when it is false the call fails with "Response content
		// is empty".
		server.answer(201, "");
		assertNull(ODACHttpClient.post(url, "{}", 201, true));
		String notEmpty = assertThrows(AssertionError.class, () -> ODACHttpClient.post(url, "{}", 201, false))
				.getMessage();
		assertTrue(notEmpty, notEmpty.contains("Response content is empty"));

		// The server sends 204 with length -1, so the client sees no body at all and must still
		// give null.
		server.answer(204, "");
		assertNull(ODACHttpClient.post(url, "{}", 204, true));

		server.answer(201, "{\"id\":\"10\"}");
		assertEquals("10", ODACHttpClient.post(url, "{}", 201, true).get("id").asText());

		// A status other than the expected one fails even when it is 200, which every other call
		// form accepts.
		server.answer(200, "{}");
		String wrongStatus = assertThrows(AssertionError.class, () -> ODACHttpClient.post(url, "{}", 201, true))
				.getMessage();
		assertTrue(wrongStatus, wrongStatus.contains("Expected Status 201 but received: 200"));
	}

	@Test
	public void stringBodyGoesOutAsItIsAndObjectAsJson() throws Exception {
		String url = server.url();
		// No answer is set here, so the server replies with its default of 200 and "{}". A String
		// body must arrive byte for byte as given.
		ODACHttpClient.post(url, "{\"raw\":true}");
		assertEquals("{\"raw\":true}", server.requestBody);
		assertEquals("application/json", server.contentType);

		// A body that is not a String goes out serialized as JSON. Only two fields are read back
		// from the parsed tree, so the order of fields in the text does not matter.
		ODACHttpClient.put(url, new AgileSampleProjectRequest("admin", true, "w", "scrum", "Board", "Project", "KEY"));
		JsonNode sent = new ObjectMapper().readTree(server.requestBody);
		assertEquals("KEY", sent.get("projectKey").asText());
		assertTrue(sent.get("sampleData").asBoolean());
		assertEquals("application/json", server.contentType);
	}

	@Test
	public void typedCallSkipsPropertyThatItsClassLacks() {
		// The extra object property must be skipped, not fail the mapping, while the known fields
		// are still filled.
		server.answer(200, "{\"id\":\"3\",\"name\":\"Board\",\"notAViewProperty\":{\"a\":1}}");
		Views view = ODACHttpClient.get(server.url(), Views.class);
		assertEquals("3", view.getId());
		assertEquals("Board", view.getName());
	}

	private void assertSent(String method) {
		assertEquals(method, server.method);
		// Every call must carry exactly this Basic Authorization header.
		assertEquals("Basic YWRtaW46YWRtaW4=", server.authorization);
	}
}
