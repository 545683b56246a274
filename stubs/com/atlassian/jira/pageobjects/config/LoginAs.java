package com.atlassian.jira.pageobjects.config;

import com.atlassian.jira.pageobjects.pages.AbstractJiraPage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the annotation of the same name, which Maven Central does not serve. The rule of
 * BaseJiraWebTest reads it: it logs in as admin when admin is true, then opens and binds targetPage.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LoginAs {
	boolean admin();

	Class<? extends AbstractJiraPage> targetPage();
}
