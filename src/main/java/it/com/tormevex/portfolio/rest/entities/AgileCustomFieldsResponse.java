/*
 * Maps the agile custom field listing into seven named fields. Each field is marked @NotNull and
 * @Valid, so one validator call in AgileRestTest checks that every field exists and that its own
 * constraints hold. The accessors are plain; listOfFields gathers all seven for callers that want
 * to iterate over them.
 */
package it.com.tormevex.portfolio.rest.entities;

import it.com.tormevex.portfolio.rest.entities.agile.custom_fields.AgileCustomField;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class AgileCustomFieldsResponse
{
    @NotNull
    @Valid
    private AgileCustomField storyPointsField;

    @NotNull
    @Valid
    private AgileCustomField epicNameField;

    @NotNull
    @Valid
    private AgileCustomField epicLinkField;

    @NotNull
    @Valid
    private AgileCustomField epicColorField;

    @NotNull
    @Valid
    private AgileCustomField epicStatusField;

    @NotNull
    @Valid
    private AgileCustomField rankField;

    @NotNull
    @Valid
    private AgileCustomField sprintField;

    public AgileCustomField getStoryPointsField()
    {
        return storyPointsField;
    }

    public void setStoryPointsField(AgileCustomField storyPointsField)
    {
        this.storyPointsField = storyPointsField;
    }

    public AgileCustomField getEpicNameField()
    {
        return epicNameField;
    }

    public void setEpicNameField(AgileCustomField epicNameField)
    {
        this.epicNameField = epicNameField;
    }

    public AgileCustomField getEpicLinkField()
    {
        return epicLinkField;
    }

    public void setEpicLinkField(AgileCustomField epicLinkField)
    {
        this.epicLinkField = epicLinkField;
    }

    public AgileCustomField getEpicColorField()
    {
        return epicColorField;
    }

    public void setEpicColorField(AgileCustomField epicColorField)
    {
        this.epicColorField = epicColorField;
    }

    public AgileCustomField getRankField()
    {
        return rankField;
    }

    public void setRankField(AgileCustomField rankField)
    {
        this.rankField = rankField;
    }

    public AgileCustomField getEpicStatusField()
    {
        return epicStatusField;
    }

    public void setEpicStatusField(AgileCustomField epicStatusField)
    {
        this.epicStatusField = epicStatusField;
    }

    public AgileCustomField getSprintField()
    {
        return sprintField;
    }

    public void setSprintField(AgileCustomField sprintField)
    {
        this.sprintField = sprintField;
    }

    /**
     * Returns a new list on each call, in a fixed order that differs from declaration order: story
     * points, epic status, epic link, epic color, epic name, rank, sprint. A missing field is
     * added as null, so the list always has seven entries. Adding to or removing from the list
     * leaves these fields unchanged.
     */
    public List<AgileCustomField> listOfFields()
    {
        List<AgileCustomField> fields = new ArrayList<AgileCustomField>();
        fields.add(storyPointsField);
        fields.add(epicStatusField);
        fields.add(epicLinkField);
        fields.add(epicColorField);
        fields.add(epicNameField);
        fields.add(rankField);
        fields.add(sprintField);
        return fields;
    }
}
