package com.atlassian.jira.pageobjects;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the Jira test backdoor, which Maven Central does not serve: it changes the Jira's
 * data over its REST API, as admin.
 */
public class Backdoor {
	private final String baseUrl;

	public Backdoor(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public Projects project() {
		return new Projects();
	}

	/**
	 * The backdoor's calls on projects.
	 */
	public class Projects {
		public void deleteProject(String key) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/rest/api/2/project/" + key)
						.openConnection();
				connection.setRequestMethod("DELETE");
				connection.setRequestProperty("Authorization", "Basic "
						+ Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8)));
				int status = connection.getResponseCode();
				if (status / 100 != 2) {
					throw new IllegalStateException("Deleting project " + key + " answered " + status);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
