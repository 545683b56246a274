package it.com.tormevex.portfolio.webdriver;

import com.atlassian.jira.pageobjects.config.LoginAs;
import com.atlassian.test.categories.OnDemandAcceptanceTest;

import it.com.tormevex.portfolio.base.BasePortfolioAcceptanceTest;
import it.com.tormevex.portfolio.webdriver.page.ManagePlanPage;
import it.com.tormevex.portfolio.webdriver.page.PlanBacklogPage;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;

@Category({
        OnDemandAcceptanceTest.class
})
public class PlanVerificationWebDriverTest extends BasePortfolioAcceptanceTest {

    // Static, but setUp reassigns it before every test, so tearDown only ever deletes the plan
    // created for the current test.
    private static String planId;

    private static String planName = "! Plan to plan";

    @Before
    public void setUp() throws Exception {
        // create a new plan
        planId = createSamplePlan(planName);
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when the test fails, and deletes by id, so the plan is removed whether or not
        // the rename went through.
        deletePlan(planId);
    }

    @Test
    @LoginAs(admin = true, targetPage = ManagePlanPage.class)
    public void testPlanEditing() {
        String editedName = "New Named Plan";

        ManagePlanPage managePlanPage = pageBinder.bind(ManagePlanPage.class);

        // ensure that new plan is confirmed to be created
        PlanBacklogPage planBacklogPage = managePlanPage.goToPlanBacklog(PlanBacklogPage.class, planId);
        Assert.assertNotNull(planBacklogPage);

        // ensure that the title of the plan backlog is correct
        Assert.assertTrue(planName.equals(planBacklogPage.readPlanBacklogTitle()));

        // edit and save the plan name
        planBacklogPage.editPlanName(editedName, "new Description");

        // ensure that the new plan name is saved
        Assert.assertTrue(editedName.equals(planBacklogPage.readPlanBacklogTitle()));

    }
}
