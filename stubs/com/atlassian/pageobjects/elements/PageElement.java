package com.atlassian.pageobjects.elements;

import com.atlassian.pageobjects.elements.query.TimedCondition;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Stand-in for the page element of the same name, which Maven Central does not serve. It finds its
 * element anew at each call, so that it outlives a page load.
 */
public class PageElement {
	private final WebDriver driver;

	private final By locator;

	public PageElement(WebDriver driver, By locator) {
		this.driver = driver;
		this.locator = locator;
	}

	public void click() {
		find().click();
	}

	public void clear() {
		find().clear();
	}

	public void type(String text) {
		find().sendKeys(text);
	}

	public String getText() {
		return find().getText();
	}

	public Timed timed() {
		return new Timed();
	}

	private WebElement find() {
		return driver.findElement(locator);
	}

	/**
	 * The element's conditions, asked anew each time they are waited on.
	 */
	public class Timed {
		public TimedCondition isPresent() {
			return () -> !driver.findElements(locator).isEmpty();
		}
	}
}
