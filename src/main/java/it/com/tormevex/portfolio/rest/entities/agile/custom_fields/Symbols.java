package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

/**
 * The symbols of the time units. Nothing reads its properties, so it has none and an instance
 * carries no data.
 */
@SuppressWarnings("UnusedDeclaration")
public class Symbols {
}
