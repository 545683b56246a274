/*
 * Wraps one text property, the sprint field id, in a getter and setter; it is null until set.
 */
package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

public class SprintConfig {
    private String sprintFieldId;

    public String getSprintFieldId() {
        return sprintFieldId;
    }

    public void setSprintFieldId(String sprintFieldId) {
        this.sprintFieldId = sprintFieldId;
    }
}
