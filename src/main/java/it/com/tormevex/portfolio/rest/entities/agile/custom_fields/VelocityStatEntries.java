package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

/**
 * Has no fields or methods, so an instance carries no data at all.
 */
@SuppressWarnings("UnusedDeclaration")
public class VelocityStatEntries {
}
