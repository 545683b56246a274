package it.com.tormevex.portfolio.base;

import com.atlassian.jira.pageobjects.pages.AbstractJiraPage;
import com.atlassian.pageobjects.elements.ElementBy;
import com.atlassian.pageobjects.elements.PageElement;
import com.atlassian.pageobjects.elements.query.TimedCondition;

/**
 * The base page object class.
 */

public abstract class BasePortfolioPage extends AbstractJiraPage {
	/**
	 * the id of the plan
	 */
	protected String planId;

	/**
	 * Injected by the page-objects framework. Presence of this element is the only check in isAt.
	 */
	@ElementBy(id = "content")
	private PageElement pageContent;

	/**
	 * set the planId
	 * 
	 * @param id
	 *            the id of the plan
	 */
	public BasePortfolioPage(String id) {
		this.planId = id;
	}

	/**
	 * Leaves planId null, for pages that do not belong to a plan.
	 */
	public BasePortfolioPage() {

	}

	@Override
	public TimedCondition isAt() {
		// A timed condition, so callers wait for the element to appear rather than checking once.
		return pageContent.timed().isPresent();
	}

}
