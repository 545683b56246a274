package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

/**
 * The saved filter that chooses a board's issues. Nothing reads its properties, so it has none and
 * an instance carries no data.
 */
@SuppressWarnings("UnusedDeclaration")
public class Filter {
}
