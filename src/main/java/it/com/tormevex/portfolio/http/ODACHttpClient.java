package it.com.tormevex.portfolio.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Assert;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple HTTP client for making requests to JIRA and JPO. It is not intended to be a feature rich HTTPClient, rather a
 * simple wrapper to reduce test specific code.
 */
public class ODACHttpClient {

	private static final Logger LOGGER = LoggerFactory.getLogger(ODACHttpClient.class);

	/**
	 * One client is shared by all requests. Each response body is read fully with
	 * EntityUtils.toString, so its connection can be reused.
	 */
	private static HttpClient httpClient = HttpClientBuilder.create().build();

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/** default admin username */
	private static final String USERNAME = "admin";

	/** default admin password */
	private static final String PASSWORD = "admin";

	/** string max line length used for formatting the log display */
	private static final int LINE_LENGTH = 2000;

	/**
	 * Execute an HTTP GET request
	 * 
	 * @param url
	 *            - target url
	 * @return JsonNode response
	 */
	public static JsonNode get(final String url) {
		try {
			HttpGet getRequest = new HttpGet(url);
			addAdminAuthorization(getRequest);

			return mapResponseToJsonNode(send(getRequest));
		} catch (Exception e) {
			e.printStackTrace();
			// Assert.fail throws AssertionError, which is an Error and not an Exception. Status
			// failures raised inside send therefore pass through these catch blocks unchanged.
			Assert.fail("Unable to execute GET or map its response: " + url);
		}

		// This is never reached because Assert.fail always throws. It is here only because the
		// language requires a return.
		return null;
	}

