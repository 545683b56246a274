package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

/**
 * The statistic that a board tracks time by. Nothing reads its properties, so it has none and an
 * instance carries no data.
 */
@SuppressWarnings("UnusedDeclaration")
public class TrackingStatistic {
}
