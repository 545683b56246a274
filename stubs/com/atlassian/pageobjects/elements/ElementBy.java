package com.atlassian.pageobjects.elements;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the annotation of the same name, which Maven Central does not serve. PageBinder fills
 * each PageElement field that carries it with the element that one of its locators finds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ElementBy {
	String id() default "";

	String className() default "";

	String cssSelector() default "";
}
