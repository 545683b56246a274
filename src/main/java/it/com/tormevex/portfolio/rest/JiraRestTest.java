/*
 * Runs acceptance tests against core issue REST endpoints: fetching one issue, searching with and
 * without paging and JQL, listing issue link types and creating a link. A project is created once
 * before the tests and deleted after them. The tests assume issues SAMPLE_PROJECT_KEY-1 and -2
 * exist and that at least five issues are searchable. Every request goes through ODACHttpClient
 * with a URL built from HOSTNAME and the base and endpoint constants. The tests then assert on the
 * returned JSON tree rather than mapping it to a class.
 */
package it.com.tormevex.portfolio.rest;

import static it.com.tormevex.portfolio.base.Constants.JIRA_BASE_URL;
import static it.com.tormevex.portfolio.base.Constants.JIRA_ISSUELINK_URL;
import static it.com.tormevex.portfolio.base.Constants.JIRA_ISSUE_URL;
import static it.com.tormevex.portfolio.base.Constants.JIRA_LINKTYPE_URL;
import static it.com.tormevex.portfolio.base.Constants.JIRA_SEARCH_URL;

import com.atlassian.test.categories.OnDemandAcceptanceTest;

import it.com.tormevex.portfolio.base.BasePortfolioAcceptanceTest;
import it.com.tormevex.portfolio.http.ODACHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.codehaus.jackson.JsonNode;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;

@Category(OnDemandAcceptanceTest.class)
public class JiraRestTest extends BasePortfolioAcceptanceTest
{
    @BeforeClass
    public static void setUp()
    {
        createJiraAgileProject();
    }

    @AfterClass
    public static void tearDown()
    {
        deleteJiraAgileProject();
    }

    @Test
    public void testJiraIssueRequestResponsePair()
    {
        // With a project key of ABC this requests issue ABC-1, the first issue number in that
        // project.
        final String url = HOSTNAME + JIRA_BASE_URL + JIRA_ISSUE_URL + "/" + SAMPLE_PROJECT_KEY + "-1";
        final JsonNode response = ODACHttpClient.get(url);
        final JsonNode fields = response.get("fields");
        final JsonNode issueType = fields.get("issuetype");
        Assert.assertNotNull(response.get("id"));
        Assert.assertNotNull(response.get("key"));
        Assert.assertTrue(response.get("key").asText().startsWith(SAMPLE_PROJECT_KEY));
        Assert.assertNotNull(fields);
        Assert.assertNotNull(fields.get("summary"));
        Assert.assertNotNull(issueType);
        Assert.assertNotNull(issueType.get("id"));
    }


    @Test
    public void testJiraSearchRequestMaxOneResponsePair()
    {
        // Kept as a string so it can go straight into the query, then parsed back for the expected
        // size. Exactly five issues must come back, so the instance needs at least five issues the
        // user can see.
        String maxResults = "5";
        final String url = HOSTNAME + JIRA_BASE_URL + JIRA_SEARCH_URL + "?maxResults=" + maxResults;
        final JsonNode json = ODACHttpClient.get(url);

        Assert.assertNotNull(json.get("total"));
        int expectedNumber = Integer.valueOf(maxResults);
        Assert.assertEquals(expectedNumber, json.get("issues").size());
    }

    @Test
    public void testJiraSearchRequestTotalResponse()
    {
        final String url = HOSTNAME + JIRA_BASE_URL + JIRA_SEARCH_URL;
        final JsonNode json = ODACHttpClient.get(url);

        Assert.assertNotNull(json.get("total"));
        // The returned page holds every match up to the server's page size, maxResults.
        int expectedNumber = Math.min(Integer.valueOf(json.get("total").asText()), json.get("maxResults").asInt());
        Assert.assertEquals(expectedNumber, json.get("issues").size());
    }

