package it.com.tormevex.portfolio.base;

import static it.com.tormevex.portfolio.base.Constants.AGILE_BASE_URL;
import static it.com.tormevex.portfolio.base.Constants.AGILE_CREATE_PROJECT_URL;
import static it.com.tormevex.portfolio.base.Constants.PORTFOLIO_BASE_URL;
import static it.com.tormevex.portfolio.base.Constants.PORTFOLIO_PLANS_URL;

import com.atlassian.jira.pageobjects.BaseJiraWebTest;
import com.radiantminds.roadmap.common.rest.entities.plans.RestCreatePlanRequest;

import it.com.tormevex.portfolio.http.ODACHttpClient;
import it.com.tormevex.portfolio.rest.entities.AgileSampleProjectRequest;
import it.com.tormevex.portfolio.rest.entities.Plan;
import it.com.tormevex.portfolio.rest.entities.PlansContainer;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.junit.Assert;

/**
 * The base Integration Test class for roadmap.
 */

public abstract class BasePortfolioAcceptanceTest extends BaseJiraWebTest {
	/**
	 * Base URL of the Jira instance, read once when the class loads. It is null if the system
	 * property is not set.
	 */
	public static final String HOSTNAME = System.getProperty("http.jira.url");

	/**
	 * This is built when the class loads, so a missing property leaves the text "null" in the URL.
	 * The assertion in createSamplePlan catches that case.
	 */
	private static final String END_POINT = HOSTNAME + PORTFOLIO_BASE_URL + PORTFOLIO_PLANS_URL;

	/**
	 * This is the baseline that deletePlan checks against. A second createSamplePlan call before
	 * the matching delete overwrites it.
	 */
	private static int numberOfPlansBeforeTest;

	protected static String testProjectId;

	protected static final String SAMPLE_PROJECT_NAME = "JPO-Agile Sample Project";

	protected static final String SAMPLE_PROJECT_KEY = "JPOA";

	/**
	 * Kept so deleteJiraAgileProject can log the id. That method must therefore run after
	 * createJiraAgileProject.
	 */
	protected static JsonNode agileProjectAsJsonNode;

	/**
	 * create a sample JPO plan
	 * 
	 * @param planName
	 *            the name of the new plan
	 * @return the id of the created plan
	 */
	protected static String createSamplePlan(final String planName) throws Exception {
		Assert.assertNotNull("http.jira.url system property not defined", HOSTNAME);
		// Counted before the create so deletePlan can check the total goes back to it. For
		// example, 3 plans before, 4 after create, and 3 again after delete.
		numberOfPlansBeforeTest = getPlans(END_POINT).size();

		JsonNode json = ODACHttpClient.post(END_POINT,
				new RestCreatePlanRequest(planName, "DESCRIPTION", "all", "days", "tpl-sampledata"));
		Assert.assertNotNull(json);

		// Expects a response shaped like {"data":{"id":...}}. If either field is missing, this
		// throws NullPointerException.
		String planId = json.get("data").get("id").asText();
		logger.info(String.format("JPO sample plan created: \"%s\" id=%s", planName, planId));
		return planId;
	}

	/**
	 * delete a JPO plan and assert that the plan created by {@link #createSamplePlan(String)} has been deleted
	 * 
	 * @param planId
	 *            the id of the plan to delete
	 */
	protected static void deletePlan(final String planId) throws Exception {
		ODACHttpClient.delete(END_POINT + "/" + planId);

		// Fails if any other plan was added or removed between create and delete, not only if this
		// delete failed.
		Assert.assertEquals(numberOfPlansBeforeTest, getPlans(END_POINT).size());
		logger.info(String.format("JPO plan deleted: id=%s", planId));
	}

	/**
	 * get list of plans
	 */
	private static List<Plan> getPlans(String endPoint) throws IOException {
		PlansContainer result = ODACHttpClient.get(endPoint, PlansContainer.class);
		// Only the collection field is used. Other response fields are ignored because the mapper
		// does not fail on unknown properties.
		return result.collection;
	}

	/**
	 * create a JIRA Agile project to be used in integration tests
	 */
	protected static void createJiraAgileProject() {
		agileProjectAsJsonNode = ODACHttpClient.put(HOSTNAME + AGILE_BASE_URL + AGILE_CREATE_PROJECT_URL,
				new AgileSampleProjectRequest("admin", true, "ghx-wizard-workflow-gh", "scrum",
						"JPO-Agile Sample Project-BRD", SAMPLE_PROJECT_NAME, SAMPLE_PROJECT_KEY));

		logger.info(String.format("Created a new agile project: %s", agileProjectAsJsonNode.get("project").get("id")));
	}

	/**
	 * delete the Agile test project
	 */
	protected static void deleteJiraAgileProject() {
		// The project is deleted by its key. The stored JSON is used only for logging.
		backdoor.project().deleteProject(SAMPLE_PROJECT_KEY);

		logger.info(String.format("Deleted agile project: %s", agileProjectAsJsonNode.get("project").get("id")));
	}

}
