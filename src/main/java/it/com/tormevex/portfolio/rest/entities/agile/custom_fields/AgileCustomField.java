package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

/**
 * One Agile custom field, such as story points or the sprint field. Nothing reads its properties,
 * so it has none and an instance carries no data.
 */
@SuppressWarnings("UnusedDeclaration")
public class AgileCustomField {
}
