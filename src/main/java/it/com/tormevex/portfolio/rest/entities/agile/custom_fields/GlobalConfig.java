/*
 * Collects settings shared across the program: text formats for dates and numbers, a time-zone
 * label, two yes/no values held as text, and four nested groups for the user, epics, sprints and
 * time tracking. It is the root that links UserConfig, EpicConfig, SprintConfig and
 * TimeTrackingConfig, each reached through one getter, so a chain such as
 * getEpicConfig().getEpicLinkFieldId() throws a NullPointerException if the nested object was
 * never set. Setters store values as given, with no validation or copies.
 */
package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

public class GlobalConfig {
    private String dateTimePickerFormat;
    private String numberDecimalSeparator;
    private String userTimeZoneLabel;
    /**
     * Stored as text; because the getter keeps the "is" prefix inside its name, JavaBean
     * introspection sees a property called isSampleDataAvailable rather than sampleDataAvailable.
     */
    private String isSampleDataAvailable;
    private String dateFormat;
    private UserConfig userConfig;
    private EpicConfig epicConfig;
    /**
     * Kept apart from numberDecimalSeparator with no check between the two, so both may hold the
     * same text.
     */
    private String numberGroupingSeparator;
    private SprintConfig sprintConfig;
    /**
     * Text rather than boolean, like isSampleDataAvailable; any comparison or parsing happens
     * outside this class.
     */
    private String parallelSprints;
    private TimeTrackingConfig timeTrackingConfig;

    public String getDateTimePickerFormat() {
        return dateTimePickerFormat;
    }

    public void setDateTimePickerFormat(String dateTimePickerFormat) {
        this.dateTimePickerFormat = dateTimePickerFormat;
    }

    public String getNumberDecimalSeparator() {
        return numberDecimalSeparator;
    }

    public void setNumberDecimalSeparator(String numberDecimalSeparator) {
        this.numberDecimalSeparator = numberDecimalSeparator;
    }

    public String getUserTimeZoneLabel() {
        return userTimeZoneLabel;
    }

    public void setUserTimeZoneLabel(String userTimeZoneLabel) {
        this.userTimeZoneLabel = userTimeZoneLabel;
    }

    public String getIsSampleDataAvailable() {
        return isSampleDataAvailable;
    }

    public void setIsSampleDataAvailable(String isSampleDataAvailable) {
        this.isSampleDataAvailable = isSampleDataAvailable;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public EpicConfig getEpicConfig() {
        return epicConfig;
    }

    public void setEpicConfig(EpicConfig epicConfig) {
        this.epicConfig = epicConfig;
    }

    public String getNumberGroupingSeparator() {
        return numberGroupingSeparator;
    }

    public void setNumberGroupingSeparator(String numberGroupingSeparator) {
        this.numberGroupingSeparator = numberGroupingSeparator;
    }

    public SprintConfig getSprintConfig() {
        return sprintConfig;
    }

    public void setSprintConfig(SprintConfig sprintConfig) {
        this.sprintConfig = sprintConfig;
    }

    public String getParallelSprints() {
        return parallelSprints;
    }

    public void setParallelSprints(String parallelSprints) {
        this.parallelSprints = parallelSprints;
    }

    public TimeTrackingConfig getTimeTrackingConfig() {
        return timeTrackingConfig;
    }

    public void setTimeTrackingConfig(TimeTrackingConfig timeTrackingConfig) {
        this.timeTrackingConfig = timeTrackingConfig;
    }
}
