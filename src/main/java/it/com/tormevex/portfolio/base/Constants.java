/*
 * Holds REST path fragments that tests join after the Jira host by plain concatenation, a base
 * path first and then a resource suffix.
 */
package it.com.tormevex.portfolio.base;

/**
 * constants used in acceptance tests
 */
public class Constants {
	public static final String PORTFOLIO_BASE_URL = "/rest/roadmap/1.0";

	/**
	 * Fragments start with a slash and never end with one, so joining them gives
	 * "/rest/roadmap/1.0/plans", to which deletePlan appends "/" and the plan id.
	 */
	public static final String PORTFOLIO_PLANS_URL = "/plans";

	public static final String JIRA_BASE_URL = "/rest/api/2";

	public static final String JIRA_SEARCH_URL = "/search";

	public static final String JIRA_ISSUE_URL = "/issue";

	public static final String JIRA_LINKTYPE_URL = "/issueLinkType";

	public static final String JIRA_ISSUELINK_URL = "/issueLink";

	public static final String AGILE_BASE_URL = "/rest/greenhopper/1.0";

	public static final String AGILE_LIST_FIELDS_URL = "/api/managed/customfields";

	public static final String AGILE_LIST_BOARDS_URL = "/rapidviews/viewsData";

	public static final String AGILE_VELOCITY_HIST_URL = "/rapid/charts/velocity";

	public static final String AGILE_BOARD_CONF_URL = "/xboard/config";

	public static final String AGILE_CREATE_PROJECT_URL = "/welcome/createProject";

}
