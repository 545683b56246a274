package com.atlassian.test.categories;

/**
 * Stand-in for the test category of the same name, which Maven Central does not serve. The suite's
 * classes carry it, and the build chooses them by it.
 */
public interface OnDemandAcceptanceTest {
}
