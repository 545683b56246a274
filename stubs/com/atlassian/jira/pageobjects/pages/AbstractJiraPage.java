package com.atlassian.jira.pageobjects.pages;

import com.atlassian.pageobjects.PageBinder;
import com.atlassian.pageobjects.elements.query.TimedCondition;

/**
 * Stand-in for the page base class of the same name, which Maven Central does not serve. PageBinder
 * hands each page itself and waits until isAt holds.
 */
public abstract class AbstractJiraPage {
	protected PageBinder pageBinder;

	public abstract TimedCondition isAt();

	/**
	 * The page's address, relative to the Jira's base URL.
	 */
	public abstract String getUrl();
}
