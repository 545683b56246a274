/*
 * Runs acceptance tests against the agile REST endpoints on the host in HOSTNAME, sharing one
 * project that is created once before all tests and deleted once after them. Three tests fetch an
 * endpoint, map the JSON into a response class and let a Bean Validation validator check the
 * @NotNull and @Valid constraints declared on that class. The velocity test instead walks the raw
 * JSON tree. The validator is built in setUp before the project is created, and every test relies
 * on both having happened, which JUnit ensures through @BeforeClass.
 */
package it.com.tormevex.portfolio.rest;

import static it.com.tormevex.portfolio.base.Constants.AGILE_BASE_URL;
import static it.com.tormevex.portfolio.base.Constants.AGILE_BOARD_CONF_URL;
import static it.com.tormevex.portfolio.base.Constants.AGILE_LIST_BOARDS_URL;
import static it.com.tormevex.portfolio.base.Constants.AGILE_LIST_FIELDS_URL;
import static it.com.tormevex.portfolio.base.Constants.AGILE_VELOCITY_HIST_URL;

import com.atlassian.test.categories.OnDemandAcceptanceTest;

import it.com.tormevex.portfolio.base.BasePortfolioAcceptanceTest;
import it.com.tormevex.portfolio.http.ODACHttpClient;
import it.com.tormevex.portfolio.rest.entities.AgileBoardConfigResponse;
import it.com.tormevex.portfolio.rest.entities.AgileCustomFieldsResponse;
import it.com.tormevex.portfolio.rest.entities.AgileViewsResponse;

import java.io.IOException;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import junit.framework.Assert;

import org.codehaus.jackson.JsonNode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;

@Category(OnDemandAcceptanceTest.class)
public class AgileRestTest extends BasePortfolioAcceptanceTest
{
    private static Validator validator;

    @BeforeClass
    public static void setUp() throws Exception
    {
        validator = getValidator();
        createJiraAgileProject();
    }

    @AfterClass
    public static void tearDown()
    {
        // Runs once after all tests in the class, whether they passed or failed.
        deleteJiraAgileProject();
    }


    @Test
    public void testAgileCustomFieldConfigRequestResponse()
    {
        final String url = HOSTNAME + AGILE_BASE_URL + AGILE_LIST_FIELDS_URL;
        final AgileCustomFieldsResponse response = ODACHttpClient.get(url, AgileCustomFieldsResponse.class);
        // An empty set means every @NotNull field was present and every @Valid nested object
        // passed its own constraints.
        Set<ConstraintViolation<AgileCustomFieldsResponse>> violations = validator.validate(response);
        // The message carries only the count, not which constraint failed, so a failure needs the
        // violations inspected to find the cause.
        Assert.assertEquals("Unexpected violations found: " + violations.size(), 0, violations.size());
    }


    @Test
    public void testAgileListViewsRequestResponse()
    {
        final String url = HOSTNAME + AGILE_BASE_URL + AGILE_LIST_BOARDS_URL;
        final AgileViewsResponse response = ODACHttpClient.get(url, AgileViewsResponse.class);
        Set<ConstraintViolation<AgileViewsResponse>> violations = validator.validate(response);
        Assert.assertEquals("Unexpected violations found: " + violations.size(), 0, violations.size());
    }


    @Test
    public void testAgileBoardConfigRequestResponse() throws IOException
    {
        final String url = HOSTNAME + AGILE_BASE_URL + AGILE_BOARD_CONF_URL;
        // Only currentViewConfig is constrained in this class, so a missing globalConfig does not
        // fail this test.
        final AgileBoardConfigResponse response = ODACHttpClient.get(url, AgileBoardConfigResponse.class);
        Set<ConstraintViolation<AgileBoardConfigResponse>> violations = validator.validate(response);
        Assert.assertEquals("Unexpected violations found: " + violations.size(), 0, violations.size());
    }

    @Test
    public void testAgileVelocityRequestResponse()
    {
        // The board id is read from the inherited project JSON at rapidView.id and sent as the
        // rapidViewId query parameter.
        String rapidViewId = agileProjectAsJsonNode.get("rapidView").get("id").asText();
        final String url = HOSTNAME + AGILE_BASE_URL + AGILE_VELOCITY_HIST_URL + "?rapidViewId=" + rapidViewId;
        final JsonNode response = ODACHttpClient.get(url);

        // Sprints and velocity stats are linked by id: velocityStatEntries is an object keyed by
        // the sprint id as text, so a first sprint with id 7 is looked up under "7" and its
        // completed entry must carry a value and a text.
        JsonNode firstSprint = response.get("sprints").get(0);
        int sprintSize = response.get("sprints").size();
        JsonNode id = firstSprint.get("id");
        JsonNode velocityStatEntries = response.get("velocityStatEntries");
        JsonNode idDetails = velocityStatEntries.get(id.asText());
        JsonNode completed = idDetails.get("completed");

        Assert.assertNotNull(firstSprint);
        Assert.assertTrue(sprintSize > 0);
        Assert.assertNotNull(id);
        Assert.assertNotNull(firstSprint.get("name"));
        Assert.assertNotNull(completed);
        Assert.assertNotNull(completed.get("value"));
        Assert.assertNotNull(completed.get("text"));
    }

    /**
     * Builds the default factory from the Bean Validation provider found on the classpath; it is
     * called once, from setUp.
     */
    private static Validator getValidator()
    {
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        return factory.getValidator();
    }

}
