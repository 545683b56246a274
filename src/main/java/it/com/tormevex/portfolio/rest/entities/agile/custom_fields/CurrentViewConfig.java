/*
 * Holds the settings of one board view as plain mutable properties: nested objects for swimlanes,
 * quick filters, columns and statistics, plus text values for identity and flags. Every getter
 * returns the stored reference and every setter replaces it, with no copying, parsing or
 * defaulting, so a property that was never set reads as null. Only the estimation statistic
 * carries Bean Validation constraints; nothing else here is checked.
 */
package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class CurrentViewConfig {
    /**
     * The array is shared by reference with callers, so changing an element of the array returned
     * by the getter also changes this object's state.
     */
    private SwimLanes[] swimlanes;
    private String id;
    private QuickFilters[] quickFilters;
    private String swimlaneStrategy;
    @NotNull
    @Valid
    private EstimationStatistic estimationStatistic;
    /**
     * Kept as raw text, like canEdit and sprintSupportEnabled below; this class never parses it,
     * so a value such as "true" or "yes" is stored and returned unchanged.
     */
    private String showDaysInColumn;
    private String name;
    private Columns[] columns;
    private StatisticConfig statisticConfig;
    private String canEdit;
    private TrackingStatistic trackingStatistic;
    private String sprintSupportEnabled;

    public SwimLanes[] getSwimlanes() {
        return swimlanes;
    }

    public void setSwimlanes(SwimLanes[] swimlanes) {
        this.swimlanes = swimlanes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public QuickFilters[] getQuickFilters() {
        return quickFilters;
    }

    public void setQuickFilters(QuickFilters[] quickFilters) {
        this.quickFilters = quickFilters;
    }

    public String getSwimlaneStrategy() {
        return swimlaneStrategy;
    }

    public void setSwimlaneStrategy(String swimlaneStrategy) {
        this.swimlaneStrategy = swimlaneStrategy;
    }

    public EstimationStatistic getEstimationStatistic() {
        return estimationStatistic;
    }

    /**
     * Replaces the reference without any check, so a null set here is caught only if a validator
     * later inspects the object.
     */
    public void setEstimationStatistic(EstimationStatistic estimationStatistic) {
        this.estimationStatistic = estimationStatistic;
    }

    public String getShowDaysInColumn() {
        return showDaysInColumn;
    }

    public void setShowDaysInColumn(String showDaysInColumn) {
        this.showDaysInColumn = showDaysInColumn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Columns[] getColumns() {
        return columns;
    }

    public void setColumns(Columns[] columns) {
        this.columns = columns;
    }

    public StatisticConfig getStatisticConfig() {
        return statisticConfig;
    }

    public void setStatisticConfig(StatisticConfig statisticConfig) {
        this.statisticConfig = statisticConfig;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public TrackingStatistic getTrackingStatistic() {
        return trackingStatistic;
    }

    public void setTrackingStatistic(TrackingStatistic trackingStatistic) {
        this.trackingStatistic = trackingStatistic;
    }

    public String getSprintSupportEnabled() {
        return sprintSupportEnabled;
    }

    public void setSprintSupportEnabled(String sprintSupportEnabled) {
        this.sprintSupportEnabled = sprintSupportEnabled;
    }
}
