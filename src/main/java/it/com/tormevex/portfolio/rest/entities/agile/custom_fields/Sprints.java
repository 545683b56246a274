package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

/**
 * One sprint of a velocity chart. Nothing reads its properties, so it has none and an instance
 * carries no data.
 */
@SuppressWarnings("UnusedDeclaration")
public class Sprints {
}