    @Test
    public void testJiraSearchWithJQLRequest() throws UnsupportedEncodingException
    {
        // The project name is quoted so names with spaces parse as one value, and the whole clause
        // is URL-encoded as UTF-8 so its quotes, spaces and equals sign survive in the query
        // string.
        final String jqlQuery = URLEncoder.encode("project = \"" + SAMPLE_PROJECT_NAME + "\"", "UTF-8");
        final String url = HOSTNAME + JIRA_BASE_URL + JIRA_SEARCH_URL + "?jql=" + jqlQuery + "&validateQuery=false";
        final JsonNode json = ODACHttpClient.get(url);

        Assert.assertNotNull(json.get("total"));
        // Expects every match in one page, so the project's issue count must not exceed the
        // server's default maxResults.
        int expectedNumber = Integer.valueOf(json.get("total").asText());
        Assert.assertEquals(expectedNumber, json.get("issues").size());
    }

    @Test
    public void testJiraSearchRequestResponse() throws UnsupportedEncodingException
    {
        final String jqlQuery = URLEncoder.encode("project = \"" + SAMPLE_PROJECT_NAME + "\"", "UTF-8");
        final String url = HOSTNAME + JIRA_BASE_URL + JIRA_SEARCH_URL + "?jql=" + jqlQuery + "&validateQuery=false";
        final JsonNode json = ODACHttpClient.get(url);

        Assert.assertNotNull(json.get("total"));
        Assert.assertNotNull(json.get("maxResults"));
        JsonNode arrayIssues = json.get("issues");
        // Requires at least one issue, so the loop below checks something.
        Assert.assertTrue(json.get("issues").size() > 0);
        for (JsonNode issue: arrayIssues)
        {
            Assert.assertNotNull(issue.get("id"));
            Assert.assertNotNull(issue.get("key"));
            JsonNode fields = issue.get("fields");
            Assert.assertNotNull(fields);
            JsonNode issueType = fields.get("issuetype");
            Assert.assertNotNull(issueType);
            Assert.assertNotNull(issueType.get("iconUrl"));
        }
    }

    @Test
    public void testJiraIssueLinkTypeRequestResponsePair()
    {
        final JsonNode response = ODACHttpClient.get(HOSTNAME + JIRA_BASE_URL + JIRA_LINKTYPE_URL);
        final JsonNode issueLinkTypes = response.get("issueLinkTypes");
        Assert.assertNotNull(issueLinkTypes);
        Assert.assertTrue(issueLinkTypes.size() > 0);
        for (JsonNode issueLinkType: issueLinkTypes)
        {
            Assert.assertNotNull(issueLinkType.get("id"));
        }
    }

    @Test
    public void testJiraIssueLinkRequestResponsePair()
    {
        final JsonNode response = ODACHttpClient.get(HOSTNAME + JIRA_BASE_URL + JIRA_LINKTYPE_URL);
        final JsonNode issueLinkTypes = response.get("issueLinkTypes");
        // Takes whichever link type the server lists first; the test only needs some valid type
        // id.
        String type = issueLinkTypes.get(0).get("id").asText();
        // 201 is the status this call is told to expect for the created link.
        ODACHttpClient.post(HOSTNAME + JIRA_BASE_URL + JIRA_ISSUELINK_URL, getIssueLinkPayload(type), 201, true);
    }

    /**
     * Builds the JSON body by hand: type "10000" and key ABC give
     * {"type":{"id":"10000"},"inwardIssue":{"key":"ABC-1"},"outwardIssue":{"key":"ABC-2"}}, so
     * issues 1 and 2 must both exist.
     */
    private String getIssueLinkPayload(String type)
    {
        return String.format("{\"type\":{\"id\":\"%s\"},\"inwardIssue\":{\"key\":\"%s-1\"},\"outwardIssue\":{\"key\":\"%s-2\"}}", type, SAMPLE_PROJECT_KEY, SAMPLE_PROJECT_KEY);
    }

}
