package com.atlassian.jira.pageobjects;

import com.atlassian.jira.pageobjects.config.LoginAs;
import com.atlassian.pageobjects.PageBinder;

import java.time.Duration;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the base class of Jira web tests, which Maven Central does not serve. It talks to the
 * Jira that -Dhttp.jira.url names; the browser starts only when a test first binds a page.
 */
public abstract class BaseJiraWebTest {
	private static final String JIRA_URL = System.getProperty("http.jira.url");

	protected static final Logger logger = LoggerFactory.getLogger(BaseJiraWebTest.class);

	protected static final Backdoor backdoor = new Backdoor(JIRA_URL);

	protected static final PageBinder pageBinder = new PageBinder(JIRA_URL);

	/**
	 * For a test marked with LoginAs: logs in through the login page when admin is set, then opens and
	 * binds the target page.
	 */
	@Rule
	public final TestRule loginAs = (base, description) -> new Statement() {
		@Override
		public void evaluate() throws Throwable {
			LoginAs loginAs = description.getAnnotation(LoginAs.class);
			if (loginAs != null) {
				if (loginAs.admin()) {
					logInAsAdmin();
				}
				pageBinder.navigateToAndBind(loginAs.targetPage());
			}
			base.evaluate();
		}
	};

	private static void logInAsAdmin() {
		WebDriver driver = pageBinder.getDriver();
		driver.get(JIRA_URL + "/login.jsp");
		driver.findElement(By.name("username")).sendKeys("admin");
		driver.findElement(By.name("password")).sendKeys("admin");
		driver.findElement(By.name("login")).click();
		new WebDriverWait(driver, Duration.ofSeconds(20)).withMessage("The login page does not let admin in")
				.until(browser -> !browser.getCurrentUrl().contains("/login.jsp"));
	}
}
