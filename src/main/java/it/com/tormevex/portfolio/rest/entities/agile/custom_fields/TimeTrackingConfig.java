/*
 * Holds time-tracking settings: hours per day and days per week as raw text, plus a Symbols
 * object, all stored unchanged and null until set.
 */
package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

public class TimeTrackingConfig {
    /**
     * Kept as text, so any arithmetic on durations needs the caller to parse it first.
     */
    private String hoursPerDay;
    private Symbols symbols;
    private String daysPerWeek;

    public String getHoursPerDay() {
        return hoursPerDay;
    }

    public void setHoursPerDay(String hoursPerDay) {
        this.hoursPerDay = hoursPerDay;
    }

    public Symbols getSymbols() {
        return symbols;
    }

    public void setSymbols(Symbols symbols) {
        this.symbols = symbols;
    }

    public String getDaysPerWeek() {
        return daysPerWeek;
    }

    public void setDaysPerWeek(String daysPerWeek) {
        this.daysPerWeek = daysPerWeek;
    }
}
