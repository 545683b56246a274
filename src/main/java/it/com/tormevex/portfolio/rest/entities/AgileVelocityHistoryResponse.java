/*
 * Holds a velocity history reply as an array of sprints plus velocityStatEntries, an untyped JSON
 * object whose keys are sprint ids. Properties not declared here are ignored when Jackson maps it.
 */
package it.com.tormevex.portfolio.rest.entities;

import com.google.gson.JsonObject;

import it.com.tormevex.portfolio.rest.entities.agile.custom_fields.Sprints;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties (ignoreUnknown = true)
public class AgileVelocityHistoryResponse {
    private Sprints[] sprints;
    private JsonObject velocityStatEntries;

    public Sprints[] getSprints() {
        return sprints;
    }

    public void setSprints(Sprints[] sprints) {
        this.sprints = sprints;
    }

    public JsonObject getVelocityStatEntries() {
        return velocityStatEntries;
    }

    public void setVelocityStatEntries(JsonObject velocityStatEntries) {
        this.velocityStatEntries = velocityStatEntries;
    }
}
