package com.atlassian.pageobjects;

import com.atlassian.jira.pageobjects.pages.AbstractJiraPage;
import com.atlassian.pageobjects.elements.ElementBy;
import com.atlassian.pageobjects.elements.PageElement;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Stand-in for the page binder of the page-objects framework, which Maven Central does not serve. It
 * makes pages, fills their elements and waits until they are shown, in a headless Chromium that
 * starts on first use and quits when the JVM ends.
 */
public class PageBinder {
	private static final String CHROMIUM = "/usr/bin/chromium";

	private static final String CHROMEDRIVER = "/usr/bin/chromedriver";

	private static final Duration BIND_TIMEOUT = Duration.ofSeconds(20);

	private final String baseUrl;

	private WebDriver driver;

	public PageBinder(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public synchronized WebDriver getDriver() {
		if (driver == null) {
			ChromeOptions options = new ChromeOptions();
			options.setBinary(CHROMIUM);
			options.addArguments("--headless=new", "--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage",
					"--disable-quic", "--no-first-run", "--disable-background-networking",
					"--disable-component-update", "--disable-sync");
			ChromeDriverService service = new ChromeDriverService.Builder()
					.usingDriverExecutable(new File(CHROMEDRIVER)).build();
			WebDriver started = new ChromeDriver(service, options);
			Runtime.getRuntime().addShutdownHook(new Thread(started::quit));
			driver = started;
		}
		return driver;
	}

	/**
	 * Binds the page that the browser shows: made with the constructor that takes args, then waited
	 * on until its isAt holds.
	 */
	public <P> P bind(Class<P> pageClass, Object... args) {
		P page = make(pageClass, args);
		waitUntilAt(page);
		return page;
	}

	public <P> P navigateToAndBind(Class<P> pageClass, Object... args) {
		P page = make(pageClass, args);
		getDriver().get(baseUrl + ((AbstractJiraPage) page).getUrl());
		waitUntilAt(page);
		return page;
	}

	private void waitUntilAt(Object page) {
		// Every page is cast to AbstractJiraPage here and at the navigation step. So in this stub,
		// bind and navigateToAndBind throw ClassCastException for any other class, after the page
		// has already been made, and waiting rests only on isAt. The library's binder also binds
		// page and component classes of other types.
		AbstractJiraPage jiraPage = (AbstractJiraPage) page;
		new WebDriverWait(getDriver(), BIND_TIMEOUT).withMessage(page.getClass().getSimpleName() + " is not shown")
				.until(browser -> jiraPage.isAt().now());
	}

	private <P> P make(Class<P> pageClass, Object... args) {
		try {
			P page = pageClass.cast(constructorFor(pageClass, args).newInstance(args));
			for (Class<?> type = pageClass; type != null; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					ElementBy elementBy = field.getAnnotation(ElementBy.class);
					if (elementBy != null) {
						field.setAccessible(true);
						field.set(page, new PageElement(getDriver(), locator(elementBy)));
					} else if (field.getType() == PageBinder.class) {
						field.setAccessible(true);
						field.set(page, this);
					}
				}
			}
			return page;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot make page " + pageClass.getName(), e);
		}
	}

	private static Constructor<?> constructorFor(Class<?> pageClass, Object[] args) {
		for (Constructor<?> constructor : pageClass.getConstructors()) {
			Class<?>[] types = constructor.getParameterTypes();
			boolean fits = types.length == args.length;
			for (int i = 0; fits && i < types.length; i++) {
				fits = args[i] == null || types[i].isInstance(args[i]);
			}
			if (fits) {
				return constructor;
			}
		}
		throw new IllegalArgumentException(pageClass.getName() + " has no constructor for the given arguments");
	}

	private static By locator(ElementBy elementBy) {
		if (!elementBy.id().isEmpty()) {
			return By.id(elementBy.id());
		}
		if (!elementBy.className().isEmpty()) {
			return By.className(elementBy.className());
		}
		return By.cssSelector(elementBy.cssSelector());
	}
}
