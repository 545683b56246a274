package com.atlassian.pageobjects.elements.query;

/**
 * Stand-in for the condition of the same name, which Maven Central does not serve: a condition
 * asked anew at each call, so that PageBinder can wait on it.
 */
public interface TimedCondition {
	boolean now();
}