	/**
	 * Execute an HTTP GET request, process the response and convert it to an object of class 'T'
	 * 
	 * @param url
	 *            - target url
	 * @param classOfT
	 *            the target object
	 * @return the JSON deserialized response
	 */
	public static <T> T get(final String url, final Class<T> classOfT) {
		try {
			HttpGet getRequest = new HttpGet(url);
			addAdminAuthorization(getRequest);

			return mapResponseToType(send(getRequest), classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unable to execute GET or map its response: " + url);
		}

		return null;
	}

	/**
	 * Execute an HTTP POST request
	 * 
	 * @param url
	 *            - the target url
	 * @param data
	 *            - a Java object that will be used as the request body and will be converted to json
	 * @return the json response
	 */
	public static JsonNode post(final String url, final Object data) {
		try {
			HttpPost postRequest = new HttpPost(url);
			setJSONContent(postRequest, data);
			addAdminAuthorization(postRequest);

			return mapResponseToJsonNode(send(postRequest));
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unable to execute POST or map its response: " + url);
		}

		return null;
	}

	/**
	 * Execute an HTTP Post request same as post(..) but this overloaded method will take the expected HTTP status code
	 * of the response.
	 * 
	 * @param url
	 *            the target url
	 * @param data
	 *            the Java object that will be converted to json and used as the request body
	 * @param expectedResponseCode
	 *            the expected HTTP response code. If response returned is a different status code then the test will
	 *            fail
	 * @param expectEmptyResponseContent
	 *            whether or not the response content is expected to be empty
	 * @return the json response
	 */
	public static JsonNode post(final String url, final Object data, int expectedResponseCode,
			boolean expectEmptyResponseContent) {
		try {
			HttpPost postRequest = new HttpPost(url);
			setJSONContent(postRequest, data);
			addAdminAuthorization(postRequest);

			// Only this overload accepts a status other than 200. The others go through send,
			// which requires exactly 200.
			return mapResponseToJsonNode(send(postRequest, expectedResponseCode));
		} catch (EOFException eofe) {
			if (expectEmptyResponseContent) {
				return null;
			} else {
				Assert.fail("Response content is empty. If this is expected then expectEmptyResponseContent should be set true");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Assert.fail("Unable to execute POST or map its response: " + url);
		return null;
	}

	/**
	 * Execute an HTTP POST request, process the response and convert it to an object of class 'T'
	 * 
	 * @param url
	 *            - the target url
	 * @param data
	 *            - a Java object that will be used as the request body and will be converted to json
	 * @param classOfT
	 *            - the target object
	 * @return - the JSON deserialized response
	 */
	public static <T> T post(final String url, final Object data, Class<T> classOfT) {
		try {
			HttpPost postRequest = new HttpPost(url);
			setJSONContent(postRequest, data);
			addAdminAuthorization(postRequest);

			return mapResponseToType(send(postRequest), classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unable to execute POST or map its response: " + url);
		}

		return null;
	}

	/**
	 * Execute an HTTP PUT request
	 * 
	 * @param url
	 *            - the target url
	 * @param data
	 *            - a Java object that will be sent to server as the request body(content is converted to json)
	 * @return the json response
	 */
	public static JsonNode put(final String url, final Object data) {
		try {
			HttpPut putRequest = new HttpPut(url);
			setJSONContent(putRequest, data);
			addAdminAuthorization(putRequest);

			return mapResponseToJsonNode(send(putRequest));
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unable to execute PUT or map its response: " + url);
		}

		return null;
	}

	/**
	 * Execute an HTTP PUT request, process the response and convert it to an object of class 'T'
	 * 
	 * @param url
	 *            - the target url
	 * @param data
	 *            - a Java object that will be used as the request body and will be converted to json
	 * @param classOfT
	 *            - the target object
	 * @return the JSON deserialized response
	 */
	public static <T> T put(final String url, final Object data, final Class<T> classOfT) {
		try {
			HttpPut putRequest = new HttpPut(url);
			setJSONContent(putRequest, data);
			addAdminAuthorization(putRequest);

			return mapResponseToType(send(putRequest), classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unable to execute PUT or map its response: " + url);
		}

		return null;
	}

	/**
	 * Execute an HTTP DELETE request
	 * 
	 * @param url
	 *            - the target url
	 * @return the json response
	 */
	public static JsonNode delete(final String url) {
		try {
			HttpDelete deleteRequest = new HttpDelete(url);
			addAdminAuthorization(deleteRequest);

			// The DELETE response is parsed as JSON, so a 200 reply with no body makes this fail.
			return mapResponseToJsonNode(send(deleteRequest));
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unable to execute DELETE: " + url);
		}

		return null;
	}

	/**
	 * Execute an HTTP DELETE request, process the response and convert it to an object of class 'T'
	 * 
	 * @param url
	 *            - the target url
	 * @param classOfT
	 *            - the target object
	 * @return the JSON deserialized response
	 */
	public static <T> T delete(final String url, final Class<T> classOfT) {
		try {
			HttpDelete deleteRequest = new HttpDelete(url);
			addAdminAuthorization(deleteRequest);

			return mapResponseToType(send(deleteRequest), classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unable to execute DELETE: " + url);
		}

		return null;
	}

	private static void setJSONContent(final HttpEntityEnclosingRequestBase request, final Object content)
			throws UnsupportedEncodingException {
		String stringContent;
		// A String is sent as-is because it is taken to be JSON already. Passing it to Gson would
		// wrap it in quotes as a JSON string literal.
		if (!(content instanceof String)) {
			stringContent = GSON.toJson(content);
		} else {
			stringContent = (String) content;
		}

		request.setEntity(new StringEntity(stringContent, "UTF-8"));
		LOGGER.info(String.format("%s data being prepared to send - \n%s", request.getMethod(), stringContent));

		// Both headers are set on every POST and PUT, regardless of what the entity declares.
		request.setHeader("Content-Type", "application/json");
		request.setHeader("Accept", "application/json");
	}

	private static void addAdminAuthorization(HttpRequestBase request) {
		// Preemptive Basic authentication: the Base64 of "user:password" is sent with every
		// request instead of waiting for a challenge.
		request.addHeader("Authorization", "Basic " + Base64.encodeBase64String((USERNAME + ":" + PASSWORD).getBytes()));
	}

	/**
	 * send the http request and ensure the response status is 200 OK
	 */
	private static HttpResponse send(final HttpRequestBase request) throws IOException {
		LOGGER.info(String.format("Sending request - %s", request.toString()));

		HttpResponse res = httpClient.execute(request);

		final int statusCode = res.getStatusLine().getStatusCode();
		// Any non-200 code fails the test, including other 2xx codes such as 201 or 204. The
		// message includes the response body.
		if (statusCode != 200) {
			Assert.fail(String.format("Expected Status 200 \"OK\" but received: %d %s", statusCode, EntityUtils.toString(res
					.getEntity())));
		}

		return res;
	}

	/**
	 * Send the request but expect the response status to be as what the calling test has passed in. if the response
	 * status does not match then test fails
	 */
	private static HttpResponse send(final HttpRequestBase request, final int expectedStatusCode) throws IOException {
		LOGGER.info(String.format("Sending request - %s", request.toString()));

		HttpResponse res = httpClient.execute(request);

		final int statusCode = res.getStatusLine().getStatusCode();
		// Only an exact match passes. Other 2xx codes fail just like errors do.
		if (statusCode != expectedStatusCode) {
			Assert.fail(String.format("Expected Status %d but received: %d %s", expectedStatusCode, statusCode, EntityUtils
					.toString(res.getEntity())));
		}

		return res;
	}

	/**
	 * Convert HttpResponse to JsonNode
	 * 
	 * @param response
	 *            {@link HttpResponse}
	 * @return a {@link JsonNode} object
	 */
	private static JsonNode mapResponseToJsonNode(final HttpResponse response) throws IOException {
		ObjectMapper mapper = new ObjectMapper();

		// This reads the whole body, which can only be done once per response. A reply without an entity,
		// such as 204, reads as empty.
		String res = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity());

		LOGGER.info(String.format("Received response - %d %s %s", response.getStatusLine().getStatusCode(), response
				.getStatusLine().getReasonPhrase(), format(res)));
		return mapper.readTree(res);

	}

	/**
	 * Convert HttpResponse to a java object of type T
	 * 
	 * @param response
	 *            {@link HttpResponse}
	 * @return a java object of type T
	 */
	private static <T> T mapResponseToType(final HttpResponse response, Class<T> classOfT) throws Exception {
		String res = EntityUtils.toString(response.getEntity());

		LOGGER.info(String.format("Received response - %d %s %s", response.getStatusLine().getStatusCode(), response
				.getStatusLine().getReasonPhrase(), format(res)));
		ObjectMapper mapper = new ObjectMapper();

		// Lenient mapping: JSON null becomes the primitive's default value, and fields the target
		// class lacks are skipped instead of failing.
		mapper.disable(DeserializationConfig.Feature.FAIL_ON_NULL_FOR_PRIMITIVES);
		mapper.disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
		mapper.generateJsonSchema(classOfT);

		return mapper.readValue(res, classOfT);
	}

	/**
	 * format the string to be displayed in test output
	 */
	private static String format(String text) {
		// Only the log output is shortened; the full body is still parsed. For example, a
		// 2500-character body logs its first 1999 characters followed by "...".
		if (text.length() > LINE_LENGTH) {
			return text.substring(0, LINE_LENGTH - 1) + "...";
		}

		return text;
	}

}
